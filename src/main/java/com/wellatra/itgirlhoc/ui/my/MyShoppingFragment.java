/*
 * Shows a paged list of collected goods fetched from the shopping-list endpoint, with
 * pull-to-refresh and load-more both routed through loadData. Each response is applied only after
 * the refresh indicator finishes. Applying it updates the shared goodsList, total, pageNum and
 * cursor that the next page request depends on. A long press asks for confirmation and calls
 * removeGoods, which uncollects the item on the server, drops it locally and posts a
 * GoodsCollectEvent. The fragment listens on the application bus between onCreateView and
 * onDestroyView, and each such event reloads the first page.
 */
package com.wellatra.itgirlhoc.ui.my;

import rx.Observable;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.callback.GoodsCallback;
import com.wellatra.itgirlhoc.databinding.FragmentShoppingBinding;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.goods.event.GoodsCollectEvent;
import com.wellatra.itgirlhoc.ui.goods.model.ShoppingListModel;
import com.wellatra.itgirlhoc.ui.my.adapter.ShoppingListAdapter;
import com.wellatra.itgirlhoc.ui.webpage.GoodsWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvirix.app.WMApplication;
import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;
import garvirix.pop.PopupHelper;
import garvirix.pop.PopTip;
import garvirix.pop.model.CommonDialogInfo;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseBackFragment;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

public class MyShoppingFragment extends BaseBackFragment {

    public static final String TAG = MyShoppingFragment.class.getSimpleName();

    private FragmentShoppingBinding binding;
    private ShoppingListAdapter adapter;
    /**
     * Backing list handed to the adapter, and the list that the click and long-press handlers
     * index by position; a refresh may replace it with the response's own list object.
     */
    private List<GoodsModel> goodsList = new ArrayList<>();
    /**
     * Page number sent with the next request; reset to 1 on refresh and incremented after each
     * applied response, so after the first page arrives it is 2.
     */
    private int pageNum = 1;
    /**
     * Item count reported by the server, shown in the title and compared with goodsList.size() to
     * decide whether more pages exist.
     */
    private int total;
    /**
     * collectId of the last loaded item, sent as "cursor" only on load-more requests.
     */
    private int cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
        binding = DataBindingUtil.bind(rootView);
        // Paired with unregister in onDestroyView; while registered, getEvent reloads the list on
        // each GoodsCollectEvent.
        WMApplication.bus.register(this);
        initViews();
        return rootView;
    }

    private void initViews() {
        binding.toolbar.setTitle(R.string.my_shopping_non);

        binding.toolbar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        adapter = new ShoppingListAdapter(_mActivity);
        adapter.setEmptyInfo("剁手清单是空的\n快去添加让你长草的时尚单品吧！", -1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, com.jcodecraeer.xrecyclerview.BaseViewHolder view) {
                GoodsModel goods = goodsList.get(position);
                // Items with onSell 0 or deleted 1 only show a tip instead of opening the detail
                // page; the click is tracked in both cases.
                if (goods.onSell == 0 || goods.deleted == 1) {
                    PopTip.show("该单品已下架", 2);
                } else {
                    GoodsWebActivity.open(_mActivity, "商品详情", goods.goodsDetailUrl, goods.goodsId, true, new GoodsCallback() {
                        @Override
                        public void onResult(GoodsModel goods) {

                        }
                    });
                }
                EventTracker.goodsClick(TAG, goods.goodsId);
            }
        });

        adapter.setOnItemLongClickListener(new garvirix.adapter.BaseRecyclerAdapter.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position, com.jcodecraeer.xrecyclerview.BaseViewHolder view) {
                // The item is looked up when the long press happens, not when the user
                // confirms.
                final GoodsModel goods = goodsList.get(position);
                CommonDialogInfo info = new CommonDialogInfo(null, "确定删除该商品吗？", "取消", "确定");
                PopupHelper.showCommonDialog(_mActivity, binding.recyclerView, info, new PopupHelper.DialogButtonListener() {
                    @Override
                    public void onSelect(int choice) {
                        // Only choice 2 removes the item and tracks it as uncollected; any other
                        // choice does nothing here.
                        if (choice == 2) {
                            removeGoods(goods);
                            EventTracker.goodsCollect(TAG, goods.goodsId, false);
                        }
                    }
                });
                // Returning false leaves the long press unconsumed for the adapter.
                return false;
            }
        });

        binding.recyclerView.setListeners(new RefreshRecyclerView.RefreshListener() {

                        @Override
                        public void onRefresh() {
                            loadData(false);
                        }
                    }, new RefreshRecyclerView.LoadMoreListener() {

                        @Override
                        public void onLoadMore() {
                            loadData(true);
                        }
                    }
        );

        // The first page is requested once the views and listeners are set up.
        loadData(false);
    }

    /**
     * Shows the plain title when total is 0, and otherwise formats total into the title string,
     * e.g. 12 saved items puts 12 into the title.
     */
    private void updateTitle() {
        if (total == 0) {
            binding.toolbar.setTitle(R.string.my_shopping_non);
        } else {
            binding.toolbar.setTitle(getString(R.string.my_shopping_title, total));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    /**
     * Builds a 20-item page request. Refresh forces pageNum to 1 and omits the cursor, while
     * load-more reuses the current pageNum and adds cursor. The response is applied inside
     * finishRefresh's callback, so list and paging state change only after the indicator finishes.
     */
    private void loadData(final boolean loadMore) {
        pageNum = loadMore ? pageNum : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        if (loadMore) {
            params.put("cursor", cursor);
        }
        Observable<HttpResult> observable = RequestBuilder.create(params).getShoppingList();
        RequestBuilder.getInstance().request(observable, ShoppingListModel.class, new ResponseCallback<ShoppingListModel>() {
            @Override
            public void onResponse(ShoppingListModel response) {
                final ShoppingListModel model = response;
                binding.recyclerView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // pageNum advances on every response delivered here, before the attachment
                        // check, so the next load-more asks for the following page.
                        pageNum++;
                        // Skips all UI and state updates when the fragment is no longer attached
                        // to an activity.
                        if (getActivity() != null) {
                            total = model.total;
                            updateTitle();
                            if (loadMore) {
                                if (model.collectList != null) {
                                    goodsList.addAll(model.collectList);
                                }
                            } else {
                                if (model.collectList == null) {
                                    goodsList.clear();
                                } else {
                                    // Refresh adopts the response list itself rather than copying
                                    // it; a null list instead empties the current one.
                                    goodsList = model.collectList;
                                }
                            }
                            // Load-more stays enabled only while fewer items are held than total;
                            // e.g. total 45 with 40 loaded keeps it on, and the page that brings
                            // the count to 45 turns it off.
                            if (goodsList.size() >= total) {
                                binding.recyclerView.setLoadingMoreEnabled(false);
                            } else {
                                binding.recyclerView.setLoadingMoreEnabled(true);
                            }
                            if (goodsList.size() > 0) {
                                // The next load-more continues after this item's collectId; when
                                // the list is empty the previous cursor is kept.
                                cursor = goodsList.get(goodsList.size() - 1).collectId;
                            }
                            adapter.setData(goodsList);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage, int statusCode) {
                // On failure the list is left unchanged; null is passed only when nothing has been
                // loaded yet.
                adapter.setData(goodsList.size() == 0 ? null : goodsList);
            }
        });
    }

    /**
     * Sends goodsId with type 2 to the collect endpoint behind a loading indicator; only a literal
     * "true" response changes local state, and failures just show the server message.
     */
    private void removeGoods(final GoodsModel goods) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goods.goodsId);
        params.put("type", 2);
        Observable<HttpResult> observable = RequestBuilder.create(params).collectGoods();
        showLoading();
        RequestBuilder.getInstance().request(observable, String.class, new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                if ("true".equals(response)) {
                    GoodsModel removed = null;
                    for (GoodsModel model : goodsList) {
                        // Matches by goodsId rather than by reference, because a refresh after the
                        // long press may have replaced the list with new objects.
                        if (model.goodsId == goods.goodsId) {
                            removed = model;
                            break;
                        }
                    }
                    // nothing to update when the goods is no longer in the list
                    if (removed == null) {
                        return;
                    }
                    goodsList.remove(removed);
                    adapter.setData(goodsList);
                    PopTip.show("取消收藏成功", 0);

                    // This fragment is registered on the same bus, so the post also reaches
                    // getEvent here and triggers a first-page reload.
                    WMApplication.bus.post(new GoodsCollectEvent(goods));

                    // The local count drops by one and is clamped at 0; e.g. total 1 becomes 0 and
                    // the title reverts to the plain string.
                    total -= 1;
                    if (total < 0) {
                        total = 0;
                    }
                    updateTitle();
                }
            }

            @Override
            public void onFailure(String errorMessage, int statusCode) {
                hideLoading();
                PopTip.show(errorMessage, 2);
            }
        });
    }

    /**
     * Any posted GoodsCollectEvent reloads from page 1, so the list and total are fetched again
     * from the server.
     */
    @Subscribe
    public void getEvent(GoodsCollectEvent event) {
        loadData(false);
    }

}
