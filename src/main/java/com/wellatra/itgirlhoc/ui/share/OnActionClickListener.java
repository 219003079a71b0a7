/*
 * Callback that receives the chosen menu action and a URL string; ShareMenu passes null as the URL
 * for actions that carry no link.
 */
package com.wellatra.itgirlhoc.ui.share;

import com.wellatra.itgirlhoc.ui.share.model.ActionType;

public interface OnActionClickListener {
    void onActionClick(ActionType actionType, String url);
}
