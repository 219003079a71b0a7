/*
 * Shows a blogger's tag page: a collapsing header with the blogger's image, follower count and
 * follow buttons, above a paged, pull-to-refresh list of that blogger's articles. onCreate reads
 * tagId from the arguments and registers on the event bus, and initViews wires the views and
 * starts loadTagInfo and the first loadArticles 300 ms later. Tag info fills the header and is
 * saved to a local cache, which loadTagInfo's failure path reads back. Article pages pass through
 * the list's finishRefresh into onArticlesLoaded, which keeps articleItems and the listParams
 * cursor for the next page. Follow taps go through toggleFollow, and share clicks arrive as
 * ArticleShareEvent on the bus.
 */
package com.wellatra.itgirlhoc.ui.tag;

import rx.Observable;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagBloggerDetailBinding;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.tag.adapter.ArticleAdapter;
import com.wellatra.itgirlhoc.ui.live.event.ArticleShareEvent;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecord;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecordRepository;
import com.wellatra.itgirlhoc.ui.tag.event.FollowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseFragment;
import garvirix.user.UserManager;
import garvirix.util.ScreenUtil;
import garvirix.util.LoginPrompt;
import garvirix.util.JsonUtil;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 博主详情
 */
public class BloggerDetailFragment extends BaseFragment implements View
        .OnClickListener{

    /**
     * Passed to the adapter and to statistics, and compared with ArticleShareEvent.fromTag so that
     * getEvent only handles share clicks tagged with this screen's name.
     */
    public static final String TAG = BloggerDetailFragment.class.getSimpleName();

    TagBloggerDetailBinding binding;

    /**
     * Latest tag info, from the server or, after a failed request, from the local cache; it stays
     * null until one of them arrives, and follow results change nothing while it is null.
     */
    TagInfo tagInfo;
    /**
     * Most recent article page; only its list, params and isLastPage are read, all in
     * onArticlesLoaded.
     */
    ArticleListModel articleListData;
    /**
     * Read from the arguments in onCreate and stays 0 when none were set; it is narrowed to int
     * for cache lookups and deletes.
     */
    private long tagId;
    /**
     * Follow state shown on both buttons: set from the server's isFollowed in onTagLoaded, and
     * afterwards flipped only when the server answers "true" to a follow request.
     */
    private boolean isFollowed = false;
    /**
     * A new dialog is created on each follow tap and dismissed when the request succeeds or fails.
     */
    LoadingDialog loadingDialog;

    /**
     * Text appended after the count in the followed state; followLabelDefault is appended in the
     * not-followed state.
     */
    public final String followLabel = "关注";
    public final String followLabelDefault = "关注";

    List<ArticleModel> articles = new ArrayList<>();


    ArticleAdapter adapter;
    /**
     * Paging cursor taken from the last page's params; sent only with load-more requests and
     * replaced by every successful page, refreshes included.
     */
    private String listParams;
    private int pageSize = 20;
    private int screenWidth;
    /**
     * Pixel sizes for the header avatar (50dp) and the collapsed toolbar avatar (24dp), computed
     * once in onCreate.
     */
    private int avatarSize;
    private int avatarSmallSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy; without it getEvent receives
        // no share events.
        WMApplication.bus.register(this);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing bundle leaves tagId at 0, so every request would go out for tag 0.
            tagId = bundle.getLong("tagId");
        }

        screenWidth = ScreenUtil.getScreenWidth();
        avatarSize = (int) ScreenUtil.dpToPx(50);
        avatarSmallSize = (int) ScreenUtil.dpToPx(24);
    }

    /**
     * Puts tagId into the arguments, the only place onCreate reads it from.
     */
    public static BloggerDetailFragment newInstance(long tagId) {
        Bundle args = new Bundle();
        args.putLong("tagId", tagId);
        BloggerDetailFragment fragment = new BloggerDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent and then bound; initViews reads binding throughout, so it must
        // run after this step.
        View v = inflater.inflate(R.layout.fashion_fragment_tagdetail_blogger, null);
        binding = DataBindingUtil.bind(v);

        initViews();

        return v;
    }

    public void initViews() {
        // The header follow button stays disabled until tag info or a cached copy arrives, so a
        // tap on it always finds tagInfo to update.
        binding.followLayout.setEnabled(false);
        //标签和关注隐藏，根据AppBarLayout滚动处理
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        binding.toolbar.setNavigationIcon(R.drawable.btn_back_normal);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.followLayout.setOnClickListener(this);

        binding.toolbarFollowLayout.setOnClickListener(this);

        // Fades the header out as the app bar scrolls up and shows the compact bar once it is
        // fully collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = false;
            int totalScrollRange = -1;
            int offset = (int) ScreenUtil.dpToPx(50);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback and cached; later changes in
                // header height are not picked up.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // Example: a range of 400 px and an offset of 100 px give a divisor of 300; at
                // verticalOffset -150 the ratio is 0.5 and the alpha 0.5, and from -270 on the
                // ratio reaches 0.9 and the header is hidden.
                float ratio = Math.abs(verticalOffset) / ((float) totalScrollRange - offset);
                binding.headerLayout.setAlpha(ratio < 0.9 ? (1 - ratio) : 0);
                // Counts as collapsed only at the full range, e.g. -400 for a range of 400; the
                // collapsed flag makes visibility change once per transition rather than on every
                // offset callback.
                if (totalScrollRange + verticalOffset <= 0) {
                    if (!collapsed) {
                        binding.collapsedBar.setVisibility(View.VISIBLE);
                        collapsed = true;
                    }
                } else {
                    if (collapsed) {
                        binding.collapsedBar.setVisibility(View.INVISIBLE);
                        collapsed = false;
                    }
                }
            }
        });

        // Both loads start 300 ms after the views are set up; they run independently and may
        // finish in either order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //load标签信息
                loadTagInfo();
                //load文章列表
                loadArticles(false);
            }
        }, 300);

        binding.recyclerView.setLoadingMoreEnabled(true);

        // Pull-to-refresh reloads the first page; load more passes true so the saved listParams
        // cursor is sent.
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                //继续加载文章列表
                loadArticles(true);
            }
        });

        // Created with TAG, the value getEvent later compares against fromTag; author display is
        // switched off for this list.
        adapter = new ArticleAdapter(getActivity(), TAG);
        adapter.setImageLoader(ImageLoader.with(BloggerDetailFragment.this));
        adapter.setShowAuthor(false);
        adapter.setOnArticleActionListener(new ArticleAdapter.OnArticleActionListener() {
            @Override
            public void onCommentClick(int type, long docId, int commentCount, int likeCount, boolean isLike, int originType, boolean hasPraise) {
                start(CommentListFragment.newInstance(type, String.valueOf(docId), 1, likeCount, isLike, originType, true, 0));
                // Reports the comment tap with the doc id and an origintype of 1, under this
                // screen's TAG.
                Map<String, Object> extra = StatisticsReporter.mapOf("doc_id", docId);
                extra.put("origintype", 1);
                StatisticsReporter.getInstance().report(TAG, "comment", "tap", extra);
            }

            @Override
            public void onShare(long articleId, String picUrl, long bloggerId) {
                //交给事件总线解决
            }

            @Override
            public void onReport(ToReportInfo info, int docId) {
                ToReportFragment toReportFragment = ToReportFragment.newInstance(info, docId);
                start(toReportFragment);
            }
        });

        // Retry repeats both initial loads, header info and the first article page.
        adapter.setRetryListener(new StateRecyclerAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                loadTagInfo();
                loadArticles(false);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Requests tag info for tagId. On success onTagLoaded fills the header and caches the result;
     * on failure a cached record for the same id, if there is one, is shown instead, and the error
     * message appears either way.
     */
    private void loadTagInfo() {

        Map<String, Object> responseBodyCallback = new HashMap<>();
        responseBodyCallback.put("tagId", tagId);
        Observable<HttpResult> observable =
                RequestBuilder.create(responseBodyCallback).getTagInfo();
        RequestBuilder.getInstance().request(observable, TagInfo.class, new ResponseCallback(){

            @Override
            public void onResponse(Object object) {
                final TagInfo model = (TagInfo) object;
                this.onTagLoaded(model);
            }

            public void onTagLoaded(final TagInfo model){
                // Nothing is updated once the fragment has left its activity, since the response
                // can arrive after the user navigated away.
                if (getActivity() != null) {
                    if (model == null) {
                        PopTip.show("获取标签信息失败，请稍后试试", 2);
                    }else{
                        binding.followLayout.setEnabled(true);
                        binding.setTagInfo(model);
                        tagInfo = model;

                        // Stays empty when the tag has no image; the same url feeds the background
                        // and both avatars.
                        String url = "";
                        if (model.getTagImage() != null && model.getTagImage().getUrl() != null) {
                            url = model.getTagImage().getUrl();
                        }

                        // Only the string "1" counts as followed; any other value shows the
                        // not-followed style.
                        if ("1".equals(model.getIsFollowed())) {
                            isFollowed = true;
                            binding.followIcon.setImageResource(R.drawable.fashion_followed_);
                            binding.toolbarFollowIcon.setImageResource(R.drawable.fashion_followed_);
                            binding.followLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                            binding.toolbarFollowLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                            StringBuilder sb2 = new StringBuilder();
                            // A count of "0" is left out so the text is just the label; a count of
                            // "12" gives "12人关注".
                            if (!"0".equals(model.getFollows())) {
                                sb2.append(model.getFollows());
                                sb2.append("人");
                            }
                            sb2.append(followLabel);
                            binding.followText.setText(sb2.toString());
                            // getResources needs an attached fragment, so text colors are set only
                            // while isAdded.
                            if (BloggerDetailFragment.this.isAdded()) {
                                binding.followText.setTextColor(getResources().getColor(R.color.tag_followed));
                            }
                            binding.toolbarFollowText.setText(sb2.toString());
                            if (BloggerDetailFragment.this.isAdded()) {
                                binding.toolbarFollowText.setTextColor(getResources().getColor(R.color.tag_followed));
                            }
                        } else {
                            isFollowed = false;
                            binding.followIcon.setImageResource(R.drawable.fashion_add);
                            binding.toolbarFollowIcon.setImageResource(R.drawable.fashion_add);
                            binding.followLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                            binding.toolbarFollowLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                            StringBuilder sb2 = new StringBuilder();
                            if (!"0".equals(model.getFollows())) {
                                sb2.append(model.getFollows());
                                sb2.append("人");
                            }
                            sb2.append(followLabelDefault);
                            binding.followText.setText(sb2.toString());
                            if (BloggerDetailFragment.this.isAdded()) {
                                binding.followText.setTextColor(getResources().getColor(R.color.white));
                            }
                            binding.toolbarFollowText.setText(sb2.toString());
                            if (BloggerDetailFragment.this.isAdded()) {
                                binding.toolbarFollowText.setTextColor(getResources().getColor(R.color.white));
                            }
                        }

                        // The background image is faded to 10% so the header content stays
                        // readable over it.
                        binding.backgroundImage.setAlpha(0.1f);
                        ImageLoader.with(BloggerDetailFragment.this).loadImage(binding.backgroundImage, url);
                        ImageLoader.with(BloggerDetailFragment.this).loadHead(binding.avatar, url, avatarSize);
                        ImageLoader.with(BloggerDetailFragment.this).loadHead(binding.toolbarAvatar, url, avatarSmallSize);

                        // Runs after tagInfo is assigned, because saveTagCache serializes that
                        // field.
                        saveTagCache();
                    }
                }
            }
            @Override
            public void onFailure(String msg, int code) {
                //先判断是否有缓存，有的话加载缓存
                TagRecord entry =
                        TagRecordRepository.create().queryTagByTagId((int) tagId);

                // With no cached record the header stays disabled and empty, and only the message
                // is shown.
                if (entry != null) {
                    binding.followLayout.setEnabled(true);
                    tagInfo = JsonUtil.fromJson(entry
                            .getJson(), TagInfo.class);
                    binding.setTagInfo(tagInfo);
                }

                PopTip.show(msg, 2);
            }
        });

    }

    /**
     * lastId is 0 for the first page and 1 for further pages, which also send the listParams
     * cursor. Both outcomes first end the refresh or load-more indicator through finishRefresh,
     * and only its finished callback hands the result to onArticlesLoaded or onArticlesFailed.
     */
    protected void loadArticles(final boolean isLoadMore) {
        int lastId = 0;
        if (isLoadMore) {
            lastId = 1;
        }
        LiveApi.getInstance().fetchTagBlogs(lastId, String.valueOf(tagId), isLoadMore ? listParams : null, ArticleListModel.class, new ResponseCallback(){
            @Override
            public void onResponse(Object object) {
                final ArticleListModel model = (ArticleListModel) object;
                onArticleListLoaded(model);
            }

            @Override
            public void onFailure(final String msg, final int code) {
                binding.recyclerView.finishRefresh(isLoadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        onArticlesFailed(msg, code);
                    }
                });
            }

            public void onArticleListLoaded(final ArticleListModel model) {
                binding.recyclerView.finishRefresh(isLoadMore,
                        new RefreshRecyclerView.RefreshFinishedListener() {
                            @Override
                            public void onRefreshFinished() {
                                onArticlesLoaded(model, isLoadMore);
                            }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header and toolbar follow buttons share this handler and behave the same.
            case R.id.llFoucStatus:
            case R.id.llTofoucs:
                toggleFollow();
                // toggleFollow only starts a request, so the isFollowed logged here is still the
                // state before the server answers.
                EventTracker.trackFollow(TAG, tagId, isFollowed);
                break;
        }
    }

    List<ArticleModel> articleItems = new ArrayList<>();
    private LinearDividerDecoration divider;

    /**
     * Shows a loading dialog, then asks the server to follow (isFollow 1) when not followed, or to
     * unfollow (isFollow 0). Only a "true" answer flips isFollowed, updates count, text, icons and
     * backgrounds on both buttons, and posts a FollowEvent carrying the new state.
     */
    private void toggleFollow() {
        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        Map<String, Object> requestBodyCallback = new HashMap<>();
        requestBodyCallback.put("isFollow", isFollowed ? 0 : 1);
        requestBodyCallback.put("tagId", tagId);
        Observable<HttpResult> observable =
                RequestBuilder.create(requestBodyCallback).followTag();
        RequestBuilder.getInstance().request(observable, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object object) {
                final String result = (String) object;
                this.handleFollowResult(result);
            }

            public void handleFollowResult (final String result) {
                if (getActivity() != null) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Without tagInfo the buttons are left as they are and isFollowed is not
                    // flipped, even on a "true" answer.
                    if (tagInfo != null) {

                        // A null count is read as 0. Example: "12" becomes "13" after a follow,
                        // shown as "13人关注"; an unfollow from "1" stores "0", so only the label
                        // remains.
                        int follows = Integer.parseInt(tagInfo.getFollows() == null? "0" :tagInfo.getFollows());
                        if ("true".equals(result)) {
                            isFollowed = !isFollowed;
                            if (isFollowed) {//关注成功
                                binding.followCount.setText(String.valueOf(follows + 1));
                                tagInfo.setFollows(String.valueOf(follows + 1));
                                binding.followIcon.setImageResource(R.drawable.fashion_followed_);
                                binding.toolbarFollowIcon.setImageResource(R.drawable.fashion_followed_);
                                StringBuilder sb2 = new StringBuilder();
                                if (!"0".equals(tagInfo.getFollows())) {
                                    sb2.append(tagInfo.getFollows());
                                    sb2.append("人");
                                }
                                sb2.append(followLabel);
                                binding.followText.setText(sb2.toString());
                                binding.followLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                                binding.toolbarFollowLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                                if (BloggerDetailFragment.this.isAdded()) {
                                    binding.followText.setTextColor(getResources().getColor(R.color.tag_followed));
                                }
                                binding.toolbarFollowText.setText(sb2.toString());
                                if (BloggerDetailFragment.this.isAdded()) {
                                    binding.toolbarFollowText.setTextColor(getResources().getColor(R.color.tag_followed));
                                }
                                WMApplication.bus.post(new FollowEvent(tagId, true));
                                // After a successful follow, the tag name and the follow icon are
                                // handed to LoginPrompt.
                                LoginPrompt.showFollowLoginPrompt(getActivity(), tagInfo.getTagName(), binding.followIcon);
                            } else {//取消关注成功
                                binding.followCount.setText(String.valueOf(follows - 1));
                                tagInfo.setFollows(String.valueOf(follows - 1));
                                binding.followIcon.setImageResource(R.drawable.fashion_add);
                                binding.toolbarFollowIcon.setImageResource(R.drawable.fashion_add);
                                binding.followLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                                binding.toolbarFollowLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                                StringBuilder sb2 = new StringBuilder();
                                if (!"0".equals(tagInfo.getFollows())) {
                                    sb2.append(tagInfo.getFollows());
                                    sb2.append("人");
                                }
                                sb2.append(followLabelDefault);
                                binding.followText.setText(sb2.toString());
                                if (BloggerDetailFragment.this.isAdded()) {
                                    binding.followText.setTextColor(getResources().getColor(R.color.white));
                                }
                                binding.toolbarFollowText.setText(sb2.toString());
                                if (BloggerDetailFragment.this.isAdded()) {
                                    binding.toolbarFollowText.setTextColor(getResources().getColor(R.color.white));
                                }
                                WMApplication.bus.post(new FollowEvent(tagId, false));
                            }
                        }
                    }

                }
            }
            // On failure only the dialog closes; isFollowed and both buttons keep their previous
            // state and no message is shown.
            @Override
            public void onFailure(String msg, int code) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Replaces this tag's cached record with the current tagInfo: the old row is deleted first,
     * then a new one is saved with type 0, the current user id and the whole info as JSON, which
     * loadTagInfo's failure path parses back. tagInfo must be non-null when this runs.
     */
    public void saveTagCache() {

        //清除缓存
        TagRecordRepository.create().deleteByTagId((int) tagId);

        TagRecord entry = new TagRecord();
        entry.setTagId(tagInfo.getTagId().intValue());
        entry.setTagName(tagInfo.getTagName());
        entry.setType(Integer.valueOf(0));
        entry.setUserId(UserManager.getInstance().getUid());
        entry.setJson(JsonUtil.toJson(tagInfo));
        TagRecordRepository.create().saveTag(entry);
    }


    /**
     * Applies a page after the refresh indicator has finished. Nothing changes when the activity
     * is gone or the model or its list is null. Load more appends to articleItems, while a refresh
     * clears it first so the list holds only the newest first page.
     */
    public void onArticlesLoaded(Object object, final boolean isLoadMore) {
        ArticleListModel model = (ArticleListModel) object;
        if (getActivity() != null && model != null && model.articleList != null) {
            this.articleListData = model;
            listParams = articleListData.params;
            if (isLoadMore) {
                articleItems.addAll(articleListData.articleList);
                adapter.setData(articleItems);
                // On load more an empty page also ends paging, even when isLastPage is false.
                if (articleListData.articleList == null || articleListData.articleList.size() == 0
                        || articleListData.isLastPage) {
                    binding.recyclerView.setNoMore(true);
                }
            } else {
                // The divider is created and added only once; adding it on each refresh would
                // stack decorations.
                if (divider == null) {
                    divider = new LinearDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_listdivider_ins_gap);
                    divider.setShowLastDivider(false);
                    binding.recyclerView.addItemDecoration(divider);
                }
                articleItems.clear();
                articleItems.addAll(articleListData.articleList);
                // Empty text shown when a first page arrives with no articles.
                adapter.setEmptyInfo("该博主还没有博文哦~", 0);
                adapter.setData(articleItems);
                if (articleListData.isLastPage) {
                    binding.recyclerView.setNoMore(true);
                }
            }
        }
    }


    public void onArticlesFailed(final String msg, final int code) {
        // After a failed load more the articles already shown stay; the adapter gets null only
        // when nothing has loaded yet.
        if (articleItems.isEmpty()) {
            adapter.setData((List<ArticleModel>)null);
        }
        PopTip.show(msg, 2);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in onCreate, so the bus stops calling into
        // this fragment after it is destroyed.
        WMApplication.bus.unregister(this);
        super.onDestroy();
    }



    /**接收列表中点击分享按钮的事件
     *
     */

    @Subscribe
    public void getEvent(final ArticleShareEvent event) {

        // Share events carrying another fromTag are ignored, and nothing happens without a
        // fragment manager, which ShareHelper needs.
        if (TAG.equals(event.fromTag) && getFragmentManager() != null) {
            ShareHelper shareHelper = new ShareHelper(getContext(), getFragmentManager());
            shareHelper.setLoadImageListener(ImageLoader.with(this));
            shareHelper.setListener(new OnShareSelectListener() {
                @Override
                public void onSelect(ShareType type) {
                    // Records the chosen share type against the article's doc id when the user
                    // picks a channel.
                    EventTracker.trackShareDoc(TAG, type, -100, event.article.getArticle().getDocId(), 1);
                }
            });
            // The share is looked up by the article's docId alone.
            shareHelper.queryArticle(event.article.getArticle().getDocId());
        }
    }

}
