/*
 * A navigation bar that inflates its layout through data binding and moves its content below the
 * system status bar by adding top padding equal to the status bar height. On API 19 and up, the
 * constructor reads that height from the system resources, stores it on the application instance
 * and applies it at once. Otherwise the first layout pass reuses a stored height, or measures and
 * stores one when the window flags match. Callers attach handlers for the back and gift views
 * through the two setters.
 */
package com.wellatra.itgirlhoc.ui.webpage.view;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.GrouponNaviBarBinding;

import garvirix.app.WMApplication;

public class GrouponNaviBar extends RelativeLayout {

    private Context context;

    public GrouponNaviBarBinding mBinding;

    /**
     * True once the top padding for the status bar has been settled; after that onLayout skips its
     * work, so onLayout adjusts padding at most once per instance.
     */
    private boolean mLayoutReady;

    public GrouponNaviBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GrouponNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GrouponNaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToParent true makes the layout's views children of this
        // RelativeLayout, which mBinding then exposes.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.groupon_navi_bar, this, true);
        this.mBinding.backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The height is stored on the application object so later instances can read it, and the
        // flag is set so onLayout adds nothing more.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = getStatusBarHeight();
            WMApplication.getInstance().setStatusBarHeight(statusBarHeight);
            setPadding(0, statusBarHeight, 0, 0);
            mLayoutReady = true;
        }
    }

    public void setBackAction(OnClickListener action) {
        this.mBinding.backView.setOnClickListener(action);
    }

    public void setGiftAction(OnClickListener action){
        this.mBinding.giftView.setOnClickListener(action);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mLayoutReady) {
            int statusHeight = WMApplication.getInstance().getStatusBarHeight();
            // A positive stored height, such as one written by another instance, is applied
            // directly; 0 means none has been recorded yet.
            if(statusHeight > 0){
                mLayoutReady = true;
                setPadding(0, statusHeight, 0, 0);
            } else {
                // 布局延伸到状态栏下方时，为状态栏留出顶部空间
                if (Build.VERSION.SDK_INT >= 19 && (getWindowSystemUiVisibility() & 1280) == 1280) {
                    int height = getStatusBarHeight();
                    // The bar grows by the status bar height, e.g. 56 + 24 = 80 px, so the new
                    // padding does not squeeze its content.
                    getLayoutParams().height = getHeight() + height;
                    setPadding(0, height, 0, 0);
                    WMApplication.getInstance().setStatusBarHeight(height);
                }
                // Marked ready even when the flags do not match, so this check runs only on the
                // first layout.
                mLayoutReady = true;
            }
        }
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources localResources = Resources.getSystem();
        // Looks up the platform's own status_bar_height dimension by name; the method returns 0
        // when no such resource id exists.
        int heightId = localResources.getIdentifier("status_bar_height", "dimen", "android");
        if (heightId > 0) {
            statusBarHeight = localResources.getDimensionPixelSize(heightId);

        }
        return statusBarHeight;
    }
}
