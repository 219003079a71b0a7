/*
 * Builds one row per tag group. Each row holds a nested grid RecyclerView driven by its own
 * TagItemAdapter. Classify id "1" uses two columns and every other id uses four. A tap on a tag
 * inside the nested grid sends that tag's id to TagGroupListener.onTagSelected, and a tap on the
 * row's moreText sends the group's classify id to onGroupSelected.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionTagGroupItemBinding;
import com.wellatra.itgirlhoc.ui.my.model.MyTagGroup;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;

public class TagGroupAdapter extends BaseRecyclerAdapter
{

	private TagGroupListener listener;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	public TagGroupAdapter(Context context, RecyclerView view, List<?> items)
	{
		super(context, view, items);
	}

	public void setListener(TagGroupListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void bindItem(int position, BaseViewHolder holder)
	{

		final TagGroupViewHolder viewHolder = (TagGroupViewHolder) holder;
		final MyTagGroup item = (MyTagGroup) this.items.get(position);

		final List<MyTagGroup.MyTag> tags = item.collectedTagList;

		// The explicit cases for "2" through "6" give the same result as the default, so only "1"
		// differs.
		int cols = 4;

		/**
		 *  热门标签每行两个
		 */
		switch (item.classifyId)
		{
			case "1":
			{
				cols = 2;
				break;
			}

			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
			{
				cols = 4;
				break;
			}

			default:
			{
				cols = 4;
			}
		}

		viewHolder.binding.classifyName.setText(item.classifyName != null ? item.classifyName : "");

		/**
		 * set LayoutManager
		 */
		GridLayoutManager flowLayoutManager = new GridLayoutManager(context, cols);

		viewHolder.binding.tagsRecycler.setLayoutManager(flowLayoutManager);

		/**
		 * TagItemAdapter
		 */
		TagItemAdapter adapter = new TagItemAdapter(context, viewHolder.binding.tagsRecycler, tags, item.styleId == null ? "2" : item.styleId);
		// The nested adapter uses the same image loader as this adapter.
		adapter.setImageLoader(imageLoader);

		adapter.setOnItemClickListener(new ItemClickListener()
		{
			@Override
			public void onItemClick(int position, BaseViewHolder holder)
			{

				// position is the index within this group's tag list, not within the outer list.
				String tagId = tags.get(position).tag.getTagId();

				if (listener != null)
				{
					listener.onTagSelected(tagId);
				}
			}
		});

		viewHolder.binding.tagsRecycler.setAdapter(adapter);

		bindMoreClick(viewHolder, item.classifyId);

		viewHolder.binding.moreText.setText(getContext().getResources().getString(R.string.my_tag_add));

		// Groups without a name hide the add link, although its click handler is still attached.
		if (item.classifyName == null)
		{
			viewHolder.binding.moreText.setVisibility(View.GONE);
		}
		else
		{
			viewHolder.binding.moreText.setVisibility(View.VISIBLE);
		}

	}


	private void bindMoreClick(final TagGroupViewHolder viewHolder, final String classifyId)
	{
		viewHolder.binding.moreText.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View p1)
			{
				if (listener != null)
				{
					listener.onGroupSelected(classifyId);
				}
			}
		});
	}


	public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		return new TagGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.fashion_tag_group_item, null));
	}


	public class TagGroupViewHolder extends BaseViewHolder
	{

		FashionTagGroupItemBinding binding;

		public TagGroupViewHolder(View v)
		{
			super(v);
			binding = DataBindingUtil.bind(v);

		}
	}


	public interface TagGroupListener
	{

		void onGroupSelected(String classfyId);

		void onTagSelected(String tagId);

	}
}
