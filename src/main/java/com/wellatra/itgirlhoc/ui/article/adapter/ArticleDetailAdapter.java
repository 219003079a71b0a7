/*
 * Feeds a RecyclerView for one article's detail screen. Row 0 is the article, later rows are
 * comments, an Integer ITEM_EMPTY placeholder gives the no-comment view, and a null entry in a
 * list of more than two gives the no-more-data footer. Binding row 0 stores articleDetail and
 * articleHolder in fields that later callbacks reuse. The web page finishing triggers the
 * recommendation request and the tag list, so both need the article row bound first. Comment likes
 * and deletes go through ApiClient and update the bound row or the list in place, and host
 * listeners receive progress, web view readiness, deletions and tag or article clicks.
 */
package com.wellatra.itgirlhoc.ui.article.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ArticleCommonLayoutBinding;
import com.wellatra.itgirlhoc.databinding.FashionItemCommentBinding;
import com.wellatra.itgirlhoc.databinding.ItemEmptyBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.comment.model.CommentModel;
import com.wellatra.itgirlhoc.ui.fashion.adapter.ArticleTagAdapter;
import com.wellatra.itgirlhoc.ui.fashion.adapter.RecommendArticleAdapter;
import com.wellatra.itgirlhoc.ui.fashion.model.ArticleDetailModel;
import com.wellatra.itgirlhoc.ui.fashion.model.ArticleTag;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendArticleModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.cache.ArticleCashManager;
import garvirix.log.AppLogger;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.user.UserManager;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;
import garvirix.widget.textview.OverTextView;
import garvirix.widget.webview.WMWebView;

public class ArticleDetailAdapter extends BaseRecyclerAdapter {

  /**
   * View type of the footer row; bindItem has no case for it, so its inflated layout is shown
   * unbound.
   */
  private static final int TYPE_NO_MORE_DATA = -2;
  /**
   * View type used for comment rows.
   */
  private static final int ITEM_HEAD_IMG = 1001;
  private static final int ITEM_ARTICLE = 1002;
  /**
   * Also stored as an Integer item in the list, marking where the empty view goes.
   */
  private static final int ITEM_EMPTY = 1003;
  /**
   * Passed on unchanged to author navigation, the follow widget and the read-article cache.
   */
  private int sourceType;

  /**
   * Set when row 0 is bound, then read by the web view callback, bindTagList and the
   * recommendation click handler.
   */
  private ArticleDetailModel articleDetail;

  private int commentAvatarSize;
  private int authorAvatarSize;

  private ItemClickListener clickListener;
  private CommentDeleteListener commentDeleteListener;
  /**
   * Holder of row 0, kept so the recommendation and tag lists can be filled after the page
   * finishes loading.
   */
  private ArticleViewHolder articleHolder;
  private WebViewListener webViewListener;
  private ArticleClickListener articleClickListener;

  /**
   * Set after the first page load, so later rebinds of row 0 keep the page already loaded instead
   * of reloading it.
   */
  private boolean webLoaded;

  public ArticleDetailAdapter(Context context, RecyclerView rv, List<?> items, int sourceType) {
    super(context, rv, items);
    WMApplication.bus.register(this);
    // Avatar sizes are converted once from dp to pixels, 40 dp for comments and 32 dp for the
    // author, and are passed to loadHead.
    commentAvatarSize = (int) ScreenUtil.dpToPx(40);
    authorAvatarSize = (int) ScreenUtil.dpToPx(32);
    this.sourceType = sourceType;
  }

  public void setArticleClickListener(ArticleClickListener listener) {
    this.articleClickListener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    return newViewHolder(parent, viewType);
  }

  @Override public void bindItem(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
    switch (getItemViewType(position)) {
      case ITEM_HEAD_IMG:
        bindCommentViewHolder(position, viewHolder);
        break;
      case ITEM_ARTICLE:
        bindArticleViewHolder(position, viewHolder);
        break;
      case ITEM_EMPTY:
        bindEmptyViewHolder(viewHolder);
        break;
    }
  }

  private void bindArticleViewHolder(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
    articleDetail = (ArticleDetailModel) items.get(position);
    articleHolder = (ArticleViewHolder) viewHolder;

    ArticleCommonLayoutBinding articleCommonLayout = articleHolder.binding;
    articleHolder.binding.titleText.setText(articleDetail.getArticle().getTitle());

    // 设置文章声明
    if(!TextUtils.isEmpty(articleDetail.getArticle().getStatement())){
      // The statement view is only ever made visible here, never hidden, so an empty statement
      // relies on the layout's own visibility.
      articleHolder.binding.statementText.setVisibility(View.VISIBLE);
      articleHolder.binding.statementText.setText(articleDetail.getArticle().getStatement());
    }

    articleCommonLayout.updateTimeText.setText(
        TimeAgoFormatter.formatUpdatedTime(articleDetail.getArticle().getPublishTime()));

    // 设置作者头像
    if (imageLoader != null) {
      // An empty string is passed when any step of the author-image chain is null, so the loader
      // still runs for a missing avatar.
      String authorImage = "";
      if (articleDetail != null
          && articleDetail.getArticle() != null
          && articleDetail.getArticle().getAuthor() != null
          && articleDetail.getArticle().getAuthor().getAuthorImage() != null
          && articleDetail.getArticle().getAuthor().getAuthorImage().getUrl() != null) {
        authorImage = articleDetail.getArticle().getAuthor().getAuthorImage().getUrl();
      }
      imageLoader.loadHead(articleHolder.binding.headPhotoImage, authorImage, authorAvatarSize);
    }

    // 设置作者名称
    String authorName = "";
    // Falls back to an empty name when the article, the author or the name is null.
    if (articleDetail.getArticle() != null
        && articleDetail.getArticle().getAuthor() != null
        && articleDetail.getArticle().getAuthor().getAuthorName() != null) {
      authorName = articleDetail.getArticle().getAuthor().getAuthorName();
    } else {
      authorName = "";
    }
    articleHolder.binding.nameText.setText(authorName);
    articleHolder.binding.authorLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UiNavigator.openTagDetail(articleDetail.getArticle().getAuthor().getAuthorId(), sourceType);
      }
    });

    // The follow widget gets true only when isFollowed is the string "1"; null or any other value
    // counts as not followed.
    if (articleDetail.getArticle().getAuthor() != null) {
      articleHolder.binding.followWidget.exeFollow(context,
          articleDetail.getArticle().getAuthor().getAuthorId(),
          articleDetail.getArticle().getAuthor().getAuthorName(),
          "1".equals(articleDetail.getIsFollowed()), ArticleFragment.TAG,
          articleDetail.getArticle().getDocId(), sourceType);
    }

    if (!webLoaded) {
      articleCommonLayout.webView.loadUrl(articleDetail.getLink());
      articleCommonLayout.webView.setLatestUrl(articleDetail.getLink());
      AppLogger.logWithTag("web链：", articleDetail.getLink());
      webLoaded = true;
    }

    // A deleted article hides othersLayout, and onPageFinished then gives the web view a fixed
    // height instead of wrap_content.
    if (articleDetail.getArticle().getDeleted()) {
      articleCommonLayout.othersLayout.setVisibility(View.GONE);
    }

    // The listener is replaced on every bind of row 0, so the most recently bound model drives
    // these callbacks.
    articleCommonLayout.webView.setOnWebViewLoadListener(
        new WMWebView.OnWebViewLoadListener(){

          @Override
          public void onUrlIntercepted(String url) {

          }

          @Override
          public void onProgressChanged(int newProgress) {
            if (webViewListener != null) webViewListener.onProgressChanged(newProgress);
          }


          @Override
          public void onPageFinished() {
            // For a deleted article the web view takes the screen height less the measured title
            // and author rows, e.g. 1920 px minus 120 and 96 gives 1704 px; otherwise it wraps its
            // content.
            FrameLayout.LayoutParams wp =
                (FrameLayout.LayoutParams) articleCommonLayout.webView.getLayoutParams();
            if (articleDetail.getArticle().getDeleted()) {
              wp.height = ScreenUtil.getScreenHeight()
                  - articleCommonLayout.titleText.getMeasuredHeight()
                  - articleCommonLayout.authorLayout.getMeasuredHeight();
            } else {
              wp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            articleCommonLayout.webView.setLayoutParams(wp);
            // Recommendations and tags are fetched only once the page finishes, and again each
            // time it finishes.
            loadRecommendArticles(articleDetail.getArticle().getDocId());
            bindTagList();
            if (webViewListener != null) {
              webViewListener.onWebViewReady(articleCommonLayout.webView);
            }
          }
        }
    );
  }

  private void bindCommentViewHolder(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
    CommentViewHolder holder = (CommentViewHolder) viewHolder;
    final CommentModel.CommentItem comment = (CommentModel.CommentItem) items.get(position);

    holder.binding.commentContent.setText(comment.getComment());
    // Line count is known only after layout, so the check waits 10 ms. Over 4 lines and not yet
    // expanded clamps the text to 4 lines with the expand tip; otherwise up to 50 lines of the
    // original text show.
    holder.binding.commentContent.postDelayed(new Runnable() {
      @Override public void run() {
        if (holder.binding.commentContent.getLineCount() > 4 && !comment.isExpand()) {
          holder.binding.commentContent.setMaxLines(4);
          holder.binding.commentContent.replaceTips();
        } else {
          holder.binding.commentContent.setMaxLines(50);
          holder.binding.commentContent.setOrignalText(comment.getComment());
        }
      }
    }, 10);
    // Tapping the tip expands the text and records that on the model, so a rebind of this comment
    // keeps it open.
    holder.binding.commentContent.setOnCustomLinkClickListener(new OverTextView.OnCustomLinkClickListener() {
      @Override public void onCustomLinkClick() {
        holder.binding.commentContent.setMaxLines(50);
        holder.binding.commentContent.setOrignalText(comment.getComment());
        comment.setExpand(true);
      }
    });

    holder.binding.commentTime.setText(TimeAgoFormatter.formatElapsedTime(comment.addTime));
    // A count of "0" shows as blank; toggleCommentLike later reads this text back as its base
    // count.
    holder.binding.likeCount.setText(
        "0".equals(comment.getLikeCount()) ? "" : comment.getLikeCount());
    holder.binding.userName.setText(comment.getNickName());

    String isLiked = comment.getIsLiked();
    // Null or "false" shows the empty thumb. The click handler matches: it sends a like for
    // either of them.
    if (isLiked == null || "false".equals(isLiked)) {
      holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup);
    } else {
      holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup_);
    }

    // The delete option appears only on comments whose uid equals the current user's uid.
    if (comment.getUid().equals(UserManager.getInstance().getUserModel().getUid())) {
      holder.binding.deleteLayout.setVisibility(View.VISIBLE);
    } else {
      holder.binding.deleteLayout.setVisibility(View.GONE);
    }

    holder.binding.thumbLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The thumb stays disabled until the request answers, on success or failure, so repeated
        // taps cannot send overlapping requests.
        holder.binding.thumbLayout.setEnabled(false);
        // likeType 1 sends a like, and 0 removes an existing one.
        if (comment.getIsLiked() == null || "false".equals(comment.getIsLiked())) {
          toggleCommentLike(holder, comment, 1);
        } else {
          toggleCommentLike(holder, comment, 0);
        }
      }
    });

    holder.binding.deleteText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The position captured at bind time is later used as the index to remove.
        confirmDeleteComment(comment.getDocId(), comment.getComId(), position);
      }
    });

    if (comment.getCommentorImg() != null && imageLoader != null) {
      imageLoader.loadHead(holder.binding.avatar, comment.getCommentorImg().getUrl(), commentAvatarSize);
    }
  }

  private void bindEmptyViewHolder(com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
    EmptyViewHolder emptyHolder = (EmptyViewHolder) viewHolder;
    ItemEmptyBinding emptyBinding = emptyHolder.binding;
    emptyBinding.ivLoadEmpty.setImageResource(R.drawable.comment_empty);
    emptyBinding.tvLoadEmpty.setText(context.getString(R.string.no_comment));
  }

  @Override public int getItemViewType(int position) {
    // A null entry means the footer only when the list holds more than two items. Otherwise row 0
    // is the article, an Integer equal to ITEM_EMPTY is the placeholder, and anything else is a
    // comment.
    if (items.size() == 0) {
      return ITEM_EMPTY;
    }
    if (items.size() > 2 && items.get(position) == null) {
      return TYPE_NO_MORE_DATA;
    }
    if (position == 0) {
      return ITEM_ARTICLE;
    }
    if (items.get(position) instanceof Integer && ((Integer) items.get(position)) == ITEM_EMPTY) {
      return ITEM_EMPTY;
    }
    return ITEM_HEAD_IMG;
  }

  public com.jcodecraeer.xrecyclerview.BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
    // Layouts are inflated without a parent, so their root layout_ attributes are not applied; any
    // unknown type falls back to the empty view.
    if (viewType == TYPE_NO_MORE_DATA) {
      return new NoMoreDataViewHolder(
          LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null));
    } else if (viewType == ITEM_HEAD_IMG) {
      return new CommentViewHolder(
          LayoutInflater.from(context).inflate(R.layout.fashion_item_comment, null));
    } else if (viewType == ITEM_ARTICLE) {
      return new ArticleViewHolder(
          LayoutInflater.from(context).inflate(R.layout.article_common_layout, null));
    } else {
      return new EmptyViewHolder(
          LayoutInflater.from(context).inflate(R.layout.item_empty, null));
    }
  }

  /**
   * Each holder binds its row's generated data-binding class once, at creation.
   */
  private class NoMoreDataViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
    LoadNoMoreDataBinding binding;

    NoMoreDataViewHolder(View itemView) {
      super(itemView);
      binding = android.databinding.DataBindingUtil.bind(itemView);
    }
  }

  private class CommentViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
    FashionItemCommentBinding binding;

    CommentViewHolder(View itemView) {
      super(itemView);
      binding = android.databinding.DataBindingUtil.bind(itemView);
    }
  }

  private class ArticleViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {
    ArticleCommonLayoutBinding binding;

    ArticleViewHolder(View itemView) {
      super(itemView);
      binding = android.databinding.DataBindingUtil.bind(itemView);
    }
  }

  private class EmptyViewHolder extends com.jcodecraeer.xrecyclerview.BaseViewHolder {

    ItemEmptyBinding binding;

    EmptyViewHolder(View itemView) {
      super(itemView);
      binding = android.databinding.DataBindingUtil.bind(itemView);
    }
  }

  private void toggleCommentLike(final CommentViewHolder holder, final CommentModel.CommentItem comment,
      final int likeType) {
    // The like event is tracked before the request, for both like and unlike.
    EventTracker.trackLike(ArticleFragment.TAG, comment.getDocId(), 0);
    // The server identifies the comment by comId and docId.
    Map<String, Object> varMap = new HashMap<>();
    varMap.put("comId", comment.getComId());
    varMap.put("docId", comment.getDocId());
    varMap.put("likeType", likeType);

    Call<HttpResult> call = ApiClient.createService(varMap).likeComment();

    ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
      @Override public void onResponse(Object response) {
        onLikeResult((String) response);
      }

      // Only the string "true" changes the row; any other answer just re-enables the thumb.
      public void onLikeResult(String isSuccess) {
        holder.binding.thumbLayout.setEnabled(true);
        if ("true".equals(isSuccess)) {
          String count = holder.binding.likeCount.getText().toString();
          // The new count is derived from the displayed text, with blank meaning 0: blank plus a
          // like gives 1, and "1" minus an unlike gives 0, which shows as blank.
          int curCount = Integer.parseInt(TextUtils.isEmpty(count) ? "0" : count);
          if (likeType == 0) {//取消点赞
            comment.setIsLiked("false");
            holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup);
            curCount--;
          } else {//点赞评论
            comment.setIsLiked("true");
            holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup_);
            curCount++;
          }
          holder.binding.likeCount.setText(curCount == 0 ? "" : "" + curCount);
        }
      }

      @Override public void onFailure(String msg, int statusCode) {
        holder.binding.thumbLayout.setEnabled(true);
        ToastUtils.showToast(msg);
      }
    });
  }

  private void confirmDeleteComment(final String docId, final String commentId,
      final int position) {
    MaterialDialogs.showDialog(context, "",
        context.getResources().getString(R.string.deleteCommentHint),
        new MaterialDialogs.ConfirmCallback() {
          // A confirmed delete shows a loading dialog that is dismissed on both success and
          // failure.
          @Override public void onConfirm(boolean isConfirm) {
            if (isConfirm) {
              final LoadingDialog loadingDialog = new LoadingDialog(context);
              loadingDialog.show();
              Map<String, Object> varMap = new HashMap<>();
              varMap.put("comId", commentId);
              varMap.put("docId", docId);
              Call<HttpResult> call = ApiClient.createService(varMap).deleteComment();
              ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
                @Override public void onResponse(Object response) {
                  onDeleteResult((String) response);
                }

                public void onDeleteResult(String isSuccess) {
                  loadingDialog.dismiss();
                  if ("true".equals(isSuccess)) {
                    // Removes by the index captured at bind time, notifies the removal, and
                    // finally refreshes the whole list.
                    items.remove(position);
                    ArticleDetailAdapter.this.notifyItemRemoved(position);
                    ToastUtils.showToast(context.getString(R.string.delete_success));
                    if (commentDeleteListener != null) {
                      commentDeleteListener.onCommentDeleted(commentId);
                    }
                    // The added Integer placeholder makes getItemViewType show the empty view,
                    // e.g. [article, comment] becomes [article], then [article, 1003]. The cast
                    // requires items to be a LinkedList.
                    if (items.size() == 1) {//如果只剩下标题一个元素
                      ((LinkedList<Object>) items).add(ITEM_EMPTY);
                    }
                    ArticleDetailAdapter.this.notifyDataSetChanged();
                  } else {
                    ToastUtils.showToast(context.getString(R.string.delete_fail));
                  }
                }

                @Override public void onFailure(String msg, int statusCode) {
                  loadingDialog.dismiss();
                  ToastUtils.showToast(msg);
                }
              });
            }
          }
        });
  }

  /**
   * Needs articleHolder from a bound article row; here it is called only from onPageFinished.
   */
  private void loadRecommendArticles(String docId) {
    Map<String, Object> varMap = new HashMap<>();
    varMap.put("docId", docId);

    Call<HttpResult> call = ApiClient.createService(varMap).recommendArticle();
    ApiClient.getInstance().requestObject(call, RecommendArticleModel.class, new ResponseCallback() {
      @Override public void onResponse(Object response) {
        bindRecommendArticles((RecommendArticleModel) response);
      }

      public void bindRecommendArticles(final RecommendArticleModel recommendModel) {
        // A null, missing or empty article list leaves the recommendation section as it was.
        if (recommendModel != null
            && recommendModel.getArticles() != null
            && recommendModel.getArticles().size() > 0) {
          articleHolder.binding.articleRecommendLayout.setVisibility(View.VISIBLE);
          LinearLayoutManager linearLayout = new LinearLayoutManager(context,
              LinearLayoutManager.HORIZONTAL,
              false);
          articleHolder.binding.articleRecommendList.setLayoutManager(linearLayout);
          final RecommendArticleAdapter recommendAdapter =
              new RecommendArticleAdapter(context, articleHolder.binding.articleRecommendList,
                  recommendModel.getArticles());
          articleHolder.binding.articleRecommendList.setAdapter(recommendAdapter);
          // Read flags are filled from the article cache, then notifyDataSetChanged redraws the
          // rows with them.
          for (RecommendArticleModel.Article item : recommendModel.getArticles()) {
            if (item != null) {
              item.isReaded = ArticleCacheManager.newInstance().isRead(String.valueOf(item.getDocId()));
            }
          }
          recommendAdapter.notifyDataSetChanged();
          recommendAdapter.setImageLoader(imageLoader);
          recommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            // On a tap the host is told first, then the article is saved to the read cache with
            // sourceType, then it is opened with isAd false.
            @Override public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
              if (clickListener != null) {
                clickListener.onBeforeItemClick();
              }
              RecommendArticleModel.Article item = recommendModel.getArticles().get(position);
              ArticleCashManager.saveReadedRecommendArticleCache(item, sourceType);
              if(articleClickListener != null){
                articleClickListener.onArticleClick(item.getDocId(), false);
              }
            }
          });
        }
      }

      @Override public void onFailure(String msg, int statusCode) {

      }
    });
  }

  /**
   * Public, but relies on articleHolder and articleDetail being set by binding row 0. The layout
   * manager is set even without tags; an adapter is attached only when the tag list is non-null.
   */
  public void bindTagList() {
    LinearLayoutManager linearLayout =
        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    articleHolder.binding.tagsList.setLayoutManager(linearLayout);

    if (articleDetail.getTagList() != null) {
      final ArticleTagAdapter tagAdapter =
          new ArticleTagAdapter(context, articleHolder.binding.tagsList, articleDetail.getTagList());
      tagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
        @Override public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
          if (clickListener != null) {
            clickListener.onBeforeItemClick();
          }
          ArticleTag item = articleDetail.getTagList().get(position);
          if (articleClickListener != null) {
            // The tag id is turned into text by concatenation and sent together with the article's
            // docId.
            articleClickListener.onTagClick("" + item.getTagId(),
                articleDetail.getArticle().getDocId());
          }
        }
      });
      articleHolder.binding.tagsList.setAdapter(tagAdapter);
    }
  }

  public void setWebViewListener(WebViewListener listener) {
    this.webViewListener = listener;
  }

  /**
   * onProgressChanged relays the web view's load progress, and onWebViewReady fires after the page
   * finishes and the web view's height is set.
   */
  public interface WebViewListener {
    void onProgressChanged(int progress);

    void onWebViewReady(WMWebView webView);
  }

  public void setClickListener(ItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * onBeforeItemClick runs before a recommendation or tag tap is passed on to
   * ArticleClickListener.
   */
  public interface ItemClickListener {
    void onBeforeItemClick();
  }

  /**
   * 评论删除监听
   */
  public interface CommentDeleteListener {
    /**
     * Called with the removed comment's id after it leaves the list and before any empty
     * placeholder is added.
     */
    void onCommentDeleted(String deletedCommentId);
  }

  public void setCommentDeleteListener(CommentDeleteListener commentDeleteListener) {
    this.commentDeleteListener = commentDeleteListener;
  }

  /**
   * Receives tag taps with the tag id and the current docId, and recommended-article taps with
   * isAd false.
   */
  public interface ArticleClickListener {
    void onTagClick(String tagId, String docId);

    void onArticleClick(String docId, boolean isAd);
  }
}
