/*
 * Sends analytics events to the statistics server and keeps failed ones for a later retry. On a
 * new thread, report builds a flat parameter map from the event fields, the caller's extras and
 * common app, device and user fields; upload then issues a GET with these as query parameters. A
 * failed upload is saved in StatisticsCache. resendPending loads the saved entries once into the
 * static pendings list and replays them one at a time, and each success removes its entry and
 * starts the next. reportPageView and reportApiCall shape a name or extras and then call report.
 */
package garvirix.statistics;

import android.text.TextUtils;

import com.wellatra.itgirlhoc.ui.discuss.DiscussFragment;
import com.wellatra.itgirlhoc.ui.fashion.FashionFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.ColumnsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.FoucsFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerFragment;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.my.MyFragment;
import com.wellatra.itgirlhoc.ui.sort.SortFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvirix.app.EnvironmentManager;
import garvirix.app.WMApplication;
import garvirix.log.AppLogger;
import garvirix.net.ApiClient;
import garvirix.net.BlankResult;
import garvirix.statistics.cache.StatisticsCache;
import garvirix.statistics.model.StaticModel;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.util.JsonUtil;

public class StatisticsReporter {
    private static StatisticsReporter instance = new StatisticsReporter();
    /**
     * The base URL is read when the static instance is created at class initialisation, so the
     * environment must already be set.
     */
    private StatisticsApi service = new Retrofit.Builder()
            .baseUrl(EnvironmentManager.getInstance().getEnvironment().statisticsUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(StatisticsApi.class);
    private static List<StaticModel> pendings;

    private StatisticsReporter() {
    }

    public static StatisticsReporter getInstance() {
        return instance;
    }

    /**
     * Of pageName, elementId and wm_eventtype, any null value leaves its key out. Common params
     * are added last, so they overwrite any extra with the same key, such as "uid" or "trace".
     */
    public void report(final String pageName, final String elementId, final String wm_eventtype, final Map<String, Object> extrabuiness) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                if (elementId != null) {
                    params.put("wmelementid", elementId);
                }
                if (pageName != null) {
                    params.put("wmpagename", pageName);
                }
                if (wm_eventtype != null) {
                    params.put("wmeventtype", wm_eventtype);
                }
                if (extrabuiness != null && extrabuiness.size() > 0) {
                    params.putAll(extrabuiness);
                }
                params.putAll(buildCommonParams());
                upload(params);
            }
        }).start();
    }
    /**
     * The main tag becomes the current bottom tab's fragment tag, and a position outside 0..4
     * gives FashionFragment. A fashion name, including one just mapped from tab 0, is then
     * narrowed by the fashion sub-tab: 0 gives "FashionSelectionFragment", 1 gives FoucsFragment
     * and anything else ColumnsFragment. Example: MainFragment with tab 0 and fashion tab 2 is
     * reported as ColumnsFragment.TAG.
     */
    public void reportPageView(String name, Map<String, Object> extras) {
        if (MainFragment.TAG.equals(name)) {
            switch (WMApplication.getInstance().curTabPosition) {
                case 0:
                    name = FashionFragment.TAG;
                    break;
                case 1:
                    name = SortFragment.TAG;
                    break;
                case 2:
                    name = BloggerFragment.TAG;
                    break;
                case 3:
                    name = DiscussFragment.TAG;
                    break;
                case 4:
                    name = MyFragment.TAG;
                    break;
                default:
                    name = FashionFragment.TAG;
            }
        }
        if(FashionFragment.TAG.equals(name)){
            if (WMApplication.getInstance().curFashionTabPosition == 0) {
                name = "FashionSelectionFragment";
            } else if (WMApplication.getInstance().curFashionTabPosition == 1) {
                name = FoucsFragment.TAG;
            } else {
                name = ColumnsFragment.TAG;
            }
            // Writes into the caller's own map; with null extras the current channel id is not
            // sent.
            if (extras != null) {
                extras.put("channel_id", WMApplication.getInstance().curChannelId);
            }
        }
        if(extras!=null){
            AppLogger.logWithTag("PV", name + ", first = " + extras.get("isFirst"));
        }else{
            AppLogger.logWithTag("PV", name+"");
        }
        report(name, "pv", "view", extras);
    }

    /**
     * timeStart must be non-null because it is unboxed. Example: a start of 1000 ms and a current
     * time of 1250 ms give timeGap 250. The event goes under page "itgirlapi" with no element or
     * event type keys.
     */
    public void reportApiCall(Long timeStart, String url, Integer statusCode) {
        Long timeGap = System.currentTimeMillis() - timeStart;
        Map<String, Object> extras = new HashMap<>();
        extras.put("timeGap", timeGap);
        extras.put("url", url);
        extras.put("statusCode", statusCode);
        report("itgirlapi", null, null, extras);
    }

    private Map<String, Object> buildCommonParams() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("wmtimestamp", System.currentTimeMillis());
        extras.put("wmappversion", WMApplication.getInstance().getVersionName());
        extras.put("wmappmarket", WMApplication.getInstance().getChannel());
        extras.put("wmplatform", "Android");

        String wmServiceUUID;
        UserModel model = UserManager.getInstance().getUserModel();
        // A user with a token is identified by it, otherwise by the device id; wmimei always
        // carries the device id.
        if (model == null || model.getToken() == null) {
            wmServiceUUID = WMApplication.getInstance().getImeiOrAndroidId();
        } else {
            wmServiceUUID = model.getToken();
        }
        extras.put("wmServiceUUID", wmServiceUUID);

        extras.put("wmplatformversion", android.os.Build.VERSION.RELEASE);
        extras.put("wmmodel", android.os.Build.MODEL);
        extras.put("wmimei", WMApplication.getInstance().getImeiOrAndroidId());
        extras.put("uid", UserManager.getInstance().getUid());
        extras.put("trace", ApiClient.getInstance().getTraceId());
        if (!TextUtils.isEmpty(WMApplication.getInstance().schemaFromSource)) {
            extras.put("from_source", WMApplication.getInstance().schemaFromSource);
        }
        return extras;
    }

    public void upload(Map<String, Object> params) {
        send(params, false, null);
    }


    /**
     * cached marks the replay of a stored entry, and model is that entry.
     */
    private void send(final Map<String, Object> params, final boolean cached, final StaticModel model) {
        Call<BlankResult> call = service.getStatType("itgirlapp", params);
        call.enqueue(new Callback<BlankResult>() {
            @Override
            public void onResponse(Call<BlankResult> call, Response<BlankResult> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so a
                // stored entry is dropped once the server answers. The call to resendPending then
                // sends the next entry, which keeps the replay strictly one at a time.
                if (cached) {
                    pendings.remove(model);
                    StatisticsCache.getInstance().delete(model);
                    resendPending();//补传
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure on a fresh upload stores the params as JSON so they can be sent
                // again later. A cached entry is already stored and stays in place.
                if (!cached) {
                    StaticModel model = new StaticModel(JsonUtil.toJson(params));
                    StatisticsCache.getInstance().save(model);
                }
            }
        });
    }

    /**
     * Only the head of the list is sent here; the rest follow through the success callback in
     * send. pendings is loaded from StatisticsCache only on the first call. A failed replay leaves
     * its entry at the head, and no further entries are sent until resendPending is called again.
     */
    public void resendPending() {
        if (pendings == null) {
            pendings = StatisticsCache.getInstance().loadAll();
        }

        if (pendings != null && pendings.size() > 0) {
            StaticModel model = pendings.get(0);
            Map<String, Object> map = JsonUtil.fromJson(model.getParams(), Map.class);
            send(map, true, pendings.get(0));
        }
    }

    /**
     * Returns a new mutable HashMap so callers can add more keys, as EventTracker does.
     */
    public static Map<String, Object> mapOf(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

}
