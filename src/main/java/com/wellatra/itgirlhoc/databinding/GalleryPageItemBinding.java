/*
 * Adds imagePreview and loadingView as second names for the parent binding's ivPreview and
 * llLoading, copied once after the parent constructor returns.
 */
package com.wellatra.itgirlhoc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.ui.ImagePreviewView;

/**
 * Binding for lay_gallery_page_item_contener under the names the gallery pager reads:
 * imagePreview is the preview image and loadingView the loading view. The views are the ones
 * LayGalleryPageItemContenerBinding maps, so the layout binds to this class for both galleries.
 */
public class GalleryPageItemBinding extends LayGalleryPageItemContenerBinding {
    public final ImagePreviewView imagePreview;
    public final FrameLayout loadingView;

    public GalleryPageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.imagePreview = this.ivPreview;
        // These fields are final, so they keep the views held at construction even if the parent's
        // fields change later.
        this.loadingView = this.llLoading;
    }

    /**
     * Checks the parent layout's tag and throws for any other, so a view from another layout never
     * reaches the constructor.
     */
    public static GalleryPageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/lay_gallery_page_item_contener_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryPageItemBinding(bindingComponent, view);
    }
}
