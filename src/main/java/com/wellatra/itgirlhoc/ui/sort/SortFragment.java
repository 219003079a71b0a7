/*
 * Main-screen fragment that relies on BaseLazyMainFragment for its view; it declines static view
 * creation, loads no data, and its onCreateView only delegates to the base class.
 */
package com.wellatra.itgirlhoc.ui.sort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;

public class SortFragment extends BaseLazyMainFragment {

    public static final String TAG = SortFragment.class.getSimpleName();

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
