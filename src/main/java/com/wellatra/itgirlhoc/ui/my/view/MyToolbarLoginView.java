/*
 * Toolbar header box that builds its child views in code. A logged-in user gets a portrait and a
 * nickname; otherwise it shows a login ring, a logo button and a prompt. A bottom radius strip is
 * added in both cases. As the scroll offset grows, updateViewPosition moves each child from a
 * centred, app_bar_height-tall layout to a left-aligned, nav_height-tall one, scaling it and
 * shrinking the strip. updateLoginStatus rebuilds everything at the last scroll offset, and clicks
 * are reported to a HeaderClickListener as User or Anonymous.
 */
package com.wellatra.itgirlhoc.ui.my.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wellatra.itgirlhoc.R;

import garvirix.image.ImageLoader;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.util.ScreenUtil;
import garvirix.util.Validator;
import garvirix.widget.base.BaseTextView;

/**
 * 我的头像box
 */

public class MyToolbarLoginView extends FrameLayout implements View.OnClickListener {

    private RoundedImageView ivPortrait;
    private ImageView ivLogoStroke;
    private Button btnLogo;
    private TextView tvAnonymous;
    private TextView tvNickName;
    /**
     * Pixel sizes for both layouts. maxH and minH are the expanded and collapsed bar heights,
     * maxBorder and minBorder the box side, gap the margin, and textW and textH the label width
     * and height.
     */
    private int maxH, minH ,minBorder, maxBorder, gap, textW, textH;
    private Context context;
    private int screenW;
    /**
     * Chosen in resetViews from the login state. It decides which child fields updateViewPosition
     * touches, because the other layout's fields are null or detached.
     */
    private HeaderButtonType headerButtonType;
    private HeaderClickListener headerClickAction;
    /**
     * The last scroll offset that was accepted. The build methods reapply it, so rebuilt views
     * start at the same collapse state.
     */
    private int currentY;
    private ImageView ivBotomRadius;
    private int maxRadiusH;

    public MyToolbarLoginView(Context context) {
        this(context, null);
    }

    public MyToolbarLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resetViews();
    }

    /**
     * Drops all children and rebuilds them. The radius strip is added first, so the FrameLayout
     * draws it beneath the rest. The login state then picks the layout. Views from an earlier
     * state stay referenced in their fields but are no longer attached.
     */
    private void resetViews() {
        removeAllViews();
        maxRadiusH = (int) ScreenUtil.dpToPx(20);
        ivBotomRadius = new ImageView(context);
        LayoutParams flParams = new LayoutParams(LayoutParams.MATCH_PARENT, maxRadiusH);
        flParams.gravity = Gravity.BOTTOM;
        ivBotomRadius.setLayoutParams(flParams);
        ivBotomRadius.setBackgroundResource(R.drawable.my_nav_radius);
        addView(ivBotomRadius);
        if (UserManager.getInstance().isLoggedIn()) {
            headerButtonType = HeaderButtonType.User;
            initViewWithUser();
        } else {
            headerButtonType = HeaderButtonType.Anonymous;
            initViewWithAnonymous();
        }

    }

    /**
     * Reads the sizes, creates the oval portrait with a 1.5dp white border and the nickname label,
     * then places both through updateViewPosition.
     */
    private void initViewWithUser() {
        final UserModel userModel = UserManager.getInstance().getUserModel();
        screenW = ScreenUtil.getScreenWidth();
        gap = (int) ScreenUtil.dpToPx(15);
        maxH = getResources().getDimensionPixelOffset(R.dimen.app_bar_height);
        minH = getResources().getDimensionPixelOffset(R.dimen.nav_height);
        maxBorder = (int) ScreenUtil.dpToPx(60);
        minBorder = (int) ScreenUtil.dpToPx(20);
        textH = (int) ScreenUtil.dpToPx(12);

        ivPortrait = new RoundedImageView(context);
        LayoutParams flParams = new LayoutParams(maxBorder, maxBorder);
        ivPortrait.setLayoutParams(flParams);
        ivPortrait.setOval(true);
        ImageLoader.create().loadHead(ivPortrait, userModel.getHeadMedia().getUrl(), maxBorder);
        ivPortrait.setBackgroundResource(R.drawable.default_head_photo);
        ivPortrait.setBorderColor(Color.WHITE);
        ivPortrait.setBorderWidth(ScreenUtil.dpToPx(1.5f));
        ivPortrait.setOnClickListener(this);
        addView(ivPortrait);

        tvNickName = new BaseTextView(context);
        flParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvNickName.setLayoutParams(flParams);
        tvNickName.setText(userModel.getNickName());
        tvNickName.setTextColor(Color.WHITE);
        tvNickName.setTextSize(12);
        // The measured width lets the expanded layout centre the nickname horizontally.
        textW = (int) Validator.measureTextWidth(tvNickName, userModel.getNickName());
        addView(tvNickName);

        updateViewPosition(currentY);
    }

    private void initViewWithAnonymous() {
        screenW = ScreenUtil.getScreenWidth();
        gap = (int) ScreenUtil.dpToPx(15);
        maxH = getResources().getDimensionPixelOffset(R.dimen.app_bar_height);
        minH = getResources().getDimensionPixelOffset(R.dimen.nav_height);
        maxBorder = (int) ScreenUtil.dpToPx(60);
        minBorder = (int) ScreenUtil.dpToPx(20);
        textH = (int) ScreenUtil.dpToPx(12);
        // Nothing is measured here; the prompt width is taken as four times the 12dp text height,
        // that is 48dp, for centring.
        textW = 4 * textH;

        ivLogoStroke = new ImageView(context);
        LayoutParams flParams = new LayoutParams(maxBorder, maxBorder);
        ivLogoStroke.setLayoutParams(flParams);
        ivLogoStroke.setBackgroundResource(R.drawable.my_login_stroke);
        ivLogoStroke.setOnClickListener(this);
        addView(ivLogoStroke);

        btnLogo = new Button(context);
        flParams = new LayoutParams(maxBorder, maxBorder);
        btnLogo.setLayoutParams(flParams);
        btnLogo.setBackgroundResource(R.drawable.my_login_logo);
        btnLogo.setOnClickListener(this);
        addView(btnLogo);

        tvAnonymous = new BaseTextView(context);
        flParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvAnonymous.setLayoutParams(flParams);
        tvAnonymous.setText(R.string.login_quick);
        tvAnonymous.setTextColor(Color.WHITE);
        tvAnonymous.setTextSize(12);
        tvAnonymous.setOnClickListener(this);
        addView(tvAnonymous);

        updateViewPosition(currentY);
    }

    @Override
    public void onClick(View v) {
        if (headerClickAction != null) {
            if (v == ivPortrait) {
                headerClickAction.onHeaderClick(HeaderButtonType.User);
            } else if (v == btnLogo || v == tvAnonymous) {
                headerClickAction.onHeaderClick(HeaderButtonType.Anonymous);
            }
        }
    }

    /**
     * Offsets outside 0 to maxH-minH are ignored, leaving the last state in place. scale runs from
     * 0 when expanded to 1 when collapsed; for example, a range of 100px at scrollY 25 gives 0.25.
     */
    public void updateViewPosition(int scrollY) {
        if (scrollY < 0 || scrollY > maxH - minH)
            return;
        currentY = scrollY;
        float scale = scrollY / (float) (maxH - minH);
        switch (headerButtonType) {
            case User:
                // 对头像缩放，位移
                int curBorder = getCurBorder(maxBorder, minBorder, scale);
                ivPortrait.setLayoutParams(new LayoutParams(curBorder, curBorder));
                // The >> operator binds looser than -, so screenW - maxBorder >> 1 means (screenW
                // - maxBorder)/2, the left edge that centres the box. When collapsed, the box sits
                // at gap.
                ivPortrait.setX(getCurX(screenW - maxBorder >> 1, gap, scale));
                ivPortrait.setY(getCurY(maxH - maxBorder >> 1, minH - minBorder >> 1, scale));
                // 对昵称缩放，位移
                tvNickName.setX(getCurX(screenW - textW >> 1, gap + minBorder + gap, scale));
                // Expanded, the label sits gap below the box's bottom edge at (maxH+maxBorder)/2.
                // Collapsed, it is centred in the nav height and raised by 4dp.
                tvNickName.setY(getCurY((maxH + maxBorder >> 1) + gap, (minH - textH >> 1) - (int) ScreenUtil.dpToPx(4), scale));
                break;
            case Anonymous:
                // 对框进行缩放，位移
                curBorder = getCurBorder(maxBorder, minBorder, scale);
                ivLogoStroke.setLayoutParams(new LayoutParams(curBorder, curBorder));
                ivLogoStroke.setX(getCurX(screenW - maxBorder >> 1, gap, scale));
                ivLogoStroke.setY(getCurY(maxH - maxBorder >> 1, minH - minBorder >> 1, scale));
                // 对logo缩放，位移
                btnLogo.setLayoutParams(new LayoutParams(curBorder, curBorder));
                btnLogo.setX(getCurX(screenW - maxBorder >> 1, gap, scale));
                btnLogo.setY(getCurY(maxH - maxBorder >> 1, minH - minBorder >> 1, scale));
                // 对登录缩放，位移
                tvAnonymous.setX(getCurX(screenW - textW >> 1, gap + minBorder + gap, scale));
                tvAnonymous.setY(getCurY((maxH + maxBorder >> 1) + gap, (minH - textH >> 1) - (int) ScreenUtil.dpToPx(4), scale));
                break;
            default:
                break;
        }
        // 对头像底部圆角缩放
        float maxY = 0.75f;
        scale = maxY - scale;
        float btmH = maxRadiusH * scale / maxY;
        ViewGroup.LayoutParams lp = ivBotomRadius.getLayoutParams();
        lp.height = (int) (btmH > 0 ? btmH : 0);
        ivBotomRadius.setLayoutParams(lp);
    }

    /**
     * Rebuilds every child for the current login state, so it suits a login or logout.
     * updateUserInfo only refreshes an existing portrait.
     */
    public void updateLoginStatus() {
        resetViews();
    }

    /**
     * Acts only when logged in and the portrait exists. It re-measures textW but does not
     * reposition, so the new width takes effect at the next updateViewPosition.
     */
    public void updateUserInfo() {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (isLogin && ivPortrait != null) {
            final UserModel userModel = UserManager.getInstance().getUserModel();
            ImageLoader.create().loadHead(ivPortrait, userModel.getHeadMedia().getUrl(), maxBorder);
            textW = (int) Validator.measureTextWidth(tvNickName, userModel.getNickName());
            tvNickName.setText(userModel.getNickName());
        }
    }

    /**
     * Straight-line step from maxBorder at scale 0 to minBorder at scale 1, cut to an int. For
     * example, 60dp and 20dp at scale 0.5 give 40dp.
     */
    private int getCurBorder(int maxBorder, int minBorder, float scale) {
        return (int) ((maxBorder - minBorder) * (1 - scale) + minBorder);
    }

    /**
     * Goes from maxX at scale 0 to minX at scale 1.
     */
    private float getCurX(int maxX, int minX, float scale) {
        return ((maxX - minX) * (1 - scale) + minX);
    }

    /**
     * Returns maxY at scale 0, and minY + maxH - minH at scale 1. For example, with maxH 200, minH
     * 100, maxY 70 and minY 30, scale 1 gives 130.
     */
    private float getCurY(int maxY, int minY, float scale) {
        return (maxH + minY - minH - maxY) * scale + maxY;
    }

    public void setHeaderClickAction(HeaderClickListener headerClickAction) {
        this.headerClickAction = headerClickAction;
    }

    public interface HeaderClickListener {
        void onHeaderClick(HeaderButtonType buttonType);
    }

    public enum HeaderButtonType {
        /**
         * This class only sets or reports User and Anonymous. For the others, updateViewPosition's
         * default branch leaves the children where they are.
         */
        User, Wechat, Weibo, Anonymous
    }
}
