package com.flyco.tablayout.listener;

/**
 * Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout): told when the
 * user taps a tab.
 */
public interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
