/*
 * Builds a pull-to-refresh header entirely in code. It stacks a logo image and a sector image on
 * one square, adds an XRefreshHeaderView that fills the layout and draws the line-and-circle
 * animation, and puts a hint text on top. Callers drive it in order: setEventDown resets the
 * drawing, setCurY feeds the drag position, startRefreshAnim spins the sector and starts the
 * drawing's timed phases, endRefresh lets the drawing wind down, and hideLogo hides the images and
 * stops the drawing's timer.
 */
package com.jcodecraeer.xrecyclerview.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.R;
import garvirix.widget.animator.SimpleAnimatorListener;

public class XRefreshHeaderLayout extends FrameLayout {

    private XRefreshHeaderView refreshView;
    private TextView tvRefreshDesc;
    private ImageView ivLogo;
    private ImageView ivSector;
    private int logoRadius;
    private int offsetX;
    /**
     * Gap from the header's bottom edge up to the logo centre: 40dp at first, 54dp after
     * setRefreshStyle(Circle_And_Text). XRefreshHeaderView keeps its own copy, so both must change
     * together.
     */
    private int bottomPadding;
    private DisplayMetrics metrics;
    private int headH;
    private RefreshStyle refreshStyle;
    private AnimatorSet animatorSetLogo;

    public XRefreshHeaderLayout(Context context) {
        this(context, null);
    }


    public XRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setBackgroundColor(Color.WHITE);
    }

    private void initView() {
        metrics = getResources().getDisplayMetrics();
        logoRadius = (int) (metrics.density * 15);
        // Centres the 2*logoRadius square on the screen width, not the view width. At density 3
        // and 1080px, logoRadius is 45 and offsetX is 495, so the square spans 495 to 585 around x
        // 540.
        offsetX = (int) (metrics.widthPixels / 2 - logoRadius);
        bottomPadding = (int) (metrics.density * 40);
        headH = (int) (metrics.density * 80);

        ivLogo = new ImageView(getContext());
        ivLogo.setLayoutParams(new FrameLayout.LayoutParams(logoRadius * 2, logoRadius * 2));
        ivLogo.setX(offsetX);
        // This top edge puts the centre at headH - bottomPadding, the same centre
        // XRefreshHeaderView gives its circle. At density 3 the top edge is 240 - 45 - 120 = 75.
        ivLogo.setY(headH - logoRadius  - bottomPadding);
        ivLogo.setBackgroundResource(R.drawable.x_header_logo);
        ivLogo.setVisibility(INVISIBLE);
        addView(ivLogo);

        ivSector = new ImageView(getContext());
        ivSector.setLayoutParams(new FrameLayout.LayoutParams(logoRadius * 2, logoRadius * 2));
        ivSector.setX(offsetX);
        ivSector.setY(headH - logoRadius - bottomPadding);
        ivSector.setBackgroundResource(R.drawable.x_transparent);
        ivSector.setVisibility(INVISIBLE);
        addView(ivSector);

        refreshView = new XRefreshHeaderView(getContext(),headH);
        refreshView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(refreshView);


        tvRefreshDesc = new TextView(getContext());
        tvRefreshDesc.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        tvRefreshDesc.setTextColor(0xff998b98);
        tvRefreshDesc.setTextSize(14);
        tvRefreshDesc.setGravity(Gravity.CENTER_HORIZONTAL);
        tvRefreshDesc.setVisibility(INVISIBLE);
        addView(tvRefreshDesc);

    }

    /**
     * Only Circle_And_Text changes anything. It shows the text at 46dp and moves the images and
     * the drawing up by 14dp. Other styles leave the layout as built and do not undo an earlier
     * change.
     */
    public void setRefreshStyle(RefreshStyle refreshStyle) {
        this.refreshStyle = refreshStyle;
        if (this.refreshStyle == RefreshStyle.Circle_And_Text) {
            tvRefreshDesc.setVisibility(VISIBLE);
            bottomPadding = (int) (metrics.density * 54);
            ivLogo.setY(headH - logoRadius - bottomPadding);
            ivSector.setY(headH - logoRadius - bottomPadding);
            refreshView.setBottomPadding(bottomPadding);
            tvRefreshDesc.setY(metrics.density * 46);
        }
    }


    public void setEventDown() {
        refreshView.reset();
        tvRefreshDesc.setText("下拉推荐");
    }

    /**
     * Each call sends the drawing back to its Move phase and picks one of two hint texts by
     * isFlingUp.
     */
    public void setCurY(int y, boolean isFlingUp) {
        refreshView.setCurY(y);
        if (isFlingUp) {
            tvRefreshDesc.setText("松开推荐");
        } else {
            tvRefreshDesc.setText("下拉推荐");
        }
    }

    public void startRefreshAnim() {
        startLogoAnim();
        refreshView.startLeftAnim();
        tvRefreshDesc.setText("推荐中");
    }


    public long getRightNeedTime() {
        return refreshView.getRightNeedTime();
    }

    private void startLogoAnim() {

        animatorSetLogo = new AnimatorSet();
        // The rotation repeats without end, one turn every 600ms, so the set stops only when
        // endRefresh calls end(), which also fires onAnimationEnd.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(ivSector, "rotation", 0f, -360f);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setDuration(600);
        animatorSetLogo.playTogether(rotation);

        animatorSetLogo.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                ivSector.setVisibility(VISIBLE);
                ivLogo.setVisibility(VISIBLE);
                ivSector.setBackgroundResource(R.drawable.x_header_white_corn);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The transparent drawable hides the sector while it stays VISIBLE; only hideLogo
                // makes the images invisible.
                ivSector.setBackgroundResource(R.drawable.x_transparent);
            }
        });

        animatorSetLogo.start();
    }

    public void endRefresh() {
        // finishRefresh only sets a flag, and the drawing keeps animating until its arc lines up
        // for the Right phase. The null check lets this run when no spin was started.
        refreshView.finishRefresh();

        if(animatorSetLogo !=null){
            animatorSetLogo.end();
            animatorSetLogo=null;
        }
    }

    public void hideLogo() {
        ivLogo.setVisibility(INVISIBLE);
        ivSector.setVisibility(INVISIBLE);

        // With the timer stopped, progress no longer changes, so the drawing holds its last frame.
        refreshView.stopTimer();
    }
}
