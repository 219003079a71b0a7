/*
 * Shows the comment list for one document and lets the user add a comment, like or collect the
 * document, and share it, broadcasting every count change on the application bus. onCreate reads
 * the arguments stored by newInstance, initViews binds the layout, and bindViews wires the
 * listeners and requests the first page. loadComments asks CommentRepository for a page and, once
 * the refresh widget finishes, hands the result to onCommentsLoaded or onCommentsFailed. Those
 * methods fill the comments list that CommentListController draws. docType chooses between the
 * collect path (0) and the like path (1), and both paths share the likeCount, isLike and
 * actionType fields.
 */
package com.wellatra.itgirlhoc.ui.comment.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.CommentListBinding;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.comment.CommentListController;
import com.wellatra.itgirlhoc.ui.comment.CommentPopup;
import com.wellatra.itgirlhoc.ui.comment.CommentRepository;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.comment.model.CommentModel;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseNaviFragment;
import garvirix.user.UserManager;
import garvirix.util.LoginPrompt;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 评论列表
 */

public class CommentListFragment extends BaseNaviFragment{
    /**
     * Used as the source name passed to EventTracker for like and share events.
     */
    public static final String TAG = CommentListFragment.class.getSimpleName();
    /**
     * Kept as a string, but it is passed through Integer.parseInt for likes and bus events, so it
     * must hold a plain integer or those calls throw NumberFormatException.
     */
    private String docId;
    /**
     * Only 0 (collect icons, collectArticle) and 1 (thumb-up icons and count, likeComment) are
     * handled by the switches in bindViews.
     */
    private int docType;
    /**
     * Changed locally by one after each successful like or collect response. It is shown only for
     * docType 1, and the text is blank when it is zero.
     */
    private int likeCount;
    /**
     * Decides which action the next tap sends, and flips only after the server answers "true".
     */
    private boolean isLike;
    /**
     * The most recent page that held comments. Its last item and timestamp form the cursor for
     * load-more, and it stays null until such a page arrives.
     */
    CommentModel commentModel;
    CommentListBinding commentsBinding;
    CommentListController commentController;
    LinearDividerDecoration itemDecoration;
    /**
     * The same list instance is handed to CommentListController, so changing it and calling
     * notifyDataSetChanged is what updates the screen.
     */
    LinkedList<CommentModel.CommentItem> comments;
    //评论总数
    private int commentCount;
    StateViewHelper stateView;
    /**
     * Set only by the newInstance overload that takes a position, and 0 otherwise. submitComment
     * forwards it in the CommentEvent for docTypes other than 1.
     */
    private int position;    //在文章或文档列表中的位置
    /**
     * Action code of the like or collect request in flight, read back in the response to choose
     * between increment and decrement. likeComment uses 1 to like and 0 to unlike; collectArticle
     * uses 1 to collect and 2 to uncollect.
     */
    private int actionType;

    //为true时自动弹出评论窗
    boolean defaultEdit;
    /**
     * When it equals -100, getPVParam leaves channel_id out of the page-view parameters.
     */
    int channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field keeps its Java default (null docId, zeros, false).
        Bundle bundle = getArguments();
        if (null != bundle) {
            docId = bundle.getString("docId");
            docType = bundle.getInt("docType");
            likeCount = bundle.getInt("likeCount");
            isLike = bundle.getBoolean("isLike");
            position = bundle.getInt("position");
            commentCount = bundle.getInt("commentCount");
            defaultEdit = bundle.getBoolean("defaultedit");
            channelId = bundle.getInt("channelId");
        }
        // Created here, before bindViews, because the controller and the load callbacks must share
        // this single instance.
        comments = new LinkedList<>();

    }

    /**
     * 不带列表位置
     */
    public static CommentListFragment newInstance(String docId, int type, int likeCout, boolean isLike
            , int commentCount, boolean defaultEdit,int channelId) {
        // Keys must match the reads in onCreate, including the lowercase "defaultedit". No
        // position is stored, so onCreate reads 0 for it.
        Bundle bundle = new Bundle();
        bundle.putString("docId", docId);
        bundle.putInt("docType", type);
        bundle.putInt("likeCount", likeCout);
        bundle.putBoolean("isLike", isLike);
        bundle.putInt("commentCount", commentCount);
        bundle.putBoolean("defaultedit",defaultEdit);
        bundle.putInt("channelId",channelId);
        CommentListFragment activity = new CommentListFragment();
        activity.setArguments(bundle);
        return activity;
    }
    //带列表位置
    public static CommentListFragment newInstance(int position,String storyIndex, int type, int likeCout, boolean isLike
            , int commentCount, boolean defaultedit, int channelId) {
        // storyIndex is stored under the "docId" key and becomes the document id.
        Bundle bundle = new Bundle();
        bundle.putString("docId", storyIndex);
        bundle.putInt("docType", type);
        bundle.putInt("likeCount", likeCout);
        bundle.putBoolean("isLike", isLike);
        bundle.putInt("position", position);
        bundle.putInt("commentCount", commentCount);
        bundle.putBoolean("defaultedit",defaultedit);
        bundle.putInt("channelId",channelId);
        CommentListFragment activity = new CommentListFragment();
        activity.setArguments(bundle);
        return activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment_comment_list;
    }

    @Override
    public void initViews(View view) {
        // Every later view access goes through commentsBinding, so this must run before bindViews.
        commentsBinding = DataBindingUtil.bind(view);
    }

    @Override
    protected Map<String, Object> getPVParam() {
        // For example, channelId 5 gives doc_id, origintype 0 and channel_id 5, while channelId
        // -100 gives only the first two.
        Map<String, Object> map = StatisticsReporter.mapOf("doc_id", docId);
        map.put("origintype",0);
        if (channelId != -100){
            map.put("channel_id",channelId);
        }
        return map;
    }

    @Override
    public void bindViews(View view) {
        //判断是否需要弹编辑窗
        if (UserManager.getInstance().isLoggedIn() && defaultEdit){
            submitComment();
        }
        commentsBinding.tvComment.setOnClickListener((v)->{
            // A logged-out tap posts a FragmentHolder with LoginFragment on the bus instead of
            // opening the comment popup.
            if (!UserManager.getInstance().isLoggedIn()) {
                WMApplication.bus.post(new FragmentHolder(LoginFragment.newInstance(false)));
            } else {
                submitComment();
            }
        });

        stateView = StateViewHelper.create(getActivity(), view);
        stateView.setOnRetryListener(() -> loadComments(false));
        stateView.setEmptyText(getString(R.string.no_comment));
        // The callbacks of this request use commentController, which is assigned further down in
        // this method.
        loadComments(false);

        // The starting icon reflects isLike, and only the like type shows the count text.
        switch (docType) {
            case 0:
                if (isLike){
                    commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_article_collect_);
                }else{
                    commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_article_collect);
                }
                break;
            case 1:
                if (isLike){
                    commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_comment_thumbup_);
                }else{
                    commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_comment_thumbup);
                }
                commentsBinding.tvLikeCount.setText(likeCount == 0 ? "" : likeCount + "");
                break;
        }

        commentsBinding.llLikeCount.setOnClickListener(v -> {
            // Disabled until the request callback re-enables it, so a second tap cannot send
            // another request while actionType belongs to the first.
            commentsBinding.llLikeCount.setEnabled(false);
            switch (docType) {
                case 0:
                    collectArticle();
                    EventTracker.trackLike(ArticleFragment.TAG, docId, 0);
                    break;
                case 1:
                    likeComment();
                    EventTracker.trackLike(CommentListFragment.TAG, docId, 1);
                    break;
            }
        });

        commentsBinding.ivShare.setOnClickListener(v-> {
            // A new helper is built on each tap; queryArticle looks the document up by docId, and
            // the chosen share target is tracked.
            ShareHelper helper = new ShareHelper(getContext(), getFragmentManager());
            helper.setLoadImageListener(ImageLoader.with(this));
            helper.setListener(new OnShareSelectListener() {
                @Override
                public void onSelect(ShareType shareType) {
                    EventTracker.trackShareDoc(TAG,shareType,channelId,docId,0);
                }
            });
            helper.queryArticle(docId);
        });

        // The controller receives the comments list by reference, so both sides see the same
        // items.
        commentController = CommentListController.create(getActivity(), commentsBinding.contentView, comments);
        commentController.setImageLoader(ImageLoader.with(this));
        commentController.setReportListener((reportInfo, requestCode) -> {
            start(ToReportFragment.newInstance(reportInfo,requestCode));
        });
        commentController.hideHeader();
        commentController.setFromType(docType);
        // The divider is added only while the field is null, that is, on the first bindViews of
        // this instance.
        if(itemDecoration == null){
            itemDecoration = new LinearDividerDecoration(getActivity(), LinearLayout.VERTICAL,false);
            commentController.addItemDecoration(itemDecoration);
        }

        // The callback's position parameter shadows the field. docType 1 posts only the id and the
        // new count, other types also send the removed commentId. When the parameter is 0, the
        // empty layout is shown.
        commentController.setRemovedListener(new CommentListController.CommentRemovedListener() {
            @Override
            public void onCommentRemoved(int position, String commentId) {
                commentCount--;
                if(docType == 1){
                    WMApplication.bus.post(new CommentEvent(Integer.parseInt(docId), commentCount));
                }else{
                    CommentEvent event = new CommentEvent(commentId, commentCount,false);
                    event.setDocId(Integer.parseInt(docId));
                    WMApplication.bus.post(event);
                }
                if(0 == position){
                    commentsBinding.llCommentEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-to-refresh reloads the first page and the load-more trigger fetches the next one.
        commentController.recyclerView.setListeners(() -> loadComments(false),
                () -> loadComments(true));
    }

    @Override
    public String getTitle() {
        return getString(R.string.comment_list);
    }

    @Override
    public boolean interceptBack() {
        return false;
    }

    @Override
    public boolean isSubTitleHidden() {
        return false;
    }

    @Override
    public boolean isBackButtonHidden() {
        return true;
    }

    @Override
    public void setupNaviExtra(ImageButton naviLeftButton, TextView naviTitleView) {

    }

    /**
     * 点赞或取消点赞评论
     */
    public void likeComment() {
        // Sends 0 to unlike when already liked, otherwise 1 to like.
        if (isLike) {
            actionType = 0;
        } else {
            actionType = 1;
        }
        LiveApi.getInstance().likeDocument(Integer.parseInt(docId), actionType, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                commentsBinding.llLikeCount.setEnabled(true);
                // Only the literal "true" changes state; any other reply just re-enables the
                // button. Example: likeCount 3 with isLike false sends 1, and "true" makes it 4
                // with the filled icon.
                if ("true".equals(response)) {
                    if (actionType == 1) {//点赞
                        likeCount++;
                        commentsBinding.tvLikeCount.setText(likeCount == 0 ? "" : likeCount + "");
                        commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_comment_thumbup_);
                        isLike = true;
                    } else {//取消点赞
                        likeCount--;
                        commentsBinding.tvLikeCount.setText(likeCount == 0 ? "" : likeCount + "");
                        commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_comment_thumbup);
                        isLike = false;
                    }
                    // Type 1 in the LikeEvent lets other screens sync the count and state for this
                    // document.
                    WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId),1,likeCount,isLike));
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                // Re-enabled on failure too, so the button is never left disabled after a reply.
                commentsBinding.llLikeCount.setEnabled(true);
                ToastUtils.showToast(msg);
            }
        });
    }

    public void collectArticle() {
        // Unlike likeComment, undoing uses 2 instead of 0.
        if (isLike) {
            actionType = 2;
        } else {
            actionType = 1;
        }
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("docId", docId);
        paramMap.put("isCollect", actionType);
        Call<HttpResult> call = ApiClient.createService(paramMap).collectArticle();
        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
                commentsBinding.llLikeCount.setEnabled(true);
                // A collect raises likeCount but never writes tvLikeCount, because the count text
                // is used only for docType 1.
                if ("true".equals(response)) {
                    switch (actionType) {
                        case 1://收藏
                            likeCount++;
                            commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_article_collect_);
                            isLike = true;
                            // LoginPrompt is shown only after a successful collect, never after
                            // uncollecting.
                            LoginPrompt.showCollectLoginPrompt(getActivity(),commentsBinding.llLikeCount);
                            break;
                        case 2://取消收藏
                            likeCount--;
                            commentsBinding.ivLikeCount.setImageResource(R.drawable.fashion_article_collect);
                            isLike = false;
                            break;
                    }
                    // Type 0 in the LikeEvent marks a collect change.
                    WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId), 0, likeCount, isLike));
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                commentsBinding.llLikeCount.setEnabled(true);
                ToastUtils.showToast(msg);
            }
        });
    }


    public void loadComments(boolean isLoadMore) {
        // The first page is requested with index 0, like count 0 and timestamp "0".
        int pageIndex = 0;
        int likeCout = 0;
        String timestamp = "0";
        if (isLoadMore) {
            // The cursor is the last item of the latest page. For example, comId "812" and
            // likeCount "7" request pageIndex 812 and likeCout 7 with that page's timestamp. This
            // needs commentModel to hold a non-empty list.
            CommentModel.CommentItem commentItem = commentModel.getList().get(commentModel.getList().size() - 1);
            pageIndex = Integer.parseInt(commentItem.getComId());
            likeCout = Integer.parseInt(commentItem.getLikeCount());
            timestamp = commentModel.timestamp;
        }

        CommentRepository.create().loadCommentsByLike(docId, pageIndex, likeCout,
                timestamp, CommentModel.class, new ResponseCallback() {
                    @Override
                    public void onResponse(Object result) {
                        handleModel((CommentModel) result);
                    }
                    public void handleModel(CommentModel result) {
                        // Results are applied only in finishRefresh's listener, after the refresh
                        // widget has finished.
                        commentController.recyclerView.finishRefresh(isLoadMore, new RefreshRecyclerView.RefreshFinishedListener(){
                            @Override
                            public void onRefreshFinished() {
                                onCommentsLoaded(result, isLoadMore);
                            }
                        });

                    }
                    @Override
                    public void onFailure(String msg, int code) {
                        commentController.recyclerView.finishRefresh(isLoadMore, new RefreshRecyclerView.RefreshFinishedListener(){
                            @Override
                            public void onRefreshFinished() {
                                onCommentsFailed(msg, code);
                            }
                        });
                    }
                });
    }

    public void onCommentsLoaded(Object result, boolean isLoadMore) {
        // The local variable shadows the field, which is assigned only after the first-page checks
        // below pass.
        CommentModel commentModel = (CommentModel) result;
        // Results that arrive after the fragment has left its activity are dropped.
        if (getActivity() == null) {
            return;
        }
        if (!isLoadMore) {//加载第一页
            // A first-page load replaces the list and turns the footer back on before the result
            // is checked.
            comments.clear();
            //第一页的时候需要设置footer
            commentController.setLoadingMoreWithFooter(true);
            // A null first page sets ToggleState(false,false,false) and leaves the list empty.
            if(commentModel == null){
                stateView.updateState(new ToggleState(false,false,false));
                return;
            }
            // Both branches post the same event carrying the server's total comment count.
            if(docType == 1){
                WMApplication.bus.post(new CommentEvent(Integer.parseInt(docId), commentModel.getCommentCount()));
            }else{
                WMApplication.bus.post(new CommentEvent(Integer.parseInt(docId), commentModel.getCommentCount()));
            }
            // An empty first page shows the empty image and text, shows llCommentEmpty and
            // disables load-more; commentModel keeps its previous value.
            if (commentModel.getList() == null || (commentModel.getList() != null && commentModel.getList().size() == 0)){
                stateView.updateState(new ToggleState(false, true, true));
                // getString needs an attached fragment, hence the isAdded check.
                stateView.setEmptyText(isAdded()?getString(R.string.no_comment):"");
                stateView.setEmptyImage(R.drawable.comment_empty);
                commentsBinding.llCommentEmpty.setVisibility(View.VISIBLE);
                commentController.setLoadingMoreEnabled(false);
                return;
            }
        }

        this.commentModel = commentModel;
        stateView.updateState(new ToggleState(false,true,false));
        comments.addAll(commentModel.getList());//设置评论列表
        // A short page ends paging. With a page size of 20, a page of 12 turns it off: the first
        // page disables load-more, later pages drop the footer.
        if (commentModel.getList().size() < commentModel.getPageSize()) {  //拉取到的评论不足一页时关闭加载更多
            if(!isLoadMore){
                commentController.setLoadingMoreEnabled(false);
            }else{
                commentController.setLoadingMoreWithFooter(false);
            }
        }
        commentController.adapter.notifyDataSetChanged();
    }

    //拉取评论失败的回调
    public void onCommentsFailed(String msg, int code) {
        // A failure with nothing loaded shows the empty state; otherwise the loaded comments stay
        // and a toast appears.
        if (comments != null && comments.size() == 0) {
            stateView.updateState(new ToggleState(false, true, true));
            stateView.setEmptyText(isAdded() ? getString(R.string.no_comment) : "");
            stateView.setEmptyImage(R.drawable.comment_empty);
            commentsBinding.llCommentEmpty.setVisibility(View.VISIBLE);
            commentController.setLoadingMoreEnabled(false);
        }else {
            ToastUtils.showToast("亲，更多评论走丢了，请稍后试试吧");
        }
    }

    //弹出评论窗，提交后把新评论插到列表顶部
    public void submitComment() {
        // The popup is anchored to tvComment, and the listener receives the new comment's id and
        // text after it is submitted.
        CommentPopup.show(getActivity(), commentsBinding.tvComment, docId)
                .setListener((comId, comment) -> {
                    // The new item is built locally from the current user's profile instead of
                    // reloading the page; addTime is the current milliseconds as a string.
                    CommentModel model = new CommentModel();
                    CommentModel.CommentItem item = model.new CommentItem();
                    item.addTime = System.currentTimeMillis() + "";
                    item.setComId(comId);
                    item.setDocId(docId);
                    item.setComment(comment);
                    item.setLikeCount("0");
                    item.setIsLiked("false");
                    item.setUid(UserManager.getInstance().getUserModel().getUid());
                    item.setNickName(UserManager.getInstance().getUserModel().getNickName());
                    CommentModel.CommentItem.CommentorImg img = item.new CommentorImg();
                    img.setUrl(UserManager.getInstance().getUserModel().getHeadMedia().getUrl());
                    item.setCommentorImg(img);

                    // Inserted at index 0 of the shared list, then the view scrolls to the top and
                    // refreshes.
                    comments.add(0, item);
                    commentController.recyclerView.scrollToPosition(0);
                    commentController.adapter.notifyDataSetChanged();

                    // The count and the visible state are updated so an empty screen now shows the
                    // list.
                    commentCount++;
                    stateView.updateState(new ToggleState(false,true,false));
                    commentsBinding.contentView.setVisibility(View.VISIBLE);
                    commentsBinding.llCommentEmpty.setVisibility(View.GONE);
                    // docType 1 posts only the count; other types also send the field position,
                    // true and the new item.
                    if(docType == 1){
                        WMApplication.bus.post(new CommentEvent(Integer.parseInt(docId), commentCount));
                    }else{
                        CommentEvent event = new CommentEvent(position, commentCount, true,item);
                        event.setDocId(Integer.parseInt(docId));
                        WMApplication.bus.post(event);
                    }
                    EventTracker.trackComment(ArticleFragment.TAG,docId,channelId);
                });
    }
}
