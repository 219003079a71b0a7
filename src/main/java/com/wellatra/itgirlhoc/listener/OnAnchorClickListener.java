/*
 * Callback for an anchor click that passes one boolean flag, isBlur.
 */
package com.wellatra.itgirlhoc.listener;

public interface OnAnchorClickListener {
    void onAnchorClick(boolean isBlur);
}
