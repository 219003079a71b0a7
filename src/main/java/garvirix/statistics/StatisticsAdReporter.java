/*
 * Collects ad actions and posts them in one batch to the ad statistics endpoint. reportAction runs
 * on a new thread and merges the new action into the list cached as JSON under
 * "PF_KEY_STATISTICS_AD". It sends the whole list together with app, device and channel details.
 * The reply decides whether the cache is cleared or rewritten with the list just sent.
 */
package garvirix.statistics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvirix.app.EnvironmentManager;
import garvirix.app.WMApplication;
import garvirix.cache.PreferenceManager;
import garvirix.statistics.model.StatisticsAdCacheModel;
import garvirix.statistics.model.StatisticsAdModel;
import garvirix.statistics.model.StatisticsAppInfoModel;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;

public class StatisticsAdReporter {

	private static StatisticsAdReporter instance = new StatisticsAdReporter();

	/**
	 * The base URL is read when the singleton is built during class initialisation, so the
	 * environment must be set before this class is first used.
	 */
	private StatisticsApi service = new Retrofit.Builder()
			.baseUrl(EnvironmentManager.getInstance().getEnvironment().statisticsAdUrl)
			.addConverterFactory(GsonConverterFactory.create())
			.build().create(StatisticsApi.class);

	private StatisticsAdReporter() {
	}

	public static StatisticsAdReporter getInstance() {
		return instance;
	}

	public void reportAction(final String action) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> actionList = null;

				String json = PreferenceManager.getInstance().getString("PF_KEY_STATISTICS_AD");
				if (!TextUtils.isEmpty(json)) {
					actionList = JsonUtil.fromJson(json, StatisticsAdCacheModel.class).actionList;
				}

				if (actionList == null) {
					actionList = new ArrayList<>();
				}
				// Duplicates are skipped, so an action already waiting in the cache is sent once;
				// a null action only resends what is cached. Example: cache ["open"] and action
				// "click" send ["open","click"].
				if (action != null && !actionList.contains(action)) {
					actionList.add(action);
				}

				StatisticsAdModel model = buildAdModel(actionList);
				send(model);
			}
		}).start();
	}

	private StatisticsAdModel buildAdModel(List<String> actionList) {
		StatisticsAppInfoModel info = new StatisticsAppInfoModel();
		info.appName = "itgirl";
		info.appVersion = WMApplication.getInstance().getVersionName();
		info.deviceInfo = android.os.Build.MODEL;
		info.deviceType = "android";
		info.deviceVersion = android.os.Build.VERSION.RELEASE;

		StatisticsAdModel model = new StatisticsAdModel();
		model.action = actionList;
		model.appinfo = info;
		// tele is filled only when isPhoneUnbound() returns true.
		if(UserManager.getInstance().isPhoneUnbound()){
			model.tele = UserManager.getInstance().getUserModel().getPhoneNo();
		}
		model.ip = WMApplication.getInstance().getLocalIpAddress();
		model.mac = WMApplication.getInstance().getMacAddress();
		model.spreadChannel = WMApplication.getInstance().getChannel();
		return model;
	}

	private void send(final StatisticsAdModel model) {
		Call<Boolean> call = service.postAdBatch(model);
		call.enqueue(new Callback<Boolean>() {
			@Override
			public void onResponse(Call<Boolean> call, Response<Boolean> response) {
				Boolean bool = response.body();
				// A missing or false body counts as not accepted, the same as a network failure:
				// the list just sent is stored so the next reportAction includes it. A true body
				// sets the cache to the empty string, which the next read takes as no list.
				if (bool == null || !bool) {
					// 缓存数据
					StatisticsAdCacheModel cacheModel = new StatisticsAdCacheModel(model.action);
					String json = JsonUtil.toJson(cacheModel);
					PreferenceManager.getInstance().setString("PF_KEY_STATISTICS_AD", json);
				} else {
					PreferenceManager.getInstance().setString("PF_KEY_STATISTICS_AD", "");
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				// 缓存数据
				StatisticsAdCacheModel cacheModel = new StatisticsAdCacheModel(model.action);
				String json = JsonUtil.toJson(cacheModel);
				PreferenceManager.getInstance().setString("PF_KEY_STATISTICS_AD", json);
			}
		});
	}
}
