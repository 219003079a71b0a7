/*
 * Shows the user's collected articles as a paged list. It starts from a list, scroll position and
 * paging cursor passed in through the arguments, so the first screen needs no request.
 * createRequest builds each refresh or load-more request from the cursor pair docLastId and
 * collectLastUpdateTime. The two success callbacks move that cursor forward, append the returned
 * MyCollectsModel page to the inherited items list and push it to the adapter. Bus events for
 * following, liking and collecting change the matching ArticleModel entries in items in place and
 * redraw the list.
 */
package com.wellatra.itgirlhoc.ui.my;

import rx.Observable;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.MyBlogBinding;
import com.wellatra.itgirlhoc.event.CollectEvent;
import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.model.BaseListModel;
import com.wellatra.itgirlhoc.ui.RefreshRecycleViewFragment;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.tag.adapter.ArticleAdapter;
import com.wellatra.itgirlhoc.ui.live.event.ArticleShareEvent;
import com.wellatra.itgirlhoc.ui.my.model.MyCollectsModel;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;
import com.wellatra.itgirlhoc.ui.tag.BloggerDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.event.FollowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.image.ImageLoader;
import garvirix.net.RequestBuilder;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.statistics.StatisticsReporter;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class MyBlogFragment extends RefreshRecycleViewFragment {

	public static final String TAG = MyBlogFragment.class.getSimpleName();

	/**
	 * Assigned in bindRefreshView and used afterwards by afterSetup, onLoadSuccess and
	 * onRefreshSuccess.
	 */
	MyBlogBinding binding;
	/**
	 * One half of the paging cursor, paired with docLastId; both are sent with the next page
	 * request and cleared on refresh.
	 */
	private String collectLastUpdateTime;
	private int docLastId;
    /**
     * Adapter position that afterSetup scrolls to once the preloaded list is shown.
     */
    private int fixPosition;

    /**
     * The argument keys written here must match the ones onCreate reads back; the list is stored
     * whole as a Serializable.
     */
    public static MyBlogFragment newInstance(ArrayList<ArticleModel> list, int fixPosition, int lastId, String lastUpdateTime) {
		Bundle args = new Bundle();
		args.putSerializable("article_list", list);
        args.putInt("fixPosition", fixPosition);
        args.putInt("docLastId", lastId);
        args.putString("collectLastUpdateTime", lastUpdateTime);
		MyBlogFragment fragment = new MyBlogFragment();
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fixPosition = args.getInt("fixPosition");
            docLastId = args.getInt("docLastId");
            collectLastUpdateTime = args.getString("collectLastUpdateTime");
            // Seeds the inherited items list with the preloaded articles through a raw cast;
            // without arguments, items keeps whatever value it already had.
            items = (ArrayList) args.getSerializable("article_list");
        }
    }

	@Override
	public void onLazyInitView(Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		//自定义TitleBar回退处理
		binding.titleBar.setBackAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop();
			}
		});
		binding.titleBar.setTitle(getResources().getString(R.string.my_collect_blog));
	}

    @Override
    public boolean shouldAutoRefresh() {
        // Returns false; the first content comes from the arguments through afterSetup instead.
        return false;
    }

    @Override
    public void afterSetup() {
        // Shows the preloaded items, then jumps to fixPosition so the list opens on the article
        // the caller chose.
        adapter.setData(items);
        binding.refreshRecyclerView.scrollToPosition(fixPosition);
    }


    @Override
	public int getLayoutId() {
		return R.layout.article_my_blog_fragment;
	}

	@Override
	public RefreshRecyclerView bindRefreshView(ViewDataBinding binding) {
		// The layout from getLayoutId must produce a MyBlogBinding, or this cast throws
		// ClassCastException.
		this.binding = (MyBlogBinding) binding;
		return this.binding.refreshRecyclerView;
	}

	@Override
	public StateRecyclerAdapter createAdapter() {
		// The adapter is tagged with TAG, the same value the ArticleShareEvent handler compares
		// with event.fromTag.
		ArticleAdapter adapter = new ArticleAdapter(getActivity(),TAG);
		adapter.setImageLoader(ImageLoader.with(this));
		adapter.setEmptyInfo("收藏清单是空的\n快去收藏让你心动的同款穿搭吧~",0);
		adapter.setOnArticleActionListener(new ArticleAdapter.OnArticleActionListener() {
			@Override
			public void onCommentClick(int position, long id, int typeShare, int commentNum, boolean isContainHead, int commentFrom, boolean isShareEnable) {
				start(CommentListFragment.newInstance(position, String.valueOf(id), 1, commentNum, isContainHead,commentFrom,true,0));
				//统计
				Map<String, Object> params = StatisticsReporter.mapOf("doc_id",id);
				params.put("origintype",1);
				StatisticsReporter.getInstance().report(TAG, "comment", "tap",params);
			}

			@Override
			public void onBloggerClick(long id, String name, long articleId) {
				start(BloggerDetailFragment.newInstance(id));
				EventTracker.recordItemClick(TAG, id, articleId);
			}

			@Override
			public void onReport(ToReportInfo info, int id) {
				start(ToReportFragment.newInstance(info, id));
			}
		});
		return adapter;
	}

	@Override
	public Observable createRequest(boolean loadMore) {
		Map<String, Object> params = new HashMap<>();
        //如果是下拉刷新，则使用默认的页码
        if(!loadMore){
            // Example: after a page ends at idx 120, a refresh sets docLastId to 0 and clears the
            // time, so neither lastId nor lastUpdateTime is added and the request carries only
            // originType.
            docLastId =0;
            collectLastUpdateTime = null;
        }
        //文章ID（下次分页传过来该返回值）
		if (docLastId > 0) {
			params.put("lastId", docLastId);
		}
        //上次收藏文章修改时间（下次分页传过来该返回值）
		if (!TextUtils.isEmpty(collectLastUpdateTime)) {
			params.put("lastUpdateTime", collectLastUpdateTime);
		}
		params.put("originType", 1);//文章类型
		return RequestBuilder.create(params).build();
	}

	/**
	 * 加载更多回调
	 */
	@Override
	public void onLoadSuccess(BaseListModel result) {
		// The cursor moves only when the page has entries, so an empty page keeps the previous
		// one. Example with pageSize 20: 7 entries are appended and setNoMore(true) is called; 20
		// entries are appended and load-more stays on. An empty page also counts as short.
		MyCollectsModel myCollectsModel = (MyCollectsModel) result;
        if(myCollectsModel.list.size()>0){
            docLastId = myCollectsModel.idx;
            collectLastUpdateTime = myCollectsModel.lastUpdateTime;
        }
        if (myCollectsModel.list.size() < myCollectsModel.pageSize) {
            items.addAll(myCollectsModel.list);
            adapter.setData(items);
            binding.refreshRecyclerView.setNoMore(true);
        } else {
            items.addAll(myCollectsModel.list);
            adapter.setData(items);
        }
    }

	/**
	 * 刷新回调
	 */
	@Override
	public void onRefreshSuccess(BaseListModel result) {
		// Same steps as onLoadSuccess: it appends the page to items rather than replacing them,
		// and a page shorter than pageSize sets no more.
		MyCollectsModel myCollectsModel = (MyCollectsModel) result;
        if(myCollectsModel.list.size()>0){
            docLastId = myCollectsModel.idx;
            collectLastUpdateTime = myCollectsModel.lastUpdateTime;
        }
		if (myCollectsModel.list.size() < myCollectsModel.pageSize) {
			items.addAll(myCollectsModel.list);
			adapter.setData(items);
			binding.refreshRecyclerView.setNoMore(true);
		} else {
			items.addAll(myCollectsModel.list);
			adapter.setData(items);
		}
	}

	/**
	 * 请求错误
	 */
	@Override
	public void showError(String message, int code, boolean position) {
		// position is true for a load-more failure; on a refresh failure the existing items stay
		// on screen and only a tip is shown, and the error state appears only when there is
		// nothing to show.
		if (position){
			//如果是加载更多，则Toast
			PopTip.show(message, 2);
		}else{
			//如果是刷新请求，则弹出提示
			if (items != null && items.size() > 0) {
				PopTip.show(message, 2);
			} else {
				//并展示错误界面
				adapter.setData((List) null);
			}
		}
	}

	@Override
	public Class getModelClass() {
		return MyCollectsModel.class;
	}

	/**
	 * 分割线设置
	 */
	@Override
	public RecyclerView.ItemDecoration createItemDecoration() {
		// Draws the divider drawable between rows but not after the last one.
		LinearDividerDecoration dividerItemDecoration = new LinearDividerDecoration(getActivity(), 1, R.drawable.shape_listdivider_ins_gap);
		dividerItemDecoration.setShowLastDivider(false);
		return dividerItemDecoration;
	}

	//-------------------以下为事件传递---------------------------

	@Subscribe
	public void getEvent(final ArticleShareEvent event) {
		// Only share events tagged with this fragment's TAG are handled. The share is looked up by
		// the article's docId alone.
		if (TAG.equals(event.fromTag)) {
			// A new ShareHelper is built for each matching event; the listener records which
			// ShareType was chosen, and queryArticle starts the share for the article's docId.
			ShareHelper shareHelper = new ShareHelper(getContext(), getFragmentManager());
			shareHelper.setLoadImageListener(ImageLoader.with(this));
			shareHelper.setListener(new OnShareSelectListener() {
				@Override
				public void onSelect(ShareType type) {
					EventTracker.trackShareDoc(TAG, type, -100,
							event.article.getArticle().getDocId(), 1);
				}
			});
			shareHelper.queryArticle(event.article.getArticle().getDocId());
		}
	}

	@Subscribe
	public void getEvent(FollowEvent event) {
		// Every article whose author has the event's tagId is updated, since one blogger can
		// appear many times; the adapter is redrawn once after the loop.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				ArticleModel articleModel = (ArticleModel) items.get(i);
				if (event.tagId == articleModel.author.tagId) {
					articleModel.author.followed = event.followed;
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Subscribe
	public void getEvent(final LikeEvent event) {
		// Only events with docType 1 are handled. type becomes 2 when liked and 0 otherwise,
		// likeNum is replaced by the event's count, and the adapter redraws after each match.
		if (event.getDocType() == 1){
			for (int i = 0; items != null && i < items.size(); i++) {
				ArticleModel articleModel = (ArticleModel) items.get(i);
				if (articleModel.docId == event.getDocId()) {
					if (event.isLike()) {
						articleModel.type = 2;
					} else {
						articleModel.type = 0;
					}
					articleModel.likeNum = event.getLikeCount();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Subscribe
	public void getEvent(final CollectEvent event) {
		// Copies the collect flag and count onto matching entries; the entry stays in the list
		// even when the event reports it as no longer collected.
		if(event.getDocType() == 1){
			for (int i = 0; items != null && i < items.size(); i++) {
				ArticleModel articleModel = (ArticleModel) items.get(i);
				if (articleModel.docId == event.getDocId()) {
					articleModel.collect = event.getCollect();
					articleModel.collectNum = event.getCollectNum();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
