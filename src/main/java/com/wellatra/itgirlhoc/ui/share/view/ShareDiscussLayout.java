/*
 * Builds a 720-pixel-wide share card for a discussion from a ShareArticleModel and two bitmaps.
 * setData fills the title and comment count and sizes the card from the cover image's declared
 * width and height; if either is missing, setPhoto sizes it from the loaded bitmap instead.
 * setPhoto and setQrCode each mark their part done, and isReady turns true only after both have
 * been called.
 */
package com.wellatra.itgirlhoc.ui.share.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ViewShareDiscussBinding;
import com.wellatra.itgirlhoc.ui.share.model.ShareArticleModel;

import garvirix.util.Validator;

public class ShareDiscussLayout extends RelativeLayout {

    private ViewShareDiscussBinding mBinding;
    private boolean                 photoReady;
    private boolean                 codeReady;
    /**
     * Set when the cover lacks a width or height, so setPhoto must derive the card height from the
     * bitmap.
     */
    private boolean                 isPhotoHeightNull;

    public ShareDiscussLayout(Context context) {
        this(context, null);
    }

    public ShareDiscussLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_discuss, this, true);
    }

    public void setData(ShareArticleModel model) {
        // Falls back to the article title when there is no comment message.
        if (Validator.isEmpty(model.extraInfos.commentMessage)) {
            mBinding.tvTitle.setText(model.extraInfos.article.title);
        } else {
            mBinding.tvTitle.setText(model.extraInfos.commentMessage);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getResources().getString(R.string.discuss_count, model.extraInfos.commentNumber));
        // Colors the last three characters of the count text, or the whole text when it is three
        // characters or shorter.
        ssb.setSpan(new ForegroundColorSpan(0xfff8b976), ssb.length() > 3 ? ssb.length() - 3 : 0,
                ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvDiacountCount.setText(ssb);
        Integer width = model.extraInfos.article.getDocCoverImage()
                .getWidth();
        Integer height = model.extraInfos.article.getDocCoverImage()
                .getHeight();
        if (width != null && height != null) {
            // Scales the cover to 720 px wide and adds a fixed 168 px; a 1080x1350 cover gives
            // 900, so the root becomes 720x1068.
            int pHeight = (720 * height) / width;
            mBinding.getRoot()
                    .setLayoutParams(new RelativeLayout.LayoutParams(720, 168 + pHeight));
        } else {
            isPhotoHeightNull = true;
        }
    }

    public void setPhoto(Bitmap bitmap) {
        mBinding.ivPhoto.setImageBitmap(bitmap);
        photoReady = true;
        if (isPhotoHeightNull) {
            int height = (720 * bitmap.getHeight()) / bitmap.getWidth();
            mBinding.getRoot()
                    .setLayoutParams(new RelativeLayout.LayoutParams(720, 168 + height));
        }
    }

    public void setQrCode(Bitmap bitmap) {
        // A null QR bitmap leaves the image untouched but still counts as ready.
        if (bitmap != null) {
            mBinding.ivQrCode.setImageBitmap(bitmap);
        }
        codeReady = true;
    }

    public boolean isReady() {
        return photoReady && codeReady;
    }
}
