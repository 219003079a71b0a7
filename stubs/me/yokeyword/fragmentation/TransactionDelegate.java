package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Part of the stand-in for the Fragmentation library (me.yokeyword.fragmentation): the fragment
 * transactions that SupportActivity and SupportFragment share. Every started fragment is added
 * with its class name as tag and back stack name, so popTo and findFragment can find it again.
 */
final class TransactionDelegate {

    private TransactionDelegate() {
    }

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        String name = to.getClass().getName();
        fm.beginTransaction()
                .add(containerId, to, name)
                .addToBackStack(name)
                .commit();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment f = fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    /**
     * Adds {@code to} in the container of {@code from} and hides {@code from}; one back stack
     * entry, so a pop removes {@code to} and shows {@code from} again.
     */
    static void start(FragmentManager fm, SupportFragment from, SupportFragment to) {
        String name = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        // reversed to TRANSIT_FRAGMENT_CLOSE by the pop; SupportFragment picks its animation from it
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(from.getId(), to, name);
        ft.hide(from);
        ft.addToBackStack(name);
        ft.commit();
    }

    /** Pops one entry, never the root one. */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        }
    }

    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget) {
        fm.popBackStack(target.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    /** The fragment of the last back stack entry of fm, else the last added one. */
    static SupportFragment top(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            Fragment f = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
            if (f instanceof SupportFragment) {
                return (SupportFragment) f;
            }
        }
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i) instanceof SupportFragment && fragments.get(i).isAdded()) {
                    return (SupportFragment) fragments.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The deepest fragment the user sees: among the fragments of fm, the one whose view is shown,
     * then the same among its children.
     */
    static SupportFragment active(SupportFragment parent, FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f instanceof SupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()
                        && f.getView() != null && f.getView().isShown()) {
                    return active((SupportFragment) f, f.getChildFragmentManager());
                }
            }
        }
        return parent;
    }

    /** Asks the fragment, then each of its parents, whether it handles the back press. */
    static boolean dispatchBackPressed(SupportFragment fragment) {
        while (fragment != null) {
            if (fragment.onBackPressedSupport()) {
                return true;
            }
            Fragment parent = fragment.getParentFragment();
            fragment = parent instanceof SupportFragment ? (SupportFragment) parent : null;
        }
        return false;
    }
}
