/*
 * Draws a horizontally centered row of dot indicators, one per page, and marks one as selected.
 * setPageNum stores the count and builds the dots; setPosition then toggles selected state, which
 * the selector drawable shows, so it must come after setPageNum.
 */
package com.wellatra.itgirlhoc.ui.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.util.ScreenUtil;

public class PagePotView extends FrameLayout {
    private int pageNum;

    private FrameLayout flTabRoot;
    private int potBorder;//圆点直径
    private int offsetX;

    private int gap;

    public PagePotView(Context context) {
        this(context, null);
    }

    public PagePotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initConfig() {
        int screenWidth = ScreenUtil.getScreenWidth();
        gap = (int) ScreenUtil.dpToPx(8);//间隔
        potBorder = (int) ScreenUtil.dpToPx(10);
        // Centers the row: for 5 dots of 30 px with 24 px gaps on a 1080 px screen, the row is 150
        // + 96 = 246 wide, so offsetX = (1080 - 246) / 2 = 417.
        offsetX = (screenWidth - potBorder * pageNum - (pageNum > 1 ? (pageNum - 1) * gap : 0)) / 2;

        flTabRoot = new FrameLayout(getContext());
        flTabRoot.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(flTabRoot);
        for (int i = 0; i < pageNum; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(potBorder, potBorder));
            imageView.setImageResource(R.drawable.shape_page_pot_selector);
            imageView.setX(offsetX + (potBorder + gap) * i);
            flTabRoot.addView(imageView);
        }

        flTabRoot.getChildAt(0).setSelected(true);
    }

    public void setPageNum(int pageNum) {
        // A zero count is ignored, leaving no dots built.
        if (pageNum == 0) return;
        this.pageNum = pageNum;

        initConfig();
    }

    public void setPosition(int index) {
        // Indexes at or beyond the dot count are ignored.
        if (index < pageNum) {
            for (int i = 0; i < pageNum; i++) {
                flTabRoot.getChildAt(i).setSelected(index == i);
            }
        }
    }
}
