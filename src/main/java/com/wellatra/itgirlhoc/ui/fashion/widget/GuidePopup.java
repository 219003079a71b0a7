/*
 * Shows a full-screen, multi-page guide in a popup and records in preferences that it has been
 * seen. show() closes any window this instance already holds and sizes the new one to the screen
 * height minus the status bar. bindViews() wires every page and the skip button to one shared
 * click listener. Tapping page 1, 2 or 3 hides it and reveals the next. The last page, skip, the
 * update page and the window's close callback all end in dismissGuide(), which stores the flag,
 * dismisses the window and notifies the optional DismissListener. When the application reports a
 * version update, the update page replaces page 1.
 */
package com.wellatra.itgirlhoc.ui.fashion.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.app.WMApplication;
import garvirix.util.ScreenUtil;
import garvirix.cache.PreferenceManager;
import garvirix.pop.WMPopupWindow;

/**
 * 引导页
 */
public class GuidePopup {

    /**
     * Window from the latest show(); dismissGuide() and the close callback act on it.
     */
    private WMPopupWindow popupWindow;

    /**
     * Bound in bindViews(); the click listener flips their visibility to step through the guide,
     * so they must be bound before any tap arrives.
     */
    private RelativeLayout layoutPage1;
    private RelativeLayout layoutPage2;
    private RelativeLayout layoutPage3;
    private RelativeLayout layoutPage4;
    private RelativeLayout layoutUpdate;

    /**
     * Optional; while null, closing the guide notifies no one.
     */
    private DismissListener dismissListener;

    /**
     * 显示
     */
    public WMPopupWindow show(Context context, View parent) {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        int width = ScreenUtil.getScreenWidth();
        // Anchored at the bottom with no offset, a window this tall covers the screen below the
        // status bar.
        int height = ScreenUtil.getScreenHeight() - WMApplication.getInstance().getStatusBarHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_guide, null);

        popupWindow = new WMPopupWindow(view, width, height);

        // bindViews() attaches the close listener to popupWindow, so it must run after the window
        // is created.
        bindViews(view);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        return popupWindow;
    }

    /**
     * 初始化
     */
    private void bindViews(View view) {
        ImageButton btnSkip = (ImageButton) view.findViewById(R.id.btnSkip);
        layoutPage1 = (RelativeLayout) view.findViewById(R.id.rlPage1);
        layoutPage2 = (RelativeLayout) view.findViewById(R.id.rlPage2);
        layoutPage3 = (RelativeLayout) view.findViewById(R.id.rlPage3);
        layoutPage4 = (RelativeLayout) view.findViewById(R.id.rlPage4);
        layoutUpdate = (RelativeLayout) view.findViewById(R.id.rlPage2_2);

        btnSkip.setOnClickListener(clickListener);
        layoutPage1.setOnClickListener(clickListener);
        layoutPage2.setOnClickListener(clickListener);
        layoutPage3.setOnClickListener(clickListener);
        layoutPage4.setOnClickListener(clickListener);
        layoutUpdate.setOnClickListener(clickListener);

        // Closing through the window's own callback also stores the seen flag, so the guide counts
        // as shown however it ends.
        popupWindow.setOnCloseListener(new WMPopupWindow.OnCloseListener() {
            @Override
            public void onClose() {
                dismissGuide();
            }
        });

        // After a version update the guide opens on the update page, whose tap ends the guide at
        // once instead of walking pages 2 to 4.
        if (WMApplication.getInstance().isVersionUpdate) {
            layoutPage1.setVisibility(View.GONE);
            layoutUpdate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes true under PF_KEY_GUIDE_POP, dismisses the window, then calls the listener if one is
     * set; repeated calls just rewrite the same value.
     */
    private void dismissGuide() {
        //设置已显示
        PreferenceManager.getInstance().setBoolean("PF_KEY_GUIDE_POP", true);

        popupWindow.dismiss();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Dispatches on the tapped view's id; ids not listed fall to the default branch and do
            // nothing.
            switch (v.getId()) {
                case R.id.btnSkip:
                    dismissGuide();
                    break;
                case R.id.rlPage1:
                    layoutPage1.setVisibility(View.GONE);
                    layoutPage2.setVisibility(View.VISIBLE);
                    break;
                case R.id.rlPage2:
                    layoutPage2.setVisibility(View.GONE);
                    layoutPage3.setVisibility(View.VISIBLE);
                    break;
                case R.id.rlPage2_2:
                    dismissGuide();
                    break;
                case R.id.rlPage3:
                    layoutPage3.setVisibility(View.GONE);
                    layoutPage4.setVisibility(View.VISIBLE);
                    break;
                case R.id.rlPage4:
                    dismissGuide();
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * 监听弹窗关闭
     */
    public void setDismissListener(DismissListener listener) {
        // Read at dismissal time, so the listener must be set before the guide closes to be
        // notified.
        dismissListener = listener;
    }

    /**
     * 监听关闭事件
     */
    public interface DismissListener {
        void onDismiss();
    }

}
