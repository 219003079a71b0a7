/*
 * Wraps one SupportFragment reference in a public, mutable field.
 */
package com.wellatra.itgirlhoc.bean;

import me.yokeyword.fragmentation.SupportFragment;

public class FragmentHolder {
    public SupportFragment fragment;

    public FragmentHolder(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
