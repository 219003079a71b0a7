/*
 * Shared follow toggle for tag buttons: subclasses only draw a state in setFollow, while this
 * class keeps the current state, sends the request and redraws from the response. exeFollow must
 * run first to draw the starting state and attach the click handler. Each click calls follow with
 * the latest state and records a tracking event. A successful response flips the state, redraws
 * and posts a FollowChangeEvent on the application bus. A failure keeps the state and shows a
 * toast.
 */
package com.wellatra.itgirlhoc.ui.tag.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import garvirix.app.WMApplication;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.util.LoginPrompt;

public abstract class BaseFollowWidget extends LinearLayout {
    /**
     * Current follow state, set by exeFollow and flipped by each handled response; it is read at
     * click time, so repeated clicks alternate the request.
     */
    boolean isFollow;
    /**
     * Loading dialog of the most recent request; each follow call with a non-null context replaces
     * it.
     */
    LoadingDialog dialog;

    public BaseFollowWidget(Context context) {
        this(context, null);
    }

    public BaseFollowWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFollowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setFollow(boolean follow);

    /**
     * Whether this widget follows a blogger rather than a tag; only BloggerFollowWidget says so.
     */
    public boolean isBlogger() {
        return false;
    }

    /**
     * Draws the given state, then wires clicks to send a request relative to the current state.
     */
    public void exeFollow(final Context context, final String tagId, final String tagName, final boolean followState, final String followFrom) {
        setFollow(followState);
        isFollow = followState;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field, not followState, so a click after a successful toggle sends
                // the opposite request.
                follow(context, tagId, tagName,isFollow);
                EventTracker.trackTagFollow(followFrom,tagId);
            }
        });
    }

    /**
     * Same flow as the shorter overload, but clicks are tracked as a follow from an article with
     * its id and list position.
     */
    public void exeFollow(final Context context, final String tagId, final String tagName, final boolean followState, final String followFrom, final String articleId, final int position) {
        setFollow(followState);
        isFollow = followState;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                follow(context, tagId, tagName,isFollow);
                EventTracker.trackFollowDoc(followFrom,articleId,position);
            }
        });
    }

    public void follow(final Context context, final String tagId, final String tagName, final boolean followState) {
        // A null or empty tag id sends nothing and shows no dialog.
        if (TextUtils.isEmpty(tagId)) return;
        if (context != null) {
            dialog = new LoadingDialog(context);
            dialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        // The flag is derived from the state before the click: 0 when currently followed, 1 when
        // not.
        params.put("isFollow", followState ? 0 : 1);
        params.put("tagId", tagId);
        Call<HttpResult> call = ApiClient.createService(params).followTag();
        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object var) {
                // The body arrives as a String because the request asked for String.class.
                handleFollowResult((String) var);
            }

            public void handleFollowResult(String result) {
                // With a null context the response changes nothing: no dismissal, no state flip,
                // no redraw and no bus event.
                if (context != null) {
                    if (dialog != null) dialog.dismiss();
                    // The new state is always the inverse of the state the request was sent from.
                    isFollow = !followState;
                    // The login prompt appears only when the server returns the string true and
                    // the new state is followed; for example, following with a true answer
                    // prompts, while unfollowing never does.
                    if ("true".equals(result) && isFollow) {
                        LoginPrompt.showFollowLoginPrompt(context, tagName, BaseFollowWidget.this);
                    }
                    setFollow(isFollow);
                    // Posted after the redraw, with the tag id and the new state.
                    FollowChangeEvent event = new FollowChangeEvent(tagId, isFollow);
                    WMApplication.bus.post(event);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // isFollow and the drawn state stay as they were, so the next click sends the same
                // request again.
                if (dialog != null) dialog.dismiss();
                ToastUtils.showToast("操作失败，请稍后再试");
            }
        });
    }

}
