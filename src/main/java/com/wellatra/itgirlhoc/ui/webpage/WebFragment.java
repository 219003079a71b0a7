/*
 * General web page fragment on BaseWebFragment. Its header has title, back and close buttons, plus
 * a copy-link area enabled by the show-right argument. JavaScript actions from the page open tag
 * details or comment lists as new fragments. While its view exists it listens on the app bus:
 * report events open a report page and reload the web view, and follow events show a toast.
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
import com.wellatra.itgirlhoc.databinding.FragmentWebBinding;
import com.wellatra.itgirlhoc.event.ReportEvent;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.event.FollowEvent;

import garvirix.app.WMApplication;
import garvirix.pop.PopTip;
import garvirix.ui.BaseWebFragment;
import garvirix.util.ClipboardUtils;
import garvirix.util.ScreenUtil;
import garvirix.widget.webview.WMWebView;

public class WebFragment extends BaseWebFragment implements View.OnClickListener {
    public static final String TAG = WebFragment.class.getSimpleName();

    private FragmentWebBinding webBinding;
    /**
     * Stays false when no arguments were given.
     */
    private boolean showRight = false;

    public static WebFragment newInstance(String title, String url, boolean isShowRight) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_url", url);
        args.putBoolean("key_show_right", isShowRight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showRight = args.getBoolean("key_show_right");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so bus events arrive only while the view
        // exists.
        WMApplication.bus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected RelativeLayout getHeaderView() {
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(_mActivity).inflate(R.layout.fragment_web, null);
        webBinding = DataBindingUtil.bind(header);
        return header;
    }

    @Override
    protected Rect getContentPadding() {
        int statusBarHeight = WMApplication.getInstance().getStatusBarHeight();
        // Same padding as the goods page: the top is status bar plus title bar height.
        return new Rect(0, statusBarHeight + ScreenUtil.getTitleBarHeight() , ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight());
    }

    @Override
    protected void onExtraViewAdded() {
        webBinding.tvTitle.setText(title);
        webBinding.btnBack.setOnClickListener(this);
        webBinding.btnLeftClose.setOnClickListener(this);
        if (showRight) {
            webBinding.layoutRight.setVisibility(View.VISIBLE);
            webBinding.ivNaviCopy.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the area's space in the layout.
            webBinding.layoutRight.setVisibility(View.INVISIBLE);
        }
        // Page titles replace tvTitle only when no title argument was given.
        if(title==null) {
            binding.webView.setOnWMWebViewTitleListener(new garvirix.widget.webview.WMWebView.OnWMWebViewTitleListener() {
                @Override
                public void onTitleReceived(String title) {
                    webBinding.tvTitle.setText(title);
                }
            });
        }

        WebPageUtils.setOnJsWebActionListener(binding.webView, new WebPageUtils.OnJsWebActionListener(){

            // Open-document requests from the page are ignored here.
            @Override
            public void onOpenDoc(long topId, String docName, int docType) {

            }

            @Override
            public void onOpenTagDetail(long detailId) {
                // The tag id arrives as a long and is passed on as its decimal string.
                start(TagDetailFragment.newInstance(String.valueOf(detailId),-100));
            }

            @Override
            public void onOpenComment(long detailId) {
                start(CommentListFragment.newInstance(String.valueOf(detailId), 2, 10
                        ,true, 100,false,-100));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back steps through the web history first and shows the close button after a step
            // back. With no history it pops, and close always pops.
            case R.id.btnBack:
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    webBinding.btnLeftClose.setVisibility(View.VISIBLE);
                } else {
                    pop();
                }
                break;
            case R.id.btnLeftClose:
                pop();
                break;
            case R.id.ivNaviCopy:
                ClipboardUtils.copy(getActivity(), currentUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @Subscribe
    public void getEvent(ReportEvent event) {
        // Type 1 also sets the reported user id and passes 3 to ToReportFragment. Any other type
        // sends only comment and doc ids and passes 2.
        ToReportInfo reportInfo = new ToReportInfo();
        if (event.type == 1) {
            reportInfo.setComId(event.comId);
            reportInfo.setBeUid(event.beUid);
            reportInfo.setDocId(event.docId);
            start(ToReportFragment.newInstance(reportInfo, 3));
        } else {
            reportInfo.setComId(event.comId);
            reportInfo.setDocId(event.docId);
            start(ToReportFragment.newInstance(reportInfo, 2));
        }
        // After the report page starts, the web view reloads its latest URL if the view is
        // present.
        if (null != binding.webView) {
            binding.webView.loadUrl(binding.webView.getLatestUrl());
        }
    }

    @Subscribe
    public void getEvent(FollowEvent event) {
        // Shows a follow-success or unfollow toast depending on event.followed.
        if (event.followed) {
            PopTip.show("关注成功", 2);
        } else {
            PopTip.show("取消关注", 2);
        }
    }
}
