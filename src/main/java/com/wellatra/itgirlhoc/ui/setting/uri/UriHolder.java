/*
 * Wraps one android.net.Uri in a public field, which the constructor sets and callers may
 * reassign.
 */
package com.wellatra.itgirlhoc.ui.setting.uri;

import android.net.Uri;

public class UriHolder {
    public Uri uri;

    public UriHolder(Uri uri)
    {
        this.uri = uri;
    }
}
