package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

/**
 * Stand-in for com.tencent.smtt.sdk.WebView (Tencent X5 browser SDK). Like the SDK's own view when
 * no X5 core is there, it is a FrameLayout holding a system android.webkit.WebView and hands every
 * call on to it: pages load, JavaScript runs, and JavaScript interfaces are reachable from pages.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView sysWebView;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sysWebView = new android.webkit.WebView(context);
        addView(sysWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(sysWebView.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        sysWebView.addJavascriptInterface(object, name);
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only URL overriding and page-finished events reach the client in this stub; the X5 view
        // also passes its client the other WebViewClient callbacks, such as page start and load
        // errors.
        sysWebView.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only title and progress changes reach the client in this stub; the X5 view also passes
        // its client the other WebChromeClient callbacks.
        sysWebView.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        });
    }

    public void loadUrl(String url) {
        sysWebView.loadUrl(url);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        sysWebView.evaluateJavascript(script, resultCallback);
    }

    public void reload() {
        sysWebView.reload();
    }

    public void onResume() {
        sysWebView.onResume();
    }

    public void onPause() {
        sysWebView.onPause();
    }

    public boolean canGoBack() {
        return sysWebView.canGoBack();
    }

    public void goBack() {
        sysWebView.goBack();
    }

    public int getContentHeight() {
        return sysWebView.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return sysWebView.getScale();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (sysWebView != null) {
            sysWebView.setBackgroundColor(color);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (sysWebView != null) {
            sysWebView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (sysWebView != null) {
            sysWebView.setVerticalScrollBarEnabled(enabled);
        }
    }

    public void destroy() {
        removeView(sysWebView);
        sysWebView.destroy();
    }
}
