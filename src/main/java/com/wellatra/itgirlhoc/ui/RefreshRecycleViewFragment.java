/*
 * Subclasses supply the layout, list widget, adapter, request and model class, and this class
 * wires them together and routes the results. onCreateView inflates and binds the view and joins
 * the bus. onLazyInitView then builds the list and may start the first load, and onDestroyView
 * leaves the bus. Every reply, success or failure, first goes through finishRefresh on the list,
 * and only that callback hands the data or the error to the subclass. The hand-over is skipped
 * when the fragment no longer has an activity.
 */
package com.wellatra.itgirlhoc.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.model.BaseListModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;
import garvirix.ui.BaseBackFragment;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;

/**
 * 下拉刷新列表页: inflates the subclass's layout, takes its RefreshRecyclerView, adapter and
 * divider, and pages through the subclass's request. A pull or the first load asks for the first
 * page and empties items before onRefreshSuccess; a load-more hands the page to onLoadSuccess.
 * The page is handed over only once the list has finished its refresh or load-more. The fragment
 * is on the event bus while its view exists.
 */
public abstract class RefreshRecycleViewFragment extends BaseBackFragment {

    /**
     * Rows shared with subclasses; the only change made here is clearing it before a first-page
     * success, and all filling is up to the subclass.
     */
    protected List<Object> items = new ArrayList<>();
    protected StateRecyclerAdapter adapter;
    protected RefreshRecyclerView refreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        // DataBindingUtil.bind gives the binding of the inflated root; the subclass keeps it and
        // returns the list, which onLazyInitView and request use without a null check.
        refreshView = bindRefreshView(DataBindingUtil.bind(view));
        // Paired with the unregister in onDestroyView, so registration stays balanced each time
        // the view is recreated.
        WMApplication.bus.register(this);
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Everything below uses refreshView from onCreateView, so this must run after the view
        // exists.
        adapter = createAdapter();
        refreshView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        // A subclass returning null gets no divider, and nothing else changes.
        if (decoration != null) {
            refreshView.addItemDecoration(decoration);
        }
        refreshView.setAdapter(adapter);
        // A pull maps to request(false) and a load-more to request(true); that flag is carried
        // through to finishRefresh and decides which success callback runs.
        refreshView.setListeners(new RefreshRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                request(false);
            }
        }, new RefreshRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                request(true);
            }
        });
        afterSetup();
        if (shouldAutoRefresh()) {
            // The adapter's loading state is set only for this automatic first load, not for pulls
            // or load-more.
            adapter.showLoading();
            request(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @SuppressWarnings("unchecked")
    private void request(final boolean loadMore) {
        // The subclass returns a raw Observable; getModelClass tells RequestBuilder what to parse
        // into, and the result is then cast to BaseListModel, so the model class must be one.
        Observable<HttpResult> observable = createRequest(loadMore);
        RequestBuilder.getInstance().request(observable, getModelClass(), new ResponseCallback() {
            @Override
            public void onResponse(final Object result) {
                // finishRefresh is told which mode ended; the page reaches the subclass only in
                // its callback, once the list has finished.
                refreshView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        // A reply can arrive after the fragment has left its activity, and then
                        // the page is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        if (loadMore) {
                            onLoadSuccess((BaseListModel) result);
                        } else {
                            // Clearing first makes a first page replace the old rows: with 20 rows
                            // shown, a pull returning 10 leaves 10 if the subclass adds them all.
                            items.clear();
                            onRefreshSuccess((BaseListModel) result);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message, final int code) {
                // Failures take the same path through finishRefresh, so the list always leaves its
                // refreshing or loading state before showError runs.
                refreshView.finishRefresh(loadMore, new RefreshRecyclerView.RefreshFinishedListener() {
                    @Override
                    public void onRefreshFinished() {
                        if (getActivity() != null) {
                            showError(message, code, loadMore);
                        }
                    }
                });
            }
        });
    }

    /**
     * With true the first page is requested as soon as the list is set up.
     */
    public abstract boolean shouldAutoRefresh();

    /**
     * Runs once the list has its adapter and listeners, before any automatic first load.
     */
    public abstract void afterSetup();

    public abstract int getLayoutId();

    /**
     * Keeps the subclass's binding and returns the list in its layout.
     */
    public abstract RefreshRecyclerView bindRefreshView(ViewDataBinding binding);

    public abstract StateRecyclerAdapter createAdapter();

    public abstract Observable createRequest(boolean loadMore);

    public abstract void onLoadSuccess(BaseListModel result);

    public abstract void onRefreshSuccess(BaseListModel result);

    /**
     * loadMore is true when a load-more failed, false for the first page.
     */
    public abstract void showError(String message, int code, boolean loadMore);

    public abstract Class getModelClass();

    /**
     * null for a list without dividers.
     */
    public abstract RecyclerView.ItemDecoration createItemDecoration();
}
