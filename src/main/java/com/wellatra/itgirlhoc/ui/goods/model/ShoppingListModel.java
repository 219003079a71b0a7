/*
 * Holds a list of collected goods together with a total count.
 */
package com.wellatra.itgirlhoc.ui.goods.model;

import com.wellatra.itgirlhoc.model.GoodsModel;

import java.util.List;

public class ShoppingListModel
{
    public List<GoodsModel> collectList;
    public int total;
}
