/*
 * Shows one image whose address comes in the "url" intent extra, swapping a loading view for the
 * photo once the bitmap arrives. A tap or the back key closes the page through closePage. A long
 * press opens a bottom-up menu with a single entry, which loads the same url again and inserts the
 * result into the device media store. onResume and onPause report page start and end to the
 * analytics agent under the same page name.
 */
package com.wellatra.itgirlhoc.ui.gallery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.analytics.MobclickAgent;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.PhotoScanBinding;

import java.io.File;
import java.util.Arrays;

import garvirix.image.ImageLoader;
import garvirix.image.MediaStoreUtil;
import garvirix.log.AppLogger;
import garvirix.pop.PopupHelper;
import garvirix.pop.PopTip;
import garvirix.ui.BaseActivity;

public class WMPhotoScanActivity extends BaseActivity {


    /**
     * Intent extra key under which the caller passes the image address; bindContentView reads it
     * once and reuses it for both the display load and the save load.
     */
    public static final String URL = "url";
    PhotoScanBinding binding;

    @Override
    public void bindContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.photo_scan_layout);
        final String url = getIntent().getStringExtra(URL);
        // The bitmap arrives asynchronously, so the loading view stays visible until showBitmap
        // hides it and reveals the photo view.
        SimpleTarget simpleTarget = new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                showBitmap((Bitmap) resource, glideAnimation);
            }

            public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                binding.photoView.setImageBitmap(bitmap);
                binding.photoView.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
            }
        };
        ImageLoader.with(this).loadBitmap(url,simpleTarget);

        binding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        // Returning true consumes the long press so the click listener does not also fire.
        binding.photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu list holds one entry, so the only position the listener acts on is 0.
                PopupHelper.showListSelectDownToUp(WMPhotoScanActivity.this, binding.photoView, Arrays.asList("保存图片"), new PopupHelper.DownToUpListener() {
                    @Override
                    public void onSelect(int position) {
                        if(position==0){
                            // The bitmap is fetched again through ImageLoader rather than taken
                            // from the photo view, so saving does not depend on what the view
                            // currently holds.
                            SimpleTarget simpleTarget = new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                    saveBitmap((Bitmap) resource, glideAnimation);
                                }

                                public void saveBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    try {
                                        // The title is "qraved" followed by the current time in
                                        // milliseconds, so a save at time 12345 is titled
                                        // "qraved12345" and repeated saves get distinct titles.
                                        MediaStoreUtil.insertImage(getContentResolver(), bitmap, "qraved" + System.currentTimeMillis(), "a photo from app", "我是filename没啥用");
                                    } catch (Exception e) {
                                        AppLogger.logWithTag("Exception", e.getMessage());
                                        return;
                                    }
                                    // The broadcast and the tip run only when the insert did not
                                    // throw; a failure is only logged.
                                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    localIntent.setData(Uri.fromFile(new File("/sdcard/image.jpg")));
                                    sendBroadcast(localIntent);
                                    // The tip is shown only after a successful insert, because the
                                    // catch block returns first.
                                    PopTip.show(R.string.save_to_gallery,0);
                                }
                            };
                            ImageLoader.with(WMPhotoScanActivity.this).loadBitmap(url,simpleTarget);
                        }
                    }
                });
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The class simple name serves as the page name in both onResume and onPause, so each
        // start and end pair matches.
        MobclickAgent.onPageStart(WMPhotoScanActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(WMPhotoScanActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressedSupport() {
        closePage();
    }

    /**
     * Tap and back share this path; on API 21 and later finishAfterTransition lets any
     * shared-element return transition play, and older versions simply finish.
     */
    private void closePage(){
        setResult(0);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }else {
            finish();
        }
    }
}
