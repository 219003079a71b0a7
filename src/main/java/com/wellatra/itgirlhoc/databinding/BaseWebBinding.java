/*
 * Wraps the web page screen so the header container, web view and progress bar can be reached as
 * typed fields. The constructor asks mapBindings for a five-slot array, with the root at slot 0
 * and the four ID-registered children after it, and casts each slot. With no declared variables,
 * the rebind cycle does nothing beyond clearing the dirty flag.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatra.itgirlhoc.R;

import garvirix.widget.webview.WMWebView;

/**
 * Binding for base_web. Web page screen: a header container over the web content with its progress
 * bar.
 */
public class BaseWebBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    public final FrameLayout contentLayout;
    public final WMWebView webView;
    public final ProgressBar progressBar;
    public final FrameLayout headerContainer;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.headerContainer, 4);
    }

    public BaseWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Count 5 equals the root slot plus the four registered IDs, so every index read below
        // exists in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        // The WMWebView cast assumes the layout declares that class at this ID; any other class
        // makes construction fail with ClassCastException.
        this.webView = (WMWebView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.headerContainer = (FrameLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to zero makes hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static BaseWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for base_web is accepted; anything else throws before a binding
        // exists.
        if (!"layout/base_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseWebBinding(bindingComponent, view);
    }
}
