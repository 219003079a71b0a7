package com.jcodecraeer.xrecyclerview.view;

/**
 * Stand-in for com.jcodecraeer.xrecyclerview.view.RefreshStyle (the app's XRecyclerView library):
 * how the pull-to-refresh header looks: the circle alone, or the circle with a line of text under it.
 */
public enum RefreshStyle {
    Circle, Circle_And_Text
}
