/*
 * Runs the home screen: a pager of channel tabs, a banner carousel of ads, header buttons for
 * search, group buying and the daily paper, and event-bus handlers that share a journal or save it
 * as an image to the gallery. Channels are read as JSON from preferences and turned into a
 * fragment array whose indexes match the channel list, and the pager adapter reads both. The
 * selected tab position and channel id live in WMApplication, so other screens see the same
 * values. onCreateView binds the layout and registers on the bus, onLazyInitView builds the pager,
 * carousel and listeners, and onDestroyView unregisters.
 */
package com.wellatra.itgirlhoc.ui.fashion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentIndexBinding;
import com.wellatra.itgirlhoc.event.ChannelChangeEvent;
import com.wellatra.itgirlhoc.event.GrouponVisibilityEvent;
import com.wellatra.itgirlhoc.ui.ad.action.AdActionHandler;
import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.daily.DailyPaperManager;
import com.wellatra.itgirlhoc.ui.fashion.event.SelectionJournalHolder;
import com.wellatra.itgirlhoc.ui.fashion.fragment.ColumnsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.FoucsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.RecommendFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.TopicFragment;
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;
import com.wellatra.itgirlhoc.ui.fashion.model.ChannelType;
import com.wellatra.itgirlhoc.ui.fashion.model.SelectionJounalInfo;
import com.wellatra.itgirlhoc.ui.fashion.widget.GuidePopup;
import com.wellatra.itgirlhoc.ui.groupon.GroupOnManager;
import com.wellatra.itgirlhoc.ui.groupon.model.JoinInfo;
import com.wellatra.itgirlhoc.ui.search.SearchFragment;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;
import com.wellatra.itgirlhoc.ui.share.view.ShareJournelLayout;
import com.wellatra.itgirlhoc.ui.webpage.GrouponWebFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import garvirix.app.WMApplication;
import garvirix.log.AppLogger;
import garvirix.util.ViewBitmapUtils;
import garvirix.util.ScreenUtil;
import garvirix.util.JsonUtil;
import garvirix.util.QrCodeGenerator;
import garvirix.util.TimeAgoFormatter;
import garvirix.cache.PreferenceManager;
import garvirix.image.ImageLoader;
import garvirix.net.ListCallback;
import garvirix.net.ResponseCallback;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseMainFragment;
import garvirix.widget.imageview.ImageCycleView;

public class IndexFragment extends BaseMainFragment implements View.OnClickListener {
    public static final String TAG = IndexFragment.class.getSimpleName();
    // 哪个tab被选中
    private int selectedTab = 0;
    /**
     * Channels parsed from the "PF_KEY_COLUMNS" preference; index i here matches
     * channelFragments[i] and pager position i.
     */
    List<Channel> channels;
    /**
     * One fragment per channel, built by setupChannels; it stays null until channels are loaded,
     * so code that dispatches to tabs checks it or relies on the adapter reporting zero pages.
     */
    private SupportFragment[] channelFragments;
    private FragmentIndexBinding binding;
    private FashionPagerAdapter pagerAdapter;
    /**
     * Copy of channels padded with blank entries (empty name, id 0) so its size is a multiple of
     * 4.
     */
    List<Channel> displayChannels = new ArrayList<>();
    /**
     * Time of the last ad load or of the last pause or hide; onResume and onVisibleChange compare
     * against it to decide whether to reload ads.
     */
    private long lastRefreshTime;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_index, container, false);
        binding = DataBindingUtil.bind(rootView);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below only
        // run while the view exists.
        WMApplication.bus.register(this);
        return rootView;
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The adapter must exist before setupChannels runs, because setupChannels only notifies
        // the adapter and binds the tab layout when pagerAdapter is non-null.
        pagerAdapter = new FashionPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener());
        binding.tabLayout.setTabPadding(15);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AppLogger.logWithTag("refresh", "scrolled : " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                AppLogger.logWithTag("refresh", "selected : " + position);
                // curFashionTabPosition still holds the previous tab here. The old tab gets
                // setFragmentVisible(true) and the new one gets false, and each fragment type
                // reads that flag in its own way. trackTabSelected then writes the new position.
                if (position != WMApplication.getInstance().curFashionTabPosition) {
                    selectedTab = WMApplication.getInstance().curFashionTabPosition;
                    setFragmentVisible(selectedTab, true);
                    setFragmentVisible(position, false);
                    trackTabSelected(position);
                    // This check reads curChannelId before it is overwritten below. A
                    // ChannelChangeEvent is posted only when the pager leaves the Recommend
                    // channel for a different channel type.
                    if (WMApplication.getInstance().curChannelId == ChannelType.Recommend.getValue()
                            && channels.get(position).id != ChannelType.Recommend.getValue()) {
                        WMApplication.bus.post(new ChannelChangeEvent(0, false));
                    }
                    WMApplication.getInstance().curChannelId = channels.get(position).id;

                }
            }
        });

        // With no stored JSON, or an empty list, channels stays null or empty and the adapter
        // reports zero pages.
        String columns = PreferenceManager.getInstance().getString("PF_KEY_COLUMNS");
        if (columns != null) {
            channels = JsonUtil.listFromJson(columns, Channel.class);
            if (channels != null && channels.size() > 0) {
                setupChannels();
            }
        }
        // Reports the first tab as viewed and sets curFashionTabPosition to 0. It does nothing
        // when no channels were loaded.
        trackTabSelected(0);

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded: it shows the default icons and
                // runs the carousel. Offsets within the scroll range switch to the alternate
                // drawables and pause the carousel.
                if (verticalOffset == 0) {
                    binding.ivGroupOn.setImageResource(R.drawable.index_icon_gift);
                    binding.tvDailyPaper.setBackgroundResource(R.drawable.index_daily_bg);
                    binding.imageCycleView.startImageCycle();
                } else if (verticalOffset < appBarLayout.getTotalScrollRange()) {
                    binding.tvDailyPaper.setBackgroundResource(R.drawable.index_daily_bg_);
                    binding.ivGroupOn.setImageResource(R.drawable.index_icon_gift_);
                    binding.imageCycleView.stopImageCycle();
                } else {
                    binding.imageCycleView.startImageCycle();
                }
            }
        });
        updateDateDrawable();
        binding.tvDailyPaper.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.ivGroupOn.setOnClickListener(this);
        // Clears the carousel until loadAds delivers URLs.
        binding.imageCycleView.setImageResources(null);
        binding.imageCycleView.setImageCycleViewListener(new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // loadAds puts "" for ads without a media URL, so those slots show the default
                // banner instead of loading an image.
                if (TextUtils.isEmpty(imageURL)) {
                    imageView.setImageResource(R.drawable.index_banner_default);
                } else {
                    ImageLoader.create().loadImage(imageView, imageURL);
                }
            }

            @Override
            public void onImageClick(int position, View view) {
                // Position indexes adList directly, which holds because loadAds builds the URL
                // list in the same order as adList.
                AdActionHandler.getInstance().handleAdClick(adList.get(position), TAG);
                EventTracker.onBannerClick(TAG, adList.get(position).getAdId(), adList.get(position).getLinkValue());
            }
        });
        // Loads ads once and starts the refresh clock that onResume and onVisibleChange check.
        loadAds(1);
        lastRefreshTime = System.currentTimeMillis();

        // Shows the guide popup after a 500 ms delay, anchored to the daily-paper button, only
        // when WMApplication flags a version update.
        if (WMApplication.getInstance().isVersionUpdate) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GuidePopup().show(getActivity(), binding.tvDailyPaper);
                }
            }, 500);
        }
    }

    /**
     * Unregisters before the base teardown so no bus event reaches a fragment whose binding is
     * being destroyed.
     */
    @Override
    public void onDestroyView() {
        WMApplication.bus.unregister(this);
        super.onDestroyView();
    }


    /**
     * Builds one child fragment per channel by its ChannelType, pads displayChannels, then
     * refreshes the pager and rebinds the tab layout so the tab titles match the new pages.
     */
    private void setupChannels() {
        if (channels != null) {
            int channelNum = channels.size();
            channelFragments = new SupportFragment[channelNum];
            for (int i = 0; i < channelNum; i++) {
                try {
                    // ChannelType.valueOf maps the numeric id. When it throws
                    // Resources.NotFoundException, the catch below gives that channel a
                    // ColumnsFragment.
                    switch (ChannelType.valueOf(channels.get(i).id)) {
                        case Recommend:
                            channelFragments[i] = RecommendFragment.newInstance(channels.get(i).id);
                            break;
                        case HotTopic:
                            channelFragments[i] = TopicFragment.newInstance(channels.get(i).id);
                            break;
                        case Follow:
                            channelFragments[i] = FoucsFragment.newInstance(channels.get(i));
                            break;
                        case Buy:
                            channelFragments[i] = ColumnsFragment.newInstance(channels.get(i));
                            break;
                    }
                } catch (Resources.NotFoundException e) {
                    // Fallback for ids ChannelType does not recognize, so the slot still gets a
                    // generic column page.
                    channelFragments[i] = ColumnsFragment.newInstance(channels.get(i));
                }
            }


            // Rebuilt from scratch on each call, so repeated setups do not stack entries.
            displayChannels.clear();
            for (int i = 0; i < channels.size(); i++) {
                displayChannels.add(channels.get(i));
            }
            // 用空频道补齐为4的倍数
            int blankItemCount = 4 - displayChannels.size() % 4;
            // Example: 6 channels gives 4 - 6 % 4 = 2 blanks, for 8 in total. 8 channels gives 4 -
            // 0 = 4, and the loop breaks at once, so nothing is added.
            for (int i = 0; i < blankItemCount; i++) {
                if (blankItemCount == 4) {
                    break;
                }
                Channel channel = new Channel();
                channel.channel = "";
                channel.id = 0;
                displayChannels.add(channel);
            }

            // Skipped when called before onLazyInitView creates the adapter.
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                binding.tabLayout.setViewPager(binding.viewPager);
            }
        }
    }

    /**
     * Called from outside with the whole page's visibility, and passes that visibility on to the
     * current tab's fragment.
     */
    public void onVisibleChange(boolean isVisible) {
        if (!isVisible) {
            // Ads are reloaded only when TimeAgoFormatter.isExpired reports the 30 * 1 threshold has
            // passed since lastRefreshTime. The other branch restarts that clock.
            if (TimeAgoFormatter.isExpired(lastRefreshTime, 30 * 1)) {
                loadAds(1);
            }
        } else {
            lastRefreshTime = System.currentTimeMillis();
        }
        // Uses the shared current tab, so only the fragment on screen is told about the change.
        setFragmentVisible(WMApplication.getInstance().curFashionTabPosition, isVisible);
    }

    /**
     * Reloads the current tab's content: Follow, Recommend and Buy reload their ads for the
     * channel id, and HotTopic scrolls and refreshes. It expects channels to be loaded and the
     * stored position to be in range.
     */
    public void refreshCurrentTab() {
        int tab = WMApplication.getInstance().curFashionTabPosition;
        Map<String, Object> params = StatisticsReporter.mapOf("channel_id", channels.get(tab).id);
        try {
            // Unknown ids fall into the catch and are treated as a ColumnsFragment, matching the
            // fragment that setupChannels built for them.
            switch (ChannelType.valueOf(channels.get(tab).id)) {
                case Follow:
                    ((FoucsFragment) channelFragments[tab]).loadAds(channels.get(tab).id);
                    break;
                case Recommend:
                    ((RecommendFragment) channelFragments[tab]).loadAds(channels.get(tab).id);
                    break;
                case Buy:
                    ((ColumnsFragment) channelFragments[tab]).loadAds(channels.get(tab).id);
                    break;
                case HotTopic:
                    ((TopicFragment) channelFragments[tab]).scrollAndRefresh();
                    break;
            }
        } catch (Resources.NotFoundException e) {
            ((ColumnsFragment) channelFragments[tab]).loadAds(channels.get(tab).id);
        }

        // Logs the refresh tap with the channel id gathered before the dispatch.
        StatisticsReporter.getInstance().report(TAG, "tabrefresh", "tap", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stamping the time on pause makes onResume measure how long the screen was away.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same 30 * 1 threshold as onVisibleChange. The time is stamped afterwards,
        // whether or not ads were reloaded.
        if (TimeAgoFormatter.isExpired(lastRefreshTime, 30 * 1)) {
            loadAds(1);
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Finds the first channel with the given id and switches the tab layout to it. setupChannels
     * binds the layout to the pager, so the page changes too. With no match or no channels it does
     * nothing.
     */
    public void selectChannel(int channelId) {
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                if (channel != null && channel.id == channelId) {
                    binding.tabLayout.setCurrentTab(i);
                    return;
                }
            }
        }
    }

    /**
     * 此Fragment所有子Fragment统一管理可见与否
     */
    public void setFragmentVisible(int tab, boolean visible) {
        // No-op until setupChannels has built the fragments. Each type receives the flag through
        // its own method, and unknown ids go to ColumnsFragment as in setupChannels.
        if(channelFragments!=null) {
            try {
                // The cast for each case relies on setupChannels having built that exact fragment
                // class for the same channel type.
                switch (ChannelType.valueOf(channels.get(tab).id)) {
                    case Follow:
                        ((FoucsFragment) channelFragments[tab]).setImageLoadingPaused(visible);
                        break;
                    case Recommend:
                        ((RecommendFragment) channelFragments[tab]).setAdapterPlaying(visible);
                        break;
                    case Buy:
                        ((ColumnsFragment) channelFragments[tab]).onVisibilityChanged(visible);
                        break;
                    case HotTopic:
                        ((TopicFragment) channelFragments[tab]).onRefreshStatus(visible);
                        break;
                }
            } catch (Resources.NotFoundException e) {
                ((ColumnsFragment) channelFragments[tab]).onVisibilityChanged(visible);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routes the three header controls and records a tracking event after each action.
        switch (view.getId()) {
            case R.id.btnSearch: {
                start(SearchFragment.newInstance());
                EventTracker.onSearchClick(TAG);
                break;
            }
            case R.id.ivGroupOn:
                openGroupon();
                EventTracker.onGrouponClick(TAG);
                break;
            case R.id.tvDailyPaper:
                DailyPaperManager.getInstance().show(getContext(), binding.tvDailyPaper);
                EventTracker.onDailyPaperClick(TAG);
                // Redraws the date digits after the daily paper opens, so the button shows the
                // current day even if the date changed since the view was built.
                updateDateDrawable();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loading dialog, fetches the group-buying join info, then opens its link in a web
     * fragment.
     */
    public void openGroupon() {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        // The dialog is dismissed in both the success and failure paths, so it never stays on
        // screen after the request ends.
        GroupOnManager.getInstance().requestJoinInfo(JoinInfo.class, new ResponseCallback() {
            @Override
            public void onResponse(Object o) {
                handleJoinInfo((JoinInfo) o);
            }

            // A null result or an empty link both show the same failure tip for 2 units. Only a
            // non-empty link opens GrouponWebFragment.
            public void handleJoinInfo(JoinInfo joinInfo) {
                loadingDialog.dismiss();
                if (joinInfo != null) {
                    if (TextUtils.isEmpty(joinInfo.link)) {
                        PopTip.show("获取活动信息失败，请稍后再试", 2);
                    } else {
                        start(GrouponWebFragment.newInstance(joinInfo.link));
                    }
                } else {
                    PopTip.show("获取活动信息失败，请稍后再试", 2);
                }
            }

            // Shows the server's error message as it stands.
            @Override
            public void onFailure(String errMsg, int errCode) {
                loadingDialog.dismiss();
                PopTip.show(errMsg, 2);
            }
        });
    }

    /**
     * Only records the tapped tab in selectedTab. Tracking and visibility are handled by the
     * pager's page-change listener, and reselecting a tab does nothing.
     */
    public class TabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int tab) {
            selectedTab = tab;
        }

        @Override
        public void onTabReselect(int i) {

        }
    }


    /**
     * Serves the pages straight from channelFragments and the tab titles from channels.
     */
    private class FashionPagerAdapter extends FragmentPagerAdapter {


        public FashionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Logs a null slot, which happens when a channel type matches no case in setupChannels.
         */
        @Override
        public Fragment getItem(int position) {
            if (channelFragments[position] == null) {
                Log.e("query", "getItem == null : position = " + position);
            }
            return channelFragments[position];
        }

        @Override
        public int getCount() {
            // Zero pages while channels is null or empty, so getItem is never asked for a slot
            // before setupChannels fills the array.
            return channels != null && channels.size() > 0 ? channels.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).channel;
        }

    }

    /**
     * Records the tab as current in WMApplication and reports a page view named by channel type,
     * with isFirst set to true and the channel id attached.
     */
    private void trackTabSelected(int tab) {
        // Out-of-range or missing channels skip both the position update and the report.
        if (channels != null && channels.size() > tab) {
            WMApplication.getInstance().curFashionTabPosition = tab;
            Map<String, Object> params = StatisticsReporter.mapOf("isFirst", true);
            params.put("channel_id", channels.get(tab).id);
            try {
                // Recommend is reported under "FashionSelectionFragment" and the other types use
                // their fragment's TAG. Unknown ids are reported as ColumnsFragment.
                switch (ChannelType.valueOf(channels.get(tab).id)) {
                    case Follow:
                        StatisticsReporter.getInstance().reportPageView(FoucsFragment.TAG,
                                params);
                        break;
                    case Recommend:
                        StatisticsReporter.getInstance().reportPageView("FashionSelectionFragment",
                                params);
                        break;
                    case Buy:
                        StatisticsReporter.getInstance().reportPageView(ColumnsFragment.TAG,
                                params);
                        break;
                    case HotTopic:
                        StatisticsReporter.getInstance().reportPageView(TopicFragment.TAG, params);
                        break;
                }
            } catch (Resources.NotFoundException e) {
                StatisticsReporter.getInstance().reportPageView(ColumnsFragment.TAG,
                        params);
            }
        }
    }

    /**
     * 每日一刊按钮上显示当天日期
     */
    public void updateDateDrawable() {
        // Uses the day of the month, from 1 to 31.
        int date = Calendar.getInstance().get(Calendar.DATE);

        // Zero-pads to two characters so both digits always exist. For example, 7 becomes "07",
        // giving digits 0 and 7, and 23 gives 2 and 3.
        String dateStr = date <= 9 ? "0" + String.valueOf(date) : String.valueOf(date);
        int dateDec = Integer.parseInt(dateStr.substring(0, 1));
        int dateSim = Integer.parseInt(dateStr.substring(1, 2));

        Drawable drawableLeft = getResources().getDrawable(getDigitResId(dateDec));
        Drawable drawableRight = getResources().getDrawable(getDigitResId(dateSim));
        // setCompoundDrawables uses these bounds as given: the tens digit spans 4 to 11 dp across
        // and 3 to 12 dp down.
        drawableLeft.setBounds((int) ScreenUtil.dpToPx(4), (int) ScreenUtil.dpToPx(3), (int) ScreenUtil.dpToPx(11), (int) ScreenUtil.dpToPx(12));
        // The units digit has the same 7 dp width but starts at -4 dp, which pulls it left toward
        // the text.
        drawableRight.setBounds(-(int) ScreenUtil.dpToPx(4), (int) ScreenUtil.dpToPx(3), (int) ScreenUtil.dpToPx(3), (int) ScreenUtil.dpToPx(12));
        binding.tvDailyPaper.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    /**
     * Maps a digit to its drawable.
     */
    private int getDigitResId(int digit) {
        // num0 is the default, so 0 and any value outside 0 to 9 both give the zero image.
        int res = R.drawable.num0;
        switch (digit) {
            case 0:
                break;
            case 1:
                res = R.drawable.num1;
                break;
            case 2:
                res = R.drawable.num2;
                break;
            case 3:
                res = R.drawable.num3;
                break;
            case 4:
                res = R.drawable.num4;
                break;
            case 5:
                res = R.drawable.num5;
                break;
            case 6:
                res = R.drawable.num6;
                break;
            case 7:
                res = R.drawable.num7;
                break;
            case 8:
                res = R.drawable.num8;
                break;
            case 9:
                res = R.drawable.num9;
                break;
        }

        return res;
    }

    /*-------------------------广告位相关------------------------*/
    List<AdModel> adList = new ArrayList<>();

    /**
     * Fetches the banner ads with the given delay and feeds their image URLs to the carousel. The
     * adList field keeps the models so clicks can be resolved by position.
     */
    public void loadAds(int delay) {
        AdActionHandler.getInstance().loadAdList(delay, AdModel.class, new ListCallback() {

            @Override
            public void onResponseList(List o) {
                handleAdList(o);
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                // On failure the list and the carousel are both cleared, so clicks cannot reach
                // stale ads.
                adList.clear();
                binding.imageCycleView.setImageResources(null);
            }

            // A null list leaves the previous ads and banners in place.
            public void handleAdList(List<AdModel> list) {
                if (list != null) {
                    adList = list;
                    ArrayList<String> urlList = new ArrayList<String>();
                    for (int i = 0; i < adList.size(); i++) {
                        // An ad with no model, media or URL still gets a "" entry, which keeps
                        // urlList index-aligned with adList for onImageClick.
                        urlList.add(adList.get(i) != null && adList.get(i).getMedia() != null && adList.get(i).getMedia().getUrl() != null ? adList.get(i).getMedia().getUrl() : "");
                    }
                    binding.imageCycleView.setImageResources(urlList);
                }
            }
        });
    }

    //------------分享模块---------------
    @Subscribe
    public void getEvent(SelectionJounalInfo info) {
        // Ignores the event when the fragment is detached, because ShareHelper needs a context.
        if (getContext() == null) return;
        ShareHelper shareHelper = new ShareHelper(getContext(), getFragmentManager());
        shareHelper.setLoadImageListener(ImageLoader.with(this));
        // Each chosen share target is tracked with the "home_rb" source and the fixed value -100.
        shareHelper.setListener(new OnShareSelectListener() {
            @Override
            public void onSelect(ShareType type) {
                EventTracker.trackShareChannel("home_rb", type, -100);
            }
        });
        shareHelper.queryShareJournal(info);
    }

    /**
     * Holds the most recent save request received from the bus.
     */
    SelectionJournalHolder selectionEvent;

    @Subscribe
    public void getEvent(SelectionJournalHolder event) {
        // Stores the event, asks to save the journal, and tracks the save with the "home_rb"
        // source and the journal id.
        this.selectionEvent = event;
        requestSaveJournel(event);
        EventTracker.onSaveJournal("home_rb", event.journal.getId());
    }

    @Subscribe
    public void getEvent(GrouponVisibilityEvent visibilityEvent) {
        // Guards against the binding or icon not being there, then shows the group-buying icon
        // unless GroupOnManager reports it hidden.
        if (binding == null || binding.ivGroupOn == null) return;
        binding.ivGroupOn.setVisibility(GroupOnManager.isHidden() ? View.GONE : View.VISIBLE);
    }

    /**
     * Saves only when write permission is already held. Otherwise it asks for the permission with
     * request code 0 and returns without saving.
     */
    private void requestSaveJournel(final SelectionJournalHolder event) {
        if (getActivity() != null) {
            // Permission is missing in this branch, and the next check decides how to ask for it.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // When no rationale is needed, a dialog explains the need first, and the system
                // request is made only if the user confirms.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MaterialDialogs.showDialog(getActivity(), null, "需要允许获取文件读写权限", new MaterialDialogs.ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirmed) {
                            if (confirmed) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            }
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                // Permission is already granted, so the image is built and written now.
                saveJournelToGallery(event.journal);
            }
        }

    }

    /**
     * Draws the journal into a ShareJournelLayout with a QR code and its picture, captures that
     * view as a bitmap, writes it to the public DCIM folder and tells the media scanner.
     */
    public void saveJournelToGallery(SelectionJounalInfo info) {
        if (getContext() == null) return;
        final ShareJournelLayout layout = new ShareJournelLayout(getContext());
        // Glide calls this target when the picture bitmap is loaded, and this is what drives the
        // capture and save.
        SimpleTarget target = new SimpleTarget() {
            @Override
            public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                saveBitmap((Bitmap) o, glideAnimation);
            }

            public void saveBitmap(Bitmap bitmap, GlideAnimation glideAnimation) {
                if (getActivity() == null) return;
                layout.setPhoto(bitmap);
                // The capture and save happen only once the layout reports it is ready after the
                // photo is set.
                if (layout.isReady()) {
                    Bitmap viewBit = ViewBitmapUtils.captureView(layout.getRootView());
                    // Prefers DCIM/Camera and falls back to the DCIM root when that folder does
                    // not exist.
                    File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                    if (!appDir.exists()) {
                        appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    }
                    // The file name is the current time in milliseconds, so saves made at
                    // different moments do not overwrite each other.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        // Compresses as PNG at quality 100.
                        viewBit.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        AppLogger.e("Exception", e.getMessage());
                    }
                    // 通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Builds the URI from the same folder and file name as the written file, so
                    // the scanner indexes that exact file.
                    Uri uri = Uri.fromFile(new File(appDir + File.separator + fileName));
                    intent.setData(uri);
                    getContext().sendBroadcast(intent);
                    PopTip.show(R.string.save_to_gallery_success, 0);
                }
            }
        };
        QrCodeGenerator qrEncoder = new QrCodeGenerator();
        try {
            // Encodes the share URL as a QR image with size 120. Any encoding error leaves the
            // layout without a QR code instead of stopping the save.
            layout.setQrCode(qrEncoder.encode(info.getShareUrl(), 120));
        } catch (Exception e) {
            AppLogger.e("Exception", e.getMessage());
            layout.setQrCode(null);
        }
        // Defaults to "" when the info, its file result or the URL is missing, so loadBitmap
        // always receives a non-null string.
        String picUrl = "";
        if (info != null && info.getFileResult() != null && info.getFileResult().getUrl() != null) {
            picUrl = info.getFileResult().getUrl();
        }
        // Starts the asynchronous load. Everything after it happens in the target's
        // onResourceReady.
        ImageLoader.with(this).loadBitmap(picUrl, target);
    }


}
