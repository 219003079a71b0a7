/*
 * Fills a share card with the author name, author description and article title from a
 * ShareArticleModel, then takes three bitmaps: portrait, photo and QR code. setData sizes the
 * photo view to 720 px wide from the cover's declared size, and setPhoto does so from the bitmap
 * when that size was missing. isReady requires all three bitmaps to have been set.
 */
package com.wellatra.itgirlhoc.ui.share.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ShareLiveBinding;
import com.wellatra.itgirlhoc.ui.share.model.ShareArticleModel;

public class ShareLiveLayout extends RelativeLayout {

    private ShareLiveBinding mBinding;
    private boolean          portraitReady;
    private boolean          photoReady;
    private boolean          codeReady;
    private boolean          isPhotoHeightNull;

    public ShareLiveLayout(Context context) {
        this(context, null);
    }

    public ShareLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_live, this, true);
    }

    public void setData(ShareArticleModel model) {

        // Null name, description and title are shown as empty text.
        String authorName = model.extraInfos.article.author.authorName != null ? model.extraInfos
                .article.author.authorName : "";
        mBinding.nameText.setText(authorName);

        String authorDesc = model.extraInfos.article.author.authorDesc != null ? model.extraInfos
                .article.author.authorDesc : "";
        mBinding.authorDescText.setText(authorDesc);

        String text = model.extraInfos.article.getTitle() != null ? model.extraInfos.article
                .getTitle() : "";
        mBinding.descText.setText(text);
        Integer width = model.extraInfos.article.getDocCoverImage()
                .getWidth();
        Integer height = model.extraInfos.article.getDocCoverImage()
                .getHeight();
        if (width != null && height != null) {
            // Keeps the cover's aspect ratio at 720 px wide; a 1280x720 cover gives a height of
            // 405.
            int afterH = (720 * height) / width;
            mBinding.photoImage.setLayoutParams(new LinearLayout.LayoutParams(720, afterH));
        } else {
            isPhotoHeightNull = true;
        }
    }

    public void setPortrait(Bitmap bitmap) {
        // A null portrait or photo is ignored and leaves its ready flag false, so isReady stays
        // false until a non-null bitmap arrives.
        if (bitmap != null) {
            mBinding.portraitImage.setImageBitmap(bitmap);
            portraitReady = true;
        }
    }

    public void setPhoto(Bitmap bitmap) {
        if (bitmap != null) {
            mBinding.photoImage.setImageBitmap(bitmap);
            photoReady = true;
            if (isPhotoHeightNull) {
                int afterH = (720 * bitmap.getHeight()) / bitmap.getWidth();
                mBinding.photoImage.setLayoutParams(new LinearLayout.LayoutParams(720, afterH));
            }
        }
    }

    public void setQrCode(Bitmap bitmap) {
        // Unlike the other setters, this marks the QR code ready whatever bitmap is passed.
        mBinding.qrCodeImage.setImageBitmap(bitmap);
        codeReady = true;
    }

    public boolean isReady() {
        return portraitReady && photoReady && codeReady;
    }
}
