/*
 * Extends PhotoScanLayoutBinding with a second name for its photo view, so one inflated
 * photo_scan_layout serves callers of either field.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import garvirix.widget.imageview.PhotoImageView;

/**
 * Binding for photo_scan_layout under the names the gallery photo screen reads: photoView is
 * the photo and loadingView the loading view. The views are the ones PhotoScanLayoutBinding
 * maps, so the layout binds to this class for both screens.
 */
public class PhotoScanBinding extends PhotoScanLayoutBinding {
    public final PhotoImageView photoView;

    public PhotoScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Copies the reference after super returns, when photoImage is already set. Both names
        // then point at one PhotoImageView.
        this.photoView = this.photoImage;
    }

    public static PhotoScanBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/photo_scan_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoScanBinding(bindingComponent, view);
    }
}
