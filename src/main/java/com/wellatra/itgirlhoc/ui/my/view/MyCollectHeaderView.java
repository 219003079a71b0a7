/*
 * Header for the collect screen. It shows a horizontal RecyclerView of either followed tags or
 * recommended tags, plus several buttons. setData and addData load the followed list and
 * setRecommendData loads the recommended list. Each of these calls sets isRecommend, and that flag
 * decides how adapter callbacks and the more-flag click are read. Item clicks, removals, reaching
 * the list end and button clicks all become calls on a single CollectHeaderListener set from
 * outside. setConnectState and updateUser push state and the current user into the data binding.
 */
package com.wellatra.itgirlhoc.ui.my.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ViewMyCollectHeaderBinding;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;
import com.wellatra.itgirlhoc.ui.my.adapter.MyCollectHeaderAdapter;
import com.wellatra.itgirlhoc.ui.my.model.MyConnectStateModel;
import com.wellatra.itgirlhoc.ui.my.model.MyFollowTagInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import garvirix.image.ImageLoader;
import garvirix.user.UserManager;

public class MyCollectHeaderView extends RelativeLayout implements View.OnClickListener {

    private ViewMyCollectHeaderBinding mBinding;
    private MyCollectHeaderAdapter testAdapter;
    /**
     * Followed tags, used while isRecommend is false. setData may replace this with the caller's
     * own list, and addData then appends to that same list in place.
     */
    private List<MyFollowTagInfo> myTagslist = new ArrayList<>();
    /**
     * Recommended tags, used while isRecommend is true. replaceNewTag edits this list in place, so
     * a list passed to setRecommendData is itself changed.
     */
    private List<RecommendTagModel.RecommendTag> recommendTagsList = new ArrayList<>();
    /**
     * Set true by setRecommendData and replaceNewTag, and false by setData and addData. It decides
     * which list an adapter position indexes.
     */
    private boolean isRecommend = false;
    private Context context;

    public MyCollectHeaderView(Context context) {
        this(context, null);
    }

    public MyCollectHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Forwards the loader to the adapter that initViews builds in the constructor, so it can be
     * called at any time after construction.
     */
    public void setLoadImageListener(ImageLoader imageLoader) {
        testAdapter.setImageLoader(imageLoader);
    }

    /**
     * A non-null list is stored by reference, not copied. A null list clears whatever list was
     * stored last, including one the caller passed earlier.
     */
    public void setData(List<MyFollowTagInfo> mytags) {
        if (mytags == null) {
            myTagslist.clear();
        } else {
            myTagslist = mytags;
        }
        isRecommend = false;
        testAdapter.setFollowTags(myTagslist);
    }

    /**
     * A null argument adds nothing but still switches to follow mode and refreshes the adapter.
     */
    public void addData(List<MyFollowTagInfo> mytags) {
        if (mytags != null){
            myTagslist.addAll(mytags);
        }
        isRecommend = false;
        testAdapter.setFollowTags(myTagslist);
    }

    public void setRecommendData(List<RecommendTagModel.RecommendTag> recommendTags) {
        if (recommendTags == null) {
            recommendTagsList.clear();
        } else {
            recommendTagsList = recommendTags;
        }
        isRecommend = true;
        testAdapter.setRecommendTags(recommendTagsList);
    }

    /**
     * Swaps the recommended tag whose id equals removeTagId for newTag at the same index. For
     * example, ids [5,7,9] with removeTagId 7 give position 1 and the list [5,new,9]. If no id
     * matches, the first tag is replaced. An empty list throws IndexOutOfBoundsException at the
     * removal.
     */
    public void replaceNewTag(Integer removeTagId, RecommendTagModel.RecommendTag newTag) {
        if (recommendTagsList != null) {
            // falls back to the first item when the tag is not found
            int position = 0;
            for (int i = 0, count = recommendTagsList.size(); i < count; i++) {
                RecommendTagModel.RecommendTag tag = recommendTagsList.get(i);
                // A null id becomes an empty string, which never equals an Integer. A null
                // removeTagId also never matches "", so both cases fall back to position 0.
                Object tagId = tag.getTagId() == null ? "" : tag.getTagId();
                if (Objects.equals(removeTagId, tagId)) {
                    position = i;
                    break;
                }
            }
            // The removal and its notification come before the insertion and its notification, so
            // each notice matches the list as it stands at that moment. setRecommendTags then
            // hands the adapter the updated list.
            recommendTagsList.remove(position);
            testAdapter.notifyItemRemoved(position);
            recommendTagsList.add(position, newTag);
            testAdapter.notifyItemInserted(position);
            isRecommend = true;
            testAdapter.setRecommendTags(recommendTagsList);
        }
    }

    public List<RecommendTagModel.RecommendTag> getRecommendTagsList() {
        return recommendTagsList;
    }

    private void initViews() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_my_collect_header, this, true);
        mBinding.tvMoreFlag.setOnClickListener(this);
        mBinding.btnMyAllError.setOnClickListener(this);
        mBinding.btnMyFollowError.setOnClickListener(this);
        mBinding.btnMyCollectError.setOnClickListener(this);
        mBinding.btnNoCollectSuggest.setOnClickListener(this);
        testAdapter = new MyCollectHeaderAdapter(context);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(testAdapter);
        testAdapter.setActionListener(new MyCollectHeaderAdapter.HeaderActionListener() {
            @Override
            public void onItemClick(int position) {
                if (onCollectHeaderListener != null) {
                    Integer tagId = null;
                    if (isRecommend) {
                        //推荐标签
                        RecommendTagModel.RecommendTag recommendTag = recommendTagsList.get(position);
                        tagId = recommendTag.getTagId();
                    } else {
                        //关注列表
                        MyFollowTagInfo followTagInfo = myTagslist.get(position);
                        tagId = followTagInfo.getTag().getTagId();
                    }
                    onCollectHeaderListener.onTagClick(tagId, null);
                }
            }

            @Override
            public void onRemoveClick(int position) {
                if (onCollectHeaderListener != null) {
                    Integer removeTagId = null;
                    RecommendTagModel.RecommendTag recommendTag = recommendTagsList.get(position);
                    removeTagId = recommendTag.getTagId();
                    onCollectHeaderListener.onTagClick(removeTagId, getOtherTags(position));
                }
            }

            @Override
            public void onReachEnd() {
                if (!isRecommend) {
                    //关注列表
                    if (onCollectHeaderListener != null) {
                        onCollectHeaderListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Collects the id of every recommended tag except the one at position, in list order; for
     * example, ids [5,7,9] with position 1 give [5,9]. A null id is added as null. Any exception
     * is printed, and the ids gathered so far are returned.
     */
    private List<Integer> getOtherTags(int position) {
        List<Integer> otherTags = new ArrayList<>();
        try {
            for (int i = 0; i < recommendTagsList.size(); i++) {
                RecommendTagModel.RecommendTag tag = recommendTagsList.get(i);
                if (i != position) {
                    otherTags.add(tag.getTagId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherTags;
    }

    public void setConnectState(final MyConnectStateModel connectState) {
        mBinding.setConnectState(connectState);
    }

    public void updateUser() {
        mBinding.setUser(UserManager.getInstance().getUserModel());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMoreFlag:
                if (onCollectHeaderListener != null) {
                    //关注或者推荐标签
                    if (isRecommend) {
                        //推荐
                        onCollectHeaderListener.onHeaderAction(MyHeaderType.AllFlag);
                    } else {
                        //关注
                        onCollectHeaderListener.onHeaderAction(MyHeaderType.MyFlag);
                    }
                }
                break;
            case R.id.btnMyAllError:
                if (onCollectHeaderListener != null) {
                    onCollectHeaderListener.onHeaderAction(MyHeaderType.AllError);
                }
                break;
            case R.id.btnMyFollowError:
                if (onCollectHeaderListener != null) {
                    onCollectHeaderListener.onHeaderAction(MyHeaderType.TagsError);
                }
                break;
            case R.id.btnMyCollectError:
                if (onCollectHeaderListener != null) {
                    onCollectHeaderListener.onHeaderAction(MyHeaderType.DocsError);
                }
                break;
            case R.id.btnNoCollectSuggest:
                if (onCollectHeaderListener != null) {
                    onCollectHeaderListener.onHeaderAction(MyHeaderType.NoCollectSuggest);
                }
                break;
        }
    }

    /**
     * Each button in onClick sends one of these values, with tvMoreFlag choosing between MyFlag
     * and AllFlag.
     */
    public enum MyHeaderType {
        MyFlag, //我的标签
        AllFlag, //所有标签
        TagsError, //关注标签
        DocsError, //文章
        AllError, //全部
        NoCollectSuggest, //无收藏，推荐
    }

    /**
     * Null until setOnCollectHeaderListener is called, and every callback site in this class
     * checks it first.
     */
    private CollectHeaderListener onCollectHeaderListener;

    public void setOnCollectHeaderListener(CollectHeaderListener listener) {
        onCollectHeaderListener = listener;
    }

    public interface CollectHeaderListener {

        void onLoadMore();

        void onHeaderAction(MyHeaderType headerType);

        /**
         * otherTags is null for a plain item click, and holds the remaining recommended ids for a
         * removal click.
         */
        void onTagClick(Integer tagId, List<Integer> otherTags);

    }

}
