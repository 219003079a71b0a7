/*
 * Each call to show opens a loading dialog, requests the pictorial, loads its picture, and only
 * then opens the popup or shows a tip. The dialog is dismissed on every path, including a null
 * reply. popupWindow is the only state, kept by the single shared instance across calls and
 * checked just before opening.
 */
package com.wellatra.itgirlhoc.ui.daily;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wellatra.itgirlhoc.ui.fashion.model.SelectionJounalInfo;
import com.wellatra.itgirlhoc.ui.fashion.widget.DailyFashionPopup;

import java.util.HashMap;
import java.util.Map;

import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopTip;
import garvirix.pop.WMPopupWindow;
import garvirix.util.ScreenUtil;
import garvirix.image.ImageLoader;
import retrofit2.Call;

/**
 * 每日一刊: asked for by a tap, so the pictorial is requested as not at app start; once its
 * picture has loaded the daily popup opens over the given view. A pictorial that is not to pop
 * up only shows a tip, and while one popup is open no second one opens.
 */
public class DailyPaperManager {

    /**
     * Created eagerly when the class loads; it carries no state other than popupWindow.
     */
    private static DailyPaperManager instance = new DailyPaperManager();

    public static DailyPaperManager getInstance() {
        return instance;
    }

    private WMPopupWindow popupWindow;

    public void show(final Context context, final View parent) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        // The request carries isStartApp set to 1 and nothing else.
        map.put("isStartApp", 1);
        Call<HttpResult> call = ApiClient.createService(map).getPictorial();
        ApiClient.getInstance().requestObject(call, SelectionJounalInfo.class, new ResponseCallback<SelectionJounalInfo>() {
            @Override
            public void onResponse(final SelectionJounalInfo journal) {
                // A null pictorial closes the dialog without any message.
                if (journal == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // Falls back to an empty string when the file or its URL is missing, so the loader
                // is never given null.
                String fileUrl = journal.getFileResult() != null && journal.getFileResult().getUrl() != null ? journal.getFileResult().getUrl() : "";
                // Target width is the screen width less 40dp, for example 1080 px at density 3
                // gives 1080 - 120 = 960; 0 is passed as the other size argument.
                int size = ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(40.0F);
                ImageLoader.create().loadBitmapThumbnail(fileUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        loadingDialog.dismiss();
                        // Checked after the picture arrives rather than before the request,
                        // because an earlier call may have opened a popup while this one was
                        // loading.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            return;
                        }
                        if (journal.isPop()) {
                            // The returned window is kept so the next call can see whether it is
                            // still showing.
                            popupWindow = DailyFashionPopup.newInstance().show(context, parent, journal);
                        } else {
                            PopTip.show("亲，该时间段的日报无法查看哦，稍后再来吧", 2);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        loadingDialog.dismiss();
                        PopTip.show("图片加载失败，请稍后再试", 2);
                    }
                }, size, 0);
            }

            @Override
            public void onFailure(String message, int code) {
                loadingDialog.dismiss();
                // The server's message is shown as the tip.
                PopTip.show(message, 2);
            }
        });
    }
}
