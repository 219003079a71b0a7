/*
 * Shows a web page in a WMWebView under a navigation bar, taking the title and URL from the
 * launching intent's extras under KEY_TITLE and KEY_URL. The activity registers itself with
 * WMApplication in onCreate and unregisters in onDestroy. A progress bar tracks loading, and when
 * no title is passed the page's own title fills the bar.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentWebBinding;

import garvirix.app.WMApplication;
import garvirix.widget.webview.WMWebView;

/**
 * Web&Browser通用
 */

public class WebActivity extends AppCompatActivity {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";

    private String title;
    private String url;
    private FragmentWebBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WMApplication.getInstance().addActivity(this);

        // When the intent carries no extras, title and url both stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            url = bundle.getString(KEY_URL);
        }
        // The binding must exist before initViews runs, because every view it touches comes from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_web);


        initViews();
    }

    private void initViews() {
        binding.backNaviBar.setTitle(title);
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back action only finishes the activity; it does not step back through the
                // page's history.
                finish();
            }
        });
        binding.webview.loadUrl(url);
        binding.webview.setOnWebViewLoadListener(new WMWebView.OnWebViewLoadListener() {
            @Override
            public void onUrlIntercepted(String url) {

            }

            @Override
            public void onProgressChanged(int newProgress) {
                // The bar is shown at 0, hidden at 100, and its value is set on every call; for
                // example, 40 only moves the bar.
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
        // The page's title replaces the bar's title only when the caller passed none.
        if (title == null) {
            binding.webview.setOnWMWebViewTitleListener(new WMWebView.OnWMWebViewTitleListener() {
                @Override
                public void onTitleReceived(String webTitle) {
                    binding.backNaviBar.setTitle(webTitle);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        WMApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
