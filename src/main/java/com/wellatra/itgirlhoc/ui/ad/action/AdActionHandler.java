/*
 * Loads ad lists for a channel, classifies an ad by which media and title fields it has, and
 * routes ad clicks by link scheme or link type. Custom-scheme links are posted on the app bus,
 * while web and native targets go to an optional AdLinkListener. Closed ad ids are kept as one
 * underscore-joined string under PF_KEY_AD_CLOSE: markAdClosed appends to it and shouldShowAd
 * searches it.
 */
package com.wellatra.itgirlhoc.ui.ad.action;

import android.net.Uri;

import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.setting.uri.UriHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import garvirix.app.WMApplication;
import garvirix.cache.PreferenceManager;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.statistics.EventTracker;

public class AdActionHandler {

  private AdLinkListener linkListener;

  /**
   * Each call builds a new handler, so a listener set on one instance is not seen through another.
   */
  public static AdActionHandler getInstance() {
    return new AdActionHandler();
  }

  public void setLinkListener(AdLinkListener listener) {
    this.linkListener = listener;
  }

  /**
   * Sends channelId as the only request variable and passes the list or the failure straight
   * through to the caller's callback.
   */
  public void loadAdList(Integer channelId, Class responseClass, ListCallback callback) {
    Map<String, Object> varMap = new HashMap<>();
    varMap.put("channelId", channelId);

    Call<HttpResult> call = ApiClient.createService(varMap).getAdList();
    ApiClient.getInstance().requestList(call, responseClass, new ListCallback<List>() {
      @Override public void onResponseList(List response) {
        callback.onResponseList(response);
      }

      @Override public void onFailure(String msg, int statusCode) {
        callback.onFailure(msg, statusCode);
      }
    });
  }

  /**
   * Starts at 10002 and overrides it by which fields are present. Both media fields null gives
   * 1000; adMedia and title null with media set gives 10001; adMedia set keeps 10002.
   */
  public int getAdStatus(AdModel adModel) {
    int status = 10002;
    if (adModel.getAdMedia() == null && adModel.getMedia() == null) {
      status = 1000;
    } else if (adModel.getAdMedia() == null && adModel.getTitle() == null) {
      status = 10001;
    } else if (adModel.getAdMedia() == null && (adModel.getAdMedia() != null
        || adModel.getMedia() == null || adModel.getTitle() == null)) {
      status = -1;
    }
    return status;
  }

  public void handleAdClick(AdModel adModel, String location) {
    // String concatenation turns a null link value into the text "null", which matches no prefix
    // and falls through to the link-type switch.
    String link = "" + adModel.getLinkValue();
    EventTracker.trackMaterialClick(location, adModel.getMaterialId(), link);
    if (link.startsWith("itgirl://")) {
      Uri uri = Uri.parse(link);
      WMApplication.bus.post(new UriHolder(uri));
    } else if (link.startsWith("http://")) {
      if (linkListener != null) linkListener.openWebUrl(link);
    } else if (link.startsWith("https://")) {
      if (linkListener != null) linkListener.openWebUrl(link);
    } else {
      // Only types 1 and 2 are handled; any other type, or a missing listener, leaves the click
      // with nothing beyond tracking.
      switch (adModel.getLinkType()) {
        case 1:
          if (linkListener != null) linkListener.openNativePage(link, false);
          break;
        case 2:
          if (linkListener != null) linkListener.openInternalLink(link);
          break;
      }
    }
  }

  public void markAdClosed(AdModel bannerModel) {
    String currentKey = PreferenceManager.getInstance().getString("PF_KEY_AD_CLOSE");
    String latestKey;
    // The first close stores the bare id and later closes append with an underscore, e.g. "12"
    // then closing ad 34 gives "12_34"; a repeated id is appended again.
    if (currentKey == null) {
      latestKey = "" + bannerModel.getAdId();
      PreferenceManager.getInstance().setString("PF_KEY_AD_CLOSE", latestKey);
    } else {
      latestKey = currentKey + "_" + bannerModel.getAdId();
      PreferenceManager.getInstance().setString("PF_KEY_AD_CLOSE", latestKey);
    }
  }

  /**
   * Ids are matched exactly, so ad "3" is not hidden by a stored "34".
   */
  public boolean shouldShowAd(String adId) {
    if (adId == null) return true;
    String current = PreferenceManager.getInstance().getString("PF_KEY_AD_CLOSE");
    if (current != null) {
      String[] ids = current.split("_");
      // a recorded close of this ad hides it
      for (int i = 0; i < ids.length; i++) {
        if (adId.equals(ids[i])) return false;
      }
    }
    return true;
  }

  public interface AdLinkListener {

    void openWebUrl(String url);

    void openNativePage(String link, boolean needLogin);

    void openInternalLink(String link);
  }
}
