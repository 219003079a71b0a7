/*
 * Icon-only follow button for classification screens. setFollow makes the widget visible and swaps
 * one image. It resizes that image to 28 by 16 dp for the followed icon and 16 by 16 dp for the
 * follow icon.
 */
package com.wellatra.itgirlhoc.ui.tag.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagClassificationFollowWidgetBinding;

import garvirix.util.ScreenUtil;

public class ClassificationFollowWidget extends BaseFollowWidget {
    TagClassificationFollowWidgetBinding mBinding;

    public ClassificationFollowWidget(Context context) {
        this(context, null);
    }

    public ClassificationFollowWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassificationFollowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated and attached to this widget, giving setFollow the bound icon view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tag_classification_follow_widget, this, true);
    }

    @Override
    public void setFollow(boolean follow) {
        setVisibility(VISIBLE);
        if (follow) {
            mBinding.ivFollow.setImageResource(R.drawable.tag_follow_w);
            // The cast requires the icon's parent in the inflated layout to be a LinearLayout, or
            // it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.ivFollow.getLayoutParams();
            // dp values become pixels at the device density, e.g. 28dp is 84px and 16dp is 48px at
            // 3x.
            params.width = (int) ScreenUtil.dpToPx(28);
            params.height = (int) ScreenUtil.dpToPx(16);
            // Setting the params back requests a layout pass so the new size takes effect.
            mBinding.ivFollow.setLayoutParams(params);
        } else {
            mBinding.ivFollow.setImageResource(R.drawable.tag_follow);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.ivFollow.getLayoutParams();
            // Both sides are 16dp here, so the unfollowed icon is square while the followed one is
            // wider.
            params.width = (int) ScreenUtil.dpToPx(16);
            params.height = (int) ScreenUtil.dpToPx(16);
            mBinding.ivFollow.setLayoutParams(params);
        }
    }
}
