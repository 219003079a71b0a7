/*
 * Shows one image full screen, loaded as a bitmap from the address passed in the intent extra
 * under URL. A tap closes the activity with RESULT_CANCELED. A long press opens a one-entry bottom
 * list. Picking that entry loads the same address again, inserts the bitmap into the media store,
 * sends a scan broadcast and shows a toast.
 */
package com.wellatra.itgirlhoc.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.PhotoScanLayoutBinding;

import java.io.File;
import java.util.Arrays;

import garvirix.image.ImageLoader;
import garvirix.image.MediaStoreUtil;
import garvirix.ui.BaseActivity;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;

public class WMPhotoScanActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the image address that initViews reads.
     */
    public static final String URL = "url";
    PhotoScanLayoutBinding binding;

    @Override
    protected void initViews() {
        // Kept in a field because the Glide targets and listeners below reach the image view
        // through it after this method returns.
        binding = DataBindingUtil.setContentView(this, R.layout.photo_scan_layout);
        final String imageUrl = getIntent().getStringExtra(URL);
        // Only sets the bitmap and makes the view visible; no failure callback is overridden, so a
        // failed load leaves the view as the layout set it.
        SimpleTarget target =new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                showBitmap(resource,glideAnimation);
            }

            public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                binding.photoImage.setImageBitmap(resource);
                binding.photoImage.setVisibility(View.VISIBLE);

            }
        };
        ImageLoader.with(this).loadBitmap(imageUrl,target);
        binding.photoImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Every tap gives RESULT_CANCELED and no result data.
                setResult(RESULT_CANCELED);
                // finishAfterTransition exists only from API 21, so older devices use plain
                // finish.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
        binding.photoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[]stringArray=new String[]{"保存图片"};
                // The list holds exactly one entry, so index 0 is the only choice that starts a
                // save.
                PopupHelper.showListSelectDownToUp(WMPhotoScanActivity.this, binding.photoImage, Arrays.asList(stringArray), new PopupHelper.DownToUpListener() {
                    @Override
                    public void onSelect(int selectedIndex) {
                        if(selectedIndex==0){
                            // The displayed bitmap is not reused; the image is fetched again by
                            // address and saved once it is ready.
                            SimpleTarget target =new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    saveBitmap(resource,glideAnimation);
                                }

                                public void saveBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation){
                                    // A failed insert is logged and ends the save without the scan
                                    // broadcast and the success toast.
                                    try {
                                        // The title is "qraved" plus the current time in
                                        // milliseconds, so saves made at different milliseconds
                                        // get different titles.
                                        MediaStoreUtil.insertImage(getContentResolver(), resource, "qraved" + System.currentTimeMillis(),"a photo from app","我是filename没啥用");
                                    } catch (Exception e){
                                        e.printStackTrace();
                                        return;
                                    }
                                    Intent intent2 =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent2.setData(Uri.fromFile(new File("/sdcard/image.jpg")));
                                    sendBroadcast(intent2);

                                    ToastUtils.showToast(R.string.save_to_gallery);
                                }
                            };
                            ImageLoader.with(WMPhotoScanActivity.this).loadBitmap(imageUrl,target);
                        }

                    }
                });
                // Tells the view that the long press was not consumed.
                return false;
            }
        });
    }

    /**
     * This is the persistable-state variant, which the platform calls only for activities declared
     * with a persistable mode; it only delegates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

}
