/*
 * Shows a URL in a WMWebView inside a back-navigable fragment, configured through the arguments
 * that newInstance packs. currentUrl follows the URLs the web view reports as intercepted, so the
 * optional copy button copies the page being viewed and not only the first one. The back button
 * walks the web history before leaving, and the close button always pops the fragment. The page
 * title can replace an empty toolbar title.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentWebBinding;

import garvirix.pop.ToastUtils;
import garvirix.ui.BaseBackFragment;
import garvirix.widget.webview.WMWebView;

/**
 * Web&Browser通用
 */

public class WebFragment extends BaseBackFragment implements View.OnClickListener {
    public static final String TAG = WebFragment.class.getSimpleName();
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    private static final String KEY_SHOW_RIGHT_BUTTON = "key_show_right";

    private String title;
    private String url;
    /**
     * Starts equal to url and is then updated only in onUrlIntercepted; the copy button reads it.
     */
    private String currentUrl;
    private FragmentWebBinding binding;
    /**
     * Read from arguments; when false the copy button is INVISIBLE, so it keeps its space in the
     * toolbar but cannot be tapped.
     */
    private boolean showRightButton = false;

    public static WebFragment newInstance(String title, String url, boolean showRightButton) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_SHOW_RIGHT_BUTTON, showRightButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            url = bundle.getString(KEY_URL);
            currentUrl = url;
            showRightButton = bundle.getBoolean(KEY_SHOW_RIGHT_BUTTON);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(R.layout.fragment_web, container, false);
        // The binding is taken from the inflated view before initViews, which reads every view
        // through it.
        binding = DataBindingUtil.bind(mView);

        initViews();

        return mView;
    }

    private void initViews() {
        binding.textTopTitle.setText(title);
        binding.btnBack.setOnClickListener(this);
        binding.btnLeftClose.setOnClickListener(this);
        if (showRightButton) {
            binding.tvNaviCopy.setVisibility(View.VISIBLE);
            binding.tvNaviCopy.setOnClickListener(this);
        } else {
            binding.tvNaviCopy.setVisibility(View.INVISIBLE);
        }
        // The initial load does not pass through onUrlIntercepted, so currentUrl keeps the
        // argument url until a later URL is reported.
        binding.webview.loadUrl(url);
        binding.webview.setOnWebViewLoadListener(new WMWebView.OnWebViewLoadListener() {
            @Override
            public void onUrlIntercepted(String url) {
                currentUrl = url;
            }

            @Override
            public void onProgressChanged(int newProgress) {
                if (newProgress == 0) {
                    binding.webProgressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    binding.webProgressBar.setVisibility(View.INVISIBLE);
                }
                binding.webProgressBar.setProgress(newProgress);
            }

            @Override
            public void onPageFinished() {

            }
        });
        // The page's title is applied only when no title argument was given.
        if (title == null) {
            binding.webview.setOnWMWebViewTitleListener(new WMWebView.OnWMWebViewTitleListener() {
                @Override
                public void onTitleReceived(String webTitle) {
                    binding.textTopTitle.setText(webTitle);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // While the web view has history, back goes one page back and reveals the close
                // button so the user can leave in one tap; with no history left, it pops the
                // fragment.
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack();
                    binding.btnLeftClose.setVisibility(View.VISIBLE);
                } else {
                    pop();
                }
                break;
            case R.id.btnLeftClose:
                pop();
                break;
            case R.id.tvNaviCopy:
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // A null currentUrl copies an empty string, and the toast is shown either way.
                cm.setText(currentUrl == null ? "" : currentUrl);
                ToastUtils.showToast("复制成功~");
                break;
        }
    }
}
