package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation library), the members the
 * app calls or overrides: a root fragment, start/popTo on the support FragmentManager, the
 * fragment-switch animation, and back presses handed to the fragment the user sees.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentAnimator = onCreateFragmentAnimator();
    }

    /**
     * The animation of fragment switches in this activity; none unless overridden or set.
     */
    protected FragmentAnimator onCreateFragmentAnimator() {
        // This animator has no resources, so createAnimation gives null for every switch; the
        // Fragmentation library's default is DefaultVerticalAnimator, a vertical slide.
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mFragmentAnimator = fragmentAnimator;
    }

    /**
     * Puts the first fragment in the container; it stays at the bottom of the stack.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        TransactionDelegate.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * Opens {@code toFragment} over the top fragment.
     */
    public void start(SupportFragment toFragment) {
        SupportFragment top = TransactionDelegate.top(getSupportFragmentManager());
        if (top != null) {
            top.start(toFragment);
        }
    }

    /**
     * Goes back to the last fragment of class {@code targetFragmentClass}.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /**
     * Asks the fragment the user sees, and its parents, first; onBackPressedSupport if none of them
     * handles it.
     */
    @Override
    public void onBackPressed() {
        SupportFragment active = TransactionDelegate.active(null, getSupportFragmentManager());
        if (!TransactionDelegate.dispatchBackPressed(active)) {
            onBackPressedSupport();
        }
    }

    /**
     * Back press that no fragment handled: pops the top fragment, or closes the activity at the
     * root fragment.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            TransactionDelegate.pop(getSupportFragmentManager());
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
