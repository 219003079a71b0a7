/*
 * Builds a search section header in code: a horizontal LinearLayout holding one full-width
 * TextView with an icon drawn to the left of its text. The title text is supplied later through
 * setTitle.
 */
package com.wellatra.itgirlhoc.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.util.ScreenUtil;

public class SearchHeaderTitleView extends LinearLayout {
    
    private TextView tvTitle;
    
    public SearchHeaderTitleView(Context context) {
        this(context, null);
    }
    
    public SearchHeaderTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        // Padding is converted from dp so that the 15dp left inset and the 8dp top and bottom
        // spacing keep the same physical size on every screen density; the right side gets none.
        setPadding((int) ScreenUtil.dpToPx(15), (int) ScreenUtil.dpToPx(8), 0, (int) ScreenUtil.dpToPx(8));
        tvTitle = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_title_left_ico, 0, 0, 0);
        tvTitle.setCompoundDrawablePadding((int) ScreenUtil.dpToPx(6));
        tvTitle.setTextSize(15);
        tvTitle.setGravity(16);
        tvTitle.setTextColor(-6710887);
        addView(tvTitle, layoutParams);
    }
    
    public void setTitle(String title) {
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }
    
}
