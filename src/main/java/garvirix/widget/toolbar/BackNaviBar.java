/*
 * A title bar that inflates a data-bound layout into itself and pushes its content below the
 * status bar by adding top padding equal to the status bar height. On API 19 and later the padding
 * is applied while the view is built, and the height is published to the WMApplication singleton
 * so other bars can reuse it. Otherwise onLayout, on the first pass only, falls back to a height
 * already published or to checking the window's layout flags. The public setters then change the
 * title, the close button and the right text button through mBinding.
 */
package garvirix.widget.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.BackNaviBarBinding;

import garvirix.app.WMApplication;

/**
 * 自定义ActionBar
 */
public class BackNaviBar extends RelativeLayout{

    /**
     * Created in initView by every constructor, so it is never null once construction returns. It
     * is public so callers can reach the bound views directly.
     */
    public BackNaviBarBinding mBinding;

    private Context context;
    /**
     * True once the top padding has been settled. onLayout checks it so padding and height are
     * changed on the first layout pass only.
     */
    private boolean mLayoutReady;

    public BackNaviBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BackNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BackNaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this bar rather than a
        // separate tree.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.back_navi_bar, this, true);

        // The back button starts with a listener that does nothing until setBackAction replaces
        // it.
        mBinding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Padding is applied at once here and mLayoutReady is set, so onLayout skips its fallback.
        // Below API 19 the flag stays false and onLayout decides instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusPadding = getStatusBarHeight();
            WMApplication.getInstance().setStatusBarHeight(statusPadding);
            setPadding(0, statusPadding, 0, 0);
            mLayoutReady = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mLayoutReady) {
            // A positive value means some bar has already published the height, so it is reused
            // without another resource lookup.
            int statusPadding = WMApplication.getInstance().getStatusBarHeight();
            if (statusPadding > 0) {
                mLayoutReady = true;
                setPadding(0, statusPadding, 0, 0);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    int flags = getWindowSystemUiVisibility();
                    // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE (256) plus
                    // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024), so this is true only when both are
                    // set and content is drawn under the status bar.
                    boolean isFullScreen = (flags & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) == 1280;
                    if (isFullScreen) {
                        statusPadding = getStatusBarHeight();
                        // The height grows by the padding so the bar's own content keeps its size;
                        // a 144 px bar under a 72 px status bar becomes 216 px.
                        getLayoutParams().height = getHeight() + statusPadding;
                        setPadding(0, statusPadding, 0, 0);
                        WMApplication.getInstance().setStatusBarHeight(statusPadding);
                    }
                }

                // Set whether or not the window was full screen, so the flag check never repeats.
                mLayoutReady = true;
            }
        }
    }

    /**
     * Looks the framework dimension up by name and returns 0 when the platform has none, which
     * callers treat as no padding.
     */
    private int getStatusBarHeight() {
        Resources resSystem = Resources.getSystem();
        int resId = resSystem.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0)
            return resSystem.getDimensionPixelSize(resId);
        else
            return 0;
    }

    public void setTitle(String title) {
        mBinding.topTitleText.setText(title);
    }

    public void setTitle(int resTitle) {
        // Ids of 0 or below leave the current title unchanged.
        if (resTitle > 0) {
            mBinding.topTitleText.setText(resTitle);
        }
    }

    public void setBackAction(OnClickListener l) {
        mBinding.backButton.setOnClickListener(l);
    }

    public void setLeftCloseAction(OnClickListener l) {
        // The close button is shown only once a listener is supplied here.
        mBinding.leftCloseButton.setVisibility(View.VISIBLE);
        mBinding.leftCloseButton.setOnClickListener(l);
    }

    public void setRightTextButton(String str, OnClickListener l) {
        mBinding.rightText.setVisibility(VISIBLE);
        mBinding.rightText.setText(str);
        mBinding.rightText.setOnClickListener(l);
    }

    public void updateRightTextButton(String str) {
        mBinding.rightText.setText(str);
    }
    public void setRightTextButtonEnable(boolean status) {
        mBinding.rightText.setEnabled(status);
    }
}
