/*
 * Runs the app's startup sequence and ends in MainActivity. onCreate checks permissions, starts a
 * minimum-delay timer and sets up push and analytics; once permissions are granted, queryAppUpdate
 * fetches a ControlModel and either continues or shows an update dialog. gointoNext acts only
 * after both the timer has fired and the control check has set willGoNext, then shows a guide on a
 * new or changed app version, fetches channels directly when a uid is stored, or logs in
 * anonymously. The login result arrives as a FlagPair on the bus, after which queryPagerData
 * caches the channel list and opens MainActivity, falling back to a cached or bundled list on
 * failure.
 */
package com.wellatra.itgirlhoc.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.api.ForumApi;
import com.wellatra.itgirlhoc.databinding.ActivitySplashBinding;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.ui.account.control.LoginHelper;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.fashion.model.ChannelModel;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.splash.model.ControlModel;
import com.wellatra.itgirlhoc.ui.splash.view.GuideViewPager;

import java.util.HashMap;
import java.util.Map;

import garvirix.app.AppViewUtils;
import garvirix.app.WMApplication;
import garvirix.cache.PreferenceManager;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.ToastUtils;
import garvirix.statistics.StatisticsAdReporter;
import garvirix.statistics.StatisticsReporter;
import garvirix.user.UserManager;
import garvirix.util.AssetUtil;
import garvirix.util.JsonUtil;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Set by the delay timer; gointoNext does nothing until it is true.
     */
    private boolean                finishMinDelay = false;
    private boolean                finishQueryPages = false;
    /**
     * Set once the control check allows startup to continue; the timer checks it so that whichever
     * of the timer and the control response finishes last triggers gointoNext.
     */
    private boolean                willGoNext  = false;
    /**
     * Starts true and is not cleared anywhere here, so the minimum delay is always waited for.
     */
    private boolean                needDelayForChannel = true;
    /**
     * Minimum splash time in milliseconds, raised to 2000 for one distribution channel.
     */
    private int delayTime = 800;

    private LoadingDialog          loadingDialog;
    private LoginHelper            helper;
    private ActivitySplashBinding  mBinding;

    /**
     * Matched in onRequestPermissionsResult to recognize this activity's own permission request.
     */
    private final int    REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Order matters: onRequestPermissionsResult looks only at the first entry's result.
     */
    private String[]     premissionArray = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag needs API 19 or later.
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // Registering on the bus lets getEvent receive the anonymous-login FlagPair; onDestroy
        // unregisters it.
        WMApplication.bus.register(this);
        WMApplication.getInstance().addActivity(this);

        StatisticsReporter.getInstance().resendPending();

        /* SDK 初始化 */
        PushManager.getInstance().initialize(getApplicationContext());
        // Starts the startup chain: readySplash and the control request run only after both
        // permissions are granted, either right away or in onRequestPermissionsResult.
        readPhoneStateWrapper();

        //判断渠道是否为XIAOMI, 增加启动页延迟时长
        String channel = WMApplication.getInstance().getChannel();
        // Case-insensitive suffix check on the channel name; a match lengthens the delay and swaps
        // in a channel-specific splash image.
        if (!TextUtils.isEmpty(channel) && channel.toLowerCase().endsWith("xiaomi")) {
            delayTime = 2000;
            needDelayForChannel = true;
            mBinding.channelImage.setImageResource(R.drawable.splash_xiaomi);
        }
        if (needDelayForChannel){
            // The Handler is created on the main thread, so its callback runs there; message 272
            // is only a tag matched in handleMessage. If the control check has already set
            // willGoNext, the timer triggers gointoNext itself.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 272) {
                        finishMinDelay = true;
                        if (willGoNext) {
                            gointoNext();
                        }
                    }
                }

            }.sendEmptyMessageDelayed(272, (long)delayTime);
        }

        /* 初始化友盟 */
        MobclickAgent.openActivityDurationTrack(false);
        // Automatic activity duration tracking is off; onResume and onPause report the splash page
        // by hand instead. The analytics key comes from the application, and the channel name is
        // passed along.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, WMApplication
                .getInstance().getUmengAppKey(), channel));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AppViewUtils.prepare(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WMApplication.bus.unregister(this);
        WMApplication.getInstance().removeActivity(this);
    }

    /**
     * Proceeds only after the minimum delay; a call arriving earlier is dropped, and the timer
     * calls again later once willGoNext is set.
     */
    private void gointoNext() {

        //判断是否需要引导--------------------------------------------------------------------------------------
        if (!needDelayForChannel || finishMinDelay) {
            String version = PreferenceManager.getInstance().getString("PF_KEY_APP_VERSION");
            String now = WMApplication.getInstance().getVersionName();
            boolean needSplashGuide = true;
            // Worked cases: no stored version shows the guide; stored 1.2 with current 1.3 flags
            // an update and shows the guide; equal versions skip it.
            if (version != null) {
                if (!version.equals(now)) {
                    WMApplication.getInstance().isVersionUpdate = true;
                } else {
                    needSplashGuide = false;
                }
            }
            if (needSplashGuide) {
                // Storing the current version before showing the guide means it appears once per
                // installed version.
                PreferenceManager.getInstance().setString("PF_KEY_APP_VERSION", now);
                changeToSplashGuide();
            } else {
                // A stored uid skips login and goes straight to the channel list; otherwise an
                // anonymous login runs first.
                if (UserManager.getInstance().hasUid()) {
                    queryPagerData();
                } else {
                    queryAnonymousLogin();
                }
            }
            // Reports activate when the guide was needed and awake otherwise.
            StatisticsAdReporter.getInstance().reportAction(needSplashGuide ? "activate" : "awake");
        }
    }

    private void changeToSplashGuide() {
        // Hides the channel image by alpha and shows the guide pager with its page dots.
        mBinding.channelImage.setAlpha(0.0f);
        mBinding.guideViewPager.setVisibility(View.VISIBLE);
        mBinding.pagePotView.setVisibility(View.VISIBLE);
        mBinding.guideViewPager.setOnListener(new GuideViewPager.GuideListener() {
            @Override
            public void onGuideFinished() {
                mBinding.guideViewPager.setVisibility(View.INVISIBLE);
                mBinding.pagePotView.setVisibility(View.INVISIBLE);
                // After the guide, login is anonymous whether or not a uid is stored.
                queryAnonymousLogin();
            }

            @Override
            public void onGuidePageSelected(int now) {
                mBinding.pagePotView.setPosition(now);
            }
        });
        // The dot count is fixed at four pages.
        mBinding.pagePotView.setPageNum(4);
    }

    private void queryAnonymousLogin() {
        showLoading();
        // Created once and reused when getEvent retries the login after a failed FlagPair.
        if (helper == null) {
            helper = new LoginHelper(this);
        }
        helper.queryAnonymousLogin();
    }

    private void gointoMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        this.finish();
    }

    /**
     * Requests the app control settings with no arguments. On failure a dialog offers exit or
     * retry, and retry calls this method again with no limit on attempts.
     */
    private void queryAppUpdate() {
        showLoading();
        Map<String, Object> args = new HashMap<>();
        ForumApi client = ApiClient.createService(args);
        retrofit2.Call<HttpResult> call = client.getAppControl();
        ApiClient.getInstance()
                .requestObject(call, ControlModel.class, new ResponseCallback() {

                    @Override
                    public void onResponse(Object t) {
                        ControlModel model = (ControlModel) t;
                        handleControlModel(model);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        hideLoading();
                        MaterialDialogs.showDialog(SplashActivity.this, null,
                                "初始化失败,是否重试?", "退出", "重试",
                                new MaterialDialogs.ConfirmCallback() {
                                    @Override
                                    public void onConfirm(boolean isConfirm) {
                                        if (isConfirm) {
                                            queryAppUpdate();
                                        } else {
                                            finish();
                                        }
                                    }
                                }, false);
                    }

                    private void handleControlModel(final ControlModel model) {
                        hideLoading();
                        // The control model is stored on the application before any branch is
                        // taken.
                        WMApplication.getInstance().setControlModel(model);
                        // Three outcomes: latest lets startup continue; forceUpdate shows a dialog
                        // whose only button opens the download URL; otherwise the user may cancel,
                        // which continues startup like the latest case.
                        if (model.version.latest) {//不需要更新 正常业务
                            willGoNext = true;
                            gointoNext();
                        } else if (model.version.forceUpdate) {//强制更新
                            String message = model.version.versionDesc;
                            MaterialDialogs.showDialog(SplashActivity.this, null, message, null,
                                    "立即更新", new MaterialDialogs.ConfirmCallback() {
                                        @Override
                                        public void onConfirm(boolean isConfirm) {
                                            if (isConfirm) {
                                                gotoExplore(model.version.downloadUrl);
                                            }
                                        }
                                    }, false);
                        } else { //选择更新
                            String message = model.version.versionDesc;
                            MaterialDialogs.showDialog(SplashActivity.this, null, message, "取消",
                                    "立即更新", new MaterialDialogs.ConfirmCallback() {
                                        @Override
                                        public void onConfirm(boolean isConfirm) {
                                            if (isConfirm) {
                                                gotoExplore(model.version.downloadUrl);
                                            } else {
                                                willGoNext = true;
                                                gointoNext();
                                            }

                                        }
                                    }, false);
                        }

                    }

                });
    }

    private void gotoExplore(String url) {
        // An empty URL only shows a toast and leaves the activity open; otherwise the splash
        // finishes and the URL is opened with ACTION_VIEW in whatever app handles it.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("下载安装包失败");
        } else {
            finish();
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    private void readySplash() {
        // Runs only with both permissions granted; the application reads phone state, then the
        // control request starts.
        WMApplication.getInstance().readPhoneState();
        queryAppUpdate();
    }

    private void readPhoneStateWrapper() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int hasWriteSdPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both permissions already granted: start immediately and skip any request.
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED &&
                hasWriteSdPermission == PackageManager.PERMISSION_GRANTED) {
            readySplash();
            return;
        }

        // If either permission has no rationale to show, a dialog asks first and requests both
        // permissions only on confirm.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            MaterialDialogs.showDialog(SplashActivity.this, null, "需要允许获取设备状态",
                    new MaterialDialogs.ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean isConfirm) {
                            if (isConfirm) {
                                ActivityCompat.requestPermissions(SplashActivity.this, premissionArray, REQUEST_CODE_ASK_PERMISSIONS);
                            }

                        }
                    });
            return;
        }
        // Both permissions have a rationale to show, so the request is made directly.
        ActivityCompat.requestPermissions(this, premissionArray, REQUEST_CODE_ASK_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull  String[] permissions,@NonNull  int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result, for WRITE_EXTERNAL_STORAGE, is checked; an empty result
                // array or a denial finishes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readySplash();
                } else {
                    finish();
                    ToastUtils.showToast("WRITE_CONTACTS Denied");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls do not stack dialogs.
     */
    public void showLoading() {
        // 注意不要频繁地创建loadingDialog
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the reference lets the next showLoading create a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Manual page tracking for the splash page; onPause ends it.
        MobclickAgent.onPageStart("splash"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("splash");
        MobclickAgent.onPause(this);
    }

    @Subscribe
    public void getEvent(FlagPair flag) {
        // Otto delivers the anonymous-login outcome here; second being true fetches the channel
        // list, false offers a retry dialog.
        hideLoading();
        if (flag.second) {
            queryPagerData();
        } else {
            MaterialDialogs.showDialog(this, null, "游客登录失败，是否重试", new MaterialDialogs.ConfirmCallback() {
                @Override
                public void onConfirm(boolean isConfirm) {
                    if (isConfirm) {
                        queryAnonymousLogin();
                    }
                }
            });
        }
    }

    private void queryPagerData() {
        // Fetches the channel list; success with data caches it as JSON under PF_KEY_COLUMNS and
        // enters MainActivity, while a failure or a null model falls back to
        // actionDealForChannelFail.
        FashionService.create().requestPlain(ChannelModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object t) {
                ChannelModel m = (ChannelModel) t;
                handleChannelModel(m);
            }

            @Override
            public void onFailure(String msg, int code) {
                finishQueryPages = true;
                actionDealForChannelFail();
            }

            private void handleChannelModel(ChannelModel model) {
                String columnStr = null;
                if (model != null) {
                    columnStr = JsonUtil.toJson(model.getChannelList());
                }
                finishQueryPages = true;
                if (columnStr != null) {
                    PreferenceManager.getInstance()
                            .setString("PF_KEY_COLUMNS", columnStr);
                    gointoMain();
                } else {
                    actionDealForChannelFail();
                }

            }
        });
    }

    private void actionDealForChannelFail(){
        // Keeps an earlier cached list when present; only an empty cache causes the bundled
        // default_channel_list.json asset to be read and cached. Either way startup ends in
        // MainActivity.
        String channelStr = PreferenceManager.getInstance()
                .getString("PF_KEY_COLUMNS");
        if (TextUtils.isEmpty(channelStr)) {
            ChannelModel m = AssetUtil.readAssetJson(this, "default_channel_list.json", ChannelModel.class);
            channelStr = JsonUtil.toJson(m.getChannelList());
            PreferenceManager.getInstance()
                    .setString("PF_KEY_COLUMNS", channelStr);
        }
        gointoMain();
    }

}
