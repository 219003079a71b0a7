/*
 * Single-method callback with no arguments, so it carries no paging state.
 */
package com.wellatra.itgirlhoc.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
