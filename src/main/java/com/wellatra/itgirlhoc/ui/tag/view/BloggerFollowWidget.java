/*
 * Follow button for bloggers. It inflates its own label layout into itself. Each setFollow call
 * shows the widget and switches the label between the followed text in a muted color and the
 * follow text in the follow color. isBlogger always reports true.
 */
package com.wellatra.itgirlhoc.ui.tag.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagBlogFollowWidgetBinding;

public class BloggerFollowWidget extends BaseFollowWidget {

    TagBlogFollowWidgetBinding mBinding;

    public final String FOLLOWED = "已关注";
    public final String UNFOLLOW = "关注";

    public BloggerFollowWidget(Context context) {
        this(context, null);
    }

    public BloggerFollowWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BloggerFollowWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout becomes this widget's child and mBinding.tvFollow
        // exists before any setFollow call.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.tag_blog_follow_widget, this, true);
    }

    @Override
    public void setFollow(boolean isFollow) {
        // Visibility is forced on every time, so a widget hidden earlier reappears once its state
        // is set.
        setVisibility(VISIBLE);
        if(isFollow) {
            mBinding.tvFollow.setText(FOLLOWED);
            mBinding.tvFollow.setTextColor(getResources().getColor(R.color.font_thirdly));
        } else {
            mBinding.tvFollow.setText(UNFOLLOW);
            mBinding.tvFollow.setTextColor(getResources().getColor(R.color.follow));
        }
    }

    @Override
    public boolean isBlogger() {
        return true;
    }

}
