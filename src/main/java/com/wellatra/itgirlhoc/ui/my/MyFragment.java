/*
 * Shows the user's followed tags in a list header and their collected articles in a paged list
 * below it. loadData wires the click listeners and builds the adapter and header, then calls
 * loadFollowTags; its success path calls loadRecommendTags when nothing is followed, and
 * loadCollects when collects have not yet loaded or a reload was asked for. Both lists page by a
 * cursor taken from the last item's idx and lastUpdateTime, and a zero cursor replaces the list
 * instead of appending to it. Bus events reset cursors and set dirty flags, and refreshIfNeeded
 * later reloads the dirty lists. connectState is shared by both loads and lets the header pick its
 * empty or error page.
 */
package com.wellatra.itgirlhoc.ui.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentMyBinding;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.account.control.LoginHelper;
import com.wellatra.itgirlhoc.ui.account.control.OAuthApiFactory;
import com.wellatra.itgirlhoc.ui.comment.model.LikeEvent;
import com.wellatra.itgirlhoc.ui.fashion.FashionService;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;
import com.wellatra.itgirlhoc.ui.main.BaseLazyMainFragment;
import com.wellatra.itgirlhoc.ui.my.adapter.MyCollectAdapter;
import com.wellatra.itgirlhoc.ui.my.model.MyCollectsModel;
import com.wellatra.itgirlhoc.ui.my.model.MyConnectStateModel;
import com.wellatra.itgirlhoc.ui.my.model.MyFollowTagInfo;
import com.wellatra.itgirlhoc.ui.my.model.MyFollowTagsModel;
import com.wellatra.itgirlhoc.ui.my.view.MyCollectHeaderView;
import com.wellatra.itgirlhoc.ui.my.view.MyToolbarLoginView;
import com.wellatra.itgirlhoc.ui.setting.SettingFragment;
import com.wellatra.itgirlhoc.ui.setting.SuggestionFragment;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.pop.model.CommonDialogInfo;
import garvirix.statistics.EventTracker;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.widget.refreshLayout.TwinklingRefreshLayout;

/**
 * 个人页：关注标签与收藏列表
 */
public class MyFragment extends BaseLazyMainFragment {
	/**
	 * Passed to every EventTracker call as the source screen.
	 */
	public static final String TAG = MyFragment.class.getSimpleName();

	public static MyFragment newInstance() {
		return new MyFragment();
	}

	/**
	 * Set in onCreateView; loadData, finishLoading and the event handlers read it, so they depend
	 * on the view having been created.
	 */
	private FragmentMyBinding binding;

	@Override
	protected boolean needCreateViewStatic() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		// Binds the already inflated view rather than inflating through the binding class.
		binding = DataBindingUtil.bind(view);
		// Registration starts in onCreateView but views are only wired in loadData, so the
		// subscriber methods check isReady before touching views; onDestroyView unregisters.
		WMApplication.bus.register(this);
		return view;
	}

	private LoginHelper loginHelper;

	/**
	 * 记录查询连接状态，用于选择恰当的空页面
	 */
	private MyConnectStateModel connectState = new MyConnectStateModel(false, false);

	/**
	 * 收藏
	 */
	private int collectLastId;
	/**
	 * With collectLastId, the cursor of the last loaded collect; 0 and null make the next request
	 * fetch the first page and replace collects.
	 */
	private String collectLastUpdateTime;
	private List<MyCollectsModel.MyCollectItem> collects = new ArrayList<>();
	/**
	 * 关注
	 */
	private int followLastId;
	/**
	 * With followLastId, the cursor of the last loaded followed tag, used the same way as the
	 * collect cursor.
	 */
	private String followLastUpdateTime;
	/**
	 * Null until the first successful tag response; it is then replaced or appended to, depending
	 * on whether a cursor was set.
	 */
	private List<MyFollowTagInfo> followTags;
	/**
	 * Taken from the first tag response only and 0 until then; onLoadMore uses it to decide
	 * whether another page may exist.
	 */
	private int followPageSize;

	private MyCollectHeaderView headerView;
	private MyCollectAdapter adapter;

	private boolean isReady = false;//view是否完成初始化
	/**
	 * The dirty flags are set by follow and like events and cleared on the next successful
	 * response; refreshIfNeeded reads them.
	 */
	private boolean followDirty = false;
	private boolean collectDirty = false;

	@Override
	protected void loadData(@Nullable Bundle savedInstanceState) {
		// 设置按钮
		binding.ibSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WMApplication.bus.post(new FragmentHolder(SettingFragment.newInstance()));
				EventTracker.trackSetting(TAG);
			}
		});
		// 滚动位置监听，处理toolbar登陆区域
		binding.layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			// Lets repeated callbacks with an unchanged offset skip the view update.
			private int lastOffset;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
				if (offset != lastOffset) {
					lastOffset = offset;
					// The offset becomes negative as the app bar collapses, so the absolute value
					// is the distance scrolled.
					binding.myToolbarLoginView.updateViewPosition(Math.abs(offset));
				}
			}
		});
		// 收藏列表
		//init recycler
		adapter = new MyCollectAdapter();
		adapter.setImageLoader(ImageLoader.with(this));
		LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
		binding.recyclerView.setLayoutManager(manager);
		binding.recyclerView.setAdapter(adapter);
		//list item listener
		adapter.setClickListener(new MyCollectAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, MyCollectsModel.MyCollectItem item) {
				UiNavigator.openArticle(item.article.docId, false, -100);
				EventTracker.trackMyDocList(item.article.docId);
			}
		});
		adapter.setLongClickListener(new MyCollectAdapter.OnItemLongClickListener() {
			@Override
			public void onItemLongClick(int position, final MyCollectsModel.MyCollectItem item) {
				CommonDialogInfo info = new CommonDialogInfo(null, "确定删除该文章吗？", "取消", "确定");
				PopupHelper.showCommonDialog(_mActivity, binding.recyclerView, info, new PopupHelper.DialogButtonListener() {
					@Override
					public void onSelect(int button) {
						// The dialog was built with cancel and confirm labels in that order; only
						// button 2 deletes the article.
						if(button == 2) {
							deleteCollect(item.article.docId);
						}
					}
				});
			}
		});
		//swiperefresh listener & init refresh mode
		binding.refresher.setRefreshListener(new TwinklingRefreshLayout.RefreshListener() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				// Continues the collect list from the current cursor without showing the loading
				// dialog.
				loadCollects(false);
			}
		});
		// onRefresh is empty, so pull-down is disabled and only pull-up loading is used.
		binding.refresher.setEnableRefresh(false);//只让上加载，下不要刷新

		// 初始化header
		headerView = new MyCollectHeaderView(_mActivity);
		headerView.setLoadImageListener(ImageLoader.with(this));
		adapter.setHeaderView(headerView);
		headerView.setOnCollectHeaderListener(new MyCollectHeaderView.CollectHeaderListener() {
			@Override
			public void onHeaderAction(MyCollectHeaderView.MyHeaderType buttonType) {
				switch (buttonType) {
					case MyFlag: // 查看我关注的所有标签
						WMApplication.bus.post(new FragmentHolder(MyTagGroupFragment.newInstance()));
						EventTracker.trackMyTotal(TAG);
						break;
					case AllFlag: // 查看全部标签社区
						WMApplication.bus.post(new FragmentHolder(TagGroupFragment.newInstance()));
						EventTracker.trackRecommendTotal(TAG);
						break;
					case TagsError: // 标签请求异常, 重新加载
						// Retries tags with the loading dialog; checkRecord is false, so collects
						// reload only if their query has not yet succeeded.
						loadFollowTags(false, true);
						break;
					case DocsError:// 文章请求异常, 重新加载
						// Clears the collect cursor so the retry fetches the first page and
						// replaces the list.
						collectLastId = 0;
						collectLastUpdateTime = null;
						loadCollects(true);
						break;
					case AllError: // 全部请求都异常, 重新加载
						// Clears both cursors; checkRecord true makes the tag success path reload
						// collects too, so collects are retried only after tags succeed.
						followLastId = 0;
						followLastUpdateTime = null;
						collectLastId = 0;
						collectLastUpdateTime = null;
						loadFollowTags(true, true);
						break;
					case NoCollectSuggest: // 没有任何收藏, 打开建议页
						WMApplication.bus.post(new FragmentHolder(SuggestionFragment.newInstance()));
						break;
					default:
						break;
				}
			}

			@Override
			public void onTagClick(Integer tagId, List<Integer> otherFollowIds) {
				// A null list means an existing tag was tapped; a non-null list means a
				// recommended tag was chosen to follow.
				if (otherFollowIds == null) { // 查看具体标签
					UiNavigator.openTagDetail("" + tagId, -100);
				} else { // 关注推荐标签
					replaceRecommendTag(tagId, otherFollowIds);
					EventTracker.trackFollowTagId(TAG, tagId);
				}
			}

			// 关注标签列表, 分批加载
			@Override
			public void onLoadMore() {
				// Asks for another page only when the loaded count is an exact multiple of the
				// page size: with a page size of 10, 20 tags trigger a load, while 23 mean the
				// last page was short.
				if (followPageSize != 0 && followTags != null && followTags.size() % followPageSize == 0) {
					loadFollowTags(false, false);
				}
			}
		});

		adapter.appendItems(null);

		loginHelper = new LoginHelper(_mActivity);
		// Set before the first loads so event handlers arriving from now on may update views.
		isReady = true;
		setupHeaderLogin();
		loadFollowTags(true, true);
		loginHelper.getUserInfo();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		WMApplication.bus.unregister(this);
	}

	/**
	 * **************************************toolbar自定义登录区域***************************************
	 */
	private void setupHeaderLogin() {
		binding.myToolbarLoginView.setHeaderClickAction(new MyToolbarLoginView.HeaderClickListener() {
			@Override
			public void onHeaderClick(MyToolbarLoginView.HeaderButtonType buttonType) {
				switch (buttonType) {
					case Wechat: // 微信登陆
						// The loading dialog is hidden when the login result arrives as a FlagPair
						// event.
						showLoading();
						loginHelper.queryAuth(OAuthApiFactory.ThirdPartyType.Wechat);
						break;
					case Weibo: // 微博登陆
						showLoading();
						loginHelper.queryAuth(OAuthApiFactory.ThirdPartyType.Weibo);
						break;
					case Anonymous: // 打开登录页
						WMApplication.bus.post(new FragmentHolder(LoginFragment.newInstance(false)));
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * **************************************标签(header)***************************************
	 */

	/**
	 * 分页加载关注标签
	 *
	 * @param checkRecord 是否同时重新加载收藏列表
	 * @param force       显示加载框
	 */
	private void loadFollowTags(final boolean checkRecord, final boolean force) {
		// finishLoading hides the dialog on both success and failure.
		if (force) {
			showLoading();
		}

		Map<String, Object> paramMap = new HashMap<String, Object>();
		// 分页勾头参数
		if (followLastId > 0) {
			paramMap.put("lastId", followLastId);
		}
		if (!TextUtils.isEmpty(followLastUpdateTime)) {
			paramMap.put("lastUpdateTime", followLastUpdateTime);
		}
		Call<HttpResult> call = ApiClient.createService(paramMap).getTagFollowList();
		//do request
		ApiClient.getInstance().requestObject(call, MyFollowTagsModel.class, new ResponseCallback<MyFollowTagsModel>() {
			@Override
			public void onResponse(MyFollowTagsModel resultModel) {
				finishLoading();
				followDirty = false;
				//recode page size
				if (followPageSize == 0) {
					// Only the first response sets the page size, so later pages cannot change it.
					followPageSize = resultModel.pageSize;
				}

				connectState.setQueryFollowSuccess(true);
				// 刷新列表
				if (followLastId > 0) {
					followTags.addAll(resultModel.list);
				} else {
					followTags = resultModel.list;
				}
				// 保持分页勾头
				if (followTags != null && followTags.size() > 0) {
					// The cursor comes from the last tag: if tags with idx 5, 9 and 14 are loaded,
					// the next request sends lastId 14.
					followLastId = followTags.get(followTags.size() - 1).getIdx();
					followLastUpdateTime = followTags.get(followTags.size() - 1).getLastUpdateTime();
					connectState.setHasFollow(true);
				} else {
					// An empty result clears the cursor, so the next load starts again from the
					// first page.
					followLastId = 0;
					followLastUpdateTime = null;

					connectState.setHasFollow(false);

				}

				// 更新UI
				if (headerView != null) {
					headerView.setData(followTags);
					headerView.setConnectState(connectState);
				}

				// 没有关注标签: 加载推荐标签
				if (followTags == null || followTags.size() == 0) {
					loadRecommendTags();
				}

				// Collects reload from the first page when they have never loaded successfully or
				// checkRecord is set; setting collectLastId to 0 makes loadCollects replace the
				// list.
				if (!connectState.isQueryCollectSuccess() || checkRecord) {
					collectLastId = 0;
					loadCollects(force);
				}
			}

			@Override
			public void onFailure(String error, int resultCode) {
				finishLoading();
				// Only a failure on the first page marks the tag query as failed and switches the
				// header to its error state; a later page failure keeps the tags already shown.
				if (followLastId <= 0) {
					connectState.setQueryFollowSuccess(false);
					if (headerView != null) {
						headerView.setConnectState(connectState);
					}
				}
				ToastUtils.showToast(error);
			}
		});

	}

	/**
	 * 加载推荐标签
	 */
	public void loadRecommendTags() {
		FashionService.create().requestChannelScenario(0, 3, RecommendTagModel.class, new ResponseCallback<RecommendTagModel>() {
			@Override
			public void onResponse(RecommendTagModel resultModel) {
				if (headerView != null) {
					headerView.setRecommendData(resultModel.getTagList());
				}
			}

			@Override
			public void onFailure(String error, int resultCode) {
				// Marks the tag query as failed even though the followed-tag request succeeded, so
				// the header shows its error state.
				connectState.setQueryFollowSuccess(false);
				if (headerView != null) {
					headerView.setConnectState(connectState);
				}
				ToastUtils.showToast(error);
			}
		});
	}

	/**
	 * 替换推荐标签
	 */
	private void replaceRecommendTag(final Integer tagId, List<Integer> otherFollowIds) {
		// The posted FollowChangeEvent also reaches this fragment's own subscriber, which bumps
		// the follow count and marks the tag list dirty.
		showLoading();
		FashionService.create().requestTagFilter(tagId, otherFollowIds, RecommendTagModel.RecommendTag.class, new ResponseCallback<RecommendTagModel.RecommendTag>() {
			@Override
			public void onResponse(RecommendTagModel.RecommendTag resultModel) {
				hideLoading();
				headerView.replaceNewTag(tagId, resultModel);
				//通知标签关注变化
				WMApplication.bus.post(new FollowChangeEvent(String.valueOf(tagId), true));
			}

			@Override
			public void onFailure(String error, int resultCode) {
				hideLoading();
				ToastUtils.showToast(error);
			}

		});
	}


	/**
	 * *****************************************列表数据***************************************
	 */

	/**
	 * 分页加载收藏列表
	 */
	private void loadCollects(boolean force) {
		// Shows the loading dialog only on forced loads; pull-up loads rely on the refresher's own
		// indicator.
		if (force) {
			showLoading();
		}

		Map<String, Object> paramMap = new HashMap<String, Object>();
		// 分页勾头参数
		if (collectLastId > 0) {
			paramMap.put("lastId", collectLastId);
		}
		if (!TextUtils.isEmpty(collectLastUpdateTime)) {
			paramMap.put("lastUpdateTime", collectLastUpdateTime);
		}
		Call<HttpResult> call = ApiClient.createService(paramMap).getDocCollectList();
		//do request
		ApiClient.getInstance().requestObject(call, MyCollectsModel.class, new ResponseCallback<MyCollectsModel>() {
			@Override
			public void onResponse(MyCollectsModel resultModel) {
				finishLoading();
				collectDirty = false;
				// 刷新列表
				if (resultModel != null && resultModel.list != null) {
					if (collectLastId > 0) {
						collects.addAll(resultModel.list);
					} else {
						collects = resultModel.list;
					}
					// 保持勾头
					if (collects.size() > 0) {
						collectLastId = collects.get(collects.size() -1).idx;
						collectLastUpdateTime = collects.get(collects.size() -1).lastUpdateTime;
						connectState.setHasCollect(true);
					} else {
						connectState.setHasCollect(false);
					}

					connectState.setQueryCollectSuccess(true);
					if (headerView != null) {
						headerView.setConnectState(connectState);
					}

					if (adapter != null) {
						// A full page means more may exist, so load-more stays on: with a page
						// size of 20, a page of 20 enables it, while a page of 7 disables it and
						// shows the no-more footer only when some collects exist.
						if (resultModel.list.size() >= resultModel.pageSize) {
							adapter.setFooterView((View)null);
							binding.refresher.setEnableLoadmore(true);
						} else {//禁用上拉加载功能
							//显示无更多提示文案（列表数据项大于0才显示）
							if(connectState.isHasCollect()) {
								final View view = LayoutInflater.from(_mActivity).inflate(R.layout.load_no_more_data, null);
								adapter.setFooterView(view);
							} else {
								adapter.setFooterView((View)null);
							}
							binding.refresher.setEnableLoadmore(false);
						}
						// The adapter gets the whole accumulated list, not just the new page.
						adapter.setItems(collects);
					}
				}
			}

			@Override
			public void onFailure(String error, int resultCode) {
				finishLoading();
				// As with tags, only a first-page failure marks the collect query as failed in the
				// header.
				if (collectLastId <= 0) {
					connectState.setQueryCollectSuccess(false);
					if (headerView != null) {
						headerView.setConnectState(connectState);
					}
				}
				ToastUtils.showToast(error);
			}
		});

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes user info each time the fragment is shown again after loadData has run.
		if (isReady && !hidden) {
			loginHelper.getUserInfo();
		}
	}

	/**
	 * With force, loads the first tag page only when the tag cursor is zero; without it, reloads
	 * dirty lists, and a dirty tag list also reloads collects through checkRecord when collects
	 * are dirty.
	 */
	public void refreshIfNeeded(boolean force) {
		if (isReady) {
			if (force) {
				if (followLastId == 0) {
					loadFollowTags(false, false);
				}
			} else {
				if (followDirty) {
					loadFollowTags(collectDirty, false);
				} else if (collectDirty) {
					loadCollects(false);
				}
			}
		}
	}

	/**
	 * 登录/注销事件
	 */
	@Subscribe
	public void getEvent(FlagPair flagPair) {
		// Ends the loading dialog shown when a third-party login started.
		hideLoading();
		// Only a true second value resets and reloads; other events are ignored apart from hiding
		// the loading dialog.
		if (flagPair.second) {
			//切换UI显示
			if (isReady) {
				binding.myToolbarLoginView.updateLoginStatus();
				headerView.updateUser();
				//设置登录方式
				setupHeaderLogin();
			}
			// 重置分页参数
			followLastId = 0;
			// All cursors are cleared so both lists reload from their first pages; checkRecord
			// true chains the collect reload after tags.
			followLastUpdateTime = null;
			collectLastId = 0;
			collectLastUpdateTime = null;
			// 重新加载列表
			loadFollowTags(true, false);
		}
	}

	/**
	 * 更新用户信息
	 */
	@Subscribe
	public void getEvent(UserModel user) {
		// Updates only for a user with a non-empty uid, and only once views are ready.
		if (isReady && !TextUtils.isEmpty(user.getUid())) {
			binding.myToolbarLoginView.updateUserInfo();
			headerView.updateUser();
		}
	}

	private void finishLoading() {
		hideLoading();
		// Ends both refresher states, since a response may answer either a pull-up or a
		// programmatic load.
		binding.refresher.finishRefreshing();
		binding.refresher.finishLoadmore();
	}

	/**
	 * 标签关注变化后, 重置关注列表
	 */
	@Subscribe
	public void getEvent(FollowChangeEvent event) {
		// The follow count changes even before the view is ready, so the count stays right
		// whenever the event arrives.
		UserManager.getInstance().addFollowCount(event.isFollowed() ? 1 : -1);

		if (isReady) {
			// 更新用户信息
			headerView.updateUser();
			// 归零关注列表勾头
			followLastId = 0;
			followLastUpdateTime = null;
			// Only marks the list dirty; the reload waits for refreshIfNeeded.
			followDirty = true;
		}
	}

	/**
	 * 收藏变化后, 重置收藏列表
	 * @param event
	 */
	@Subscribe
	public void getEvent(LikeEvent event) {
		// The collect count changes even before the view is ready, matching the follow handler.
		UserManager.getInstance().addCollectCount(event.isLike() ? 1 : -1);

		if (isReady) {
			// 更新用户信息
			headerView.updateUser();
			// 归零收藏列表勾头
			collectLastId = 0;
			collectLastUpdateTime = null;
			// Only marks collects dirty; refreshIfNeeded reloads them later.
			collectDirty = true;
		}
	}

	/**
	 * 删除收藏
	 */
	public void deleteCollect(final String docId) {
		EventTracker.trackCollectDoc(TAG, docId);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Deleting is sent as a collect request with isCollect false.
		paramMap.put("docId", docId);
		paramMap.put("isCollect", false);
		Call<HttpResult> call = ApiClient.createService(paramMap).collectArticle();
		ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback<String>() {
			@Override
			public void onResponse(String resultModel) {
				hideLoading();
				// An empty or "true" response counts as success; any other body leaves the list
				// untouched and shows nothing.
				if (TextUtils.isEmpty(resultModel) || "true".equals(resultModel)) {

					// Removes only the first item with a matching docId and then stops scanning.
					for (int i = 0; i < collects.size(); i++) {
						MyCollectsModel.MyCollectItem collect = collects.get(i);
						if(docId.equals(collect.article.docId)) {
							collects.remove(i);
							//更新列表视图
							adapter.notifyDataSetChanged();
							break;
						}
					}

					// The toast is shown only while the fragment is still attached.
					if (isAdded()) {
						ToastUtils.showToast(R.string.delete_success);
					}
					// 通知收藏变化
					WMApplication.bus.post(new LikeEvent(0, 0, false));
				}
			}

			@Override
			public void onFailure(String error, int resultCode) {
				hideLoading();
				ToastUtils.showToast(error);
			}
		});
	}
}
