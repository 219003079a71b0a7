package com.wellatra.itgirlhoc.ui.groupon;

import com.wellatra.itgirlhoc.ui.splash.model.ActivityModel;
import com.wellatra.itgirlhoc.ui.splash.model.ControlModel;

import java.util.HashMap;
import java.util.Map;

import garvirix.app.WMApplication;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;

/**
 * 拼团: the user's group-on list, paged by page and the timestamp of the previous page, and the
 * info for joining the current activity. The entry is hidden while the app control has no
 * activity going on.
 */
public class GroupOnManager {

    private static GroupOnManager instance = new GroupOnManager();

    public static GroupOnManager getInstance() {
        return instance;
    }

    public static boolean isHidden() {
        ControlModel control = WMApplication.getInstance().getControlModel();
        return control == null || control.activity == null || control.activity.statusCode == ActivityModel.STATUS_NONE;
    }

    public <T> void requestGroupOnList(int page, long timestamp, Class<T> clazz, ResponseCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("timestamp", timestamp);
        RequestBuilder.getInstance().request(RequestBuilder.create(params).getGroupOnList(), clazz, callback);
    }

    public <T> void requestJoinInfo(Class<T> clazz, ResponseCallback<T> callback) {
        RequestBuilder.getInstance().request(RequestBuilder.create(new HashMap<String, Object>()).getJoinInfo(), clazz, callback);
    }
}
