/*
 * Acts as the process-wide Application object. onCreate first stores the static instance, then
 * initializes preferences, the app initializer, crash reporting, the X5 web SDK, hot patching and
 * the lifecycle monitor in that order, so getInstance and PreferenceManager are set before any
 * later step runs. A lifecycle listener posts AppFlag events on the static bus as the app moves
 * between foreground and background. On return it restarts the app after long absences or when the
 * 18:00 hour was crossed. Other methods lazily read and cache device and package details, and an
 * activity list lets exit finish every tracked activity.
 */
package garvirix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.android.walle.WalleChannelReader;
import com.squareup.otto.Bus;
import com.taobao.hotfix.HotFixManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.wellatra.itgirlhoc.ui.splash.model.ControlModel;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;

import garvirix.app.state.AppFlag;
import garvirix.app.lifecycle.AppLifecycleMonitor;
import garvirix.log.AppLogger;
import garvirix.user.UserManager;
import garvirix.util.Validator;
import garvirix.cache.PreferenceManager;

public class WMApplication extends Application {
    public static final String APP_SCHEME = "itgirl:";
    /**
     * This is the single shared event bus; the lifecycle listener posts AppFlag(true) on return to
     * the foreground and AppFlag(false) on leaving it.
     */
    public static Bus bus = new Bus();
    private static WMApplication instance;
    private static String cachedValue = null;

    public int curChannelId;
    public int curTabPosition;
    public int curFashionTabPosition;
    public int liveTabIndex;
    //礼物提示是否已显示
    public boolean hasShowGiftTip = false;
    public String schemaFromSource;
    private DisplayMetrics displayMetrics;
    private int statusBarHeight;
    private String macAddress = "000000000000";//初始化macAddress变量，第一次获取到本机，macAddress会重新赋值
    public boolean isPopupLogin = false;
    //是否需要版本更新
    public boolean isVersionUpdate = false;

    /**
     * Callers fill this list through addActivity and removeActivity; nothing stops the same
     * activity from being added twice, and remove drops only the first match.
     */
    private LinkedList<Activity> activities = new LinkedList<>();

    private String versionName;
    private String deviceId;
    private String localIpAddress;

    private ControlModel controlModel;
    private Boolean debug;

    //后台时间
    private long backgroundTimestamp;

    /**
     * @param activity
     * 功能描述:将activity放入栈集合
     */
    public void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    /**
     * @param activity
     * 功能描述:将activity从栈集合取出
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 功能描述:销毁所有activity
     */
    public void exit() {
        // This finishes each tracked activity but leaves the list itself unchanged.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化全局变量displayMetrics
        displayMetrics = getResources().getDisplayMetrics();

        PreferenceManager.init(instance);
        AppInitializer.getInstance().init(this);
        // bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        QbSdk.initX5Environment(this, null);
        initHotFix();
        AppLifecycleMonitor.init(WMApplication.this);
        AppLifecycleMonitor.getInstance().setListener(new AppLifecycleMonitor.LifecycleListener() {
            @Override
            public void onForeground() {
                AppLogger.log("当前程序切换到前台");
                // Zero means no background event has been seen yet, so a foreground event before
                // the first background one does nothing.
                if(backgroundTimestamp!=0){
                    long currentTimestamp = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH");
                    // Hours come from the device's local clock in 24-hour form, for example 17 for
                    // 17:30.
                    int hourBackgroundTime = Integer.parseInt(sdf.format(new Date(backgroundTimestamp)));
                    // Example: background at 17:30 (hour 17) and foreground at 18:10 (hour 18) is
                    // under three hours but crosses 18:00, so the app restarts; 23:00 to 01:00
                    // (hours 23 and 1) restarts through the reverse case.
                    int hourCurrentTime = Integer.parseInt(sdf.format(new Date(currentTimestamp)));
                    //超过3小时重启应用
                    if (currentTimestamp - backgroundTimestamp > 1000 * 60 * 60 * 3) {
                        restartApp();
                    }
                    else if (hourBackgroundTime < 18 && hourCurrentTime >= 18) {
                        //跨过18点时重启应用
                        restartApp();
                    } else if (hourBackgroundTime > 18 && hourCurrentTime < 18) {
                        //跨过18点时重启应用
                        restartApp();
                    } else {
                        // This is reached only for short absences that did not cross the boundary,
                        // for example background at 14:10 and foreground at 15:00.
                        bus.post(new AppFlag(true));
                    }
                }
            }

            @Override
            public void onBackground() {
                AppLogger.log("当前程序切换到后台");
                //前台后台切换时记录时间
                backgroundTimestamp=System.currentTimeMillis();
                // The timestamp just stored is what onForeground compares against; subscribers
                // learn of the move to the background from this event.
                bus.post(new AppFlag(false));
            }
        });
    }

    /**
     * This returns null until onCreate has run; EnvironmentManager reaches the application through
     * it.
     */
    public static WMApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void restartApp(){
        PackageManager pm = this.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(this.getPackageName());
        // CLEAR_TASK drops the activities of the existing task, so the launch activity starts
        // fresh.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
    }

    private void initHotFix() {
        // The hot-patch setup is keyed to the current versionName, so getVersionName runs during
        // onCreate.
        HotFixManager.getInstance()
                //设置上下文
                .setContext(this)
                //设置版本标识
                .setAppVersion(getVersionName())
                .setAppId("YOUR_HOTFIX_APP_ID")
                .setAesKey("YOUR_HOTFIX_AES_KEY")
                .setSupportHotpatch(true)
                .setEnableDebug(false)
                //补丁加载状态监听
                .setPatchLoadStatusStub(new com.taobao.hotfix.PatchLoadStatusListener() {
                    @Override
                    public void onload(int mode, int code, String version, int info) {
                        // Only code 12 acts, restarting through restartApp; every other code,
                        // including 1, is ignored.
                        switch (code) {
                            case 1:
                                break;
                            case 12:   // 代表需要二次重启
                                restartApp();
                                break;
                        }
                    }
                })
                // 初始化工作
                .initialize();
    }

    public DisplayMetrics getMetrics() {
        return displayMetrics;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        // Only the first non-zero height is kept: set(0) does nothing, set(48) stores 48, and a
        // later set(60) leaves 48.
        if(statusBarHeight!=0&&this.statusBarHeight==0){
            this.statusBarHeight = statusBarHeight;
        }
    }

    /**
     * This is called only to fill the deviceId cache; the returned id is discarded.
     */
    public void readPhoneState() {
        getImeiOrAndroidId();
    }

    public String getVersionName() {
        // The name is cached after the first successful lookup; a failed lookup returns an empty
        // string and leaves the cache empty, so the next call retries.
        if (Validator.isEmpty(versionName)) {
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
            return versionName;
        } else {
            return versionName;
        }
    }

    public String getPackageString() {
        try {
            return WMApplication.this.getPackageManager().getPackageInfo(WMApplication.this.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getImeiOrAndroidId() {
        if (Validator.isEmpty(deviceId)) {
            try {
                TelephonyManager TelephonyMgr = (TelephonyManager) WMApplication.instance.getSystemService(TELEPHONY_SERVICE);
                // Only a non-empty telephony id stays cached; the ANDROID_ID fallback below is
                // fetched again on every call.
                deviceId = TelephonyMgr.getDeviceId();
                if (Validator.isEmpty(deviceId)) {
                    return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    return deviceId;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the telephony lookup, such as a SecurityException when
                // the permission is missing, falls back to the logged-in user's token, or else to
                // an empty string.
                if (UserManager.getInstance().isLoggedIn()) {
                    return UserManager.getInstance().getUserModel().getToken();
                } else {
                    return "";
                }
            }
        } else {
            return deviceId;
        }
    }

    public String getLocalIpAddress() {
        if (TextUtils.isEmpty(localIpAddress)) {
            try {
                // The loop walks every interface and address, and each non-loopback address
                // overwrites the previous one, so the last one found is kept; it may be an IPv6
                // address.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            localIpAddress = inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
            }
        }
        // This returns null when no non-loopback address exists or enumeration fails; a non-empty
        // result is cached and never refreshed.
        return localIpAddress;
    }

    public String getMacAddress() {
        // An empty value or the initial default value triggers a fresh Wi-Fi lookup, so calls keep
        // retrying until a real address is read.
        if (TextUtils.isEmpty(macAddress) || "000000000000".equals(macAddress)) {
            try {
                WifiManager wifi = (WifiManager) WMApplication.instance.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
                    // Colons are stripped, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
                    macAddress = info.getMacAddress().replace(":", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macAddress;
    }

    public String getUmengAppKey() {
        String data = "";
        try {
            ApplicationInfo cn = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            // This reads a string entry from the application's meta-data; the result stays empty
            // if the package lookup fails.
            data = cn.metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getChannel() {
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        // A missing channel becomes an empty string, so callers never get null.
        if (channel == null) {
            return "";
        } else {
            return channel;
        }
    }

    public boolean isDebug() {
        if (debug == null) {
            try {
                ApplicationInfo cn = this.getPackageManager()
                        .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                // The flag is read once and cached in the Boolean; Bundle.getBoolean yields false
                // when the key is absent.
                debug = cn.metaData.getBoolean("IS_DEBUG");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return debug;
    }

    public ControlModel getControlModel() {
        return controlModel;
    }

    public void setControlModel(ControlModel controlModel) {
        this.controlModel = controlModel;
    }

}
