/*
 * Wraps Glide to load images into ImageViews or bitmap targets, and to put inline image icons in
 * front of TextView text. Sized loads first rewrite URLs on the configured cdn, origin or oss
 * hosts into an oss URL carrying width, height and quality parameters, then load with an override
 * size. Every request goes through getRequestManager, which picks a usable Fragment, then the
 * Activity, then the application context. The text methods set plain text at once and store a
 * fresh token for the view in the shared weak map. Spans are applied only if that token is still
 * the latest when the bitmaps arrive.
 */
package garvirix.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import garvirix.app.EnvironmentManager;
import garvirix.app.WMApplication;
import garvirix.util.ScreenUtil;

/**
 * 图片加载类的封装
 * 
 */
public class ImageLoader {

    /**
     * Neither fragment nor activity is set, so requests use the application-level Glide manager.
     */
    public static ImageLoader create() {
        return new ImageLoader();
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    private Fragment fragment;
    private Activity activity;

    private int defaultWidth;
    private int defaultHeight;

    // Latest text request per TextView; callbacks from older requests are ignored.
    private static final Map<TextView, Object> pendingTokens = new WeakHashMap<>();

    public ImageLoader() {
        // Default icon size for the text methods is 20 dp wide by 18 dp high, converted to pixels.
        defaultWidth = (int) ScreenUtil.dpToPx(20.0F);
        defaultHeight = (int) ScreenUtil.dpToPx(18.0F);
    }

    public ImageLoader(Fragment fragment) {
        this.fragment = fragment;
        defaultWidth = (int) ScreenUtil.dpToPx(20.0F);
        defaultHeight = (int) ScreenUtil.dpToPx(18.0F);
    }

    public ImageLoader(Activity activity) {
        this.activity = activity;
        defaultWidth = (int) ScreenUtil.dpToPx(20.0F);
        defaultHeight = (int) ScreenUtil.dpToPx(18.0F);

    }
    /**
     * Uses the URL unchanged, with center crop, the default background placeholder, no animation
     * and disk caching of both source and result.
     */
    public void loadImage(ImageView imageView, String url) {
        getRequestManager().load(url).centerCrop().placeholder(R.drawable.default_bg).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public void loadHead(ImageView imageView, String url, int size) {
        // A null or empty URL becomes "" so toResizedUrl can call startsWith on it; the head is
        // loaded as a size-by-size square with the head photo placeholder.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        String resizedUrl = toResizedUrl(url, size, size, 65);
        loadSized(imageView, resizedUrl, size, size, R.drawable.default_head_photo);
    }

    public void loadThumbnail(ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        String resizedUrl = toResizedUrl(url, width, height, 65);
        loadSized(imageView, resizedUrl, width, height, R.drawable.default_bg);
    }

    private void loadSized(ImageView imageView, String url, int width, int height, int defaultRes) {

        getRequestManager().load(url).centerCrop().placeholder(defaultRes).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .into(imageView);

    }

    private String toResizedUrl(String url, int width, int height, int quality) {

        boolean yes;
        String resized = url;
        if (url.startsWith(EnvironmentManager.getInstance().getEnvironment().cdn)) {
            yes = true;
            resized = url.replaceFirst(EnvironmentManager.getInstance().getEnvironment().cdn, EnvironmentManager.getInstance().getEnvironment().oss);
        } else if (url.startsWith(EnvironmentManager.getInstance().getEnvironment().origin)) {
            yes = true;
            resized = url.replaceFirst(EnvironmentManager.getInstance().getEnvironment().origin, EnvironmentManager.getInstance().getEnvironment().oss);
        } else if (url.startsWith(EnvironmentManager.getInstance().getEnvironment().oss)) {
            yes = true;
        } else {
            yes = false;
        }

        if (yes) {
            // 后缀取自原地址最后一段的文件名
            String suffix = "";
            // The extension comes from the original url, not the rewritten one. fileName keeps its
            // leading "/", so any dot in the last segment gives an index above 0; a segment with
            // no dot leaves the suffix empty.
            int slashIndex = url.lastIndexOf("/");
            if (slashIndex > 0) {
                String fileName = url.substring(slashIndex);
                int indexesMark = fileName.lastIndexOf(".");
                if (indexesMark > 0) {
                    suffix = fileName.substring(indexesMark);
                }
            }

            // Cutting an earlier "@..." part keeps a second resize from stacking parameters; an
            // "@" at index 0 is left in place.
            int usedTo = resized.lastIndexOf("@");
            if (usedTo > 0) {
                resized = resized.substring(0, usedTo);
            }

            StringBuffer buffer = new StringBuffer(resized).append("@");
            // A width or height of 0 or less drops that part, and a quality outside 1..100 falls
            // back to 65.
            if (width > 0) {
                buffer.append(width).append("w_");
            }

            if (height > 0) {
                buffer.append(height).append("h_");
            }

            if (quality <= 0 || quality > 100) {
                quality = 65;
            }

            buffer.append(quality).append("q_");
            buffer.append("1e_1c_1pr").append(suffix.toLowerCase());
            url = buffer.toString();
        }


        return url;
    }

    public void loadBitmap(String url, Target target) {
        getRequestManager().load(url).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public void loadBitmapThumbnail(String url, Target target, int width, int height) {
        loadBitmapSized(url, target, width, height, 65);
    }

    private void loadBitmapSized(String url, Target target, int width, int height, int quality) {
        String resizedUrl = toResizedUrl(url, width, height, quality);
        getRequestManager().load(resizedUrl).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public RequestManager getRequestManager() {
        // A fragment wins only if it is added, not detached and has an activity; otherwise the
        // activity is used if set, and the application context as a last resort.
        RequestManager glideRequestManager = Glide.with(WMApplication.getInstance());

        if (activity != null) {
            glideRequestManager = Glide.with(activity);
        }

        if (fragment != null && fragment.getActivity() != null && fragment.isAdded() && !fragment.isDetached()) {
            glideRequestManager = Glide.with(fragment);
        }

        return glideRequestManager;
    }

    public void setTextWithImages(final TextView textView, List<ImageModel> list, String text) {
        setTextWithImagesSized(textView, defaultWidth, defaultHeight, list, text);
    }

    public void setTextWithImage(final TextView textView, String imageUrl, String text) {
        setTextWithImageSized(textView, defaultWidth, defaultHeight, imageUrl, text);
    }

    public void setTextWithResIcons(final TextView textView, List<Integer> list, String text) {

        setTextWithResIconsSized(textView, defaultWidth, defaultHeight, list, text);
    }

    /**
     * For n loaded bitmaps, n copies of "0 " are put in front of the text and span i covers the
     * "0" at index 2i. Bitmaps are kept in arrival order, not list order. The text changes only
     * when all n have arrived, and a failed load means the spans never appear. A null or empty
     * list still replaces the token, so older pending loads for this view are dropped.
     */
    public void setTextWithImagesSized(final TextView textView, final int width, final int height, List<ImageModel> list, final String text) {
        textView.setText(text);
        final Object token = new Object();
        pendingTokens.put(textView, token);
        if(list==null||list.size()==0){
            return;
        }
        final List<String> urls = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j) != null&&!TextUtils.isEmpty(list.get(j).getUrl())) {
                urls.add(list.get(j).getUrl());
            }
        }
        final List<Bitmap> bitmaps = new ArrayList<>();
        for (int j = 0; j < urls.size(); j++) {
            SimpleTarget target = new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    onBitmapReady((Bitmap) resource, glideAnimation);
                }

                public void onBitmapReady(Bitmap bitmap, GlideAnimation anim) {
                    // Compares by identity with the view's latest token; a later call for the same
                    // TextView replaced it, so this result belongs to stale text and is discarded.
                    if (pendingTokens.get(textView) != token) {
                        return;
                    }
                    bitmaps.add(bitmap);
                    String temp = text;
                    //全部加载完毕后设置
                    if (bitmaps.size() == urls.size()) {
                        // Example: two bitmaps and text "Hi" give "0 0 Hi", with spans over [0,1)
                        // and [2,3).
                        for (int i = 0; i < bitmaps.size(); i++) {
                            temp = "0 " + temp;
                        }
                        SpannableString spanText = new SpannableString(temp);
                        for (int i = 0; i < bitmaps.size(); i++) {
                            Drawable d = new BitmapDrawable(bitmaps.get(i));
                            d.setBounds(0, 0, width, height);
                            spanText.setSpan(new CenteredImageSpan(d), i * 2, i * 2 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        }
                        textView.setText(spanText);
                    }else{
                        textView.setText(text);
                    }
                }
            };
            loadBitmapThumbnail(urls.get(j), target, width, height);
        }
    }

    public void setTextWithResIconsSized(final TextView textView, final int width, final int height, List<Integer> list, final String text) {
        textView.setText(text);
        // The new token drops any pending network-image callbacks for this view, since these icons
        // are applied right away.
        pendingTokens.put(textView, new Object());

        if(list==null||list.size()==0){
            return;
        }

        String temp = text;
        for (int i = 0; i < list.size(); i++) {
            temp = "0 " + temp;
        }
        SpannableString spanText = new SpannableString(temp);
        for (int i = 0; i < list.size(); i++) {
            Drawable d = textView.getContext().getResources().getDrawable(list.get(i));
            // Each icon is drawn scaled to width by height, whatever its own size.
            d.setBounds(0, 0, width, height);
            spanText.setSpan(new CenteredImageSpan(d), i * 2, i * 2 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spanText);
    }

    /**
     * Loads at quality 100 and puts one "0 " in front of the text, whose first character becomes
     * the span. A null URL leaves only the plain text, but the token is still replaced.
     */
    public void setTextWithImageSized(final TextView textView, final int width, final int height, String imageUrl, final String text) {
        textView.setText(text);
        final Object token = new Object();
        pendingTokens.put(textView, token);
        if (imageUrl != null) {
            SimpleTarget target = new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    onBitmapReady((Bitmap) resource, glideAnimation);
                }

                public void onBitmapReady(Bitmap bitmap, GlideAnimation anim) {
                    if (pendingTokens.get(textView) != token) {
                        return;
                    }
                    String temp = "0 " + text;
                    SpannableString spanText = new SpannableString(temp);
                    Drawable d = new BitmapDrawable(bitmap);
                    d.setBounds(0, 0, width, height);
                    spanText.setSpan(new CenteredImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spanText);
                }
            };
            loadBitmapSized(imageUrl, target, width, height, 100);
        }
    }

    /**
     * Loads with a plain Context, tied to no lifecycle; same options as loadImage.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadWithContext(context, url, imageView, R.drawable.default_bg);
    }

    /**
     * 头像, with a plain Context.
     */
    public static void loadPortrait(Context context, String url, ImageView imageView) {
        loadWithContext(context, url, imageView, R.drawable.default_head_photo);
    }

    /**
     * Skips getRequestManager and uses the given context directly, with the same options as the
     * instance loadImage.
     */
    private static void loadWithContext(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).centerCrop().placeholder(placeholder).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
