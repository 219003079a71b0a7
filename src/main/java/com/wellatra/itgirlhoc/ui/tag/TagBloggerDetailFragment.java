/*
 * Shows a tag's detail screen: a collapsing header with the tag's cover, avatar and follow state,
 * a paged list of the tag's articles, and a block of blogger articles laid out one of two ways at
 * random. After the views are built, a delayed task fetches the tag info and the first article
 * page. Tag info fills the header and is saved as a local record; when that request fails, the
 * saved record is used instead. Each first-page response rebuilds the article adapter and then
 * starts the blogger request. Load-more responses append to the same shared list, using the search
 * params cursor from the previous page. Following sends the opposite of isFollowed, and only a
 * "true" reply flips it, changes the follower count and posts a FollowEvent on the application
 * bus.
 */
package com.wellatra.itgirlhoc.ui.tag;

import rx.Observable;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagBloggerDetailBinding;
import com.wellatra.itgirlhoc.databinding.TagBloggerDetailHeaderBinding;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;
import com.wellatra.itgirlhoc.ui.live.LiveApi;
import com.wellatra.itgirlhoc.ui.tag.adapter.ArticleAdapter;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.tag.adapter.BloggerArticleAdapter;
import com.wellatra.itgirlhoc.ui.tag.adapter.TagArticleAdapter;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecord;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecordRepository;
import com.wellatra.itgirlhoc.ui.tag.event.FollowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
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
 * Acts as its own click listener so that both follow views share one onClick.
 */
public class TagBloggerDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also used as the page name in statistics reports and event tracking, and passed to the feed
     * adapter.
     */
    public static final String TAG = TagBloggerDetailFragment.class.getSimpleName();
    /**
     * Read from the fragment arguments and left at 0 when there are none. It is sent with the
     * tag-info, article and follow requests and narrowed to int for local tag and article records.
     */
    private long tagId;
    private int channelId;
    /**
     * Bound in onCreateView; every request callback writes to it, so callbacks check for an
     * attached activity before using it.
     */
    TagBloggerDetailBinding binding;
    /**
     * Inflated in onCreate with no parent, so its horizontal list exists before setupViews gives
     * it an adapter. Its root joins the page only when loadRecommend picks choice 0.
     */
    TagBloggerDetailHeaderBinding headerBinding;
    /**
     * setupArticleList creates it again on every first-page response; load-more responses only
     * notify it.
     */
    TagArticleAdapter articleAdapter;
    ArticleListModel articleListModel;
    TagInfo tagInfo;
    LoadingDialog loadingDialog;
    private int screenWidth;
    private int coverHeight;
    private int avatarSize;
    private int smallAvatarSize;
    /**
     * Copied from the server's follow flag when tag info loads. toggleFollow sends its opposite
     * and flips it only after the server replies "true".
     */
    private boolean isFollowed=false;
    /**
     * Appended after the follower count and 人 to build the count label, so 12 followers give
     * "12人已关注".
     */
    public final String followedText="已关注";
    public final String followText="关注";
    /**
     * Passed to articleAdapter by reference, so in-place changes appear after
     * notifyDataSetChanged. A first page clears it; load-more appends to it.
     */
    List<ArticleModel> articles = new ArrayList<ArticleModel>();
    /**
     * Cursor string taken from the last article response and appended as is to the URL of the next
     * load-more request.
     */
    private String searchParams;
    /**
     * Number of articles requested per page.
     */
    private int pageSize=20;
    ArticleAdapter feedAdapter;
    BloggerArticleAdapter bloggerAdapter;
    /**
     * Shared by bloggerAdapter and feedAdapter; loadRecommend refills it in place, so whichever
     * adapter is showing sees the new items.
     */
    List<ArticleModel> bloggerArticles=new ArrayList<ArticleModel>();

    /**
     * Reads the arguments before any request is made, because setupViews posts the first loads
     * that use tagId. Sizes are converted from dp once: a 240dp cover, a 50dp avatar and a 15dp
     * small avatar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WMApplication.bus.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getLong("tagId");
            channelId = bundle.getInt("channelId");
        }

        screenWidth = ScreenUtil.getScreenWidth();
        coverHeight = (int) ScreenUtil.dpToPx(240);
        avatarSize = (int) ScreenUtil.dpToPx(50);
        smallAvatarSize= (int) ScreenUtil.dpToPx(15);
        // Created here rather than in onCreateView, so the header binding exists before setupViews
        // wires its adapter.
        headerBinding = DataBindingUtil.bind(LayoutInflater.from(getActivity()).inflate(R.layout.tag_blogger_detail_header, null));

    }

    /**
     * setupViews runs only after binding is set, because it touches almost every bound view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fashion_fragment_tagdetail_blogger, null);
        binding = DataBindingUtil.bind(view);
        setupViews();
        return view;
    }

    /**
     * Wires the toolbar, the follow views, the collapsing-header fade, the refresh and load-more
     * listeners, and both blogger adapters. The main article adapter is attached later by
     * setupArticleList.
     */
    public void setupViews() {
        // Follow stays disabled until tag info arrives from the server or the local record, since
        // toggleFollow needs tagInfo to update the count.
        binding.followButton.setEnabled(false);
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        binding.toolbar.setNavigationIcon(R.drawable.btn_back_normal);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.followButton.setOnClickListener(this);
        binding.followBarButton.setOnClickListener(this);

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // State kept across offset callbacks: whether the compact bar is showing, and the
            // scroll range, which is read once on the first callback.
            boolean isHeaderHidden = false;
            int lastRange = -1;
            // Makes the header fade out completely before the app bar reaches full collapse.
            int collapseOffset = (int) ScreenUtil.dpToPx(50);
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (lastRange == -1)
                    lastRange = appBarLayout.getTotalScrollRange();
                // With a 600px range and a 150px collapseOffset, an offset of -225 gives 225/450 =
                // 0.5, so the header alpha is 0.5. At -405 the scale reaches 0.9 and the alpha
                // drops straight to 0.
                final float scale = Math.abs(verticalOffset) / (float) (lastRange - collapseOffset);
                binding.headerLayout.setAlpha(scale < 0.9 ? (1.0f - scale) : 0);

                // The compact bar shows only when the offset cancels the whole cached range, that
                // is when the bar is fully collapsed. The flag stops the visibility from being set
                // again on every scroll frame.
                if (lastRange + verticalOffset <= 0) {
                    if (!isHeaderHidden ) {
                        binding.collapsedBar.setVisibility(View.VISIBLE);
                        isHeaderHidden = true;
                    }
                } else {
                    if (isHeaderHidden) {
                        binding.collapsedBar.setVisibility(View.INVISIBLE);
                        isHeaderHidden = false;
                    }
                }
            }
        });

        // Waits 300 ms after setup before sending the tag-info and first-page requests. The two
        // run side by side with separate callbacks, so either may finish first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTagInfo();
                loadArticles(false);
            }
        }, 300);


        // Load-more starts enabled; handleArticleList switches it off on an empty or last page.
        binding.recyclerView.setLoadingMoreEnabled(true);
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page, which replaces the list and rebuilds the
                // adapter.
                loadArticles(false);
            }
        },new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page, and its response is appended.
                loadArticles(true);
            }
        });


        // The header's blogger list scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        headerBinding.recyclerView.setLayoutManager(layoutManager);
        bloggerAdapter = new BloggerArticleAdapter(getActivity(), headerBinding.recyclerView, bloggerArticles);
        bloggerAdapter.setImageLoader(ImageLoader.with(getActivity()));
        bloggerAdapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
                // The position one past the last article is a trailing extra item and only shows a
                // tip. Other positions look up the article.
                if(position==bloggerArticles.size()){
                    PopTip.show("查看更多", 0);
                    return;
                }
                ArticleModel post = bloggerArticles.get(position);
            }
        });
        headerBinding.recyclerView.setAdapter(bloggerAdapter);
        // The feed adapter is attached to the main list only when loadRecommend picks choice 1.
        // Tag labels are hidden in it.
        feedAdapter=new ArticleAdapter(getActivity(),TAG);
        feedAdapter.setImageLoader(ImageLoader.with(this));
        feedAdapter.setShowTag(false);
        feedAdapter.setOnArticleActionListener(new ArticleAdapter.OnArticleActionListener(){

            @Override
            public void onCommentClick(int groupId, long docId, int index, int originType, boolean fromTop,int position,boolean isCollected){
                // Opens the comment list for the tapped article and reports a comment tap with
                // doc_id and origintype 1.
                start(CommentListFragment.newInstance(groupId, String.valueOf(docId), 1, originType, fromTop,position,true,0));
                Map<String,Object> params=StatisticsReporter.mapOf("doc_id",docId);
                params.put("origintype",1);
                StatisticsReporter.getInstance().report(TAG, "comment", "tap",params);
            }

            @Override
            public void onShare(long docId, String shareUrl, long commentNum) {
                // A share is recorded with the doc id and comment count.
                EventTracker.trackShare(TAG,docId,commentNum);
            }

            @Override
            public void onReport(ToReportInfo report, int position) {
                // Opens the report screen with the report info and the item's position.
                start(ToReportFragment.newInstance(report, position));
            }
        });
    }


    /**
     * Fetches tag info by tagId. Success fills the header and saves a local history record;
     * failure falls back to that record.
     */
    private void loadTagInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        Observable<HttpResult> observable = RequestBuilder.create(params).getTagInfo();
        RequestBuilder.getInstance().request(observable, TagInfo.class, new ResponseCallback() {
            @Override
            public void onResponse(Object o) {
                handleTagInfo((TagInfo) o);
            }

            public void handleTagInfo(TagInfo info) {
                // The reply may arrive after the fragment is detached. With no activity, the
                // bindings and resources are left alone.
                if (getActivity() == null) {
                    return;
                }
                if (info != null) {
                    binding.followButton.setEnabled(true);
                    binding.setTagInfo(info);
                    tagInfo = info;

                    // Stays empty when the tag has no image URL. The same URL is used for the
                    // cover, the large avatar and the small avatar.
                    String url = "";
                    if (info.getTagImage() != null && info.getTagImage().getUrl() != null) {
                        url = info.getTagImage().getUrl();
                    }

                    //设置关注信息
                    if ("1".equals(info.getIsFollowed())) {
                        isFollowed = true;
                        binding.followIcon.setImageResource(R.drawable.fashion_followed_);
                        binding.followButton.setBackgroundResource(R.drawable.shape_gray_kuang);
                        binding.followBarButton.setBackgroundResource(R.drawable.shape_gray_kuang);
                        StringBuilder followsTxts=new StringBuilder();
                        followsTxts.append(info.getFollows()).append("人").append(followedText);
                        binding.followCountText.setText(followsTxts.toString());
                        // getResources needs an attached fragment, so colors are set only while
                        // isAdded is true.
                        if(isAdded()){
                            binding.followCountText.setTextColor(getResources().getColor(R.color.font_thirdly));
                        }

                        binding.followBarCountText.setText(followsTxts.toString());
                        if(isAdded()){
                            binding.followBarCountText.setTextColor(getResources().getColor(R.color.font_thirdly));
                        }
                    } else {
                        isFollowed = false;
                        binding.followIcon.setImageResource(R.drawable.fashion_add);
                        binding.followButton.setBackgroundResource(R.drawable.shape_white_kuang);
                        binding.followBarButton.setBackgroundResource(R.drawable.shape_white_kuang);
                        StringBuilder followsTxts=new StringBuilder();
                        followsTxts.append(info.getFollows()).append("人").append(followText);
                        binding.followCountText.setText(followsTxts.toString());
                        if(isAdded()){
                            binding.followCountText.setTextColor(getResources().getColor(R.color.white));
                        }

                        binding.followBarCountText.setText(followsTxts.toString());
                        if(isAdded()){
                            binding.followBarCountText.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    //设置头图
                    binding.coverImage.setAlpha(0.1f);
                    // The cover is shown at low alpha and loaded at screen width by the 240dp
                    // cover height.
                    ImageLoader.with(TagBloggerDetailFragment.this).loadThumbnail(binding.coverImage, url, screenWidth, coverHeight);

                    //设置头像
                    ImageLoader.with(TagBloggerDetailFragment.this).loadHead(binding.avatarImage, url, avatarSize);
                    ImageLoader.with(TagBloggerDetailFragment.this).loadHead(binding.smallAvatarImage, url, smallAvatarSize);
                    // Only a successful load refreshes the local record that onFailure reads.
                    saveTagHistory();
                } else {
                    // A null reply shows a failure tip and leaves follow disabled.
                    PopTip.show("获取标签信息失败，请稍后试试", 2);
                }
            }

            @Override
            public void onFailure(String error, int loadType) {
                // Reloads the record saved on an earlier successful visit and parses its JSON, so
                // the header can still show and follow is enabled. The error tip shows either way,
                // and isFollowed keeps its current value.
                TagRecord entry = TagRecordRepository.create().queryTagByTagId((int) tagId);
                if (entry != null) {
                    binding.followButton.setEnabled(true);
                    tagInfo = JsonUtil.fromJson(entry.getJson(), TagInfo.class);
                    binding.setTagInfo(tagInfo);
                }
                PopTip.show(error, 2);
            }
        });
    }

    /**
     * reload true means load-more (turn 1); false means a first page (turn 0). A first call
     * requests search/article with turn=0, pageSize=20, type=1103 and m.tagId. A load-more builds
     * the same URL with turn=1 and adds searchParams from the previous response.
     */
    protected void loadArticles(final boolean reload) {
        int turn = reload ? 1 : 0;
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("m.originType","0");
        params.put("turn", turn);
        params.put("pageSize", pageSize);
        params.put("type",1103);
        params.put("m.tagId", tagId);
        StringBuilder url = new StringBuilder(ApiClient.buildUrl("search/article", params));
        // The cursor is added only for turn 1, since a first page has none.
        if (turn == 1) url.append(searchParams);

        Observable<HttpResult> observable = RequestBuilder.create(params).get(url.toString());
        RequestBuilder.getInstance().request(observable, ArticleListModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object o) {
                handleRecommend((ArticleListModel) o);
            }
            public void handleRecommend(ArticleListModel model) {
                // The reload flag is captured as final, so the reply is handled as the kind of
                // request that was sent.
                handleArticleList(model, reload);
            }
            @Override
            public void onFailure(String error, int loadType) {
                // Failures of either kind only show the error text as a tip.
                showError(error, loadType);
            }
        });
    }

    /**
     * Runs on every first-page response. It installs a fresh vertical layout manager and
     * TagArticleAdapter on the main list and switches off pull-to-refresh, so only load-more
     * remains afterwards.
     */
    public void setupArticleList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        articleAdapter = new TagArticleAdapter(getActivity());
        binding.recyclerView.setPullRefreshEnabled(false);
        articleAdapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder viewHolder) {
                // A tap with an empty list does nothing.
                if(articles.size()!=0){
                    ArticleModel article = articles.get(position);
                    // Saves the read flag first, then sets it in memory and redraws, so the item
                    // shows as read before the article screen opens.
                    markArticleRead(articles.get(position));
                    articles.get(position).isReaded=true;
                    articleAdapter.notifyDataSetChanged();
                    // The article opens with this page's channelId.
                    start(ArticleFragment.newInstance(String.valueOf(article.docId), null, false, channelId));
                    EventTracker.trackArticleClick(TAG, article.docId, 0, article.showStyle);
                }
            }
        });
        articleAdapter.setData(articles);
        binding.recyclerView.setAdapter(articleAdapter);
    }

    @Override
    public void onClick(View view) {
        // Both follow-related ids toggle follow; any other view is ignored.
        switch (view.getId()) {
            case R.id.llFoucStatus:
            case R.id.llTofoucs:
                toggleFollow();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a loading dialog only while attached, then asks the server for the opposite of
     * isFollowed: isFollow 1 to follow, 0 to unfollow.
     */
    private void toggleFollow() {
        if(getActivity()!=null){
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("isFollow", isFollowed ? 0 : 1);
        params.put("tagId", tagId);
        Observable<HttpResult> observable = RequestBuilder.create(params).followTag();
        RequestBuilder.getInstance().request(observable, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object o) {
                handleFollowResult((String) o);
            }
            public void handleFollowResult(String data) {
                // A detached fragment leaves the reply unhandled.
                if (getActivity() == null) return;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The count lives in tagInfo, so without it nothing changes, even on success.
                if (tagInfo == null) return;
                // The follower count is stored as a string, and null counts as 0. For example,
                // "12" becomes 13 after a follow or 11 after an unfollow, and is written back so
                // the next toggle starts from the new value.
                int followNum = Integer.parseInt(tagInfo.getFollows() == null ? "0" : tagInfo.getFollows());
                // Only a reply of exactly "true" flips the state. Any other reply leaves the UI
                // unchanged after the dialog closes.
                if ("true".equals(data)) {
                    isFollowed = !isFollowed;
                    if (isFollowed) {
                        followNum+=1;
                        binding.followNumText.setText(String.valueOf(followNum));
                        tagInfo.setFollows(String.valueOf(followNum));
                        binding.followIcon.setImageResource(R.drawable.fashion_followed_);
                        StringBuilder followsTxts=new StringBuilder();
                        followsTxts.append(tagInfo.getFollows()).append("人").append(followedText);
                        binding.followCountText.setText(followsTxts.toString());
                        binding.followButton.setBackgroundResource(R.drawable.shape_gray_kuang);
                        binding.followBarButton.setBackgroundResource(R.drawable.shape_gray_kuang);
                        if(isAdded()){
                            binding.followCountText.setTextColor(getResources().getColor(R.color.font_thirdly));
                        }

                        binding.followBarCountText.setText(followsTxts.toString());
                        if(isAdded()){
                            binding.followBarCountText.setTextColor(getResources().getColor(R.color.font_thirdly));
                        }
                        // Broadcasts the new state with the tag id to bus listeners.
                        WMApplication.bus.post(new FollowEvent(tagId, isFollowed));

                        // 关注成功显示弹窗口
                        LoginPrompt.showFollowLoginPrompt(getActivity(), tagInfo.getTagName(), binding.followIcon);
                    } else {
                        followNum-=1;
                        binding.followNumText.setText(String.valueOf(followNum));
                        tagInfo.setFollows(String.valueOf(followNum));
                        binding.followIcon.setImageResource(R.drawable.fashion_add);

                        binding.followButton.setBackgroundResource(R.drawable.shape_white_kuang);
                        binding.followBarButton.setBackgroundResource(R.drawable.shape_white_kuang);
                        StringBuilder followsTxts=new StringBuilder();
                        followsTxts.append(tagInfo.getFollows()).append("人").append(followText);
                        binding.followCountText.setText(followsTxts.toString());
                        if(isAdded()){
                            binding.followCountText.setTextColor(getResources().getColor(R.color.white));
                        }

                        binding.followBarCountText.setText(followsTxts.toString());
                        if(isAdded()){
                            binding.followBarCountText.setTextColor(getResources().getColor(R.color.white));
                        }
                        WMApplication.bus.post(new FollowEvent(tagId, isFollowed));
                    }
                }
            }

            @Override
            public void onFailure(String error, int loadType) {
                // Only the dialog is closed; isFollowed is unchanged, so a retry sends the same
                // request.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * Looks up the cache entry by the doc id string. A missing entry is created already marked
     * read and saved; an existing one is updated with read set instead of being saved a second
     * time.
     */
    public void markArticleRead(ArticleModel model){
        SelectionArticle article = ArticleCacheManager.newInstance().findByDocId(model.docId + "");
        if(article==null){
            article = new SelectionArticle();
            article.setArticleKey(model.docId + "");
            article.setCategory(pageSize);
            article.setContent(JsonUtil.toJson(model));
            article.setTag(UserManager.getInstance().getUid());
            article.setSortOrder((int) tagId);
            article.setDocId(searchParams);
            article.setRead(true);
            ArticleCacheManager.newInstance().save(article);
        }else{
            article.setRead(true);
            ArticleCacheManager.newInstance().update(article);
        }
    }

    /**
     * Sets every article's in-memory read flag from the cache, one lookup per article. It runs
     * after each change to the list, so earlier-read items show as read.
     */
    public void refreshReadStatus(){
        for(ArticleModel model:articles){
            model.isReaded=ArticleCacheManager.newInstance().isRead(model.docId + "");
        }
    }

    /**
     * Deletes any record for this tag id before saving, so the repository keeps the latest
     * tag-info JSON as the fallback for loadTagInfo. It needs tagInfo to be set and is called only
     * after that.
     */
    public void saveTagHistory() {
        TagRecordRepository.create().deleteByTagId((int) tagId);
        TagRecord entry = new TagRecord();
        // The record stores the tag's id and name, type 0, the current user's id and the full
        // tag-info JSON.
        entry.setTagId(tagInfo.getTagId().intValue());
        entry.setTagName(tagInfo.getTagName());
        entry.setType(0);
        entry.setUserId(UserManager.getInstance().getUid());
        entry.setJson(JsonUtil.toJson(tagInfo));
        TagRecordRepository.create().saveTag(entry);
    }

    public void handleArticleList(Object o, boolean reload) {
        ArticleListModel model = (ArticleListModel) o;
        // Replies that arrive after detach, or that carry no list, leave the current articles
        // untouched.
        if (getActivity() == null || model == null || model.articleList == null) {
            return;
        }
        this.articleListModel = model;

        // First page: replace the list, rebuild the adapter, and stop load-more when the page is
        // empty or marked last. For example, 20 articles with isLastPage false keep load-more on,
        // while 5 with isLastPage true turn it off.
        if (!reload) {
            articles.clear();
            articles.addAll(model.articleList);
            refreshReadStatus();
            setupArticleList();
            // Saved for the next load-more, which appends it to the request URL.
            this.searchParams = model.params;
            if(articles.size()==0){
                articleAdapter.notifyDataSetChanged();
                binding.recyclerView.setLoadingMoreEnabled(false);
            }else if(articles.size()>0&&model.isLastPage){
                articleAdapter.notifyDataSetChanged();
                binding.recyclerView.setLoadingMoreEnabled(false);
            }
            //随机展示推荐
            loadRecommend();
        } else {
            // A last or empty page appends what arrived, refreshes the list and stops further
            // load-more. Otherwise the list is refreshed and the load-more spinner is cleared.
            if (model.articleList == null || model.articleList.size() == 0 || model.isLastPage) {
                articles.addAll(model.articleList);
                refreshReadStatus();
                this.searchParams = model.params;
                articleAdapter.notifyDataSetChanged();
                binding.recyclerView.loadMoreComplete();
                binding.recyclerView.setLoadingMoreEnabled(false);
            } else {
                articles.addAll(model.articleList);
                refreshReadStatus();
                this.searchParams = model.params;
                articleAdapter.notifyDataSetChanged();
                binding.recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Shared failure path for article requests; it shows the error as a tip.
     */
    public void showError(String error, int loadType) {
        PopTip.show(error, 2);
    }

    /**
     * Runs after each first-page load. Choice 0 puts the header with the horizontal blogger list
     * above the tag articles. Choice 1 gives the main list a new layout manager, a divider and the
     * feed adapter showing the blogger articles.
     */
    public void loadRecommend() {
        // 0 or 1, picks how the recommendation is shown
        final int choice = new Random().nextInt(2);
        if (choice == 0) {
            // The header is added before the request, so it shows at once and fills in when the
            // reply arrives.
            binding.recyclerView.addHeaderView(headerBinding.getRoot());
        }
        //写死博主模式id
        final long bloggerTagId=2181l;
        // Requests blog articles for a fixed tag id that does not depend on this page's tagId.
        LiveApi.getInstance().fetchTagBlogs(0, String.valueOf(bloggerTagId), null, ArticleListModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object o) {
                handleRecommend((ArticleListModel) o);
            }
            public void handleRecommend(ArticleListModel articleListModel) {
                // Detached or empty replies leave both blogger views as they are.
                if (getActivity() == null || articleListModel == null) {
                    return;
                }
                if (choice != 0) {
                    bloggerArticles.clear();
                    bloggerArticles.addAll(articleListModel.articleList);

                    // Setting feedAdapter replaces what the main list shows with the blogger
                    // articles.
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    LinearDividerDecoration dividerItemDecoration = new LinearDividerDecoration(getActivity(), 1, R.drawable.shape_listdivider_ins_gap);
                    // No divider is drawn after the last item.
                    dividerItemDecoration.setShowLastDivider(false);
                    binding.recyclerView.addItemDecoration(dividerItemDecoration);
                    feedAdapter.setData(bloggerArticles);
                    binding.recyclerView.setAdapter(feedAdapter);
                } else {
                    bloggerArticles.clear();
                    bloggerArticles.addAll(articleListModel.articleList);
                    // bloggerArticles is shared with the header's adapter, so notifying it redraws
                    // the horizontal list in place.
                    bloggerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String error, int loadType) {
                if (getActivity() == null) return;
            }
        });
    }
}
