/*
 * Shows a full-screen, swipeable preview of one or more image urls, with an optional button to
 * save the current image to the gallery. The show overloads pack the urls, the start index and the
 * save flag into intent extras, and onCreate reads them back. onCreate then clamps the index and
 * sets up the ViewPager with ImagePagerAdapter. Each page loads its own url: GIFs go through Glide
 * as an animated drawable, and other images load as a bitmap through ImageLoader. currentPosition
 * is kept up to date by onPageSelected and is read by saveImage, so a save always uses the page on
 * screen. Tapping the pager or a single tap on a preview closes the activity.
 */
package com.wellatra.itgirlhoc.ui;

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
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ActivityImageGalleryBinding;
import com.wellatra.itgirlhoc.databinding.LayGalleryPageItemContenerBinding;

import java.io.File;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.image.MediaStoreUtil;
import garvirix.ui.BaseActivity;
import garvirix.pop.ToastUtils;

/**
 * 图片预览
 * <br>
 */
public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Extra keys written by show and read back in onCreate; both sides must use these same
     * constants.
     */
    public static final String KEY_IMAGE = "images";
    public static final String KEY_POSITION = "position";
    public static final String KEY_NEED_SAVE = "save";

    /**
     * Set once from the intent; its length gives the page count and the denominator of the index
     * label.
     */
    private String[] imageUrls;
    private int currentPosition;
    /**
     * When false, the save button is hidden rather than given a click listener.
     */
    private boolean saveEnabled;

    ActivityImageGalleryBinding binding;

    public static void show(Context context, String imageUrl) {
        show(context, imageUrl, true);
    }

    /**
     * A null url opens nothing; otherwise the url is wrapped in a one-item array that starts at
     * index 0.
     */
    public static void show(Context context, String imageUrl, boolean saveEnabled) {
        if (imageUrl != null) {
            show(context, new String[]{imageUrl}, 0, saveEnabled);
        }
    }

    public static void show(Context context, String[] imageUrls, int currentPosition) {
        show(context, imageUrls, currentPosition, true);
    }

    /**
     * A null or empty array returns early, so onCreate can rely on at least one url.
     * currentPosition is passed through unchecked, and onCreate clamps it.
     */
    public static void show(Context context, String[] imageUrls, int currentPosition, boolean saveEnable) {
        if ((imageUrls == null) || (imageUrls.length == 0))
            return;

        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGE, imageUrls);
        intent.putExtra(KEY_POSITION, currentPosition);
        intent.putExtra(KEY_NEED_SAVE, saveEnable);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WMApplication.getInstance().addActivity(this);
        // 获取参数
        imageUrls = getIntent().getStringArrayExtra(KEY_IMAGE);
        currentPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        saveEnabled = getIntent().getBooleanExtra(KEY_NEED_SAVE, true);
        // -1 is MATCH_PARENT for width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        // binding must already be set by initBinding before this line, or these calls fail.
        binding.vpImage.addOnPageChangeListener(this);
        if (saveEnabled) {
            findViewById(R.id.iv_save).setOnClickListener(this);
        } else {
            findViewById(R.id.iv_save).setVisibility(View.GONE);
        }
        int imageCount = imageUrls.length;
        // An out-of-range index falls back to the first image; for example, position 5 with 3 urls
        // opens on 1/3.
        if (currentPosition < 0 || currentPosition >= imageCount) {
            currentPosition = 0;
        }
        // With a single image, the 1/1 counter would add nothing, so it is hidden.
        if (imageCount == 1) {
            binding.tvIndex.setVisibility(View.GONE);
        }

        binding.vpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryActivity.this.finish();
            }
        });

        binding.vpImage.setAdapter(new ImagePagerAdapter());
        binding.vpImage.setCurrentItem(currentPosition);
        // Called directly so the counter and currentPosition are set at start-up without waiting
        // for a page-change callback.
        onPageSelected(currentPosition);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_save) {
            saveImage();
        }
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // Saving needs mounted external storage; otherwise a toast is shown and nothing is loaded.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, R.string.gallery_save_file_not_have_external_storage, Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the url of the page on screen, as tracked by onPageSelected.
        String imageUrl = imageUrls[currentPosition];
        if (imageUrl == null) {
            ToastUtils.showToast("亲，图片加载失败了，不能保存哦");
            return;
        }
        // The bitmap arrives later through this target once ImageLoader has finished; saveImage
        // itself returns before any saving happens.
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                saveBitmap(resource, glideAnimation);
            }

            /**
             * 保存图片
             *
             * @param resource
             * @param glideAnimation
             */
            public void saveBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Insert failures are printed and end the method without the saved toast.
                try {
                    // The title is "qraved" followed by the current time in milliseconds, so
                    // repeated saves get distinct titles.
                    MediaStoreUtil.insertImage(getContentResolver(), resource, "qraved" + System.currentTimeMillis(), "a photo from app", "我是filename没啥用");

                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
                Uri uri = Uri.fromFile(new File("/sdcard/image.jpg"));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                sendBroadcast(intent);  // 发送广播
                ToastUtils.showToast(R.string.save_to_gallery);
            }

        };
        // Loads the same url again as a bitmap; the "saved" toast appears only after this load and
        // the insert both succeed.
        ImageLoader.with(this)
                .loadBitmap(
                        imageUrl,
                        simpleTarget);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The counter is 1-based; for example, position 2 with 5 urls shows 3/5.
        binding.tvIndex.setText(String.format("%s/%s", position + 1, imageUrls.length));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initBinding() {
        // Sets the content view and creates the binding that onCreate and the adapter rely on.
        binding = DataBindingUtil.setContentView(ImageGalleryActivity.this, R.layout.activity_image_gallery);
    }

    /**
     * One page per url. Each page is inflated fresh in instantiateItem and removed in destroyItem,
     * and the adapter also receives the preview's border callbacks.
     */
    private class ImagePagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = inflater.inflate(R.layout.lay_gallery_page_item_contener, container, false);
            final LayGalleryPageItemContenerBinding itemContenerBinding = DataBindingUtil.bind(view);
            // The preview reports reaching its edge to onReachBorder, which sets whether the pager
            // may intercept touches.
            itemContenerBinding.ivPreview.setOnReachBorderListener(this);
            itemContenerBinding.ivPreview.setOnSingleTapUpListener(new ImagePreviewView.OnSingleTapUpListener() {
                @Override
                public void onSingleTapUp() {
                    finish();
                }
            });
            // Any url containing ".gif" anywhere counts, e.g. "a.gif?x=1". Such urls load through
            // Glide so the animation plays, and all other urls take the bitmap branch.
            if (imageUrls[position] != null && imageUrls[position].lastIndexOf(".gif") != -1) {
                Glide.with(WMApplication.getInstance())
                        .load(imageUrls[position])
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                       boolean isFirstResource) {
                                return handleLoadFailed(e, model, target, isFirstResource);
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model,
                                                           Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                           boolean isFirstResource) {
                                return handleResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                            }

                            // Both handlers only hide the loading view. Returning false leaves
                            // Glide's default handling in place, so the target still shows the
                            // image or handles the failure.
                            public boolean handleLoadFailed(Exception e, String model, Target<GlideDrawable> target,
                                                            boolean isFirstResource) {
                                itemContenerBinding.llLoading.setVisibility(View.GONE);
                                return false;
                            }

                            public boolean handleResourceReady(GlideDrawable resource, String model,
                                                               Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                               boolean isFirstResource) {
                                itemContenerBinding.llLoading.setVisibility(View.GONE);
                                return false;
                            }

                        })
                        .into(new GlideDrawableImageViewTarget(itemContenerBinding.ivPreview)
                        );

            } else {
                SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        showBitmap(resource, glideAnimation);
                    }

                    /**
                     * 显示图片
                     *
                     * @param resource
                     * @param glideAnimation
                     */
                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        itemContenerBinding.llLoading.setVisibility(View.GONE);
                        // A null bitmap only hides the loading view and leaves the preview empty.
                        if (resource != null) {
                            itemContenerBinding.ivPreview.setImageBitmap(resource);
                        }
                    }
                };
                // A null url gets an error toast instead of a load, and the loading view is hidden
                // so the page does not stay in a loading state.
                if (imageUrls[position] == null) {
                    itemContenerBinding.llLoading.setVisibility(View.GONE);
                    ToastUtils.showToast("抱歉，该图片无法查看！");
                } else {
                    ImageLoader.with(ImageGalleryActivity.this)
                            .loadBitmap(
                                    imageUrls[position],
                                    simpleTarget);
                }
            }
            // The view has to be added to the container and returned, so isViewFromObject can
            // match it and destroyItem can remove it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onReachBorder(boolean arriveLeft) {
            binding.vpImage.setDisallowIntercept(arriveLeft);
        }
    }
}
