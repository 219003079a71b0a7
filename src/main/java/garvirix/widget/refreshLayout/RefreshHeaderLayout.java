/*
 * Builds a white pull-to-refresh header. A logo image and a sector image sit at the same spot,
 * centred horizontally near the bottom, with a full-size RefreshHeaderView drawn over them. Pull
 * and refresh calls are passed on to that view. startRefreshAnim also shows both images and spins
 * the sector until endRefresh ends the spin, and hideLogo hides the images and stops the view's
 * timer.
 */
package garvirix.widget.refreshLayout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatra.itgirlhoc.R;

import garvirix.util.ScreenUtil;
import garvirix.widget.animator.SimpleAnimatorListener;

public class RefreshHeaderLayout extends FrameLayout {

    private int logoRadius;
    private int offsetX;
    private int bottomPadding;
    private int headH;
    private AnimatorSet animatorSetLogo;
    private RefreshHeaderView refreshView;
    private ImageView ivLogo;
    private ImageView ivSector;

    public RefreshHeaderLayout(Context context, int headH) {
        super(context);
        this.headH = headH;
        initView();
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void initView() {
        logoRadius = (int) ScreenUtil.dpToPx(15.0F);
        // Left edge that centres a 2 * logoRadius wide image on the screen; RefreshHeaderView
        // computes the same value, so its arc lines up with the images.
        offsetX = ScreenUtil.getScreenWidth() / 2 - logoRadius;
        bottomPadding = (int) ScreenUtil.dpToPx(20.0F);

        ivLogo = new ImageView(getContext());
        ivLogo.setLayoutParams(new LayoutParams(logoRadius * 2, logoRadius * 2));
        ivLogo.setX(offsetX);
        // Puts the image centre bottomPadding above the header bottom, for example headH 200,
        // logoRadius 45 and bottomPadding 60 give y 95 and centre 140.
        ivLogo.setY(headH - logoRadius - bottomPadding);
        ivLogo.setBackgroundResource(R.drawable.header_logo);
        ivLogo.setVisibility(INVISIBLE);
        addView(ivLogo);

        ivSector = new ImageView(getContext());
        ivSector.setLayoutParams(new LayoutParams(logoRadius * 2, logoRadius * 2));
        ivSector.setX(offsetX);
        ivSector.setY(headH - logoRadius - bottomPadding);
        ivSector.setBackgroundResource(R.drawable.transparent);
        ivSector.setVisibility(INVISIBLE);
        addView(ivSector);

        // Added last, so its line and arc are drawn over both images.
        refreshView = new RefreshHeaderView(getContext(), headH);
        refreshView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshView);
    }

    public void setEventDown() {
        refreshView.setEventDown();
    }

    public void setCurY(int cury) {
        refreshView.setCurY(cury);
    }

    public void startRefreshAnim() {
        startLogoAnim();
        refreshView.startRefreshing();
    }

    public long getRightNeedTime() {
        return refreshView.getRightNeedTime();
    }

    private void startLogoAnim() {

        animatorSetLogo = new AnimatorSet();

        // One counter-clockwise turn every 600 ms, restarting forever, so only endRefresh stops
        // it.
        ObjectAnimator rotationY2 = ObjectAnimator.ofFloat(ivSector, "rotation", 0.0f, -360.0f);
        rotationY2.setRepeatCount(ObjectAnimator.INFINITE);
        rotationY2.setRepeatMode(ObjectAnimator.RESTART);
        rotationY2.setDuration(600);
        animatorSetLogo.playTogether(rotationY2);

        animatorSetLogo.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivSector.setVisibility(VISIBLE);
                ivLogo.setVisibility(VISIBLE);
                ivSector.setBackgroundResource(R.drawable.header_white_corn);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when endRefresh calls end(), blanking the sector while the logo stays
                // visible until hideLogo.
                ivSector.setBackgroundResource(R.drawable.transparent);
            }
        });
        animatorSetLogo.start();
    }

    public void endRefresh() {
        refreshView.endRefresh();
        // Clearing the reference lets a repeated endRefresh skip the animator.
        if (animatorSetLogo != null) {
            animatorSetLogo.end();
            animatorSetLogo = null;
        }
    }

    public void hideLogo() {
        ivLogo.setVisibility(INVISIBLE);
        ivSector.setVisibility(INVISIBLE);
        refreshView.stopTimer();
    }
}
