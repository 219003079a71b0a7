/*
 * Shows a goods web page on top of BaseWebFragment. It supplies a header with title, back, close,
 * copy-link and collect buttons, and pads the page below the status and title bars. Each time a
 * page finishes it hooks the page's copy and image-save callbacks. Goods id and collected flag
 * come from the arguments, while the collect callback is held in a static field set by
 * newInstance. Back and close go through the optional OnBackListener, otherwise through pop().
 */
package com.wellatra.itgirlhoc.ui.webpage;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.callback.GoodsCallback;
import com.wellatra.itgirlhoc.databinding.FragmentGoodsWebBinding;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.goods.GoodsUtils;

import java.io.File;

import garvirix.app.WMApplication;
import garvirix.image.MediaStoreUtil;
import garvirix.image.ImageLoader;
import garvirix.log.AppLogger;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseWebFragment;
import garvirix.util.ClipboardUtils;
import garvirix.util.ScreenUtil;
import garvirix.widget.webview.WMWebView;

public class GoodsWebFragment extends BaseWebFragment implements View.OnClickListener {

    public static final String TAG = GoodsWebFragment.class.getSimpleName();

    /**
     * Static and shared by every instance. Each newInstance call overwrites it, so it holds the
     * callback passed to the most recent call.
     */
    private static GoodsCallback onGoodsCollectListener  = null;

    private long    goodsId; //当为0时不显示收藏
    private boolean collected;//是否收藏

    private FragmentGoodsWebBinding goodsBinding;
    private OnBackListener backListener;

    public static GoodsWebFragment newInstance(String title,
                                               String url,
                                               long goodsId,
                                               boolean collected,
                                               GoodsCallback goodsCallback) {

        onGoodsCollectListener = goodsCallback;
        GoodsWebFragment fragment = new GoodsWebFragment();
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_url", url);
        args.putLong("key_goods_id", goodsId);
        args.putBoolean("key_goods_collected", collected);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as 0 and false, which later hides the collect button and shows the
        // uncollected icon.
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getLong("key_goods_id");
            collected = args.getBoolean("key_goods_collected");
        }
    }

    @Override
    protected RelativeLayout getHeaderView() {
        // The header is inflated without a parent. goodsBinding is assigned here and dereferenced in
        // onExtraViewAdded and onClick, so this must run first.
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(_mActivity).inflate(R.layout.fragment_goods_web, null);
        goodsBinding = DataBindingUtil.bind(header);
        return header;
    }

    @Override
    protected Rect getContentPadding() {
        // The top equals status bar height plus title bar height, e.g. 24 + 48 = 72, so content
        // starts below the header. Right holds MATCH_PARENT (-1) rather than a coordinate.
        int statusBarHeight = WMApplication.getInstance().getStatusBarHeight();
        return new Rect(0, statusBarHeight + ScreenUtil.getTitleBarHeight() , ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight());
    }

    @Override
    protected void onExtraViewAdded() {
        goodsBinding.tvTitle.setText(title);
        goodsBinding.btnBack.setOnClickListener(this);
        goodsBinding.btnLeftClose.setOnClickListener(this);

        // The right-hand area is always shown here; only the collect icon can be hidden.
        goodsBinding.layoutRight.setVisibility(View.VISIBLE);
        goodsBinding.ivNaviCopy.setOnClickListener(this);
        goodsBinding.ivNaviCollect.setOnClickListener(this);
        if (goodsId == 0) {
            goodsBinding.ivNaviCollect.setVisibility(View.GONE);
        }
        // The collected flag is kept as the view's tag and also picks the icon. The same view is
        // later handed to GoodsUtils.collect on click.
        goodsBinding.ivNaviCollect.setTag(collected);
        if (collected) {
            goodsBinding.ivNaviCollect.setImageResource(R.drawable.goods_web_collected);
        } else {
            goodsBinding.ivNaviCollect.setImageResource(R.drawable.goods_web_uncollect);
        }// 如果有title，即使web的title更新也不显示web的
        // Only a null title lets page titles update tvTitle; an empty string still counts as a
        // given title.
        if(title == null) {
        binding.webView.setOnWMWebViewTitleListener(new garvirix.widget.webview.WMWebView.OnWMWebViewTitleListener() {
            @Override
            public void onTitleReceived(String title) {
                goodsBinding.tvTitle.setText(title);
            }
        });}
    }

    @Override
    public void onPageFinished() {
        super.onPageFinished();
        // Posted so page setup runs on the web view's thread after this callback returns.
        binding.webView.post(new Runnable() {
            @Override
            public void run() {
                WebPageUtils.initPage(binding.webView);
            }
        });
        // Attached again on every finished page. A copy from the page goes to the clipboard, and
        // success is reported back to the page.
        binding.webView.setOnClickCopyListener(new WMWebView.OnClickCopyListener() {
            @Override
            public void onCopy(String text) {
                ClipboardUtils.copy(getActivity(), text);
                binding.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebPageUtils.notifyCopyResult(binding.webView, true);
                    }
                });
            }
        });
        WebPageUtils.setOnClickImageListener(binding.webView, new WebPageUtils.OnClickImageListener() {
            @Override
            public void onClickImage(final String imageUrl) {
                // Loading starts from a posted runnable; the bitmap arrives later in
                // onResourceReady.
                binding.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.with(GoodsWebFragment.this).loadBitmap(imageUrl, new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // If the insert throws, the page is told false and the scan
                                // broadcast, toast and success notice are all skipped.
                                try {
                                    // The display name includes the current time in milliseconds,
                                    // so repeated saves get different names.
                                    MediaStoreUtil.insertImage(getActivity().getContentResolver(), bitmap,
                                            "qraved" + System.currentTimeMillis(), "a photo from app",
                                            "\u6211\u662ffilename\u6ca1\u5565\u7528");
                                } catch (Exception e) {
                                    AppLogger.logWithTag("Exception", e.getMessage());
                                    WebPageUtils.notifySaveImageResult(binding.webView, false);
                                    return;
                                }
                                // 通知系统扫描新图片
                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                intent.setData(Uri.fromFile(new File("/sdcard/image.jpg")));
                                getActivity().sendBroadcast(intent);
                                // The toast and the success notice to the page come only after the
                                // insert returned without an exception.
                                PopTip.show(R.string.save_to_gallery, 0);
                                WebPageUtils.notifySaveImageResult(binding.webView, true);
                            }
                        });
                    }
                });
            }
        });

    }
    @Override
    public void onClick(View v) {
        // Back walks the web history first and then shows the close button. With no history it
        // leaves through the listener if set, otherwise through pop().
        switch (v.getId()) {
            case R.id.btnBack:
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    goodsBinding.btnLeftClose.setVisibility(View.VISIBLE);
                } else if (null != backListener) {
                    backListener.onBack();
                } else {
                    pop();
                }
                break;
            // Close ignores the web history and leaves at once.
            case R.id.btnLeftClose:
                if (null != backListener) {
                    backListener.onBack();
                } else {
                    pop();
                }
                break;
            case R.id.ivNaviCollect:

                // GoodsUtils performs the toggle. Its result goes to the static listener if one is
                // set, and is recorded as a tracking event with the activity's tag, goods id and
                // new state.
                GoodsUtils.getInstance().collect(getActivity(),goodsId,goodsBinding.ivNaviCollect, new GoodsCallback() {
                    @Override
                    public void onCollect(GoodsModel goodsModel) {
                        if (null != onGoodsCollectListener)
                            onGoodsCollectListener.onCollect(goodsModel);
                        EventTracker.goodsCollect(GoodsWebActivity.TAG, goodsModel.goodsId,goodsModel.collected);
                    }
                });
                                break;
            case R.id.ivNaviCopy:
                ClipboardUtils.copy(getActivity(), currentUrl);
                break;
            default:
                break;
        }
    }


    /**
     * Set by the hosting activity before the fragment is loaded. When it is null, back and close
     * fall back to pop().
     */
    public void setOnBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    /**
     * Lets the host decide how leaving works, e.g. GoodsWebActivity finishes itself instead of
     * popping the fragment.
     */
    public interface OnBackListener {
        void onBack();
    }

}
