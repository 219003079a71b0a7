/*
 * Shows a full-screen, swipeable gallery of image URLs. It is started through the static show
 * overloads, which put the URLs, the start index and a save flag into intent extras. onCreate
 * reads them back, clamps the index and sets up the pager with GalleryPagerAdapter. It keeps a
 * "current/total" indicator and the current position in step through onPageSelected. Each page
 * loads its own image and closes the screen on a tap. The save button fetches the bitmap of the
 * page on screen and inserts it into the media store.
 */
package com.wellatra.itgirlhoc.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ActivityImageGalleryBinding;
import com.wellatra.itgirlhoc.databinding.GalleryPageItemBinding;
import com.wellatra.itgirlhoc.ui.ImagePreviewView;

import java.io.File;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.image.MediaStoreUtil;
import garvirix.log.AppLogger;
import garvirix.pop.PopTip;
import garvirix.ui.BaseActivity;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Extra keys written by show and read back in onCreate; both sides must use the same
     * constants.
     */
    public static final String KEY_IMAGE = "images";
    public static final String KEY_POSITION = "position";
    public static final String KEY_NEED_SAVE = "save";
    private String[] imageUrls;
    /**
     * Index of the page on screen. onCreate clamps it, onPageSelected updates it, and saveImage
     * reads it to pick the URL to save.
     */
    private int position;
    private boolean saveEnabled;

    /**
     * Assigned only in bindContentView, so that method has to have run before onCreate
     * dereferences it.
     */
    ActivityImageGalleryBinding binding;

    public static void show(Context context, String imageUrl) {
        show(context, imageUrl, true);
    }

    public static void show(Context context, String imageUrl, boolean save) {
        // A null URL starts nothing rather than opening a gallery with one null page.
        if (imageUrl == null) return;
        show(context, new String[]{imageUrl}, 0, save);
    }

    public static void show(Context context, String[] imageUrls, int position) {
        show(context, imageUrls, position, true);
    }

    /**
     * A null or empty array starts nothing. The position is not checked here; onCreate resets it
     * when it is out of range.
     */
    public static void show(Context context, String[] imageUrls, int position, boolean save) {
        if (imageUrls == null || imageUrls.length == 0) return;
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGE, imageUrls);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_NEED_SAVE, save);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WMApplication.getInstance().addActivity(this);
        imageUrls = getIntent().getStringArrayExtra(KEY_IMAGE);
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        // A missing extra defaults to true, matching the overloads that omit the flag.
        saveEnabled = getIntent().getBooleanExtra(KEY_NEED_SAVE, true);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        binding.viewPager.addOnPageChangeListener(this);
        if(saveEnabled){
            findViewById(R.id.iv_save).setOnClickListener(this);
        } else {
            findViewById(R.id.iv_save).setVisibility(View.GONE);
        }

        int length = imageUrls.length;
        // Any index outside the array falls back to the first page, e.g. position 5 with 3 URLs,
        // or -1, becomes 0.
        if (position < 0 || position >= length) {
            position = 0;
        }
        // With a single image the indicator would only ever read "1/1", so it is hidden.
        if (length==1) {
            binding.indicator.setVisibility(View.GONE);
        }
        binding.viewPager.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.viewPager.setAdapter(new GalleryPagerAdapter());
        binding.viewPager.setCurrentItem(position);
        // ViewPager reports a selection only when the item actually changes, so for a start index
        // of 0 no callback arrives. Calling onPageSelected directly makes sure the indicator text
        // and position are set either way.
        onPageSelected(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
                saveImage();
                break;
        }
    }

    /**
     * When external storage is not mounted, only a toast is shown. Otherwise the current page's
     * URL is reloaded as a bitmap, and the save happens later in SaveToGalleryTarget's callback.
     */
    private void saveImage() {
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Toast.makeText(this,R.string.gallery_save_file_not_have_external_storage,Toast.LENGTH_SHORT).show();
        }else {
            // Reads the position kept by onPageSelected, so the page on screen at tap time is the
            // one saved.
            String imageUrl = imageUrls[position];
            // A page whose URL is null could not be loaded, so there is nothing to save; a tip is
            // shown instead.
            if (imageUrl == null) {
                PopTip.show("亲，图片加载失败了，不能保存哦", 2);
                return;
            }

            class SaveToGalleryTarget extends SimpleTarget<Bitmap> {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    try {

                        // The name passed includes the current time in milliseconds, so repeated
                        // saves get different names unless they happen in the same millisecond.
                        MediaStoreUtil.insertImage(
                                getContentResolver(), bitmap, "qraved"+System.currentTimeMillis(), "a photo from app", "我是filename没啥用");
                    } catch (Exception e) {
                        // A failed insert is logged; the steps below are skipped.
                        AppLogger.e("Exception", e.getMessage());
                        return;
                    }
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File("/sdcard/image.jpg");
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    // Reached only when the insert did not throw, so the success tip never follows
                    // a failed insert.
                    PopTip.show(R.string.save_to_gallery, 0);
                }
            }

            SaveToGalleryTarget target = new SaveToGalleryTarget();
            ImageLoader.with(this).loadBitmap(imageUrl,target);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is 1-based: selecting index 2 of 5 URLs shows "3/5".
        this.position = position;
        binding.indicator.setText(String.format("%s/%s", position + 1, imageUrls.length));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void bindContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_gallery);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics page timing under the class's simple name; onPause ends it under the
        // same name, so the two calls must stay paired.
        MobclickAgent.onPageStart(ImageGalleryActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ImageGalleryActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Builds one page per URL. Each page's root view is also the key object the pager tracks,
     * which isViewFromObject and destroyItem rely on.
     */
    private class GalleryPagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with attachToRoot false because instantiateItem adds the view to the
            // container itself just before returning it.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.lay_gallery_page_item_contener, container, false);
            final GalleryPageItemBinding itemBinding = DataBindingUtil.bind(view);
            itemBinding.imagePreview.setOnReachBorderListener(this);
            itemBinding.imagePreview.setOnSingleTapUpListener(new ImagePreviewView.OnSingleTapUpListener() {
                @Override
                public void onSingleTapUp() {
                    finish();
                }
            });
            // GIFs go through Glide directly so they keep animating
            if (imageUrls[position] != null && imageUrls[position].lastIndexOf(".gif") != -1) {
                Glide.with(WMApplication.getInstance()).load(imageUrls[position]).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        itemBinding.loadingView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                        itemBinding.loadingView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(new GlideDrawableImageViewTarget(itemBinding.imagePreview));
            } else {
                // The loading view is hidden as soon as a result arrives; a null bitmap leaves the
                // preview empty.
                SimpleTarget<Bitmap> gallerayPage = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        itemBinding.loadingView.setVisibility(View.GONE);
                        if (bitmap != null) {
                            itemBinding.imagePreview.setImageBitmap(bitmap);
                        }
                    }
                };
                // A null URL is never loaded: the loading view is hidden and a tip is shown, and
                // the empty page is still added to the pager.
                if (imageUrls[position] == null) {
                    itemBinding.loadingView.setVisibility(View.GONE);
                    PopTip.show("抱歉，该图片无法查看！", 2);
                } else {
                    ImageLoader.with(ImageGalleryActivity.this).loadBitmap(imageUrls[position],gallerayPage);
                }
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public void onReachBorder(boolean left) {
            // Passes the border flag from the preview view unchanged to the pager.
            binding.viewPager.setDisallowIntercept(left);
        }
    }

}
