/*
 * Delivers single-goods results, collect-state changes and statistics events to callers, each as a
 * GoodsModel; any method not overridden does nothing.
 */
package com.wellatra.itgirlhoc.callback;

import com.wellatra.itgirlhoc.model.GoodsModel;

/**
 * 单品回调：每个调用方只覆写自己关心的那一个方法，其余保持空实现。
 */
public abstract class GoodsCallback {

    public void onResult(GoodsModel goods) {
    }

    //收藏状态变化
    public void onCollect(GoodsModel goodsModel) {
    }

    //单品统计
    public void onGoodsStatistic(GoodsModel goodsModel) {
    }
}
