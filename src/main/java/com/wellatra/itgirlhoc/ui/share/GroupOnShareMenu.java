/*
 * Share menu for a group order that builds its content view with a state image, a remaining-people
 * message and share buttons for WeChat and QQ. setContent must run before getContentView, because
 * the state and the remaining count are read only while the view is built. With no setContent call
 * the state stays -1 and a default image is used.
 */
package com.wellatra.itgirlhoc.ui.share;

import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.GroupOnShareLayoutBinding;
import com.wellatra.itgirlhoc.ui.account.control.OAuthApiFactory;

public class GroupOnShareMenu extends ShareMenu {

    public static final int STATE_SUCCESS = 0;
    public static final int STATE_INVATATION = 1;

    GroupOnShareLayoutBinding mBinding;

    private int state = -1;
    private int remainingCount;


    public void setContent(int state,int rcount) {
        this.state = state;
        remainingCount = rcount;
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.group_on_share_layout, null);
        mBinding = DataBindingUtil.bind(contentView);
        // Buttons are wired to this menu's own click handling only when OAuthApiFactory reports
        // the app as present; otherwise both buttons of that pair are hidden.
        if (OAuthApiFactory.isMobile_WeiXinExist(activity)) {
            mBinding.shareWeixin.setOnClickListener(this);
            mBinding.shareWeixinCircle.setOnClickListener(this);
        } else {
            mBinding.shareWeixin.setVisibility(View.GONE);
            mBinding.shareWeixinCircle.setVisibility(View.GONE);
        }
        if (OAuthApiFactory.isMobile_QQExist(activity)) {
            mBinding.shareQQ.setOnClickListener(this);
            mBinding.shareQzone.setOnClickListener(this);
        } else {
            mBinding.shareQQ.setVisibility(View.GONE);
            mBinding.shareQzone.setVisibility(View.GONE);
        }
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        switch (state){
            case STATE_SUCCESS:
                mBinding.ivState.setImageResource(R.drawable.group_on_success);
                break;
            case STATE_INVATATION:
                mBinding.ivState.setImageResource(R.drawable.group_on_invitation);
                break;
            default:
                mBinding.ivState.setImageResource(R.drawable.default_bg);
        }

        // Html.fromHtml renders remainingCount inside a font span, so the number is colored apart
        // from the surrounding text.
        mBinding.tvRemaining.setText(Html.fromHtml("还差<font color='#DAA650'>"+remainingCount+"</font>人，分享邀请好友"));
        return contentView;
    }
}
