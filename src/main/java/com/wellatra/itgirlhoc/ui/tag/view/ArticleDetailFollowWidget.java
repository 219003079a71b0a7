/*
 * Follow button for article detail pages that inflates its own layout and draws the state passed
 * in by the inherited follow flow. When followed, it hides the plus icon and shows the followed
 * label in a secondary color on the followed frame. When not followed, it shows the plus icon and
 * the follow label in the follow color on the follow frame.
 */
package com.wellatra.itgirlhoc.ui.tag.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagArticleFollowWidgetBinding;

public class ArticleDetailFollowWidget extends BaseFollowWidget {
    TagArticleFollowWidgetBinding mBinding;

    public ArticleDetailFollowWidget(Context context) {
        this(context, null);
    }

    public ArticleDetailFollowWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDetailFollowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated and attached to this widget; the binding must exist before setFollow runs,
        // which holds because exeFollow is only reachable after construction.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tag_article_follow_widget, this, true);
    }

    public final String FOLLOWED = "已关注";
    public final String UNFOLLOW = "关注";

    @Override
    public void setFollow(boolean follow) {
        // Every redraw makes the widget visible, so a widget hidden in its layout appears once a
        // state is set.
        setVisibility(VISIBLE);
        if (follow) {
            mBinding.ivAdd.setVisibility(GONE);
            mBinding.rootLayout.setBackgroundResource(R.drawable.shape_followed_kuang);
            mBinding.tvStatus.setText(FOLLOWED);
            mBinding.tvStatus.setTextColor(getResources().getColor(R.color.font_thirdly));
        } else {
            mBinding.ivAdd.setVisibility(VISIBLE);
            mBinding.ivAdd.setImageResource(R.drawable.tag_follow_add);
            mBinding.rootLayout.setBackgroundResource(R.drawable.shape_follow_kuang);
            mBinding.tvStatus.setText(UNFOLLOW);
            mBinding.tvStatus.setTextColor(getResources().getColor(R.color.follow));
        }
    }
}
