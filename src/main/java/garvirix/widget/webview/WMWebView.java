/*
 * A WebView configured once in init for article pages: JavaScript on, wide viewport, no
 * scrollbars, a white background, a version-tagged user agent and synced cookies. Page events go
 * out through optional listeners the host sets, each null-checked before use. Three JavaScript
 * bridges let page scripts report link taps, copy requests and image taps; an image tap also opens
 * ImageGalleryActivity. Links with the itgirl: scheme become UriHolder events on WMApplication.bus
 * instead of loading. callJsForArticle runs page script only after onPageFinished has set its
 * flag.
 */
package garvirix.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wellatra.itgirlhoc.ui.ImageGalleryActivity;
import com.wellatra.itgirlhoc.ui.setting.uri.UriHolder;

import garvirix.app.WMApplication;
import garvirix.util.ScreenUtil;

public class WMWebView extends WebView {

    /**
     * These listeners may stay null; every callback checks before calling them.
     */
    OnWMWebViewTitleListener onWMWebViewTitleListener;
    OnPhotoScanListener onWMWebViewPhotoScanListener;
    OnWebViewLoadListener onWebViewLoadListener;
    //点击超链接连接 进去的回调事件
    private OnClickHrefListener onClickHerfListener;
    //页面中点击复制的回调事件
    private OnClickCopyListener onClickCopyListener;

    private Context mContext;
    /**
     * Stored only for callers; nothing in this class writes it except setLatestUrl.
     */
    private String latestUrl;

    /**
     * Set by the first onPageFinished and never reset within this class, so callJsForArticle stays
     * enabled across later page loads.
     */
    private boolean isFinishLoadJs = false;

    private FileChooseHelper fileChooseHelper;

    public WMWebView(Context context) {
        super(context);
        init(context);
    }

    public WMWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public String getLatestUrl() {
        return latestUrl;
    }

    public void setLatestUrl(String latestUrl) {
        this.latestUrl = latestUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        mContext = context;
        setClickable(false);
        setFocusable(false);
        setHorizontalScrollBarEnabled(false);
        initWebSetting();
        requestFocus();
        // Page scripts call these under the global names ig, ighref and igCopy, e.g.
        // ig.clickOnAndroid(...). Only methods annotated with @JavascriptInterface are exposed
        // from API 17.
        addJavascriptInterface(new PhotoScanJsInterface(), "ig");
        addJavascriptInterface(new HrefJsInterface(), "ighref");
        addJavascriptInterface(new CopyJsInterface(), "igCopy");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (onWMWebViewTitleListener != null) {
                    onWMWebViewTitleListener.onTitleReceived(title);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (onWebViewLoadListener != null) {
                    onWebViewLoadListener.onProgressChanged(newProgress);
                }
            }
        });

        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean res = false;
                // Returning true stops the WebView loading the URL, and the app-scheme link is
                // posted on the bus as a UriHolder instead. Every other URL returns false and
                // loads normally; those starting with http, which covers https, are first reported
                // to the load listener.
                if (url.startsWith("itgirl:")) {
                    WMApplication.bus.post(new UriHolder(Uri.parse(url)));
                    res = true;
                } else {
                    if (onWebViewLoadListener != null) {
                        if (url.startsWith("http")) {
                            onWebViewLoadListener.onUrlIntercepted(url);
                        }
                    }
                }

                return res;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Enables callJsForArticle once the page has loaded, before the listener is told.
                isFinishLoadJs = true;
                if (onWebViewLoadListener != null) {
                    onWebViewLoadListener.onPageFinished();
                }
            }
        });
    }

    /**
     * 设置webView的硬件加速
     */
    public void setHardwareSetting(Activity activity) {
        // Sets the flag on the activity's window, so acceleration covers the whole window, not
        // just this view.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @SuppressWarnings("deprecation")
    private void initWebSetting() {
        WebSettings settings = getSettings();

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);//js脚本执行
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Appends " version:" and the app's version name to the default agent, giving "<default
        // agent> version:<versionName>".
        settings.setUserAgentString(String.format("%s version:%s", settings.getUserAgentString(), WMApplication.getInstance().getVersionName()));

        setBackgroundColor(0Xffffffff);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // 按屏幕密度选择默认缩放
        int scale = ScreenUtil.getDensityDpi();
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Densities without a case, such as DENSITY_XHIGH (320), keep MEDIUM.
        switch (scale) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }

        settings.setDefaultZoom(zoomDensity);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);

        // createInstance must come before getInstance, and the sync happens before any page loads.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();//加载webview之前同步cookie
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 设置页面加载过程的回调
     */
    public void setOnWebViewLoadListener(OnWebViewLoadListener onWebViewLoadListener) {
        this.onWebViewLoadListener = onWebViewLoadListener;
    }

    public void setOnWMWebViewPhotoScanListener(OnPhotoScanListener onWMWebViewPhotoScanListener) {
        this.onWMWebViewPhotoScanListener = onWMWebViewPhotoScanListener;
    }

    public void setOnWMWebViewTitleListener(OnWMWebViewTitleListener onWMWebViewTitleListener) {
        this.onWMWebViewTitleListener = onWMWebViewTitleListener;
    }

    /**
     * 设置点击超链接进入的回调
     */
    public void setOnClickHerfListener(OnClickHrefListener listener) {
        this.onClickHerfListener = listener;
    }

    public FileChooseHelper getFileChooseHelper() {
        return fileChooseHelper;
    }

    public void setFileChooseHelper(FileChooseHelper fileChooseHelper) {
        this.fileChooseHelper = fileChooseHelper;
    }

    /**
     * 设置点击复制的回调
     */
    public void setOnClickCopyListener(OnClickCopyListener listener) {
        this.onClickCopyListener = listener;
    }

    /**
     * Implemented by the host. The client callbacks in init invoke it for progress, for
     * intercepted http links and when a page finishes.
     */
    public interface OnWebViewLoadListener {
        public void onProgressChanged(int newProgress);

        public void onUrlIntercepted(String url);

        public void onPageFinished();
    }

    public interface OnWMWebViewTitleListener {
        void onTitleReceived(String title);
    }

    public interface OnPhotoScanListener {
        void onPhotoScan();
    }

    public interface OnClickHrefListener {
        public void onHref(String param);
    }

    public interface OnClickCopyListener {
        void onCopy(String param);
    }

    //点击超链接 回调
    public class HrefJsInterface {
        @JavascriptInterface
        public void clickHref(String url) {
            if (onClickHerfListener != null) {
                onClickHerfListener.onHref(url);
            }
        }
    }

    //点击复制回调
    public class CopyJsInterface {
        @JavascriptInterface
        public void clickCopy(String copyValue) {
            if (onClickCopyListener != null) {
                onClickCopyListener.onCopy(copyValue);
            }
        }
    }

    public class PhotoScanJsInterface {
        @JavascriptInterface
        public void clickOnAndroid(String[] str, int pos) {
            if (onWMWebViewPhotoScanListener != null) {
                onWMWebViewPhotoScanListener.onPhotoScan();
            }
            ImageGalleryActivity.show(mContext, str, pos);
        }
    }

    /**
     * 页面加载完成后调用页面中的occupyImg方法
     */
    public void callJsForArticle(float rotateX, float rotateY) {
        // Calls made before the first onPageFinished are dropped, not queued.
        if (isFinishLoadJs) {
            // Locale.US keeps a period as the decimal mark, e.g. occupyImg(12.500000,-3.000000); a
            // comma locale would split each number into two arguments.
            String jsString = String.format(java.util.Locale.US, "occupyImg(%f,%f)", rotateX, rotateY);
            // evaluateJavascript exists from API 19; older versions run the same script through a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(jsString, null);
            } else {
                loadUrl("javascript:" + jsString);
            }
        }
    }
}
