/*
 * Shows a full-screen popup with one fashion image loaded from a URL, plus save, share and close
 * controls. show() dismisses any window this instance already holds, inflates the layout, creates
 * the window and wires its content through setupContent() before displaying it; setupContent()
 * must run after popupWindow is assigned, because its listeners read that field. Save posts a
 * SelectionJournalHolder wrapping the info on the application bus, and share posts the info
 * itself. Close, or the window's own close callback, plays an exit animation whose end dismisses
 * the window. The image is fetched as a bitmap, and its view is resized to keep the bitmap's
 * aspect ratio.
 */
package com.wellatra.itgirlhoc.ui.fashion.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.fashion.event.SelectionJournalHolder;
import com.wellatra.itgirlhoc.ui.fashion.model.SelectionJounalInfo;

import garvirix.app.WMApplication;
import garvirix.util.ScreenUtil;
import garvirix.image.ImageLoader;
import garvirix.pop.WMPopupWindow;

public class DailyFashionPopup {

    /**
     * Window from the latest show() call; every listener set up in setupContent() reads it, and
     * each show() replaces it.
     */
    private WMPopupWindow popupWindow;

    public static DailyFashionPopup newInstance() {
        return new DailyFashionPopup();
    }
    
    public WMPopupWindow show(Context context, View parent, final SelectionJounalInfo info) {

        // Reusing one instance closes the earlier window before the field is overwritten, so that
        // window is not left open without a reference.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The window is sized to the full pixel size of the default display.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fashion_popupwindow_daily_fashion, null);

        popupWindow = new WMPopupWindow(view, width, height);

        // Listeners are attached and the enter animation is set before showAtLocation, so they are
        // in place when the window first appears.
        setupContent(context, view, info);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, width, height);

        return popupWindow;
    }


    /**
     * Looks up the inflated views, starts the enter animation on the content block and wires the
     * controls; it needs popupWindow already assigned. Only the image URL is guarded against a
     * null info; save and share post whatever info was passed.
     */
    private void setupContent(Context context, View view, final SelectionJounalInfo info) {
        final RelativeLayout dailyLayout = (RelativeLayout) view.findViewById(R.id.rl_daily_fashion);
        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_close);
        final ImageView dailyImage = (ImageView) view.findViewById(R.id.iv_daily_fashion);
        LinearLayout saveLayout = (LinearLayout) view.findViewById(R.id.ll_save);
        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);

        final Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_center_enter_jounal);
        dailyLayout.startAnimation(showAnimation);

        // Loaded once and shared by the close button and the close callback; dismissal waits for
        // the animation to end, so the content animates out before the window goes.
        final Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_center_exit_jounal);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindow.dismiss();
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Save and share dismiss at once without the exit animation; save posts a
                // SelectionJournalHolder and share posts the SelectionJounalInfo itself, so the
                // two reach the bus as different event types.
                popupWindow.dismiss();
                WMApplication.bus.post(new SelectionJournalHolder(info));
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                WMApplication.bus.post(info);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dailyLayout.startAnimation(exitAnimation);

            }
        });

        // The window's own close callback uses the same exit animation as the close button instead
        // of dismissing directly.
        popupWindow.setOnCloseListener(new WMPopupWindow.OnCloseListener() {
            @Override
            public void onClose() {
                dailyLayout.startAnimation(exitAnimation);

            }
        });

        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                setBitmap(resource, glideAnimation);
            }

            // The view gets the screen width minus 40dp, and a height that keeps the bitmap's
            // ratio. For example, a 1080px screen at 3x density gives 1080 - 120 = 960px, and an
            // 800x1200 bitmap gets 960 * 1200 / 800 = 1440px. The math runs in float until the int
            // casts.
            public void setBitmap(Bitmap loadedImage, GlideAnimation glideAnimation) {
                dailyImage.setImageBitmap(loadedImage);
                float width = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40.0F);
                float height = width * loadedImage.getHeight() / loadedImage.getWidth();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) width, (int) height);
                dailyImage.setLayoutParams(lp);

            }
        };
        // Falls back to an empty string when info, its file result or the URL is null, so the
        // loader is still called.
        String url = "";
        if (info != null && info.getFileResult() != null && info.getFileResult().getUrl() != null){
            url = info.getFileResult().getUrl();
        }
        // Requests the bitmap at the same screen-width-minus-40dp width that setBitmap lays the
        // view out at.
        int size = ScreenUtil.getScreenWidth() - (int) ScreenUtil.dpToPx(40.0F);
        ImageLoader.create().loadBitmapThumbnail(url, target, size, 0);
    }
}
