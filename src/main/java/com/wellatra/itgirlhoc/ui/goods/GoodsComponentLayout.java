/*
 * Shows a horizontal goods list over a blurred snapshot of another view, fading the blur in as the
 * user scrolls. setData builds the adapter, so it must run before setOnLoadMoreListener,
 * setImageLoader or updateData, which call goodsAdapter directly. The scroll listener installed by
 * init (called from the constructor) captures the blur once. It then drives the blur image and the
 * mask alpha from the total horizontal scroll. Anchor clicks either go to the outer listener or
 * scroll the list back or forward with a shake, and each statistics callback reports through
 * StatisticsListener.
 */
package com.wellatra.itgirlhoc.ui.goods;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import garvirix.adapter.BaseRecyclerAdapter.ItemClickListener;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.GoodsComponentBinding;
import com.wellatra.itgirlhoc.callback.GoodsCallback;
import com.wellatra.itgirlhoc.listener.OnAnchorClickListener;
import com.wellatra.itgirlhoc.listener.OnLoadMoreListener;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.goods.adapter.GoodsAdapter;

import java.util.LinkedList;

import garvirix.blur.RenderScriptGaussianBlur;
import garvirix.image.ImageLoader;
import garvirix.util.ViewBitmapUtils;
import garvirix.util.ScreenUtil;

/**
 * 商品横向列表组件，滑动时显示模糊背景
 */
public class GoodsComponentLayout extends FrameLayout {

    GoodsComponentBinding mBinding;

    /**
     * Shared with the adapter: setData hands this same list to GoodsAdapter, and updateData edits
     * its elements in place before refreshing.
     */
    public LinkedList<GoodsModel> goodsList = new LinkedList<>();
    View toBlurView;

    /**
     * Running sum of dx in pixels from onScrolled, reset by setData and release; it drives the
     * fade percent and the anchor scroll distance.
     */
    private int totalScrollCount;
    /**
     * Set to true at the first scroll that captures the blur; only release sets it back to false,
     * so later scrolls reuse the existing blurred image.
     */
    boolean isBlur;
    GoodsAdapter goodsAdapter;
    StatisticsListener igStatisticsListener;
    OnAnchorClickListener onAnchorClickListener;
    ItemClickListener onItemClickListener;
    private RenderScriptGaussianBlur mRenderScriptGaussianBlur;

    /**
     * A shake offset of 3dp converted to pixels and negated, used as the middle keyframe of
     * startShakeAnim.
     */
    private float xShake = -ScreenUtil.dpToPx(3.0F);

    /**
     * Each flag limits its statistics callback to one call, since nothing in this class sets them
     * back to false.
     */
    private boolean isDragStatistics;
    private boolean isClickAnchorStatistics;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
        goodsAdapter.setOnLoadMoreListener(onLoadMoreListener);
    }

    public GoodsComponentLayout(Context context) {
        this(context,null);
    }

    public GoodsComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GoodsComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.goods_component_layout,this,true);
        mRenderScriptGaussianBlur = new RenderScriptGaussianBlur(context);
        init(context);
    }

    /**
     * A null or empty list returns before any state changes, so a first call with no data leaves
     * goodsAdapter null.
     */
    public void setData(LinkedList<GoodsModel> goodsList, View toBlurView, int defalutIndex){
        if(goodsList==null||goodsList.size()==0){
            return;
        }
        this.toBlurView = toBlurView;
        this.goodsList = goodsList;
        // The mask is black with alpha 0xA0; the mask and blur image start fully transparent,
        // matching totalScrollCount reset to 0.
        mBinding.maskView.setBackgroundColor(Color.parseColor("#A0000000"));
        mBinding.blurImage.setImageAlpha(0);
        mBinding.maskView.setAlpha(0);
        totalScrollCount = 0;
        mBinding.goodsRecyclerView.scrollToPosition(0);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(0);
        mBinding.goodsRecyclerView.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsAdapter(getContext(), mBinding.goodsRecyclerView, this.goodsList);
        goodsAdapter.setDefaultIndex(defalutIndex);
        goodsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder data) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,data);
                }
            }
        });
        goodsAdapter.setOnAnchorClickListener(new OnAnchorClickListener() {
            @Override
            public void onAnchorClick(boolean isBlur) {
                // If a blur is requested while the mask is still hidden, the click goes to the
                // outer listener; any other click records the anchor statistic once and then
                // scrolls.
                if(isBlur&&mBinding.maskView.getAlpha()==0){
                    if(onAnchorClickListener!=null){
                        onAnchorClickListener.onAnchorClick(isBlur);
                    }
                }else {
                    if(!isClickAnchorStatistics){
                        if(igStatisticsListener!=null){
                            igStatisticsListener.onAnchorStatistic();
                        }
                        isClickAnchorStatistics = true;
                    }
                    // A visible mask means the list is scrolled away from the start, so the anchor
                    // returns it to position 0, which fades the blur back out.
                    if(isBlur&&mBinding.maskView.getAlpha()>0){
                        mBinding.goodsRecyclerView.smoothScrollToPosition(0);
                    }else {
                        // Scrolls forward by the first visible child's width minus what is already
                        // scrolled, e.g. a width of 300 and totalScrollCount of 120 gives
                        // smoothScrollBy(180, 0); this needs at least one laid-out child.
                        int childWidth = layoutManager.getChildAt(0).getMeasuredWidth();
                        mBinding.goodsRecyclerView.smoothScrollBy(childWidth-totalScrollCount,0);
                        // The shake starts 200 ms later so it runs after the smooth scroll has
                        // begun.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startShakeAnim(mBinding.goodsRecyclerView);
                            }
                        },200);
                    }
                }
            }
        });
        goodsAdapter.setGoodsCallback(new GoodsCallback() {
            @Override
            public void onGoodsStatistic(GoodsModel goodsModel) {
                if(igStatisticsListener!=null){
                    igStatisticsListener.onItemStatistic(goodsModel);
                }
            }
        });
        mBinding.goodsRecyclerView.setAdapter(goodsAdapter);
        mBinding.goodsRecyclerView.setNestedScrollingEnabled(false);
    }

    public void setImageLoader(ImageLoader imageLoader){
        goodsAdapter.setImageLoader(imageLoader);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public View getToBlurView() {
        return toBlurView;
    }

    public void setToBlurView(View toBlurView) {
        this.toBlurView = toBlurView;
    }

    public void setIgStatisticsListener(StatisticsListener listener){
        this.igStatisticsListener = listener;
    }

    public void setOnAnchorClickListener(OnAnchorClickListener onClickListener){
        this.onAnchorClickListener = onClickListener;
    }

    /**
     * Clears the bitmap and isBlur so the next scroll captures a fresh snapshot; the alphas and
     * the statistics flags are left as they are.
     */
    public void release(){
        mBinding.blurImage.setImageBitmap(null);
        isBlur = false;
        totalScrollCount = 0;
    }

    /**
     * Reads the mask alpha instead of the isBlur field, so it is true only while the list is
     * scrolled away from its start.
     */
    public boolean isBlur(){
        return mBinding.maskView.getAlpha() != 0;
    }

    public void init(final Context context) {
        mBinding.goodsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //列表开始滑动时生成一次模糊背景
                if (newState != RecyclerView.SCROLL_STATE_IDLE && !isBlur) {
                    isBlur = true;
                    if (toBlurView != null) {
                        // The snapshot of toBlurView is scaled down, blurred at radius 25, and
                        // then blurred again at radius 25 on the next line.
                        Bitmap bitmap = mRenderScriptGaussianBlur.blur(25, ViewBitmapUtils.scaleDown(ViewBitmapUtils.captureView(toBlurView)));
                        mBinding.blurImage.setImageBitmap(mRenderScriptGaussianBlur.blur(25, bitmap));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalScrollCount += dx;
                // The fade is the scroll distance over the screen width, capped at 1; e.g. a 1080
                // px screen scrolled 540 px gives 0.5, so image alpha 127 and mask alpha 0.5, and
                // scrolling back lowers it again.
                float percent = Math.abs(totalScrollCount) / (float) ScreenUtil.getScreenWidth();
                percent = percent < 1 ? percent : 1;
                mBinding.blurImage.setImageAlpha((int) (percent * 255));
                mBinding.maskView.setAlpha(percent < 1 ? percent : 1);
                // The drag statistic fires the first time any scroll makes the mask visible.
                if (mBinding.maskView.getAlpha() > 0) {
                    if (!isDragStatistics) {
                        if(igStatisticsListener!=null){
                            igStatisticsListener.onDragStart();
                        }
                        isDragStatistics = true;
                    }
                }
                super.onScrolled(recyclerView,dx,dy);
            }
        });
    }

    public void startShakeAnim(final View view) {
        // The keyframes go 0, xShake, 0, and the overshoot tension of 10 adds extra swings over
        // 700 ms; setX writes the view's absolute x position on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("shakeX", 0, xShake, 0));
        valueAnimator.setInterpolator(new OvershootInterpolator(10));
        valueAnimator.setDuration(700);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setX((Float) animation.getAnimatedValue("shakeX"));
                Log.v("shakeX", animation.getAnimatedValue("shakeX") + "");
            }
        });
        valueAnimator.start();
    }

    public void updateData(GoodsModel goodsModel){
        // Only the first goods with a matching goodsId gets its collected flag copied; the whole
        // adapter then rebinds.
        for (int i=0;i<goodsList.size();i++){
            if(goodsList.get(i).goodsId == goodsModel.goodsId){
                goodsList.get(i).collected = goodsModel.collected;
                break;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * onItemStatistic is forwarded from the adapter's goods callback, while onAnchorStatistic and
     * onDragStart are each called at most once per instance.
     */
    public interface StatisticsListener{
        void onItemStatistic(GoodsModel data);
        void onAnchorStatistic();
        void onDragStart();
    }
}
