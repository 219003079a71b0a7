/*
 * Shows the signed-in user's followed tags, grouped by classification, in one RecyclerView. The
 * list is fetched from the server 300 ms after the views are bound, and again on retry. Each
 * response rebuilds a TagGroupAdapter over the same list instance that is kept in tagGroups.
 * Tapping a group's add link posts a FragmentHolder for that classification on the application
 * bus, and tapping a tag starts its detail page. The fragment stays registered on the bus from
 * onCreate to onDestroy, so FollowChangeEvent can either reload the list or remove an unfollowed
 * tag in place and update the subtitle and the stored follow count.
 */
package com.wellatra.itgirlhoc.ui.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.TagGroupBinding;
import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.my.adapter.TagGroupAdapter;
import com.wellatra.itgirlhoc.ui.my.model.MyTagGroup;
import com.wellatra.itgirlhoc.ui.tag.TagBrandFragment;
import com.wellatra.itgirlhoc.ui.tag.TagClassificationFragment;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.TagHotFragment;
import com.wellatra.itgirlhoc.ui.tag.TagMediaFragment;
import com.wellatra.itgirlhoc.ui.tag.TagStarFragment;
import com.wellatra.itgirlhoc.ui.tag.event.FollowChangeEvent;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseNaviFragment;
import garvirix.user.UserManager;
import garvirix.widget.decoration.LinearDividerDecoration;

public class MyTagGroupFragment extends BaseNaviFragment
{
	public static final String TAG = MyTagGroupFragment.class.getSimpleName();

	TagGroupAdapter tagGroupAdapter;

	List<MyTagGroup> tagGroups;

	TagGroupBinding tagGroupBinding;

	LinearDividerDecoration dividerDecoration;

	public StateViewHelper emptyStateHelper;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registers the fragment so getEvent receives FollowChangeEvent. The matching unregister
		// happens in onDestroy, so follow changes are handled even while the view is gone.
		WMApplication.bus.register(this);
	}

	public static MyTagGroupFragment newInstance()
	{
		Bundle args = new Bundle();
		MyTagGroupFragment fragment = new MyTagGroupFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fashion_act_tag_group;
	}

	@Override
	public void initViews(View v)
	{
		// The binding must exist before loadTags runs, because the response handler reaches
		// rvGroup through it.
		tagGroupBinding = DataBindingUtil.bind(v);
	}

	@Override
	public void bindViews(View v)
	{
		// The first load is posted 300 ms later on the looper of the calling thread. If the
		// fragment is detached by then, the response callback checks getActivity and ignores the
		// result.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				loadTags();
			}

		}, 300);

		// The helper is assigned right after posting and before the delayed load fires. Both
		// response paths call it, and onFailure does so without checking for null.
		emptyStateHelper = StateViewHelper.create(getActivity(), v);
		emptyStateHelper.setOnRetryListener(new StateViewHelper.OnRetryListener()
		{
			@Override
			public void onRetry()
			{
				loadTags();
			}
		});
	}

	@Override
	public String getTitle()
	{
		// The title comes from the cached follow count in the user model. getEvent lowers that
		// count when a tag is unfollowed.
		return getResources().getString(R.string.my_follow_tags, UserManager.getInstance().getUserModel().getTagFollowCount());
	}

	@Override
	public boolean interceptBack()
	{
		return false;
	}

	@Override
	public boolean isSubTitleHidden()
	{
		return false;
	}

	@Override
	public boolean isBackButtonHidden()
	{
		return true;
	}

	@Override
	public void setupNaviExtra(ImageButton mButton, TextView mTextView)
	{
	}

	private void loadTags()
	{

		HashMap map = new HashMap();
		// The request is sent with an empty parameter map.
		Call<HttpResult> call = ApiClient.createService(map).getTagFollowClassifyList();
		ApiClient.getInstance().requestList(call, MyTagGroup.class, new ListCallback<MyTagGroup>()
		{
			@Override
			public void onResponseList(List<MyTagGroup> items)
			{

				/**
				 * 异步回调处理
				 */
				if (getActivity() != null)
				{
					// A null list gets the same ToggleState as a network failure. An empty list
					// gets (false, true, true), and only a non-empty list is bound to the
					// RecyclerView.
					if (items == null)
					{
						emptyStateHelper.updateState(new ToggleState(false, false, false));
					}
					else if (items.size() == 0)
					{
						emptyStateHelper.updateState(new ToggleState(false, true, true));

					}
					else
					{
						emptyStateHelper.updateState(new ToggleState(false, true, false));

						if (items != null)
						{
							// The same list object is handed to the adapter below. Removals made
							// by getEvent therefore appear after notifyDataSetChanged without
							// building a new adapter.
							tagGroups = items;

							int items_count = 0;

							// The subtitle is rewritten after each group that has a tag list, so
							// it ends with the total. For example, groups holding 3, null and 2
							// tags end at 5. When the fragment is not added, the subtitle is
							// cleared instead.
							for (int i = 0; i < tagGroups.size(); i++)
							{
								/**
								 * 分组中的标签
								 */
								if (tagGroups.get(i).collectedTagList != null)
								{
									items_count += tagGroups.get(i).collectedTagList.size();
									binding.subTitle.setText(isAdded() ? getResources().getString(R.string.my_follow_tags, items_count) : "");
								}

							}
						}

						/**
						 * layoutmanager + adapter
						 */
						LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

						tagGroupBinding.rvGroup.setLayoutManager(linearLayoutManager);

						// The divider is added only once. Without this guard, every reload or
						// retry would stack another decoration on the same RecyclerView.
						if (dividerDecoration == null)
						{
							dividerDecoration = new LinearDividerDecoration(getActivity(), 1, R.drawable.shape_listdivider_taggroup);
							tagGroupBinding.rvGroup.addItemDecoration(dividerDecoration);
						}


						// Each successful load replaces the adapter and its listener with new
						// ones.
						tagGroupAdapter = new TagGroupAdapter(getActivity(), tagGroupBinding.rvGroup, tagGroups);
						tagGroupAdapter.setImageLoader(ImageLoader.with(MyTagGroupFragment.this));

						/**
						 * 新增回调事件
						 */
						tagGroupAdapter.setListener(new TagGroupAdapter.TagGroupListener()
						{

							@Override
							public void onGroupSelected(String classifyId)
							{
								// Classify ids "1" through "5" each open a different tag fragment,
								// posted on the bus as a FragmentHolder. Any other id posts
								// nothing, but the tracking call after the switch still runs.
								switch (classifyId)
								{

									case "1":
									{
										WMApplication.bus.post(new FragmentHolder(TagHotFragment.newInstance(classifyId)));
										break;
									}

									case "2":
									{
										WMApplication.bus.post(new FragmentHolder(TagClassificationFragment.newInstance(classifyId)));
										break;
									}

									case "3":
									{
										WMApplication.bus.post(new FragmentHolder(TagStarFragment.newInstance(classifyId)));
										break;
									}
									case "4":
									{
										WMApplication.bus.post(new FragmentHolder(TagMediaFragment.newInstance(classifyId)));
										break;
									}
									case "5":
									{
										WMApplication.bus.post(new FragmentHolder(TagBrandFragment.newInstance(classifyId)));
										break;
									}
								}
								// 添加标签
								EventTracker.trackAddTagGroup(TAG, classifyId);
							}

							@Override
							public void onTagSelected(String tagid)
							{
								// Opens the detail page for the tapped tag id through the
								// navigation stack and then records the tap.
								start(TagDetailFragment.newInstance(tagid, -100));
								// 点击标签
								EventTracker.trackMyTagGroupList(TAG, tagid);
							}
						});

						tagGroupBinding.rvGroup.setAdapter(tagGroupAdapter);
					}

				}

			}

			@Override
			public void onFailure(String msg, int errorCode)
			{
				// A failure shows the same state as a null list and toasts the server message.
				emptyStateHelper.updateState(new ToggleState(false, false, false));
				ToastUtils.showToast(msg);
			}
		});
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		WMApplication.bus.unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void getEvent(FollowChangeEvent followChangeEvent)
	{
		// A newly followed tag is not in the local list, so the whole list is fetched again. An
		// unfollow is applied locally, but only when a list has already been loaded.
		if (followChangeEvent.isFollowed())
		{
			loadTags();
		}
		else if (tagGroups != null && tagGroups.size() != 0)
		{

			// The current total is counted before removal so it can be decremented on a match. For
			// example, 5 tags minus one unfollowed tag stores and shows 4.
			int items_count = 0;

			/**
			 * count all items
			 */
			for (int i = 0; i < tagGroups.size(); i++)
			{
				items_count += tagGroups.get(i).collectedTagList.size();
			}

			/**
			 * 列表中移除
			 */
			for (int i = 0; i < tagGroups.size(); i++)
			{
				for (int j = 0; j < tagGroups.get(i).collectedTagList.size(); j++)
				{
					String tagid = tagGroups.get(i).collectedTagList.get(j).tag.getTagId();
					if (followChangeEvent.getTagId().equals(tagid))
					{

						// Removes the matching tag. A group left with no tags is dropped from the
						// list entirely.
						tagGroups.get(i).collectedTagList.remove(j);

						if (tagGroups.get(i).collectedTagList.size() == 0)
							tagGroups.remove(i);

						items_count--;
						// The stored count is clamped so it never goes below zero.
						UserManager.getInstance().getUserModel().setTagFollowCount(items_count > 0 ? items_count : 0);

						/**
						 * 更新子标题
						 */
						binding.subTitle.setText(getResources().getString(R.string.my_follow_tags, items_count));

						/**
						 * 更新列表
						 */
						tagGroupAdapter.notifyDataSetChanged();

						break;
					}

				}
			}

		}
	}
}
