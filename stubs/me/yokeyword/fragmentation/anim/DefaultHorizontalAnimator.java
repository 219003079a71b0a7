package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Stand-in for me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator (Fragmentation library):
 * a started fragment slides in from the right over the one below it, and slides back out to the
 * right when popped. The library ships these as anim resources; here they are built in code.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    private static final long DURATION = 300;

    @Override
    public Animation createAnimation(Context context, boolean entering, boolean popping) {
        float from;
        float to;
        if (!popping) {
            // enter: from the right edge in; exit: the old page drifts a little to the left
            from = entering ? 1f : 0f;
            to = entering ? 0f : -0.3f;
        } else {
            // pop enter: the page below comes back; pop exit: the top page leaves to the right
            from = entering ? -0.3f : 0f;
            to = entering ? 0f : 1f;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
