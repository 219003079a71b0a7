/*
 * Icon-only follow button for list rows: setFollow swaps between two image resources and leaves
 * visibility and size to the layout.
 */
package com.wellatra.itgirlhoc.ui.tag.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagListTypeFollowWidgetBinding;

public class ListTypeFollowWidget extends BaseFollowWidget {
    TagListTypeFollowWidgetBinding mBinding;

    public ListTypeFollowWidget(Context context) {
        this(context, null);
    }

    public ListTypeFollowWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListTypeFollowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated and attached to this widget, giving setFollow the bound icon view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tag_listtype_follow_widget, this, true);
    }

    @Override
    public void setFollow(boolean follow) {
        if (follow) {
            // The followed state uses the resource whose name ends in an underscore; the other
            // state uses the plain one.
            mBinding.ivFollow.setImageResource(R.drawable.tag_follow_);
        } else {
            mBinding.ivFollow.setImageResource(R.drawable.tag_follow);
        }
    }
}
