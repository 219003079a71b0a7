/*
 * Shows one article and its comments in a single RecyclerView, with a bullet-screen overlay, an
 * author bar and bottom actions. loadArticle fetches the detail by docId and places it at index 0
 * of the shared items list. loadComments and loadMoreComments then append comments in like order,
 * or append the 1003 placeholder when none arrive. Scroll deltas are summed into scrollY, which
 * feeds the web view's JS position call and the author bar's slide animations, and is saved per
 * article in ArticleCacheManager. Bus handlers, registered in onCreate and unregistered in
 * onDestroy, keep comment, collect, follow and like state in step with other screens.
 */
package com.wellatra.itgirlhoc.ui.article;

import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionFragmentArticleBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.bean.ItemState;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.article.adapter.ArticleDetailAdapter;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.comment.CommentPopup;
import com.wellatra.itgirlhoc.ui.comment.CommentRepository;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.comment.model.CommentEvent;
import com.wellatra.itgirlhoc.ui.comment.model.CommentModel;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.comment.model.TempCommentListModel;
import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;
import com.wellatra.itgirlhoc.ui.fashion.model.ArticleDetailModel;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.WebFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.share.OnActionClickListener;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;
import com.wellatra.itgirlhoc.ui.share.model.ActionType;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.app.state.AppFlag;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseBackFragment;
import garvirix.user.UserManager;
import garvirix.util.LoginPrompt;
import garvirix.util.ScreenUtil;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.webview.WMWebView;

public class ArticleFragment extends BaseBackFragment implements View.OnClickListener {
    /**
     * Passed as the page name to every EventTracker call in this class, including those made from
     * the adapter and share callbacks.
     */
    public static final String TAG = ArticleFragment.class.getSimpleName();
    /**
     * 文章ID
     */
    private String docId;
    /**
     * 频道ID
     */
    private int channelId;
    /**
     * Pixel size for 18dp, computed once in onCreate and handed to loadHead when the author's head
     * image is drawn.
     */
    private int avatarSize;
    /**
     * Pixels per dp, from dpToPx(1). onScrolled divides the pixel scroll total by it, so the web
     * view's JS receives a dp value rather than raw pixels.
     */
    private float density;

    /**
     * Last known scroll offset in pixels. onPause and saveScrollPosition write it,
     * restoreScrollPosition refills it from the cache, and onResume reapplies it with scrollBy.
     */
    private int savedScrollY;
    /**
     * 滑动值,和{@link #topOffset} 搭配使用，适配JS弹幕位置
     */
    private int scrollY;
    /**
     * 滑动的偏移量，用来做文章的计算，更准确地定位弹幕。
     */
    private int topOffset;
    /**
     * Content height read once in onCreate; sent unchanged with every JS position call in
     * onScrolled.
     */
    private int screenHeight;

    /**
     * Built over the same items list this fragment mutates, so each add or remove here must be
     * followed by a notify call before the list is drawn again.
     */
    ArticleDetailAdapter articleAdapter;

    LinearLayoutManager layoutManager;

    /**
     * Read from the "isDefaultEdit" argument. When it is true and the article's docType is "1",
     * bindArticle opens the comment popup as soon as the article binds.
     */
    private boolean defaultEdit = false;
    /**
     * Starts true and is flipped by the ivTanmu button. While it is false, onHiddenChanged and the
     * AppFlag handler leave the bullet screen alone.
     */
    private boolean tanmuEnabled = true;
    /**
     * True for any non-idle scroll state, dragging or settling; forwarded to the bullet screen so
     * it can change how it moves.
     */
    private boolean isScrolling;

    /**
     * Load-state helper around the page. Its retry button calls loadArticle(false); the load
     * callbacks push a ToggleState into it on success or failure.
     */
    StateViewHelper bottomBar;

    FashionFragmentArticleBinding binding;
    /**
     * Stays null until the adapter reports its web view through onWebViewReady, so every later use
     * here checks for null first.
     */
    WMWebView webView;

    /**
     * Comments passed in through newInstance; handed to the bullet screen's setData when the
     * article's docType is "1".
     */
    private List<DiscussCommentModel> initialComments;

    /**
     * The comment list is wrapped in TempCommentListModel so the Bundle can hold it as a
     * Serializable. The four keys written here must match the keys onCreate reads back.
     */
    public static ArticleFragment newInstance(String docId, List<DiscussCommentModel> comments, boolean defaultEdit, int channelId) {
        Bundle args = new Bundle();
        args.putString("docId", docId);
        args.putBoolean("isDefaultEdit", defaultEdit);
        args.putSerializable("commentList", new TempCommentListModel(comments));
        args.putInt("channel_id", channelId);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Recomputed from articleDetail.getIsColl() on every llCollect click, just before
     * toggleCollect sends its negation as the new state.
     */
    boolean isCollected = false;

    //all list items
    LinkedList items = new LinkedList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here, before any view exists, lets the six @Subscribe getEvent handlers
        // receive posts until the unregister in onDestroy.
        WMApplication.bus.register(this);

        Bundle args = getArguments();
        // Without arguments, docId stays null, channelId stays 0 and defaultEdit stays false.
        if (args != null) {
            docId = args.getString("docId");
            defaultEdit = args.getBoolean("isDefaultEdit");
            // A missing list leaves initialComments null; the bullet screen then receives null
            // from setData.
            TempCommentListModel list = (TempCommentListModel) args.getSerializable("commentList");
            channelId = args.getInt("channel_id");
            initialComments = list != null ? list.commentList : null;
        }
        density = ScreenUtil.dpToPx(1);
        // Subtracting this from the dp scroll value adds 70 to it. For example, a scroll of 300 px
        // at density 3 is sent to JS as 100 - (-70) = 170.
        topOffset = -70;
        avatarSize = (int) ScreenUtil.dpToPx(18);
        // Measured once here; later changes in content height do not reach the JS call.
        screenHeight = ScreenUtil.getContentHeight();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fashion_fragment_article, container, false);
        // bind() is used because the view is already inflated; the binding gives typed access to
        // the views the click and animation code touches.
        binding = DataBindingUtil.bind(view);

        binding.btnBack.setOnClickListener(this);
        binding.tvComment.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivArticleMore.setOnClickListener(this);

        // The retry callback reloads without forcing a refresh, so no loading dialog is shown.
        bottomBar = StateViewHelper.create(getActivity(), view);
        bottomBar.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadArticle(false);
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        binding.rvArticle.setLayoutManager(layoutManager);

        // loadComments later removes this decoration and re-adds it with the divider turned off,
        // or removes it for good when no comments load.
        itemDecoration = new LinearDividerDecoration(getActivity(), 1, false);
        binding.rvArticle.addItemDecoration(itemDecoration);

        // The adapter shares the items list and receives channelId so its own clicks can report
        // the same channel.
        articleAdapter = new ArticleDetailAdapter(getActivity(), binding.rvArticle, items, channelId);
        ImageLoader imageLoader = new ImageLoader(this);
        articleAdapter.setImageLoader(imageLoader);
        articleAdapter.setArticleClickListener(new ArticleDetailAdapter.ArticleClickListener() {
            @Override
            public void onArticleClick(String docId, boolean isDefaultEdit) {
                // Opens the linked article in a new page with this page's channel.
                UiNavigator.openArticle(docId, isDefaultEdit, channelId);

                EventTracker.trackArticleClick(TAG, docId, channelId);
            }

            @Override
            public void onTagClick(String tagId, String tagName) {
                // The tag page opens through a FragmentHolder posted on the bus, not through
                // start().
                WMApplication.bus.post(new FragmentHolder(TagDetailFragment.newInstance(tagId, channelId)));

                EventTracker.trackTagClick(TAG, tagName, tagId, channelId);
            }
        });
        binding.rvArticle.setAdapter(articleAdapter);
        //get the webView
        articleAdapter.setWebViewListener(new ArticleDetailAdapter.WebViewListener() {
            @Override
            public void onProgressChanged(int newProgress) {
                // Progress 0 shows the bar and 100 hides it. Values in between only move the bar;
                // they do not change its visibility.
                if (newProgress == 0) {
                    binding.webProgressBar.setVisibility(View.VISIBLE);
                }
                else if (newProgress == 100) {
                    binding.webProgressBar.setVisibility(View.INVISIBLE);
                }
                binding.webProgressBar.setProgress(newProgress);

            }

            @Override
            public void onWebViewReady(WMWebView wv) {
                // Keeps the web view the adapter created so that scroll, lifecycle and reload
                // calls here can reach it.
                webView = wv;

                webView.setHardwareSetting(_mActivity);
                // A new web view begins at the top, so the running total restarts at 0. Ten
                // milliseconds later restoreScrollPosition reapplies the cached offset, and
                // onScrolled then rebuilds scrollY from the scrollBy deltas.
                scrollY = 0;
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreScrollPosition();
                    }
                }, 10);
                webView.setOnWMWebViewPhotoScanListener(new WMWebView.OnPhotoScanListener() {

                    @Override
                    public void onPhotoScan() {
                    }
                });
                webView.setOnClickHerfListener(new WMWebView.OnClickHrefListener() {

                    @Override
                    public void onHref(String url) {
                        // Links tapped inside the article open in a WebFragment pushed with
                        // start().
                        start(WebFragment.newInstance(null, url, true));
                    }
                });
                webView.setOnClickCopyListener(new WMWebView.OnClickCopyListener() {

                    @Override
                    public void onCopy(String c) {
                        // A null selection is copied as an empty string, so the clipboard and the
                        // toast still run.
                        String content = c;
                        if (c == null) {
                            content = "";
                        }
                        ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(content);
                        ToastUtils.showToast("复制成功~");
                    }
                });
            }
        });


        articleAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position, BaseViewHolder holder) {
                // Only comment rows offer the report menu. The method returns false whether or not
                // the menu is shown.
                if (items.get(position) instanceof CommentModel.CommentItem) {

                    if (getActivity() != null) {
                        // Index 0 reports the user and any other index reports the comment;
                        // onSelect branches on exactly this order.
                        List<String> dataList = Arrays.asList("举报用户", "举报评论");
                        PopupHelper.showListSelect(getActivity(), binding.rvArticle, dataList, new PopupHelper.ListSelectListener() {
                            @Override
                            public void onSelect(int idx) {
                                // The item is read again at the moment an option is chosen, using
                                // the position captured at the long press.
                                CommentModel.CommentItem comment = (CommentModel.CommentItem) (items.get(position));
                                ToReportInfo info = new ToReportInfo();

                                if (idx == 0) {
                                    //举报用户
                                    info.setComId(Integer.parseInt(comment.getComId()));
                                    info.setBeUid(Integer.parseInt(comment.getUid()));
                                    info.setDocId(Integer.parseInt(comment.getDocId()));

                                    // Report type 3 goes with a user report and type 2 with a
                                    // comment report; the article report in the more menu passes
                                    // 1.
                                    WMApplication.bus.post(new FragmentHolder(ToReportFragment.newInstance(info, 3)));

                                } else {
                                    //举报评论
                                    info.setComId(Integer.parseInt(comment.getComId()));
                                    info.setDocId(Integer.parseInt(comment.getDocId()));
                                    WMApplication.bus.post(new FragmentHolder(ToReportFragment.newInstance(info, 2)));
                                }
                                //这里我们要保存数据并切换页面
                                reloadAndSave();
                            }
                        });
                    }
                }
                return false;
            }
        });

        articleAdapter.setClickListener(new ArticleDetailAdapter.ItemClickListener() {
            @Override
            public void onBeforeItemClick() {
                // Runs before the adapter handles its own item click, so the scroll offset is
                // stored before another page can open.
                reloadAndSave();
            }
        });

        //delete comment listener
        articleAdapter.setCommentDeleteListener(new ArticleDetailAdapter.CommentDeleteListener() {
            @Override
            public void onCommentDeleted(String comId) {
                // The new total is taken from the stored total before any row is removed. For
                // example, 5 comments becomes a count of 4.
                Integer count = articleDetail.getComments() - 1;
                // Every row whose comId matches is removed, not just the first.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof CommentModel.CommentItem) {
                        if (((CommentModel.CommentItem) items.get(i)).getComId().equals(comId)) {
                            items.remove(i);
                        }
                    }
                }
                articleAdapter.notifyDataSetChanged();

                // With comments left, the badge shows the new count. With none left and only the
                // article row in the list, the 1003 placeholder is appended so the list does not
                // end right after the article.
                if (count > 0) {
                    binding.tvCommentCount.setVisibility(View.VISIBLE);
                    binding.tvCommentCount.setText(String.valueOf(count));
                    updateCommentBadge(count);
                } else {
                    if (items.size() == 1) {
                        items.add(1003);
                    }
                    binding.tvCommentCount.setVisibility(View.INVISIBLE);
                }
                // The lowered total is stored back so later comment events and the comment-list
                // page start from it.
                articleDetail.setComments(count);
            }
        });

        //动态控制评论框显示隐藏的动画
        binding.rvArticle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any state other than idle, dragging or settling, counts as scrolling.
                isScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE);
                binding.bulletScreenView.setMoveState(isScrolling);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The pixel total is built only from dy deltas. For example, scrolls of 120 and
                // then 80 give 200; scrolling back by 50 gives 150.
                scrollY += dy;
                if (webView != null) {
                    // Sends the current position in dp, shifted by topOffset, along with the
                    // screen height. At density 2, scrollY 400 sends 200 + 70 = 270.
                    webView.callJsForArticle(scrollY / density - topOffset, screenHeight);
                }

                // Each scroll step re-checks the 140dp threshold that slides the author bar in or
                // out.
                updateBottomBar(scrollY);
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Pull-to-refresh does nothing (it is also switched off below). Load-more asks for the
        // next page of comments.
        binding.rvArticle.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新，不做处理
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreComments();
            }
        });

        binding.rvArticle.setPullRefreshEnabled(false);

        // The first article request waits 300 ms after the view is built and runs without the
        // loading dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadArticle(false);
            }
        }, 300);  //delay 300 ms
        return view;
    }

    @Override
    protected Map<String, Object> getPVParam() {
        // The page-view parameters hold doc_id and origintype 0, plus channel_id unless the
        // channel is -100.
        Map<String, Object> ext = StatisticsReporter.mapOf("doc_id", docId);
        ext.put("origintype", 0);
        if (channelId != -100) {
            ext.put("channel_id", channelId);
        }
        return ext;
    }

    /**
     * The method display editbox and send btn in bottom
     * 显示评论框
     */
    public void showCommentDialog() {
        // With no activity attached, the popup cannot be shown, so the call ends here.
        if (getActivity() == null)
            return;

        // The popup is anchored to the comment field and told the docId; its submit callback gives
        // back the new comment's id and text.
        CommentPopup popup = CommentPopup.show(getActivity(), binding.tvComment, docId);
        popup.setListener(new CommentPopup.OnCommentSubmitListener() {
            @Override
            public void onSubmit(String commentId, String content) {
                // A local CommentItem is built from the popup result and the logged-in user so the
                // new comment can be listed at once without another request.
                CommentModel comment = new CommentModel();
                CommentModel.CommentItem item = comment.new CommentItem();
                // addTime is the current time in milliseconds, stored as a string like the other
                // fields.
                item.addTime = System.currentTimeMillis() + "";
                item.setComId(commentId);
                item.setDocId(docId);
                item.setComment(content);
                item.setLikeCount("0");
                item.setIsLiked("false");
                item.setUid(UserManager.getInstance().getUserModel().getUid());
                item.setNickName(UserManager.getInstance().getUserModel().getNickName());
                CommentModel.CommentItem.CommentorImg commentItem = item.new CommentorImg();
                commentItem.setUrl(UserManager.getInstance().getUserModel().getHeadMedia().getUrl());
                item.setCommentorImg(commentItem);

                //add comment to list
                if ((items.getLast() instanceof Integer) && (Integer) (items.getLast()) == 1003) {
                    items.removeLast();

                }
                // Index 1 places the newest comment directly under the article row, which sits at
                // index 0.
                items.add(1, item);

                // Scrolls the list to adapter position 2 before the adapter is refreshed.
                binding.rvArticle.scrollToPosition(2);//move to comment position
                articleAdapter.notifyDataSetChanged();//refresh

                //discuss tanmu here
                DiscussCommentModel model = new DiscussCommentModel();
                model.addtime = System.currentTimeMillis() + "";
                model.setComment(content);
                model.setDocId(docId);
                model.setNickName(UserManager.getInstance().getUserModel().getNickName());
                model.setUid(UserManager.getInstance().getUserModel().getUid());
                binding.bulletScreenView.addOneComment(model);

                CommentEvent event = new CommentEvent(commentId, articleDetail.getComments() + 1, true);
                event.setDocId(Integer.parseInt(docId));
                // The stored total goes up by one and the badge shows it. For example, 4 becomes
                // 5.
                articleDetail.setComments(articleDetail.getComments() + 1);
                binding.tvCommentCount.setVisibility(View.VISIBLE);
                binding.tvCommentCount.setText(articleDetail.getComments() + "");

                EventTracker.trackComment(TAG, docId, channelId);
            }
        });
    }

    @Override
    public void onResume() {
        // Jumps to the top when a web view exists, then scrolls by savedScrollY after 10 ms.
        // Because scrollY was reset to 0, onScrolled rebuilds it from those deltas back to the
        // saved value.
        scrollY = 0;
        if (webView != null) {
            webView.onResume();
            binding.rvArticle.scrollToPosition(0);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rvArticle.scrollBy(0, savedScrollY);
            }
        }, 10);

        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While the bullet screen is enabled, hiding the page stops its shots and showing the page
        // starts them again.
        if (tanmuEnabled) {
            if (hidden) {
                binding.bulletScreenView.endShoot();
            }
            else {
                binding.bulletScreenView.startShoot();
            }
        }
    }

    //获得弹幕所需要的状态
    @Subscribe
    public void getEvent(AppFlag appFlag) {
        if (tanmuEnabled) {
            // The move state is the inverse of AppFlag.enabled, and the flag is ignored while the
            // bullet screen is switched off.
            binding.bulletScreenView.setMoveState(!appFlag.enabled);
        }
    }

    @Override
    public void onDestroyView() {
        // The bullet screen's ticks end with the view.
        binding.bulletScreenView.endShoot();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //remove from bus
        WMApplication.bus.unregister(this);

        // The web view is destroyed here, after the bus unregister and only if it was ever
        // created.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Set from the first page's timestamp. loadMoreComments sends it, together with the last
     * comment's id and like count, to fetch the next page.
     */
    String lastTimestamp;
    /**
     * The shared divider decoration; the comment loaders change or remove it depending on whether
     * comments arrived.
     */
    LinearDividerDecoration itemDecoration;

    /**
     * 加载评论列表
     */
    public void loadComments(final boolean clear) {
        // The first page is requested with id 0, like count 0 and timestamp "0"; later pages pass
        // real values from the last comment.
        CommentRepository repo = CommentRepository.create();
        repo.loadCommentsByLike(docId, 0, 0, "0", CommentModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object data) {
                CommentModel model = (CommentModel) data;
                // Replies that arrive after the fragment has left its activity are dropped.
                if (getActivity() != null) {
                    // Runs the forced-refresh cleanup first, when clear is true, before any
                    // comment rows are added.
                    finishLoad(clear);
                    if (model != null) {
                        if (model.getList() != null) {
                            // The decoration is removed and added back after its divider is turned
                            // off, so the RecyclerView lays out with the new setting.
                            binding.rvArticle.removeItemDecoration(itemDecoration);
                            itemDecoration.setDividerEnabled(false);
                            binding.rvArticle.addItemDecoration(itemDecoration);
                            items.addAll(model.getList());

                            //list less than per page, means nothing left
                            if (model.getList().size() < model.getPageSize()) {
                                binding.rvArticle.setLoadingMoreEnabled(false);
                            }
                            lastTimestamp = model.timestamp;
                        } else {
                            binding.rvArticle.removeItemDecoration(itemDecoration);
                            items.add(1003);
                            binding.rvArticle.setLoadingMoreEnabled(false);
                        }
                        articleAdapter.notifyDataSetChanged();

                        //广播 评论个数
                        int comments = model.getCommentCount();
                        // Broadcasts the server's comment count for this docId. This fragment is
                        // also subscribed to CommentEvent, so its own handler can receive this
                        // post.
                        WMApplication.bus.post(new CommentEvent(Integer.parseInt(docId), comments));
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // A failed first page is shown the same way as an empty one: placeholder, no
                // divider and no load-more.
                if (getActivity() != null) {
                    finishLoad(clear);
                    binding.rvArticle.removeItemDecoration(itemDecoration);
                    items.add(1003);
                    binding.rvArticle.setLoadingMoreEnabled(false);

                    articleAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 是否需要刷新
     */
    public void finishLoad(boolean isClear) {
        // Only a forced refresh resets the page: it hides the loading dialog, reloads the web
        // view, returns to the top and re-enables load-more.
        if (isClear) {
            hideLoading();
            if (webView != null) {
                webView.reload();
            }
            binding.rvArticle.scrollToPosition(0);
            binding.rvArticle.setLoadingMoreEnabled(true);
            // Passing 0 runs the threshold check at the top position, which hides the author bar
            // if it is showing.
            updateBottomBar(0);
        }
    }

    /**
     * 加载更多评论
     */
    public void loadMoreComments() {
        // Paging stops unless the last row is a real comment. An empty list, the article row
        // alone, or the 1003 placeholder at the end finishes load-more and returns.
        if (items == null || items.size() <= 0 || (items.size() > 0 && !(items.get(items.size() - 1) instanceof CommentModel.CommentItem))) {
            if (binding.rvArticle != null) {
                binding.rvArticle.loadMoreFinished();
            }
            return;
        }

        // The next-page cursor comes from the last comment shown: its numeric id and its like
        // count, both parsed from strings.
        CommentModel.CommentItem item = (CommentModel.CommentItem) items.get(items.size() - 1);
        int id = Integer.parseInt(item.getComId());
        int likeCount = Integer.parseInt(item.getLikeCount());

        CommentRepository repo = CommentRepository.create();
        repo.loadCommentsByLike(docId, id, likeCount, lastTimestamp, CommentModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object data) {
                final CommentModel model = (CommentModel) data;
                // New rows are added only after the load-more footer finishes, in its
                // RefreshFinishedListener.
                binding.rvArticle.finishRefresh(true, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // isClean is passed as false; onCommentsLoaded does not read it.
                        onCommentsLoaded(model, false);
                    }
                });
            }

            @Override
            public void onFailure(final String message, int code) {
                binding.rvArticle.finishRefresh(true, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        ToastUtils.showToast(message);
                    }
                });
            }
        });
    }

    /**
     * 更新收藏或取消收藏
     */
    public void toggleCollect() {
        EventTracker.trackCollect(TAG, docId, channelId);

        Map<String, Object> maps = new HashMap<>();
        maps.put("docId", docId);
        // The request asks for the opposite of isCollected, which the llCollect click sets just
        // before calling this method.
        maps.put("isCollect", !isCollected);
        Call<HttpResult> request = ApiClient.createService(maps).collectArticle();
        ApiClient.getInstance().requestObject(request, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                String data = (String) obj;
                if (getActivity() != null) {
                    binding.llCollect.setEnabled(true);
                    hideLoading();
                    // Only a reply of "true" changes the collect state; any other reply just
                    // re-enables the button and hides the loading dialog.
                    if ("true".equals(data)) {
                        int coll = 0;
                        // A null collect count is treated as 0 before it is raised or lowered.
                        if (articleDetail.getColls() != null) {
                            coll = Integer.parseInt(articleDetail.getColls());
                        }
                        if (!isCollected) {//收藏
                            isCollected = true;
                            articleDetail.setIsColl("1");
                            // The raised count is sent in the LikeEvent below. For example, colls
                            // "7" is posted as 8.
                            coll++;
                            binding.ivCollect.setImageResource(R.drawable.fashion_article_collect_);
                            ToastUtils.showToast(R.string.collect_success);

                            // After a successful collect, the login prompt helper is shown,
                            // anchored to the collect button.
                            LoginPrompt.showCollectLoginPrompt(getActivity(), binding.llCollect);

                            // This fragment also subscribes to LikeEvent, so this post can reach
                            // getEvent(LikeEvent) here as well as other pages.
                            WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId), 0, coll, true));
                        } else { //取消收藏
                            isCollected = false;
                            articleDetail.setIsColl("0");
                            coll--;
                            binding.ivCollect.setImageResource(R.drawable.fashion_article_collect);
                            ToastUtils.showToast(R.string.collect_cancel);

                            //broadcast
                            WMApplication.bus.post(new LikeEvent(Integer.parseInt(docId), 0, coll, false));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Failure re-enables the button and hides the dialog without changing the collect
                // state.
                binding.llCollect.setEnabled(true);
                hideLoading();

                ToastUtils.showToast(message);
            }
        });
    }


    @Subscribe
    public void getEvent(LikeEvent event) {
        // Only doc type 0 for this article's docId is handled here. The c++ and c-- results are
        // overwritten by event.getLikeCount() on the last line of this branch.
        if (event.getDocType() == 0 && String.valueOf(event.getDocId()).equals(docId)) {// 文章部分
            // A null collect count is parsed as "0".
            int c = Integer.parseInt(articleDetail.getColls() == null ? "0" : articleDetail.getColls());
            if (event.isLike()) {
                c++;
                articleDetail.setColls("" + c);
                articleDetail.setIsColl("1");
                binding.ivCollect.setImageResource(R.drawable.fashion_article_collect_);
            } else {
                c--;
                articleDetail.setColls("" + c);
                articleDetail.setIsColl("0");
                binding.ivCollect.setImageResource(R.drawable.fashion_article_collect);
            }
            articleDetail.setColls(String.valueOf(event.getLikeCount()));
        }
    }

    /**
     * Assigned by loadArticle's success callback. The same object is added at index 0 of items, so
     * changes made to it here are what the article row shows.
     */
    ArticleDetailModel articleDetail;

    /**
     * 加载文章内容
     */
    protected void loadArticle(final boolean resetScroll) {
        // Only a forced refresh, the more menu's Refresh, shows the loading dialog; the first load
        // and retry do not.
        if(resetScroll){
            showLoading();
        }

        Map<String, Object> maps = new HashMap<>();
        maps.put("docId", docId);
        Call<HttpResult> request = ApiClient.createService(maps).getArticleDetail();
        ApiClient.getInstance().requestObject(request, ArticleDetailModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object data) {
                ArticleDetailModel article = (ArticleDetailModel) data;
                if (getActivity() != null) {
                    // The list is rebuilt from scratch: the article row first, then comments or
                    // the placeholder from loadComments.
                    items.clear();
                    articleDetail = article;
                    // The third ToggleState value is true when the reply has no article body.
                    bottomBar.updateState(new ToggleState(false, true, articleDetail.getArticle() == null));
                    bindArticle(article);
                    if (getActivity() != null) {
                        bindHeader(article);
                    }
                    items.add(articleDetail);

                    // A deleted article loads no comments; the list holds only the article row,
                    // and a forced refresh is finished here instead of in finishLoad.
                    if (articleDetail.getArticle().getDeleted()) {//文章已被删除
                        articleAdapter.notifyDataSetChanged();
                        if (resetScroll) {
                            hideLoading();
                            if (webView != null) {
                                webView.reload();
                            }
                            binding.rvArticle.scrollToPosition(0);
                        }
                    } else {
                        //评论列表加在文章内容之后
                        loadComments(resetScroll);
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure, a forced refresh is still cleaned up, the error text is shown and
                // the state helper gets an all-false ToggleState.
                finishLoad(resetScroll);
                ToastUtils.showToast(message);
                bottomBar.updateState(new ToggleState(false, false, false));
            }
        });
    }

    // Bind article header and content.
    public void bindArticle(ArticleDetailModel article) {

        // Nothing is bound when the reply or its article body is missing.
        if (article != null && article.getArticle() != null) {

            if (article.getArticle().getDeleted()) {// 文章已被删除

                // For a deleted article, the bottom navigation is removed and paging is turned
                // off.
                binding.llBottomNaviBar.setVisibility(View.GONE);
                binding.rvArticle.setLoadingMoreEnabled(false);
            }
            else {

                // The bullet-screen button and overlay are set up only for docType "1", and that
                // is also the only case in which the default comment popup opens.
                if ("1".equals(article.getArticle().getDocType())) {
                    binding.ivTanmu.setVisibility(View.VISIBLE);
                    binding.bulletScreenView.setData(docId, initialComments);
                    binding.bulletScreenView.startShoot();
                    binding.ivTanmu.setOnClickListener(this);
                    if (defaultEdit) {
                        showCommentDialog();//to show comment screen
                    }
                }

                // The right-hand area is shown for every article that is not deleted; the author
                // name is set only if an author exists.
                binding.llRight.setVisibility(View.VISIBLE);
                if (article.getArticle().getAuthor() != null) {
                    binding.tvName.setText(article.getArticle().getAuthor().getAuthorName());
                }
            }
        }
    }

    public void bindHeader(ArticleDetailModel article) {
        if (getActivity() != null) {
            // Any missing link in the author image chain leaves the URL empty, and loadHead is
            // still called with it.
            String imgUrl = "";

            if (article.getArticle() != null && article.getArticle().getAuthor() != null && article.getArticle().getAuthor().getAuthorImage() != null && article.getArticle().getAuthor().getAuthorImage().getUrl() != null) {
                imgUrl = article.getArticle().getAuthor().getAuthorImage().getUrl();
            }
            ImageLoader.with(this).loadHead(binding.ivHeadPhoto, imgUrl, avatarSize);
            binding.llAuthor.setOnClickListener(this);

            //is collect
            if (article.getIsColl() != null && article.getIsColl().equals("1")) {
                binding.ivCollect.setImageResource(R.drawable.fashion_article_collect_);
            } else {
                binding.ivCollect.setImageResource(R.drawable.fashion_article_collect);
            }

            //show comment count
            if (article.getComments() == 0) {
                binding.tvCommentCount.setVisibility(View.INVISIBLE);
            } else {
                binding.tvCommentCount.setVisibility(View.VISIBLE);
                String count = "" + article.getComments();
                binding.tvCommentCount.setText(count);
                updateCommentBadge(article.getComments());
            }
            //to toggle collect
            binding.llCollect.setOnClickListener(this);
            binding.flComment.setOnClickListener(this);

            // is followed by user
            if ("1".equals(article.getIsFollowed())) {
                updateFollowButton(true);
            } else {
                updateFollowButton(false);
            }
            binding.tvFansCount.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // The scroll offset is written to the cache before the page is popped, so
                // reopening the article can restore it.
                saveScrollPosition();
                pop();

                break;
            case R.id.tvComment://添加评论
                // A logged-out user is sent to login with pendingComment set, so the FlagPair
                // handler can open the popup once login completes.
                if (UserManager.getInstance().isLoggedIn()) {
                    showCommentDialog();
                } else {
                    //这里我们要保存数据并切换页面
                    reloadAndSave();

                    pendingComment = true;
                    WMApplication.bus.post(new FragmentHolder(LoginFragment.newInstance(false)));

                }
                break;

            case R.id.ivShare: //分享
                // The share sheet fetches the article by docId itself; this callback only records
                // which channel was chosen.
                ShareHelper share = new ShareHelper(getContext(), getFragmentManager());
                share.setLoadImageListener(ImageLoader.with(this));
                share.setListener(new OnShareSelectListener() {
                    @Override
                    public void onSelect(ShareType pos) {
                        EventTracker.trackShareChannel(TAG, pos, channelId);
                    }
                });
                share.queryArticle(docId);
                break;
            case R.id.llAuthor:
                // Opens the author's tag page and stores the scroll offset; it needs articleDetail
                // and its author to be loaded.
                WMApplication.bus.post(new FragmentHolder(TagDetailFragment.newInstance(articleDetail.getArticle().getAuthor().getAuthorId(), channelId)));

                reloadAndSave();
                EventTracker.trackTagClick(TAG, docId, articleDetail.getArticle().getAuthor().getAuthorId(), channelId);
                break;
            case R.id.tvFansCount: //关注/取消关注
                toggleFollow();
                break;
            case R.id.ivArticleMore:
                ShareHelper moreShare = new ShareHelper(getContext(), getFragmentManager());
                moreShare.setLoadImageListener(ImageLoader.with(this));
                // The more menu shares the same helper, but gets an action callback that handles
                // copy, report, refresh, author page and share tracking.
                moreShare.queryArticle(docId, new OnActionClickListener() {
                    @Override
                    public void onActionClick(ActionType type, String content) {
                        switch (type) {
                            case Copy:
                                if (content != null) {
                                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(content);
                                    ToastUtils.showToast("复制成功~");
                                }
                                EventTracker.trackCopy(TAG, docId);

                                break;
                            case Report:
                                ToReportInfo info = new ToReportInfo();
                                info.setDocId(Integer.parseInt(articleDetail.getArticle().getDocId()));
                                // An article report uses report type 1 and the numeric docId from
                                // the article body.
                                UiNavigator.openReport(info, 1);

                                EventTracker.trackReport(TAG, docId);
                                break;
                            case Refresh:
                                // A full refresh goes through loadArticle(true): dialog, list
                                // rebuild, web view reload and scroll back to the top.
                                loadArticle(true);

                                EventTracker.trackRefresh(TAG);
                                break;
                            case Look_Media:
                                String tagId = articleDetail.getArticle().getAuthor().getAuthorId();
                                WMApplication.bus.post(new FragmentHolder(TagDetailFragment.newInstance(tagId, channelId)));

                                EventTracker.trackMediaClick(TAG, docId, tagId, channelId);
                                break;
                            // The five share targets are only tracked here; the share itself is
                            // done by the helper.
                            case Wechat:
                            case Momont:
                            case QQ:
                            case Sina:
                            case QQZone:
                                EventTracker.trackActionShare(TAG, type, channelId, docId, 0, content);
                                break;
                        }
                    }
                });
                break;
            case R.id.flComment:
                // The comment list page receives the collect count, the collect flag and the
                // comment total from articleDetail; a null count is passed as 0.
                int c = Integer.parseInt(articleDetail.getColls() == null ? "0" : articleDetail.getColls());   //文章收藏数量
                boolean isFavor = "1".equals(articleDetail.getIsColl());
                WMApplication.bus.post(new FragmentHolder(CommentListFragment.newInstance(docId, 0, c, isFavor, articleDetail.getComments(), false, channelId)));
                reloadAndSave();
                break;
            case R.id.ivTanmu: //弹幕开启关闭
                EventTracker.trackBulletScreen(TAG);
                // Turning it off stops and hides the overlay and swaps the icon; turning it on
                // does the reverse. The flag flips after the change.
                if (tanmuEnabled) {
                    binding.ivTanmu.setImageResource(R.drawable.fashion_article_tanmu_);
                    binding.bulletScreenView.endShoot();
                    binding.bulletScreenView.setVisibility(View.GONE);
                } else {
                    binding.ivTanmu.setImageResource(R.drawable.fashion_article_tanmu);
                    binding.bulletScreenView.startShoot();
                    binding.bulletScreenView.setVisibility(View.VISIBLE);
                }
                tanmuEnabled = !tanmuEnabled;
                break;
            case R.id.llCollect: //收藏
                // The button stays disabled until toggleCollect's callback re-enables it, so a
                // second tap cannot send a second request meanwhile.
                binding.llCollect.setEnabled(false);
                String isColl = articleDetail.getIsColl();
                isCollected = isColl != null && isColl.equals("1");
                toggleCollect();
                break;
        }
    }

    /**
     * Set when a logged-out user taps the comment field; cleared once the popup opens after login.
     */
    boolean pendingComment = false;

    @Subscribe
    public void getEvent(FlagPair pair) {
        //当登录的时候，flag倒置，并且点击了要评论
        if (pair.second && pendingComment) {
            showCommentDialog();
            pendingComment = false;
        }
    }

    /**
     * we need save the article now
     */
    private void reloadAndSave() {
        //这里我们要保存数据并切换页面
        if (webView != null) {
            // Reloads the web view at its latest URL and stores the scroll offset; with no web
            // view, neither step runs.
            webView.loadUrl(webView.getLatestUrl());
            saveScrollPosition();
        }
    }

    public void toggleFollow() {
        if (getActivity() != null) {

            EventTracker.trackFollowDoc(TAG, docId, channelId);

            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            Map<String, Object> maps = new HashMap<>();
            // The request asks for the opposite of the current state. For example, isFollowed "1"
            // sends 0, which is an unfollow; any other value sends 1.
            final int nowFollowing = "1".equals(articleDetail.getIsFollowed()) ? 0 : 1;
            maps.put("isFollow", nowFollowing);
            maps.put("tagId", articleDetail.getArticle().getAuthor().getAuthorId());

            Call<HttpResult> request = ApiClient.createService(maps).followTag();
            ApiClient.getInstance().requestObject(request, String.class, new ResponseCallback() {
                @Override
                public void onResponse(Object data) {
                    String res = (String) data;
                    if (getActivity() != null) {
                        loadingDialog.dismiss();
                        // A reply of "true" posts a FollowChangeEvent, and the handler below
                        // updates the article row from it; other replies only close the dialog.
                        if ("true".equals(res)) {

                            //change followed status.
                            if (nowFollowing == 1) {//关注成功
                                LoginPrompt.showFollowLoginPrompt(getActivity(), articleDetail.getArticle().getAuthor().getAuthorName(), binding.tvFansCount);
                                WMApplication.bus.post(new FollowChangeEvent(articleDetail.getArticle().getAuthor().getAuthorId(), true));
                            } else {//取消关注
                                WMApplication.bus.post(new FollowChangeEvent(articleDetail.getArticle().getAuthor().getAuthorId(), false));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String message, int code) {
                    // Failure closes the dialog and leaves the follow state unchanged.
                    loadingDialog.dismiss();
                }
            });

        }
    }

    /**
     * 关注成功后，更新界面被关注的状态
     */
    @Subscribe
    public void getEvent(FollowChangeEvent event) {
        // Nothing to update before the article row exists.
        if (items == null || items.size() == 0) {
            return;
        }

        // Index 0 is read as the article detail, since loadArticle adds it first.
        ArticleDetailModel item = (ArticleDetailModel) (items.get(0));
        if (item == null || item.getArticle() == null || item.getArticle().getAuthor() == null) {
            return;
        }

        // Only follow changes for this article's author update the row.
        if (!event.getTagId().equals(item.getArticle().getAuthor().getAuthorId())) {
            return;
        }

        if (item != null) {
            if (event.isFollowed()) {
                item.setIsFollowed("1");
            } else {
                item.setIsFollowed("0");
            }
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receive comment event from other page.
     */
    @Subscribe
    public void getEvent(CommentEvent event) {

        // Events for other articles, or events that arrive before the article has loaded, are
        // ignored.
        if (!docId.equals(String.valueOf(event.getDocId())) || articleDetail == null) {
            return;
        }
        Integer count = articleDetail.getComments();

        Integer number;
        boolean isChannge = false;
        // A removal lowers the count, but not below 0, and removes the first row with that comment
        // id, then stops searching.
        if (!event.isAddComment()) {
            number = Math.max(count - 1, 0);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof CommentModel.CommentItem) {
                    if (((CommentModel.CommentItem) items.get(i)).getComId().equals(event.getCommentId())) {
                        items.remove(i);
                        isChannge = true;
                        break;
                    }
                }
            }
            // When only the article row is left, the 1003 placeholder is added back.
            if (items.size() == 1) {
                items.add(1003);
                isChannge = true;
            }
            // The adapter and web view are refreshed only when the list actually changed.
            if (isChannge) {
                articleAdapter.notifyDataSetChanged();
                if (webView != null) {
                    webView.reload();
                }
            }

        } else {//再这条事件里，我们刷新一下评论
            // An addition raises the count by one. If the event carries a model, a lone
            // placeholder is removed first and the new comment goes in at index 1.
            number = count + 1;
            if (event.getModel() != null) {
                //如果只有提示项，先移除
                if ((items.size() == 2) && (items.get(1) instanceof Integer)) {
                    items.removeLast();
                }
                items.add(1, event.getModel());

                articleAdapter.notifyDataSetChanged();
                if (webView != null) {
                    webView.reload();
                }
            }
        }

        // A positive count in the event replaces the computed one. For example, a stored 4 gives 3
        // on removal, but an event count of 10 sets 10.
        if (event.getCoummentCount() > 0) {
            number = event.getCoummentCount();
        }
        if (number > 0) {
            binding.tvCommentCount.setVisibility(View.VISIBLE);
            binding.tvCommentCount.setText(String.valueOf(number));
            updateCommentBadge(number);
        } else {
            binding.tvCommentCount.setVisibility(View.INVISIBLE);
        }
        // The final total is stored back so that later handlers and pages start from it.
        articleDetail.setComments(number);

    }

    /**
     * 由评论页面发广播进行更新,或者说这边本身就更新了
     */
    @Subscribe
    public void getEvent(ItemState event) {
        if (event == null) {
            return;
        }

        // The event is read as a like change: name is the comment id, checked is the liked flag
        // and position is the new like count.
        for (int idx = 0; items != null && idx < items.size(); idx++) {
            if (items.get(idx) instanceof CommentModel.CommentItem) {
                CommentModel.CommentItem item = (CommentModel.CommentItem) (items.get(idx));
                if (item.getComId().equals(event.getName())) {
                    if (event.isChecked()) {
                        item.setIsLiked("true");
                    } else {
                        item.setIsLiked("false");
                    }
                    // A like count of 0 or less is stored as an empty string; for example,
                    // position 3 is stored as "3".
                    item.setLikeCount(event.getPosition() <= 0 ? "" : ("" + event.getPosition()));
                    articleAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 更新评论个数的UI
     *
     * @param num 评论的个数
     */
    public void updateCommentBadge(int num) {
        // At 100 or more, the badge width switches to WRAP_CONTENT so three or more digits fit; 99
        // leaves the layout unchanged.
        if (num >= 100) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.tvCommentCount.getLayoutParams();
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            binding.tvCommentCount.setLayoutParams(params);
        }
    }

    private void updateFollowButton(boolean followed) {
        if (followed) {
            binding.llFansCount.setBackgroundResource(R.drawable.shape_gray_kuang);
            binding.tvFansCount.setText(R.string.followed);
            binding.tvFansCount.setTextColor(Color.parseColor("#695A68"));
            binding.ivFansCount.setImageResource(R.drawable.fashion_followed_);
            binding.ivFansCount.setVisibility(View.VISIBLE);
        } else {
            binding.llFansCount.setBackgroundResource(R.drawable.shape_white_kuang);
            // An empty follow count is shown as "0人关注"; otherwise the count is followed by the
            // same suffix.
            binding.tvFansCount.setText(TextUtils.isEmpty(articleDetail.getFollowCount()) ? "0人关注" : articleDetail.getFollowCount() + "人关注");
            binding.tvFansCount.setTextColor(getResources().getColor(R.color.white));
            binding.ivFansCount.setImageResource(R.drawable.fashion_followed);
            binding.ivFansCount.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the running total into savedScrollY and, if this article has a cached record, stores
     * it in that record's subType.
     */
    public void saveScrollPosition() {
        savedScrollY = scrollY;
        SelectionArticle menu = ArticleCacheManager.newInstance().findByDocId(docId);
        if (menu != null) {
            menu.setSubType(savedScrollY);

            ArticleCacheManager.newInstance().update(menu);
        }
    }

    /**
     * Reads the stored offset from the cached record, returns to the top, then scrolls by that
     * many pixels after 10 ms. Without a cached record, nothing moves.
     */
    public void restoreScrollPosition() {
        SelectionArticle menu = ArticleCacheManager.newInstance().findByDocId(docId);
        if (menu != null) {
            savedScrollY = menu.getSubType();

            binding.rvArticle.scrollToPosition(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.rvArticle.scrollBy(0, savedScrollY);
                }
            }, 10);
        }
    }

    /**
     * 根据滑动的距离，控制底部导航栏的显示隐藏
     */
    private void updateBottomBar(int scrollY) {
        // The author bar's enabled flag doubles as its shown flag, so an animation starts only
        // when the 140dp line is crossed. At density 3 the line is 420 px: 400 hides the bar and
        // 430 shows it.
        if (scrollY < (int) ScreenUtil.dpToPx(140)) {
            if (binding.llAuthor.isEnabled()) {
                binding.llAuthor.setEnabled(false);
                hideBottomBar();
            }
        } else {
            if (!binding.llAuthor.isEnabled()) {
                binding.llAuthor.setEnabled(true);
                showBottomBar();
            }
        }
        Log.e("test", String.format("%d", scrollY));
    }

    private void showBottomBar() {
        if (getActivity() != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The bar is made visible as the slide-in begins, so the animation can be
                    // seen.
                    binding.llAuthor.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.llAuthor.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            binding.llAuthor.startAnimation(anim);
        }
    }

    private void hideBottomBar() {
        if (getActivity() != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The bar stays visible while it slides out and becomes INVISIBLE only when
                    // the animation ends.
                    binding.llAuthor.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.llAuthor.setVisibility(View.INVISIBLE);
                    binding.llAuthor.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            binding.llAuthor.startAnimation(anim);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The scroll offset is cached before the default back handling runs.
        saveScrollPosition();

        return super.onBackPressedSupport();
    }

    @Override
    public void onPause() {
        // Keeps the offset in memory only; onResume scrolls back to it, while the cache is written
        // only by saveScrollPosition.
        savedScrollY = scrollY;
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    /**
     * Appends a page of comments. A null model shows an all-false state, and a short or empty page
     * marks loading-more and turns off further paging.
     */
    public void onCommentsLoaded(Object data, boolean isClean) {
        if (getActivity() != null) {
            CommentModel model = (CommentModel) data;
            if (model == null) {
                bottomBar.updateState(new ToggleState(false,
                        false,
                        false));
                return;
            }
            // This condition holds for a list that is not null and not empty.
            if (model.getList() != null && (model.getList() == null || model.getList().size() != 0)) {
                items.addAll(model.getList());
                if (model.getList().size() < model.getPageSize()) {
                    articleAdapter.setLoadingMore(true);
                    binding.rvArticle.setLoadingMoreEnabled(false);
                } else {
                    articleAdapter.notifyDataSetChanged();
                }
            } else {
                //没有更多评论
                articleAdapter.setLoadingMore(true);
                binding.rvArticle.setLoadingMoreEnabled(false);
            }
        }
    }
}
