/*
 * A RelativeLayout subclass whose one-argument constructor delegates to the two-argument one with
 * null attributes, so initConfig runs once whichever constructor builds the view.
 */
package com.wellatra.itgirlhoc.ui.fashion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SelectionHeaderView extends RelativeLayout {

    public SelectionHeaderView(Context context) {
        this(context, null);
    }

    public SelectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    private void initConfig() {
    }

    public void setPoint(String point) {
    }
}
