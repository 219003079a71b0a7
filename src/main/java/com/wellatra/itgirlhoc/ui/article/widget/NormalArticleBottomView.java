/*
 * Provides a bottom action bar for article screens whose layout is chosen by a document type.
 * setDocType inflates one of three data-bound layouts into this LinearLayout, points their
 * tappable children at this view's click handler, and exposes the inflated children through public
 * fields so callers can update counts and the collect icon. Each wired click goes unchanged to a
 * single OnBottomViewClickListener, which tells the sources apart by the View it receives.
 * Construction inflates nothing, so the public fields stay null until setDocType runs. Each call
 * adds another layout as a child.
 */
package com.wellatra.itgirlhoc.ui.article.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ArticleDoushouBottomViewBinding;
import com.wellatra.itgirlhoc.databinding.ArticleNormalBottomViewBinding;
import com.wellatra.itgirlhoc.databinding.ArticleTongueBottomViewBinding;

import garvirix.widget.base.BaseTextView;

public class NormalArticleBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * Only the fields that belong to the chosen type are filled. For example, after the first
     * setDocType(2), ivTanmu, tvComment and tvGoodsCount remain null, so callers must null-check
     * them.
     */
    public TextView tvCommentCount;
 public LinearLayout llCollect;
  /**
   * Kept only so initView can get a LayoutInflater.
   */
  Context context;
    /**
     * Only the binding for the inflated type is assigned, and the other two stay null.
     */
    ArticleNormalBottomViewBinding normalBinding;
    ArticleTongueBottomViewBinding tongueBinding;
    ArticleDoushouBottomViewBinding doushouBinding;
    public ImageView ivCollect;
    public ImageView ivTanmu;
    public BaseTextView tvComment;
    public BaseTextView tvCollectCount;
    public BaseTextView tvGoodsCount;
    /**
     * This may be null, and onClick drops taps until it is set.
     */
    OnBottomViewClickListener onBottomViewClick;

    /**
     * One callback serves every wired child, so the receiver has to compare the passed view to
     * decide between share, collect, comment and the other actions.
     */
    public interface OnBottomViewClickListener{
        void onViewClick(View view);
    }

    /**
     * Both shorter constructors chain to the three-argument one, passing null attrs and a
     * defStyleAttr of 0.
     */
    public NormalArticleBottomView(Context context) {
        this(context, null);
    }

    public NormalArticleBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalArticleBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    public void setDocType(int docType){
        initView(docType);
    }

    public void setOnBottomViewClick(OnBottomViewClickListener onBottomViewClick) {
        this.onBottomViewClick = onBottomViewClick;
    }

    // Inflates the bottom bar layout that matches the document type
    public void initView(int docType){
        // 1 selects the tongue layout, with danmaku toggle and send field. 2 selects the normal
        // layout. 3 selects the goods layout. Any other value, such as 0, falls through to default
        // and inflates the same normal layout as 2.
        switch (docType){
            case 1:
                // With attachToRoot set to true, the inflated layout becomes a child of this
                // LinearLayout right away, so nothing else needs adding.
                tongueBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.article_tongue_bottom_view,this,true) ;
                tongueBinding.shareView.setOnClickListener(this);//分享
                tongueBinding.ivTanmu.setOnClickListener(this);//弹幕
                tongueBinding.llCollect.setOnClickListener(this);//收藏
                tongueBinding.commentView.setOnClickListener(this);//评论
                // Only type 1 makes tvComment clickable and assigns it.
                tongueBinding.tvComment.setOnClickListener(this);//发弹幕
                tvCommentCount=tongueBinding.tvCommentCount;
                llCollect=tongueBinding.llCollect;
                ivCollect=tongueBinding.ivCollect;
                ivTanmu=tongueBinding.ivTanmu;
                tvComment= tongueBinding.tvComment;
                tvCollectCount=tongueBinding.tvCollectCount;
                break;
            case 2:
                normalBinding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.article_normal_bottom_view,this,true);
                normalBinding.shareView.setOnClickListener(this);
                normalBinding.llCollect.setOnClickListener(this);
                normalBinding.commentView.setOnClickListener(this);
                tvCommentCount=normalBinding.tvCommentCount;
                llCollect=normalBinding.llCollect;
                ivCollect=normalBinding.ivCollect;
                tvCollectCount=normalBinding.tvCollectCount;
                break;
            case 3:
                doushouBinding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.article_duoshou_bottom_view,this,true);
                // Type 3 is the only one that wires goodsView and exports tvGoodsCount.
                doushouBinding.goodsView.setOnClickListener(this);//商品
                doushouBinding.shareView.setOnClickListener(this);//分享
                doushouBinding.ivTanmu.setOnClickListener(this);//弹幕
                doushouBinding.llCollect.setOnClickListener(this);//收藏
                doushouBinding.commentView.setOnClickListener(this);//评论
                tvCommentCount=doushouBinding.tvCommentCount;
                llCollect=doushouBinding.llCollect;
                ivCollect=doushouBinding.ivCollect;
                ivTanmu=doushouBinding.ivTanmu;
                tvGoodsCount=doushouBinding.tvGoodsCount;
                tvCollectCount=doushouBinding.tvCollectCount;
                break;
            default:
                // Unknown types get the same wiring as case 2: share, collect and comment only.
                normalBinding=DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.article_normal_bottom_view,this,true);
                normalBinding.shareView.setOnClickListener(this);
                normalBinding.llCollect.setOnClickListener(this);
                normalBinding.commentView.setOnClickListener(this);
                tvCommentCount=normalBinding.tvCommentCount;
                llCollect=normalBinding.llCollect;
                ivCollect=normalBinding.ivCollect;
                tvCollectCount=normalBinding.tvCollectCount;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The view passed on is the clicked child, not this bar.
        if (onBottomViewClick!=null){
            onBottomViewClick.onViewClick(v);
        }
    }
}
