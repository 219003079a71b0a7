/*
 * Holds one page of goods results with its page index, page size, total count, a last-page flag
 * and a timestamp.
 */
package com.wellatra.itgirlhoc.ui.goods.model;

import com.wellatra.itgirlhoc.model.GoodsModel;

import java.util.List;

public class GoodsPageingModel
{
    public long timestamp;
    public boolean isLastPage;
    public List<GoodsModel> list;

    /**
     * 当前页
     */
    public int pageIndex;

    public int pageSize;

    /**
     * 查询结果总数量
     */
    public int total;
}
