/*
 * Builds the fashion screen's tabbed pager from a channel list cached as JSON in preferences. A
 * fragment type is chosen per channel id: recommend, focus, topic, or the columns fragment for the
 * rest. Tab state is split between the local currentTab and the app-wide curFashionTabPosition and
 * curChannelId on WMApplication, which the page listener and onChannelSelected update. Page
 * changes pass visibility to the affected channel fragments through setFragmentVisible and report
 * a page view named after the channel type. A kind-select popup shows tabChannels, a copy of the
 * channels padded with blank entries to a multiple of four, and either switches tabs or opens the
 * tag group screen.
 */
package com.wellatra.itgirlhoc.ui.fashion;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentFashionBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.fashion.fragment.ColumnsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.FoucsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.RecommendFragment;
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;
import com.wellatra.itgirlhoc.ui.live.fragment.TopicFragment;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import garvirix.app.WMApplication;
import garvirix.cache.PreferenceManager;
import garvirix.pop.PopupHelper;
import garvirix.statistics.StatisticsReporter;
import garvirix.util.JsonUtil;

public class FashionFragment extends BaseLazyMainFragment implements View.OnClickListener {
    public static final String TAG = FashionFragment.class.getSimpleName();
    private FragmentFashionBinding binding;
    private FashionPagerAdapter pagerAdapter;
    /**
     * Built in setupChannels with one fragment per channel, index-aligned with channels; null
     * until then.
     */
    private SupportFragment[] fragments;
    private int currentTab = 0;
    /**
     * Parsed from the preferences cache; null when nothing is cached.
     */
    List<Channel> channels;
    /**
     * Copy of channels plus blank padding for the popup grid; indices from channels.size() onward
     * are padding.
     */
    List<Channel> tabChannels = new ArrayList<>();
    // channel ids that get their own fragment type
    private final int RECOMMEND_CHANNEL_ID = 1;
    private final int FOCUS_CHANNEL_ID = 2;
    private final int TOPIC_CHANNEL_ID = 13;

    public static FashionFragment newInstance() {
        FashionFragment fragment = new FashionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fashion, container, false);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before setupChannels runs, because setupChannels only refreshes
        // the pager and binds the tabs when pagerAdapter is non-null.
        pagerAdapter = new FashionPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.ivKindSelect.setOnClickListener(this);
        binding.slidingTabs.setOnTabSelectListener(new TabSelectListener());
        binding.slidingTabs.setTabPadding(15);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The app-wide position still holds the old tab here. It must be read before
                // onChannelSelected overwrites it with the new position.
                if (position != WMApplication.getInstance().curFashionTabPosition) {
                    currentTab = WMApplication.getInstance().curFashionTabPosition;
                    setFragmentVisible(currentTab, true);
                    setFragmentVisible(position, false);

                    onChannelSelected(position);
                    // Position is within channels because the pager's count equals
                    // channels.size().
                    WMApplication.getInstance().curChannelId = channels.get(position).id;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the cache is read here; with no cached list the pager stays empty with a count of
        // 0.
        String cache = PreferenceManager.getInstance().getString("PF_KEY_COLUMNS");
        if (cache != null) {
            channels = JsonUtil.listFromJson(cache, Channel.class);
            if (channels != null && channels.size() > 0) {
                setupChannels();
            }
        }
        // Stores position 0 as the current tab and reports its page view. This does nothing when
        // channels is null or empty.
        onChannelSelected(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivKindSelect:
                if (tabChannels == null)
                    return;
                // The popup opens at the app-wide tab position and reports the chosen index in
                // tabChannels.
                PopupHelper.showKindSelect(getActivity(), binding.naviBar, tabChannels, WMApplication.getInstance().curFashionTabPosition, new PopupHelper.KindSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        // A channel id of -1 opens the tag group screen through the bus instead of
                        // switching tabs; any other pick selects that index in the sliding tab
                        // bar.
                        if (Integer.valueOf(tabChannels.get(position).id) == -1) {
                            WMApplication.bus.post(new FragmentHolder(TagGroupFragment.newInstance()));
                        } else {
                            binding.slidingTabs.setCurrentTab(position);
                        }
                    }
                });
                break;
        }
    }

    private class FashionPagerAdapter extends FragmentStatePagerAdapter {

        public FashionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment. getCount is 0 without channels, and fragments are
            // built whenever channels are set up.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).channel;
        }

        @Override
        public int getCount() {
            return channels != null && channels.size() > 0 ? channels.size() : 0;
        }
    }

    private void setupChannels() {
        if (channels == null)
            return;
        int length = channels.size();
        // Index i of fragments always serves channels.get(i), which setFragmentVisible relies on
        // for its casts.
        fragments = new SupportFragment[length];
        for (int i = 0; i < length; i++) {
            if (channels.get(i).id == RECOMMEND_CHANNEL_ID) {
                fragments[i] = RecommendFragment.newInstance(channels.get(i).id);
            } else if (channels.get(i).id == FOCUS_CHANNEL_ID) {
                fragments[i] = FoucsFragment.newInstance(channels.get(i));
            } else if (channels.get(i).id == TOPIC_CHANNEL_ID) {
                fragments[i] = TopicFragment.newInstanceForChannel(channels.get(i).id);
            } else {
                fragments[i] = ColumnsFragment.newInstance(channels.get(i));
            }
        }

        //set tab channels
        tabChannels.clear();
        for (int i = 0; i < channels.size(); i++) {
            tabChannels.add(channels.get(i));
        }
        // Pads to the next multiple of four. With 6 channels, 4 - 6 % 4 = 2 blanks are added,
        // making 8. With 8 channels the result is 4, which the break treats as already full, so
        // none are added.
        int emptySize = 4 - tabChannels.size() % 4;
        for (int i = 0; i < emptySize; i++) {
            if (emptySize == 4) {
                break;
            }
            // Blank entries have an empty title and id 0.
            Channel emptyChannel = new Channel();
            emptyChannel.channel = "";
            emptyChannel.id = 0;
            tabChannels.add(emptyChannel);
        }

        // Without an adapter, only the fragments and tabChannels are rebuilt.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            binding.slidingTabs.setViewPager(binding.viewPager);
        }
    }

    /**
     * Forwards the visibility to the fragment at the app-wide tab position.
     */
    public void notifyCurrentVisible(boolean isVisible) {
        setFragmentVisible(WMApplication.getInstance().curFashionTabPosition, isVisible);
    }

    /**
     * Selects the first channel with a matching id; an unknown id, or no channels, changes
     * nothing.
     */
    public void selectChannelById(int id) {
        if (channels == null)
            return;
        for (int i = 0; i < channels.size(); i++) {
            Channel c = channels.get(i);
            if (c != null && c.id == id) {
                binding.slidingTabs.setCurrentTab(i);
                break;
            }
        }
    }

    public class TabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            // Only the local currentTab changes here; the app-wide position is updated in the page
            // listener.
            currentTab = position;
        }

        @Override
        public void onTabReselect(int position) {

        }
    }

    /**
     * Casts each fragment by channel id using the same mapping as setupChannels, so each fragment
     * gets its own type's hook. tabIndex must be a valid channel index. Does nothing until
     * setupChannels has built fragments.
     */
    public void setFragmentVisible(int tabIndex, boolean isVisible) {
        if (fragments == null) return;
        switch (channels.get(tabIndex).id) {
            case RECOMMEND_CHANNEL_ID:
                ((RecommendFragment) fragments[tabIndex]).setAdapterPlaying(isVisible);
                break;
            case FOCUS_CHANNEL_ID:
                ((FoucsFragment) fragments[tabIndex]).setImageLoadingPaused(isVisible);
                break;
            case TOPIC_CHANNEL_ID:
                ((TopicFragment) fragments[tabIndex]).onLoadingChanged(isVisible);
                break;
            default:
                ((ColumnsFragment) fragments[tabIndex]).onVisibilityChanged(isVisible);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onChannelSelected(int position) {
        if (channels == null || channels.isEmpty()) return;
        // Position must be a valid channel index; it becomes the app-wide tab position that later
        // page changes compare against.
        WMApplication.getInstance().curFashionTabPosition = position;
        // Every report carries isFirst true and the channel id. The page name depends on the
        // channel type, following the same id mapping as setupChannels.
        Map<String, Object> isFirst = StatisticsReporter.mapOf("isFirst", true);
        isFirst.put("channel_id", channels.get(position).id);
        switch (channels.get(position).id) {
            case RECOMMEND_CHANNEL_ID:
                StatisticsReporter.getInstance().reportPageView("FashionSelectionFragment", isFirst);
                break;
            case FOCUS_CHANNEL_ID:
                StatisticsReporter.getInstance().reportPageView(FoucsFragment.TAG, isFirst);
                break;
            case TOPIC_CHANNEL_ID:
                StatisticsReporter.getInstance().reportPageView(TopicFragment.TAG, isFirst);
                break;
            default:
                StatisticsReporter.getInstance().reportPageView(ColumnsFragment.TAG, isFirst);
                break;
        }
    }
}
