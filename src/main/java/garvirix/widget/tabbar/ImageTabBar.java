/*
 * Builds a row of equal-width image buttons, one per drawable resource, with a thin white
 * indicator line along the bottom, and keeps both in step with a ViewPager. Nothing is created
 * until bindViewPager supplies the resources and pager; it builds the views, then registers a
 * page-change listener. Button clicks move the pager, and the pager's callbacks move the line,
 * update which button is selected and notify the optional listener.
 */
package garvirix.widget.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.R;

import garvirix.util.ScreenUtil;

public class ImageTabBar extends FrameLayout {

    private LinearLayout llTabRoot;//私有布局
    private View lineView;
    private int[] imageResources;//当前布局资源图片
    private ViewPager mViewPager;
    private int tabItemW;//tabItem的宽
    private int offsetX;//基准点偏移量
    /**
     * Last ViewPager scroll state: 0 idle, 1 dragging, 2 settling.
     */
    private int curState;//滚动状态
    private int curPosition;//当前位置
    private OnTabSelectListener onTabSelectListener;

    public ImageTabBar(Context context) {
        this(context, null);
    }

    public ImageTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 初始化配置
     */
    private void initConfig() {

        // Sizes come from the full screen width, not this view's width; for 1080 px and three
        // images, tabItemW is 360, the line is 180 wide and offsetX is 90, centring the line under
        // a tab.
        tabItemW = ScreenUtil.getScreenWidth() / imageResources.length;
        int lineW = ScreenUtil.getScreenWidth() / imageResources.length / 2;
        offsetX = (tabItemW - lineW) / 2;

        llTabRoot = new LinearLayout(getContext());
        llTabRoot.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(llTabRoot);
        //实例化 滚动图片
        for (int i = 0; i < imageResources.length; ++i) {
            final int tabIndex = i;
            ImageButton ib1 = new ImageButton(getContext());
            ib1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
            ib1.setImageResource(imageResources[i]);
            // Looks up the theme's selectableItemBackground to give each button the standard touch
            // feedback; recycle frees the TypedArray.
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
            int backgroundResource = typedArray.getResourceId(0, 0);
            ib1.setBackgroundResource(backgroundResource);
            typedArray.recycle();
            ib1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the selected state and the line follow from
                    // onPageSelected.
                    mViewPager.setCurrentItem(tabIndex, true);
                }
            });
            llTabRoot.addView(ib1);
        }

        //初始化跟踪线
        lineView = new View(getContext());
        LayoutParams lp11 = new LayoutParams(lineW, (int) ScreenUtil.dpToPx(3));
        lp11.gravity = (Gravity.BOTTOM);
        lineView.setBackgroundColor(Color.WHITE);
        addView(lineView, lp11);

        llTabRoot.getChildAt(0).setSelected(true);
        lineView.setX(offsetX);
    }

    /**
     * 绑定viewPager
     */
    public void bindViewPager(int[] resID, ViewPager viewPager) {
        // Null or empty resources return without building anything or listening to the pager.
        if (resID == null || resID.length == 0) {
            return;
        }
        this.imageResources = resID;
        mViewPager = viewPager;
        // Must run before the listener is added, since the callbacks use llTabRoot and lineView.
        initConfig();

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (curState == 1 && positionOffsetPixels > 0) {
                    // While dragging, the line slides from its tab by the pixel offset divided by
                    // the tab count, with integer division: 540 px across three tabs at position 0
                    // puts it at 90 + 180 = 270.
                    lineView.setX(offsetX + position * tabItemW + positionOffsetPixels / imageResources.length);
                } else {

                    if (curState == 2 && curPosition == position) {
                        // When settling back onto the same page, the line snaps to that tab's
                        // resting spot.
                        lineView.setX(offsetX + position * tabItemW);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

                //选择图标
                for (int i = 0; i < imageResources.length; ++i) {
                    llTabRoot.getChildAt(i).setSelected(position == i);
                }
                //移动线条
                lineView.setX(offsetX + position * tabItemW);

                curPosition = position;
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelected(curPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                curState = state;
            }
        });
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int i);
    }
}
