/*
 * Lays out a journal share card whose size follows the photo bitmap: setPhoto scales the photo to
 * roughly a fixed area and sizes the QR code and its margins in proportion to the scaled width.
 * setQrCode fills the QR image, and isReady is true only after both setters have run.
 */
package com.wellatra.itgirlhoc.ui.share.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ShareJournelBinding;

public class ShareJournelLayout extends RelativeLayout {

    private ShareJournelBinding mBinding;
    private boolean             photoReady;
    private boolean             codeReady;

    public ShareJournelLayout(Context context) {
        this(context, null);
    }

    public ShareJournelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_journel, this, true);
    }

    public void setPhoto(Bitmap bitmap) {
        mBinding.photoImage.setImageBitmap(bitmap);
        // scale the bitmap to an area of about 768000 pixels
        double coeff = Math.sqrt(768000f / (bitmap.getWidth() * bitmap.getHeight()));
        // Example: a 1000x1000 bitmap gives coeff of about 0.876, so afterW and afterH are both
        // 876.
        int afterW = (int) (bitmap.getWidth() * coeff);
        int afterH = (int) (bitmap.getHeight() * coeff);
        LayoutParams qrLayParams = (LayoutParams) mBinding.qrCodeImage.getLayoutParams();
        // QR side and margins are scaled from a 720-wide reference: at width 876 the side is 147
        // px and the top and right margins are 23 px.
        qrLayParams.width = (121 * afterW) / 720;
        qrLayParams.height = qrLayParams.width;
        qrLayParams.topMargin = (19 * afterW) / 720;
        qrLayParams.rightMargin = qrLayParams.topMargin;
        mBinding.qrCodeImage.setLayoutParams(qrLayParams);
        LayoutParams photoLayParams = (LayoutParams) mBinding.photoImage.getLayoutParams();
        photoLayParams.width = afterW;
        photoLayParams.height = afterH;
        mBinding.photoImage.setLayoutParams(photoLayParams);
        // The root layout is given the photo's params, so it matches the scaled photo size.
        mBinding.rootLayout.setLayoutParams(photoLayParams);
        photoReady = true;
    }

    public void setQrCode(Bitmap bitmap) {
        if (bitmap != null) {
            mBinding.qrCodeImage.setImageBitmap(bitmap);
        }
        codeReady = true;
    }

    public boolean isReady() {
        return photoReady && codeReady;
    }
}
