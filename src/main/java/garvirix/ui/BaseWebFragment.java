/*
 * A base fragment that shows a web page from a URL passed in its arguments, with an optional
 * header above the web content that a subclass supplies. The URL is read in onCreate and the
 * layout is bound in onCreateView. On lazy init the header is added and page loading is scheduled
 * half a second later, and it runs only if the view still exists. Loading wires the web view to
 * the progress bar, the file chooser, and the login and address screens. Back presses first step
 * through web history, and activity and permission results go to the file chooser helper.
 */
package garvirix.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.BaseWebBinding;
import com.wellatra.itgirlhoc.ui.account.LoginActivity;
import com.wellatra.itgirlhoc.ui.my.AddressManagerFragment;
import com.wellatra.itgirlhoc.ui.webpage.WebPageUtils;

import me.yokeyword.fragmentation.SupportFragment;

import garvirix.pop.PopTip;
import garvirix.widget.webview.FileChooseHelper;
import garvirix.widget.webview.WMWebView;

public abstract class BaseWebFragment extends BaseBackFragment {

    /**
     * Stores url under key_url, the key onCreate reads; this replaces any arguments already set,
     * so a key_title value must be added afterwards.
     */
    public static <T extends SupportFragment> T withUrl(T fragment, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected BaseWebBinding binding;

    protected String url;
    protected String title;

    /**
     * Starts equal to url; loadWebPage loads this value, not url.
     */
    protected String currentUrl;

    /**
     * True between onCreateView and onDestroyView; the delayed load checks it so that no page is
     * loaded into a destroyed view.
     */
    private boolean viewReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (null != bundle) {
            url = bundle.getString("key_url");
            currentUrl = url;
            title = bundle.getString("key_title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewReady = true;
        View view = inflater.inflate(R.layout.base_web, container, false);
        binding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // 添加 view
        if (null != getHeaderView()) {
            // The subclass header is added, then onExtraViewAdded runs, and the content is padded
            // by only the left and top of getContentPadding; right and bottom are set to 0.
            binding.headerContainer.addView(getHeaderView());
            onExtraViewAdded();
            // 向下偏移 headerView 高度
            Rect contentPadding = getContentPadding();
            binding.contentLayout.setPadding(contentPadding.left, contentPadding.top, 0, 0);
        }

        // 延时加载页面，视图已销毁时不再加载
        new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                // The message is handled on the main looper after 500 ms; if onDestroyView ran in
                // the meantime, viewReady is false and nothing loads.
                if (msg.what == 2 && viewReady) {
                    loadWebPage();
                }
            }
        }.sendEmptyMessageDelayed(2, 500);

    }

    private void loadWebPage() {
        // A null or empty URL shows an error tip instead of loading anything.
        if (TextUtils.isEmpty(currentUrl)) {
            PopTip.show("抱歉，使用了不正确的链接~", 2);
        } else {
            binding.webView.loadUrl(currentUrl);
            binding.webView.setFileChooseHelper(FileChooseHelper.create(this));
            binding.webView.setOnWebViewLoadListener(new WMWebView.OnWebViewLoadListener() {
                @Override
                public void onUrlIntercepted(String url) {
                }

                @Override
                public void onProgressChanged(int process) {
                    binding.progressBar.setProgress(process);
                    // At 0 the bar is shown, and at 100 it is hidden after 200 ms so the full bar
                    // stays visible briefly; values in between only update it.
                    if (process == 0) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (process == 100) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.progressBar.setVisibility(View.INVISIBLE);
                            }
                        }, 200);
                    }
                }

                @Override
                public void onPageFinished() {
                    onPageFinished();
                }
            });
            WebPageUtils.setOnOpenWebActivity(binding.webView, new WebPageUtils.OnOpenWebActivityListener() {
                @Override
                public void onOpenWebActivity(String url) {

                }

                @Override
                public void onLogin() {
                    LoginActivity.open(_mActivity);
                }

                @Override
                public void onChooseAddress(long addressId, long groupId) {
                    // addressId is cast to int for the address screen; when an address is saved,
                    // WebPageUtils notifies the web page so it can react.
                    AddressManagerFragment fragment = AddressManagerFragment.newInstance(40, groupId, (int) addressId);
                    fragment.setOnAddressSavedListener(new AddressManagerFragment.OnAddressSavedListener() {
                        @Override
                        public void onAddressSaved() {
                            WebPageUtils.notifyAddressChanged(binding.webView);
                        }
                    });
                    start(fragment);
                }
            });
        }
    }

    public void onPageFinished(){}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed only when the fragment itself ends, because binding is kept
        // across onDestroyView; this relies on onCreateView having run.
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * Return null for no header; otherwise onLazyInitView adds it and applies getContentPadding.
     */
    protected abstract RelativeLayout getHeaderView();

    protected abstract Rect getContentPadding();

    protected abstract void onExtraViewAdded();

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed while the web view has history, so it steps back through pages before
        // leaving the fragment.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the helper set in loadWebPage; before a page has loaded the helper is null
        // and only the superclass handles them.
        if (binding.webView.getFileChooseHelper() != null) {
            binding.webView.getFileChooseHelper().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (binding.webView.getFileChooseHelper() != null) {
            binding.webView.getFileChooseHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
