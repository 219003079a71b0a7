package com.wellatra.itgirlhoc.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部标签栏：标签等宽横排，第一个加入的标签默认选中。
 */
public class BottomBar extends LinearLayout {
    private List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition = 0;
    private OnTabSelectedListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        final int position = tabs.size();
        tab.setSelected(position == currentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClicked(position);
                }
                if (position == currentPosition) {
                    if (listener != null) {
                        listener.onTabReselected(position);
                    }
                } else {
                    int prePosition = currentPosition;
                    tabs.get(prePosition).setSelected(false);
                    tab.setSelected(true);
                    currentPosition = position;
                    if (listener != null) {
                        listener.onTabSwitched(position, prePosition);
                    }
                }
            }
        });
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(tab, params);
        tabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 选中标签，与点击该标签相同
     */
    public void setCurrentItem(int position) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).performClick();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSwitched(int nextTabPosition, int curTabPosition);

        void onTabReselected(int position);

        void onTabClicked(int position);
    }
}
