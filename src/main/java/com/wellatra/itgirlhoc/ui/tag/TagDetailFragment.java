/*
 * Shows one tag's detail screen: a collapsing header with the tag's image, name and follow state,
 * and below it a paged list of that tag's articles. onCreate reads tagId and channelId from the
 * arguments, and 300 ms after the view is built the tag info and the first article page are
 * requested. Tag info fills the header, sets the followed flag and is stored as a TagRecord, which
 * is read back when a later request fails. Article responses go through handleArticleList, which
 * keeps the shared articles list, the paging cursor in params and the adapter in step. A follow
 * toggle waits for the server, then updates both follow buttons and the count, and posts a
 * FollowChangeEvent on the app bus.
 */
package com.wellatra.itgirlhoc.ui.tag;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionFragmentTagdetailBinding;
import com.wellatra.itgirlhoc.model.ArticleListModel;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.fashion.model.TagInfo;
import com.wellatra.itgirlhoc.ui.tag.adapter.ArticleRecommendAdapter;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecord;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecordRepository;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseFragment;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;
import garvirix.util.LoginPrompt;
import garvirix.util.ScreenUtil;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class TagDetailFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = TagDetailFragment.class.getSimpleName();
    /**
     * Last tag info shown, taken from the server or from the cached record; it stays unset until
     * one of those loads, toggleFollow checks it for null, and cacheTagInfo reads it without a
     * check.
     */
    TagInfo tagInfo;
    FashionFragmentTagdetailBinding binding;
    /**
     * Created only when an activity is attached at toggle time, which is why the follow callbacks
     * null-check it before dismissing.
     */
    LoadingDialog loadingDialog;
    private String tagId;
    /**
     * Not used for loading here; it is passed on to every ArticleFragment opened from the list.
     */
    private int channelId;
    /**
     * Pixel sizes computed once in onCreate and passed to ImageLoader when the header images are
     * loaded.
     */
    private int screenWidth;
    private int imageHeight;
    private int smallImageSize;
    private int avatarSize;
    /**
     * Set from the server's isFollowed value and flipped after each successful toggle;
     * toggleFollow reads it to decide which value to send.
     */
    private boolean followed = false; // 是否已关注
    /**
     * Labels for the two follow states used by handleTagInfo; toggleFollow writes the same texts
     * as literals.
     */
    public final String followedText = "已关注";
    public final String followText = "关注";
    ArticleRecommendAdapter adapter;
    ArticleListModel articleListModel;
    /**
     * Backing list shared with the adapter: cleared and refilled for a first page, appended to for
     * later pages, and indexed by item clicks.
     */
    List<ArticleModel> articles = new ArrayList<>();
    /**
     * Sent as the page size with every article request, and also stored in new cached article
     * records.
     */
    private int pageSize = 20;
    /**
     * Paging cursor from the latest article response; it is added to the URL only when loading
     * more, and stored with newly cached read records.
     */
    private String params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WMApplication.bus.register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tagId = arguments.getString("tagId");
            channelId = arguments.getInt("channelId");
        }
        // The parse only checks that tagId is numeric; on failure a toast is shown and creation
        // continues, while loadTagInfo's fallback, recordArticleRead and cacheTagInfo parse tagId
        // again and need it numeric.
        try {
            int id = Integer.parseInt(tagId);
        }catch (Exception e){
            ToastUtils.showToast("编号异常，无法查看");
        }
        // Sizes are converted from dp once here: a 240 dp header image height, a 50 dp avatar and
        // a 15 dp logo.
        screenWidth = ScreenUtil.getScreenWidth();
        imageHeight = (int) ScreenUtil.dpToPx(240);
        avatarSize = (int) ScreenUtil.dpToPx(50);
        smallImageSize = (int) ScreenUtil.dpToPx(15);
    }

    /**
     * Puts tagId and channelId in the arguments under the same keys onCreate reads back.
     */
    public static TagDetailFragment newInstance(String tagId, int channelId) {

        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putInt("channelId", channelId);
        TagDetailFragment fragment = new TagDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent and then bound; initView uses the binding, so it must run
        // after bind.
        View root = inflater.inflate(R.layout.fashion_fragment_tagdetail, null);
        binding = DataBindingUtil.bind(root);
        initView();
        return root;
    }

    public void initView() {
        // The focus button stays disabled until tag info arrives; both the server response and the
        // cached fallback enable it again.
        binding.focusLayout.setEnabled(false);
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        binding.toolbar.setNavigationIcon(R.drawable.btn_back_normal);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.focusLayout.setOnClickListener(this);
        binding.followLayout.setOnClickListener(this);
        // Fades the tag info block as the app bar collapses and shows rightContainer only when it
        // is fully collapsed. Example: with a 600 px scroll range and a 150 px collapse offset the
        // divisor is 450, so an offset of -225 gives alpha 0.5 and opacity 0.5; from -405 on,
        // alpha reaches 0.9 and the block is set fully transparent.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isTitleVisible = false;
            int totalScrollRange = -1;
            int collapseOffset = (int) ScreenUtil.dpToPx(50);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback and kept from then on.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                int offset = totalScrollRange - collapseOffset;
                float alpha = Math.abs(verticalOffset) / (float) offset;
                if (alpha < 0.9) {
                    binding.tagInfoLayout.setAlpha(1 - alpha);
                } else {
                    binding.tagInfoLayout.setAlpha(0);
                }
                // A sum of zero or less means fully collapsed; isTitleVisible keeps the same
                // visibility from being set again on every scroll step.
                if ((totalScrollRange + verticalOffset) <= 0) {
                    // 显示信息
                    if (!isTitleVisible) {
                        binding.rightContainer.setVisibility(View.VISIBLE);
                        isTitleVisible = true;
                    }
                } else {
                    if (isTitleVisible) {
                        binding.rightContainer.setVisibility(View.INVISIBLE);
                        isTitleVisible = false;
                    }
                }
            }
        });
        // Both requests start 300 ms after view setup; the article load passes false, so its
        // result is handled as a first page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTagInfo();
                loadArticles(false);
            }
        }, 300);
        binding.recyclerView.setLoadingMoreEnabled(true);
        // A refresh reloads the first page without the cursor; load-more requests the next page
        // with the stored params.
        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles(false);
            }

        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadArticles(true);
            }
        });
    }

    /**
     * Requests the tag by tagId. On failure it falls back to the TagRecord saved by cacheTagInfo,
     * parses its JSON into tagInfo, and shows the error message whether or not a record was found;
     * on success handleTagInfo fills the header.
     */
    private void loadTagInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        Call<HttpResult> httpResultCall = ApiClient.createService(params).getTagDetailById();
        ApiClient.getInstance().requestObject(httpResultCall, TagInfo.class, new ResponseCallback() {
            @Override
            public void onFailure(String message, int code) {
                // 查询数据库，并加载显示
                TagRecord tag = TagRecordRepository.create().queryTagByTagId(Integer.parseInt(tagId));
                if (tag != null) {
                    binding.focusLayout.setEnabled(true);
                    tagInfo = JsonUtil.fromJson(tag.getJson(), TagInfo.class);
                    if (binding != null) {
                        binding.setTagInfo(tagInfo);
                    }
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onResponse(Object object) {
                handleTagInfo((TagInfo) object);
            }

            public void handleTagInfo(TagInfo tag) {
                // Drops the response once the fragment has no activity, since it can arrive after
                // the screen has closed.
                if (getActivity() == null) {
                    return;
                }
                if (tag == null) {
                    ToastUtils.showToast("获取标签信息失败，请稍后试试");
                } else {
                    binding.focusLayout.setEnabled(true);
                    if (binding != null) {
                        binding.setTagInfo(tag);
                        tagInfo = tag;
                        // Stays empty when the tag has no image or no image URL, and that empty
                        // string then goes to all three image loads.
                        String url = "";
                        if (tag.getTagImage() != null && tag.getTagImage().getUrl() != null) {
                            url = tag.getTagImage().getUrl();
                        }
                        // 关注状态
                        if ("1".equals(tag.getIsFollowed())) {
                            // Reached only when isFollowed is exactly "1"; any other value, null
                            // included, selects the unfollowed style.
                            followed = true;
                            binding.addIcon.setImageResource(R.drawable.fashion_followed_);
                            binding.focusLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                            binding.followLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                            binding.followStatusText.setText(followedText);
                            // getResources needs the fragment to be attached, so text colours are
                            // set only when isAdded is true; texts and backgrounds are updated
                            // either way.
                            if (isAdded()) {
                                binding.followStatusText.setTextColor(getResources().getColor(R.color.font_thirdly));
                            }
                            binding.statusText.setText(followedText);
                            if (isAdded()) {
                                binding.statusText.setTextColor(getResources().getColor(R.color.font_thirdly));
                            }
                        } else {
                            followed = false;
                            binding.addIcon.setImageResource(R.drawable.fashion_add);
                            binding.focusLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                            binding.followLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                            binding.followStatusText.setText(followText);
                            if (isAdded()) {
                                binding.followStatusText.setTextColor(getResources().getColor(R.color.white));
                            }
                            binding.statusText.setText(followText);
                            if (isAdded()) {
                                binding.statusText.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                        // 头像
                        binding.portraitBg.setAlpha(0.1f);
                        // One URL feeds three views: the faded full-width background, the avatar
                        // and the small logo, each at its own pixel size.
                        ImageLoader.with(TagDetailFragment.this).loadThumbnail(binding.portraitBg, url, screenWidth, imageHeight);
                        ImageLoader.with(TagDetailFragment.this).loadHead(binding.portrait, url, avatarSize);

                        ImageLoader.with(TagDetailFragment.this).loadHead(binding.logoPortrait, url, smallImageSize);

                        // 更新数据库里面的信息
                        cacheTagInfo();
                    }

                }
            }
        });
    }

    /**
     * 加载文章
     */
    protected void loadArticles(final boolean isLoadMore) {
        // turn 0 asks for the first page and 1 for the next; the cursor in params is added to the
        // search URL only when turn is 1.
        int mTurn = 0;
        if (isLoadMore) {
            mTurn = 1;
        }


        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("m.originType", "0");
        map.put("turn", mTurn);
        map.put("pageSize", pageSize);
        map.put("type", 1103);
        map.put("m.tagId", tagId);

        Call<HttpResult> httpResultCall = ApiClient.createService(map)
                .fetchUrl(ApiClient.buildArticleSearchUrl(map, mTurn == 0 ? null : params));

        ApiClient.getInstance().requestObject(httpResultCall, ArticleListModel.class, new ResponseCallback() {
            @Override
            public void onFailure(String message, int code) {
                // Failures only show a toast; the list, cursor and adapter keep their state.
                onLoadError(message, code);

            }

            @Override
            public void onResponse(Object object) {
                handleArticles((ArticleListModel) object);
            }

            // Passes along the isLoadMore flag captured from the call, so each response is handled
            // as the kind of page that was requested.
            void handleArticles(ArticleListModel articleSearchModel) {
                handleArticleList(articleSearchModel, isLoadMore);
            }
        });
    }

    /**
     * Runs on every first-page load, so each refresh replaces the adapter; every adapter is built
     * over the same articles list the loaders change.
     */
    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(TagDetailFragment.this.getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleRecommendAdapter(getActivity(), binding.recyclerView, articles);
        adapter.setImageLoader(ImageLoader.with(TagDetailFragment.this));
        binding.recyclerView.setPullRefreshEnabled(false);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int itemPosition, BaseViewHolder holder) {
                // A click marks the article read both in the cache and in memory and redraws the
                // list so the flag shows. It then opens the article with this screen's channelId
                // and logs the click.
                if (articles.size() != 0) {
                    ArticleModel article = articles.get(itemPosition);
                    recordArticleRead(articles.get(itemPosition));
                    articles.get(itemPosition).isReaded = true;
                    adapter.notifyDataSetChanged();
                    TagDetailFragment.this.start(ArticleFragment.newInstance("" + article.docId, null, false, channelId));
                    EventTracker.trackArticleList(TAG, "" + article.docId, 0);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids lead to the same toggle, and each tap is tracked whether or not the request
            // later succeeds.
            case R.id.llTofoucs:
            case R.id.llFoucStatus:
                toggleFollow();
                EventTracker.trackTagFollow(TAG,tagId);
                break;
            default:
                break;
        }
    }

    /**
     * 关注或取消关注
     */
    private void toggleFollow() {
        // Without a tag id nothing is sent and no dialog is shown.
        if (TextUtils.isEmpty(tagId)) {
            return;
        }
        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        // Sends the opposite of the current state: 1 to follow when not followed, 0 to unfollow
        // when followed; followed itself changes only after the server answers.
        params.put("isFollow", followed ? 0 : 1);
        params.put("tagId", tagId);
        Call<HttpResult> httpResultCall = ApiClient.createService(params).followTag();
        ApiClient.getInstance().requestObject(httpResultCall, String.class, new ResponseCallback() {
            @Override
            public void onFailure(String message, int code) {
                // On failure only the dialog is closed: no toast, and followed keeps its value.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Object object) {
                handleFollowResult((String) object);
            }

            public void handleFollowResult(String result) {
                if (getActivity() == null) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Nothing changes unless tag info has loaded and the server returned the string
                // "true"; the stored follows count must parse as an integer.
                if (tagInfo != null) {
                    // 关注或者取消关注，更新关注人数
                    int followcount = Integer.parseInt(tagInfo.getFollows());
                    if ("true".equals(result)) {
                        followed = !followed;
                        if (followed) {
                            // Example: with follows "12", following shows and stores 13, and a
                            // later unfollow brings it back to 12.
                            int add = followcount + 1;
                            binding.followsCountText.setText(String.valueOf(add));
                            tagInfo.setFollows(String.valueOf(add));
                            // 改变文字背景 已关注 样式
                            binding.addIcon.setImageResource(R.drawable.fashion_followed_);
                            binding.followStatusText.setText("已关注");
                            binding.focusLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                            binding.followLayout.setBackgroundResource(R.drawable.shape_gray_kuang);
                            if (isAdded()) {
                                binding.followStatusText.setTextColor(getResources().getColor(R.color.font_thirdly));
                            }
                            binding.statusText.setText("已关注");
                            if (isAdded()) {
                                binding.statusText.setTextColor(getResources().getColor(R.color.font_thirdly));
                            }
                            // 发送关注状态变化事件
                            WMApplication.bus.post(new FollowChangeEvent(tagId, true));

                            // Shown only after a follow, with the tag name and the add icon; an
                            // unfollow does not trigger it.
                            LoginPrompt.showFollowLoginPrompt(getActivity(), tagInfo.getTagName(), binding.addIcon);
                        } else {
                            int minus = followcount - 1;
                            binding.followsCountText.setText(String.valueOf(minus));
                            tagInfo.setFollows(String.valueOf(minus));
                            // 改变文字背景 未关注 样式
                            binding.addIcon.setImageResource(R.drawable.fashion_add);
                            binding.focusLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                            binding.followLayout.setBackgroundResource(R.drawable.shape_white_kuang);
                            binding.followStatusText.setText("关注");
                            if (isAdded()) {
                                binding.followStatusText.setTextColor(getResources().getColor(R.color.white));
                            }
                            binding.statusText.setText("关注");
                            if (isAdded()) {
                                binding.statusText.setTextColor(getResources().getColor(R.color.white));
                            }
                            // 发送关注状态变化事件
                            WMApplication.bus.post(new FollowChangeEvent(tagId, false));
                        }
                    }
                }
            }
        });
    }

    /**
     * 记录阅读
     */

    public void recordArticleRead(final ArticleModel articleModel) {
        if (articleModel == null || articleModel == null) {
            return;
        }
        // Looks the article up in the article cache by docId. A new record packs list data into
        // the cache fields: the article as JSON, the user id as tag, the numeric tagId as sort
        // order and the paging cursor in the docId field. An existing record only has its read
        // flag set.
        SelectionArticle selectionArticle = ArticleCacheManager.newInstance().findByDocId(articleModel.docId + "");
        if (selectionArticle == null) {
            selectionArticle = new SelectionArticle();
            selectionArticle.setArticleKey(articleModel.docId + "");
            // 这里category保存的是pageSize
            selectionArticle.setCategory(pageSize);
            selectionArticle.setContent(JsonUtil.toJson(articleModel));
            selectionArticle.setTag(UserManager.getInstance().getUid());
            selectionArticle.setSortOrder(Integer.parseInt(tagId));
            selectionArticle.setDocId(params);
            // 记录已读
            selectionArticle.setRead(true);
            ArticleCacheManager.newInstance().save(selectionArticle);
        } else {
            selectionArticle.setRead(true);
            ArticleCacheManager.newInstance().update(selectionArticle);
        }
    }

    /**
     * 重新刷新所有文章列表的阅读状态
     */
    public void refreshReadStates() {
        // Re-reads each article's read flag from the cache, so articles marked read earlier keep
        // the flag after the list is reloaded.
        for (ArticleModel articleModel : articles) {
            if (articleModel != null && articleModel != null) {
                // 数据库查询文章阅读状态
                articleModel.isReaded = ArticleCacheManager.newInstance().isRead(articleModel.docId + "");
            }
        }

    }

    /**
     * 缓存标签信息
     */
    public void cacheTagInfo() {
        // Deleting first leaves one stored record per tag id. The new record keeps id, name, user
        // and the full JSON that loadTagInfo reads back on failure, and tagInfo must be set before
        // this runs.
        TagRecordRepository.create().deleteByTagId(Integer.parseInt(tagId));
        TagRecord tagRecord = new TagRecord();
        tagRecord.setTagId(tagInfo.getTagId());
        tagRecord.setTagName(tagInfo.getTagName());
        tagRecord.setType(0);
        tagRecord.setUserId(UserManager.getInstance().getUid());
        String json = JsonUtil.toJson(tagInfo);
        tagRecord.setJson(json);
        TagRecordRepository.create().saveTag(tagRecord);
    }

    /**
     * Applies one article response. A response that arrives after the activity is gone, or that
     * has no article list, is dropped before anything is stored.
     */
    public void handleArticleList(Object object, boolean isLoadMore) {
        ArticleListModel jSONObject = (ArticleListModel) object;
        if (getActivity() == null) return;
        if (jSONObject == null || jSONObject.articleList == null) return;
        articleListModel = jSONObject;
        // First page: replace the list, restore read flags, rebuild the adapter and keep the new
        // cursor. An empty page, or a non-empty last page, turns load-more off; any other page
        // leaves load-more as it was.
        if (!isLoadMore) {
            articles.clear();
            articles.addAll(jSONObject.articleList);
            // 刷新阅读状态
            refreshReadStates();
            initRecyclerView();
            params = jSONObject.params;
            if (articles.size() == 0) {
                adapter.notifyDataSetChanged();
                binding.recyclerView.setLoadingMoreEnabled(false);
            } else if (articles.size() > 0 && jSONObject.isLastPage) {
                adapter.setLoadingMore(true);
                adapter.notifyDataSetChanged();
                binding.recyclerView.setLoadingMoreEnabled(false);
            }


        } else {
            // articleListModel was just set to this response, so these checks test the new page.
            // An empty or last page is still appended and then marks the end of the list; any
            // other page is appended, the adapter notified and loadMoreFinished called so the next
            // page can be requested.
            if (articleListModel.articleList == null || articleListModel.articleList.size() == 0 || articleListModel.isLastPage) {
                // 设置最末尾，不能再滚动叻
                articles.addAll(articleListModel.articleList);
                refreshReadStates();
                params = jSONObject.params;
                adapter.setLoadingMore(true);
                binding.recyclerView.setLoadingMoreEnabled(false);

            } else {
                articles.addAll(jSONObject.articleList);
                refreshReadStates();
                params = jSONObject.params;
                adapter.notifyDataSetChanged();
                binding.recyclerView.loadMoreFinished();
            }
        }
    }

    /**
     * Shows the server message as a toast and changes no state.
     */
    public void onLoadError(String msg, int code) {
        ToastUtils.showToast(msg);
    }
}
