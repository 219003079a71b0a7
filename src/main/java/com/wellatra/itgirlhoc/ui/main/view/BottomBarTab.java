/*
 * Builds a bottom navigation tab in code: a vertical, centred LinearLayout with a 22dp square icon
 * above an 11sp caption set 2dp below it. The caption colour follows the tab's selected state, and
 * setSelected keeps the two in step. The constructor ends by applying the unselected state, so a
 * new tab never shows the theme colour until it is selected.
 */
package com.wellatra.itgirlhoc.ui.main.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import garvirix.util.ScreenUtil;

/**
 * 底部标签：图标在上、文字在下，选中时图标取选中状态、文字为主题色。
 */
public class BottomBarTab extends LinearLayout {
    private ImageView icon;
    private TextView title;

    public BottomBarTab(Context context, int iconRes, String titleText) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        icon = new ImageView(context);
        int size = (int) ScreenUtil.dpToPx(22);
        icon.setImageResource(iconRes);
        addView(icon, new LayoutParams(size, size));

        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) ScreenUtil.dpToPx(2);
        addView(title, params);
        // Runs the override below, so the caption starts in the unselected colour. It must come
        // after title is assigned, because the override sets a colour on title.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // The ViewGroup call also passes the selected state down to the icon and caption children,
        // so a selector drawable on the icon switches along with the tab.
        super.setSelected(selected);
        title.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.theme_pink : R.color.font_thirdly));
    }
}
