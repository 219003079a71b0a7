/*
 * Group-buy web page on BaseWebFragment with no content padding. Its title bar has back and gift
 * actions, and a status bar strip is shown only when a status bar height exists. It is registered
 * on the app event bus while its view exists. After a successful JoinEvent it pushes the current
 * user info and user agent into the web view.
 */
package com.wellatra.itgirlhoc.ui.webpage;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.WebGrouponBinding;
import com.wellatra.itgirlhoc.event.JoinEvent;
import com.wellatra.itgirlhoc.ui.my.MyGroupOnFragment;

import garvirix.app.WMApplication;
import garvirix.ui.BaseWebFragment;
import garvirix.user.UserManager;

public class GrouponWebFragment extends BaseWebFragment {

    private WebGrouponBinding grouponBinding;

    /**
     * 创建本Fragment对象
     */
    public static GrouponWebFragment newInstance(String url) {
        // Only a URL is supplied; there is no title or goods data.
        return withUrl(new GrouponWebFragment(), url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matched by unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        WMApplication.bus.register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected RelativeLayout getHeaderView() {
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(_mActivity).inflate(R.layout.web_groupon, null);
        grouponBinding = DataBindingUtil.bind(header);
        return header;
    }

    @Override
    protected Rect getContentPadding() {
        // Zero top offset, unlike the other web fragments that pad by status and title bar height.
        return new Rect(0, 0 , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onExtraViewAdded() {
        grouponBinding.titleBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        grouponBinding.titleBar.setGiftAction( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes MyGroupOnFragment onto this fragment stack.
                start(MyGroupOnFragment.newInstance());
            }
        });

        // A status bar height of zero means no space is reserved, so the spacer strip is removed.
        if (WMApplication.getInstance().getStatusBarHeight() == 0) {
            grouponBinding.statusBar.setVisibility(View.GONE);
        }else{
            grouponBinding.statusBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @Subscribe
    public void getEvent(JoinEvent event) {
        // Failed joins are ignored. On success the page gets the current user model, then the
        // refreshed user agent, in that order.
        if (event.success){
            WebPageUtils.setUserInfo(binding.webView, UserManager.getInstance().getUserModel());
            WebPageUtils.updateUserAgent(binding.webView);
        }

    }

}
