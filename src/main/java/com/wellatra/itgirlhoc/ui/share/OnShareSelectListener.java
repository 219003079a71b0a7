/*
 * Callback told which ShareType the user picked; ShareMenu calls it when a share platform is
 * tapped.
 */
package com.wellatra.itgirlhoc.ui.share;

public interface OnShareSelectListener {
    void onSelect(ShareType type);
}
