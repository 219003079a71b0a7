package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation library), the members the
 * app calls or overrides: start/pop on the support FragmentManager, several root fragments shown
 * one at a time, lazy initialisation on first sight, and the back-press hook.
 */
public class SupportFragment extends Fragment {

    private static final String KEY_IS_HIDDEN = "fragmentation_state_save_status";

    protected SupportActivity _mActivity;

    private boolean mIsHidden;
    private boolean mLazyInited;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        } else {
            throw new RuntimeException(context.toString() + " must extend SupportActivity!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // the support library does not keep the hidden state across a recreation; put it back
            mIsHidden = savedInstanceState.getBoolean(KEY_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (mIsHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        initLazyViewIfVisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_HIDDEN, isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        if (!hidden) {
            initLazyViewIfVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            initLazyViewIfVisible();
        }
    }

    /**
     * Calls onLazyInitView once, the first time this fragment and all its parents are shown; then
     * gives its children the same chance.
     */
    private void initLazyViewIfVisible() {
        if (mLazyInited || getView() == null) {
            return;
        }
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return;
            }
        }
        mLazyInited = true;
        onLazyInitView(mSavedInstanceState);
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).initLazyViewIfVisible();
                }
            }
        }
    }

    /**
     * Called once, when the fragment is first seen (a hidden root fragment when it is first shown,
     * a pager page when it is first selected).
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (_mActivity != null && (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                || transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)) {
            FragmentAnimator animator = _mActivity.getFragmentAnimator();
            Animation animation = animator == null ? null : animator.createAnimation(getContext(), enter,
                    transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            if (animation == null) {
                // no animation: keeps the fragment manager from playing its own default one
                animation = new AlphaAnimation(1f, 1f);
                animation.setDuration(0);
            }
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * The hidden state, also right after a recreation, before the fragment manager has applied it.
     */
    public boolean isSupportHidden() {
        return mIsHidden;
    }

    /**
     * Back press, asked first of the fragment the user sees, then of its parents.
     *
     * @return true if the fragment handled it
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Result of a fragment started for a result.
     */
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Opens {@code toFragment} over this one, in the same container.
     */
    public void start(SupportFragment toFragment) {
        TransactionDelegate.start(getFragmentManager(), this, toFragment);
    }

    /**
     * Goes back one fragment in this fragment's stack.
     */
    public void pop() {
        TransactionDelegate.pop(getFragmentManager());
    }

    /**
     * Goes back to the last fragment of class {@code targetFragmentClass} in this fragment's stack.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /**
     * Adds several child fragments in one container; only the one at showPosition is shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Shows one child fragment and hides another.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .show(showFragment)
                .hide(hideFragment)
                .commit();
    }

    /**
     * The child fragment of that class, as loaded by loadMultipleRootFragment or start.
     */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    protected void hideSoftInput() {
        View view = _mActivity != null ? _mActivity.getWindow().getDecorView() : getView();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
