/*
 * Sets up a plain WebView with zoom, a wide viewport, JavaScript, geolocation and DOM storage,
 * then loads a fixed page. CustomWebChromeClient handles full-screen custom views, such as HTML5
 * video: it adds the view into the WebView and forces landscape on show, then removes it and
 * forces portrait on hide. The customView and customViewCallback fields are state shared between
 * those two callbacks. The title and URL extras are read from the intent in the same way as in
 * WebActivity.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellatra.itgirlhoc.R;

import garvirix.app.WMApplication;

public class WebTestActivity extends AppCompatActivity {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";
    /**
     * Kept in a field so the same client instance stays attached to webView.
     */
    CustomWebChromeClient chromeClient;
    WebChromeClient.CustomViewCallback customViewCallback;
    private WebView webView;
    private View customView;
    private String title;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WMApplication.getInstance().addActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            url = bundle.getString(KEY_URL);
        }
        setContentView(R.layout.webview_test_layout);
        // The WebView must be found before initWebView, which configures and loads it.
        webView = (WebView) findViewById(R.id.webview);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport together with overview mode lays the page out at its declared viewport
        // width and zooms out so it fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        //Set whether the DOM storage API is enabled.
        settings.setDomStorageEnabled(true);

        chromeClient = new CustomWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {


        });
        webView.loadUrl("http://m.site.example/index_frame?docId=29268");
    }

    @Override
    protected void onDestroy() {
        WMApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * An inner class, so it can change the activity's orientation and share customView,
     * customViewCallback and webView with it.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        private Bitmap defaultVideo;
        private View progressVideo;

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                webView.addView(view);
                customView = view;
                customViewCallback = callback;
                webView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onHideCustomView() {
            // Acts only while a custom view is showing: it restores portrait, detaches the view,
            // clears customView so the next show is accepted, then tells the stored callback the
            // view is gone.
            if (customView != null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                customView.setVisibility(View.GONE);
                webView.removeView(customView);
                customView = null;
                webView.setVisibility(View.GONE);
                customViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
            }
        }

    }

}
