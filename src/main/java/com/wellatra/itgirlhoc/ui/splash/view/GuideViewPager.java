/*
 * Shows five inflated guide layouts in a ViewPager and tells a GuideListener when a page is
 * selected and when the user swipes onto the end page. initViews builds the view list once,
 * attaches GuidePagerAdapter over that same list, and installs a page listener that forwards
 * selections. A finished flag is shared by the scroll callback and reset. It keeps the finish
 * callback to one firing until reset runs, which the delayed handler does after notifying the
 * listener.
 */
package com.wellatra.itgirlhoc.ui.splash.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;

import java.util.ArrayList;

public class GuideViewPager extends ViewPager {

    /**
     * Page views in display order; the adapter indexes this list directly, so its size is the page
     * count.
     */
    private ArrayList<View> guideViews;
    private GuideListener listener;
    private boolean finished = false;

    public GuideViewPager(Context context) {
        this(context, null);
    }

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInfater = LayoutInflater.from(getContext());
        guideViews = new ArrayList<>();
        guideViews.add(layoutInfater.inflate(R.layout.guide_first, null));//第一步引导页
        guideViews.add(layoutInfater.inflate(R.layout.guide_second, null));//第二步引导页
        guideViews.add(layoutInfater.inflate(R.layout.guide_third, null));//第三步引导页
        guideViews.add(layoutInfater.inflate(R.layout.guide_four, null));//第四步引导页
        guideViews.add(layoutInfater.inflate(R.layout.guide_end, null));//末尾引导页

        setAdapter(new GuidePagerAdapter());
        addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageSelected(int arg0) {
                if (listener != null)
                    listener.onGuidePageSelected(arg0);
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // With five pages size() - 2 is 3, so dragging from the fourth page more than 40%
                // toward the end page triggers finishing; the flag stops later scroll frames from
                // posting again.
                if (arg0 >= guideViews.size() - 2 && arg1 > 0.4F && !finished) {
                    finished = true;
                    // A Handler bound to the current thread's looper delays the finish by 100 ms,
                    // then notifies and jumps back to page 0 without animation.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (listener != null)
                                listener.onGuideFinished();

                            reset();
                        }
                    }.sendEmptyMessageDelayed(1, 100);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    public void reset() {
        setCurrentItem(0, false);
        finished = false;
    }

    public void setOnListener(GuideListener listener) {
        this.listener = listener;
    }

    public interface GuideListener {
        public void onGuidePageSelected(int n);

        public void onGuideFinished();
    }

    public class GuidePagerAdapter extends PagerAdapter {

        GuidePagerAdapter() {}

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(guideViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }
    }
}
