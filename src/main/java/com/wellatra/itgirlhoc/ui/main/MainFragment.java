/*
 * Holds the five bottom-tab child fragments and switches among them with show and hide, keeping
 * them alive. childFragments is indexed by tab position, in the order the BottomBar tabs are
 * added. Tab selection calls switchTab, which shows one child, hides the other and records the
 * position in WMApplication.curTabPosition. dispatchTabVisibility later reads that position to
 * notify the current child. While its view exists, the fragment listens on the bus for
 * MainTabEvent to change tabs, FragmentHolder to push a fragment, and UserInvalidEvent to show a
 * re-login dialog.
 */
package com.wellatra.itgirlhoc.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.event.UserInvalidEvent;
import com.wellatra.itgirlhoc.bean.ValueHolder;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.account.control.LoginHelper;
import com.wellatra.itgirlhoc.ui.discuss.DiscussFragment;
import com.wellatra.itgirlhoc.ui.fashion.FashionFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerFragment;
import com.wellatra.itgirlhoc.ui.main.event.MainTabEvent;
import com.wellatra.itgirlhoc.ui.main.view.BottomBar;
import com.wellatra.itgirlhoc.ui.main.view.BottomBarTab;
import com.wellatra.itgirlhoc.ui.my.MyFragment;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;

import me.yokeyword.fragmentation.SupportFragment;

import garvirix.app.WMApplication;
import garvirix.log.AppLogger;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.ToastUtils;
import garvirix.ui.BaseFragment;

public class MainFragment extends BaseFragment {
    public static final String TAG = MainFragment.class.getSimpleName();

    private BottomBar bottomBar;
    /**
     * Time of the last back press that showed the exit toast, used for the two-second double-press
     * exit.
     */
    private long lastBackPressTime = 0;
    /**
     * Slot i holds the child for tab i. dispatchTabVisibility and getEvent(MainTabEvent) cast
     * slots to concrete classes, so this order must match the creation order and the tab order.
     */
    private SupportFragment[] childFragments = new SupportFragment[5];

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // A fresh start creates all five children and shows tab 0. After a restore the fragment
        // manager already has them, so they are looked up by class instead of being recreated.
        if (savedInstanceState == null) {
            childFragments[0] = FashionFragment.newInstance();
            childFragments[1] = TagGroupFragment.newInstance(true);
            childFragments[2] = BloggerFragment.newInstance(false);
            childFragments[3] = DiscussFragment.newInstance();
            childFragments[4] = MyFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, 0,
                    childFragments[0],
                    childFragments[1],
                    childFragments[2],
                    childFragments[3],
                    childFragments[4]
            );
        } else {
            childFragments[0] = findChildFragment(FashionFragment.class);
            childFragments[1] = findChildFragment(TagGroupFragment.class);
            childFragments[2] = findChildFragment(BloggerFragment.class);
            childFragments[3] = findChildFragment(DiscussFragment.class);
            childFragments[4] = findChildFragment(MyFragment.class);
        }
        initBottomBar(view);
        return view;
    }

    private void initBottomBar(View view) {
        // Registration happens with the view and is undone in onDestroyView, so bus events are
        // delivered only while the view exists.
        WMApplication.bus.register(this);
        bottomBar = (BottomBar) view.findViewById(R.id.bottomBar);
        bottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_fashion_selector, getString(R.string.tab_fashion)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_sort_selector, getString(R.string.tab_sort)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_live_selector, getString(R.string.tab_live)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_discuss_selector, getString(R.string.tab_discuss)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_mine_selector, getString(R.string.tab_my)));

        // Switching calls switchTab. Reselecting notifies the current tab with true. Every click
        // also posts a ValueHolder carrying the position for other subscribers.
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSwitched(int nextTabPosition, int curTabPosition) {
                switchTab(nextTabPosition, curTabPosition);
            }

            @Override
            public void onTabReselected(int position) {
                dispatchTabVisibility(position, true);
            }

            @Override
            public void onTabClicked(int position) {
                WMApplication.bus.post(new ValueHolder(position));
            }
        });
    }

    public void switchTab(int nextTabPosition, int curTabPosition) {
        // Checking only slot 0 assumes all slots are filled together. If it is empty, all five are
        // resolved again by class before use.
        if (childFragments[0] == null) {
            childFragments[0] = findChildFragment(FashionFragment.class);
            childFragments[1] = findChildFragment(TagGroupFragment.class);
            childFragments[2] = findChildFragment(BloggerFragment.class);
            childFragments[3] = findChildFragment(DiscussFragment.class);
            childFragments[4] = findChildFragment(MyFragment.class);
        }
        showHideFragment(childFragments[nextTabPosition], childFragments[curTabPosition]);
        dispatchTabVisibility(nextTabPosition, false);
        // Stored application-wide, because onHiddenChanged needs the current tab when MainFragment
        // itself is hidden or shown.
        WMApplication.getInstance().curTabPosition = nextTabPosition;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void startBrother(FragmentHolder holder) {
        // Lets other components open a fragment through MainFragment's start by posting a
        // FragmentHolder.
        start(holder.fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.logWithTag("DISCUSS", "Main Tab Index = " + WMApplication.getInstance().curTabPosition);
        // Forwards this fragment's hidden flag to the child of the current tab.
        dispatchTabVisibility(WMApplication.getInstance().curTabPosition, hidden);
    }

    /**
     * Tab 1 has no case, so it is never notified. Nothing happens until slot 0 is resolved.
     */
    private void dispatchTabVisibility(int tabIndex, boolean visible) {
        if (childFragments[0] != null) {
            switch (tabIndex) {
                case 0:
                    ((FashionFragment) childFragments[0]).notifyCurrentVisible(visible);
                    break;
                case 2:
                    ((BloggerFragment) childFragments[2]).setPopupHidden(visible);
                    break;
                case 3:
                    ((DiscussFragment) childFragments[3]).setBulletScreenEnabled(visible);
                    break;
                case 4:
                    ((MyFragment) childFragments[4]).refreshIfNeeded(visible);
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // For example, a press at t=0 shows the toast and a press at t=1500 finishes the activity.
        // A press at t=2500 instead shows the toast again and resets the time. Returning true
        // always consumes the back press.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            _mActivity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showToast(R.string.exit_tip);
        }
        return true;
    }

    @Subscribe
    public void getEvent(UserInvalidEvent event) {
        // The flag keeps repeated UserInvalidEvents from stacking dialogs. In this code only the
        // decline branch clears it.
        if(!WMApplication.getInstance().isPopupLogin) {
            WMApplication.getInstance().isPopupLogin = true;
            MaterialDialogs.showDialog(_mActivity, null, "\u60a8\u7684\u8d26\u53f7\u5728\u5f02\u5730\u767b\u9646",
                    "\u968f\u4fbf\u770b\u770b", "\u91cd\u65b0\u767b\u5f55", new MaterialDialogs.ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirmed) {
                            // Confirming opens LoginFragment. Declining starts an anonymous login
                            // query and allows the dialog to appear again.
                            if (confirmed) {
                                start(LoginFragment.newInstance(false));
                            } else {
                                new LoginHelper(_mActivity).queryAnonymousLogin();
                                WMApplication.getInstance().isPopupLogin = false;
                            }
                        }
                    }, false);
        }
    }

    @Subscribe
    public void getEvent(MainTabEvent event) {
        // Tab 0 also selects a channel by event.position, which must come after setCurrentItem.
        // Tabs outside 0–4 are ignored.
        if (event.tab == 0) {
            bottomBar.setCurrentItem(0);
            ((FashionFragment) childFragments[0]).selectChannelById(event.position);
        } else if (event.tab == 1) {
            bottomBar.setCurrentItem(1);
        } else if (event.tab == 2) {
            bottomBar.setCurrentItem(2);
        } else if (event.tab == 3) {
            bottomBar.setCurrentItem(3);
        } else if (event.tab == 4) {
            bottomBar.setCurrentItem(4);
        }
    }
}
