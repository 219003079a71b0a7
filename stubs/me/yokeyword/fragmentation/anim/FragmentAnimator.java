package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Stand-in for me.yokeyword.fragmentation.anim.FragmentAnimator (Fragmentation library): the four
 * animations of a fragment switch, as anim resource ids.
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /**
     * The animation for a fragment that enters or leaves, on a start (popping false) or a pop;
     * null when that animation has no resource.
     */
    public Animation createAnimation(Context context, boolean entering, boolean popping) {
        int res = popping ? (entering ? popEnter : popExit) : (entering ? enter : exit);
        return res == 0 ? null : AnimationUtils.loadAnimation(context, res);
    }
}
