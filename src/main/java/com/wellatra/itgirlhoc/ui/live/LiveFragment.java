/*
 * Hosts two swipeable tabs, a blogger list and a topic list, in a ViewPager tied to a tab strip.
 * onCreateView inflates the layout and keeps its binding. loadData, which needs that binding,
 * builds both child fragments, installs the adapter and listens for page changes. Each page
 * selection is written to the application-wide liveTabIndex and reported as a page view, and
 * refreshCurrentTab reads that index to reload the matching child. The fragments array is shared
 * with the adapter, which overwrites its slots with the instances the FragmentManager actually
 * attaches.
 */
package com.wellatra.itgirlhoc.ui.live;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBinding;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.TopicFragment;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;

import me.yokeyword.fragmentation.SupportFragment;

import garvirix.app.WMApplication;
import garvirix.statistics.StatisticsReporter;

public class LiveFragment extends BaseLazyMainFragment {
    public static final String TAG = LiveFragment.class.getSimpleName();
    private String[] tabTitles = {"博主", "话题"};
    private int[] tabIcons = {R.drawable.tab_top_bloger_selector, R.drawable.tab_top_topic_selector};
    /**
     * Slots are indexed by tab position, with 0 for the blogger tab and 1 for the topic tab.
     * refreshCurrentTab and recordTabSelected depend on this order.
     */
    private SupportFragment[] fragments = new SupportFragment[2];
    LiveFragmentBinding binding;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.live_fragment_index, null);
        // loadData and selectTab both dereference binding, so they only work after this view has
        // been created.
        binding = DataBindingUtil.bind(mRootView);
        return mRootView;
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        fragments[0] = BloggerFragment.newInstance(false);
        fragments[1] = TopicFragment.newInstance(false, -100);
        // The child fragment manager is used so the pages are nested under this fragment rather
        // than its activity.
        binding.viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        // tabIcons is paired with pages by index, so its order must match the fragments array.
        binding.tabView.bindViewPager(tabIcons, binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                recordTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void refreshCurrentTab(boolean isRefresh) {
        // Only recordTabSelected writes this index here. Any value other than 0 reloads topics, so
        // an index of 5 would also call loadTopics.
        if (WMApplication.getInstance().liveTabIndex == 0) {
            // A slot can still be null if loadData has not run yet, and the reload is then
            // skipped.
            if (fragments[0] != null) {
                ((BloggerFragment) fragments[0]).loadArticles(false);
            }
        } else {
            if (fragments[1] != null) {
                ((TopicFragment) fragments[1]).loadTopics();
            }
        }
    }

    public void selectTab(int tabIndex) {
        // Out-of-range indexes such as -1 or 2 are ignored and leave the current page unchanged.
        if (tabIndex >= 0 && tabIndex < 2) {
            binding.viewPager.setCurrentItem(tabIndex);
        }
    }

    private void recordTabSelected(int tabIndex) {
        // The index is stored before reporting, so a refreshCurrentTab call made afterwards
        // targets the newly selected tab.
        WMApplication.getInstance().liveTabIndex = tabIndex;
        // Every index other than 0 is reported under the topic page tag.
        if (tabIndex == 0) {
            StatisticsReporter.getInstance().reportPageView(BloggerFragment.TAG, StatisticsReporter.mapOf("isFirst", true));
        } else {
            StatisticsReporter.getInstance().reportPageView(TopicFragment.TAG, StatisticsReporter.mapOf("isFirst", true));
        }

    }

    private class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When fragments are restored, the FragmentManager can return a previously attached
            // fragment without calling getItem. Storing the returned item keeps the array pointing
            // at the live instances that refreshCurrentTab casts and calls.
            Object item = super.instantiateItem(container, position);
            fragments[position] = (SupportFragment) item;
            return item;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {

            // The page count follows the array length, which is 2, matching tabTitles and
            // tabIcons.
            return fragments.length;

        }
    }
}
