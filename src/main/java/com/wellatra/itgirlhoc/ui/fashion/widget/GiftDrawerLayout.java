/*
 * A FrameLayout holding a slide-out drawer with a gift button, a daily-paper button and an arrow,
 * all moved together by animating realLayout's translationX. checkStatus reads the application's
 * ControlModel to set hideGift and, when asked, load the gift icon. hideGift picks the unfolded
 * offset: 104dp when true, 0 when false, while the folded offset is always 194dp to the left.
 * Arrow taps toggle between the two offsets, gift and daily-paper taps notify the listener and
 * then fold, and showTipAnim plays a short peek of the gift icon once per application process.
 */
package com.wellatra.itgirlhoc.ui.fashion.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ViewGiftDrawerBinding;
import com.wellatra.itgirlhoc.ui.splash.model.ControlModel;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.util.ScreenUtil;
import garvirix.widget.animator.SimpleAnimatorListener;

public class GiftDrawerLayout extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private ViewGiftDrawerBinding mBinding;

    public interface OnGiftDrawerListener {
        void onGiftClick();

        void onDailypaperClick();

        void onArrowExpand();
    }

    /**
     * Optional; every call site null-checks it before notifying.
     */
    private OnGiftDrawerListener onGiftDrawerListener;

    /**
     * 没有礼物活动时隐藏礼物按钮
     */
    private boolean hideGift = false;

    public GiftDrawerLayout(Context context) {
        this(context, null);

    }

    public GiftDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflation and listener wiring happen in the constructor, so mBinding is set before any
        // public method can run.
        initView();
    }


    private void initView() {
        mBinding = DataBindingUtil
                .inflate(LayoutInflater.from(mContext), R.layout.view_gift_drawer, this, true);
        mBinding.llRealGift.setOnClickListener(this);
        mBinding.ivRealDailypaper.setOnClickListener(this);
        mBinding.ivRealArrow.setOnClickListener(this);
        checkStatus(true);
    }

    /**
     * 检测是否需要弹出礼物大图标
     *
     * @param refreshIcon 是否需要刷新图标
     */
    private void checkStatus(boolean refreshIcon) {
        ControlModel controlModel = WMApplication.getInstance().getControlModel();
        // The gift stays visible only when a control model with an activity exists and its
        // statusCode is positive; any other case, including a null model, hides it.
        if (controlModel != null && controlModel.activity != null && controlModel.activity.statusCode > 0) {
            //有礼物弹窗的放开需要隐藏的效果
            hideGift = false;
            if (refreshIcon) {
                ImageLoader.loadImage(getContext(), controlModel.activity.iconUrl, mBinding.realGiftImage);
                ImageLoader.loadImage(getContext(), controlModel.activity.iconUrl, mBinding.tipGiftImage);
            }
        } else {
            hideGift = true;
        }
    }

    /**
     * 出现提示动画
     * 动画结束后->恢复
     * 只播放一次
     */
    public void showTipAnim() {
        // Re-reads gift availability without reloading the icons.
        checkStatus(false);
        // hasShowGiftTip lives on the application object, so the tip plays at most once per
        // process across every instance of this view, and not at all while the gift is hidden.
        if (!hideGift && !WMApplication.getInstance().hasShowGiftTip) {
            WMApplication.getInstance().hasShowGiftTip = true;
            float width = ScreenUtil.dpToPx(50);
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator
                    transAnimator1 = ObjectAnimator.ofFloat(mBinding.tipLayout, "translationX", -width, 0);
            ObjectAnimator
                    rotationAnimator1 = ObjectAnimator.ofFloat(mBinding.tipRotateView, "rotation", 0, 360);
            transAnimator1.setDuration(300);
            rotationAnimator1.setDuration(300);
            ObjectAnimator
                    transAnimator2 = ObjectAnimator.ofFloat(mBinding.tipLayout, "translationX", 0, -width);
            ObjectAnimator
                    rotationAnimator2 = ObjectAnimator.ofFloat(mBinding.tipRotateView, "rotation", 360, 0);
            // All four animators start together, but the delay splits them into two phases: from 0
            // to 300 ms the tip slides in 50dp and spins 360 degrees, it holds until 500 ms, then
            // slides back and unspins until 800 ms.
            transAnimator2.setStartDelay(500);
            rotationAnimator2.setStartDelay(500);
            transAnimator2.setDuration(300);
            rotationAnimator2.setDuration(300);
            animatorSet
                    .playTogether(transAnimator1, rotationAnimator1, transAnimator2,
                            rotationAnimator2);
            animatorSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // realLayout is hidden while the tip plays and shown again when the set ends.
                    mBinding.realLayout.setVisibility(View.GONE);
                    mBinding.tipLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBinding.realLayout.setVisibility(View.VISIBLE);
                    mBinding.tipLayout.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }

    private void actionUnfoldGift() {
        // Rechecking first makes the target offset follow the current gift availability and
        // refreshes the icons.
        checkStatus(true);
        float startX = ScreenUtil.dpToPx(194);
        // Example with hideGift true: realLayout moves from -194dp to -104dp, a 90dp move; with
        // hideGift false it moves all the way to 0.
        float endX = ScreenUtil.dpToPx(hideGift ? 104 : 0);
        float dailypaperW = ScreenUtil.dpToPx(54);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator
                transAnimator = ObjectAnimator.ofFloat(mBinding.realLayout, "translationX", -startX, -endX);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mBinding.ivRealArrow, "scaleX", 1f, 0.5f);
        ObjectAnimator
                moveAnimator = ObjectAnimator.ofFloat(mBinding.ivRealArrow, "translationX", 1f, -dailypaperW / 4);
        ObjectAnimator restoreAnimator = ObjectAnimator.ofFloat(mBinding.unfoldedIcon, "alpha", 0f, 1f);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(mBinding.foldedIcon, "alpha", 1f, 0f);
        transAnimator.setDuration(300);
        scaleXAnimator.setDuration(300);
        restoreAnimator.setDuration(300);
        fadeAnimator.setDuration(300);
        animatorSet
                .playTogether(transAnimator, scaleXAnimator, moveAnimator, restoreAnimator,
                        fadeAnimator);
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // tipLayout is disabled for the length of the slide and enabled again at its end.
                mBinding.tipLayout.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.tipLayout.setEnabled(true);
            }
        });
        animatorSet.start();
    }

    /**
     * Reverses the unfold without calling checkStatus, so its start offset uses hideGift from the
     * last check, which showTipAnim may also have updated.
     */
    private void actionfoldGift() {
        float endX = ScreenUtil.dpToPx(194);
        float startX = ScreenUtil.dpToPx(hideGift ? 104 : 0);
        float dailypaperW = ScreenUtil.dpToPx(54);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator
                transAnimator = ObjectAnimator.ofFloat(mBinding.realLayout, "translationX", -startX, -endX);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mBinding.ivRealArrow, "scaleX", 0.5f, 1f);
        ObjectAnimator
                moveAnimator = ObjectAnimator.ofFloat(mBinding.ivRealArrow, "translationX", -dailypaperW / 4, 1f);
        ObjectAnimator restoreAnimator = ObjectAnimator.ofFloat(mBinding.unfoldedIcon, "alpha", 1f, 0f);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(mBinding.foldedIcon, "alpha", 0f, 1f);
        transAnimator.setDuration(300);
        scaleXAnimator.setDuration(300);
        restoreAnimator.setDuration(300);
        fadeAnimator.setDuration(300);
        animatorSet
                .playTogether(transAnimator, scaleXAnimator, moveAnimator, restoreAnimator,
                        fadeAnimator);
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.tipLayout.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.tipLayout.setEnabled(true);
            }
        });
        animatorSet.start();
    }

    /**
     * 重置位置
     */
    public void resetLayout() {
        float startX = ScreenUtil.dpToPx(hideGift ? 104 : 0);
        // translationX equals minus the unfolded offset exactly when the drawer is open, so the
        // sum is tested against a tiny tolerance instead of float equality; a closed or moving
        // drawer is left alone.
        if (Math.abs(startX + mBinding.realLayout.getTranslationX()) < 0.00000001) {
            actionfoldGift();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRealArrow:
                float startX = ScreenUtil.dpToPx(hideGift ? 104 : 0);
                // The same open test decides the toggle: an open drawer folds, and any other
                // position, including one mid-animation, unfolds and reports onArrowExpand.
                if (Math.abs(startX + mBinding.realLayout.getTranslationX()) < 0.00000001) {
                    actionfoldGift();
                } else {
                    actionUnfoldGift();
                    if (onGiftDrawerListener != null) onGiftDrawerListener.onArrowExpand();
                }
                break;
            case R.id.llRealGift:
                if (onGiftDrawerListener != null)
                    onGiftDrawerListener.onGiftClick();
                // The listener is notified before the fold starts, and the drawer folds whether or
                // not a listener is set.
                actionfoldGift();
                break;

            case R.id.ivRealDailypaper:
                if (onGiftDrawerListener != null)
                    onGiftDrawerListener.onDailypaperClick();
                actionfoldGift();
                break;
        }
    }


    public void setOnGiftDrawerListener(OnGiftDrawerListener listener) {
        this.onGiftDrawerListener = listener;
    }

}
