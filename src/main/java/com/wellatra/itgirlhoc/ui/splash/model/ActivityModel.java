package com.wellatra.itgirlhoc.ui.splash.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

/**
 * statusCode is meant to hold one of the STATUS_ constants below. Unset fields default to null, 0
 * or false, and 0 reads as STATUS_NONE.
 */
public class ActivityModel {
    /**
     * 活动状态
     */

    //无活动
    public static final int STATUS_NONE = 0;
    //活动进行中
    public static final int STATUS_ONGOING = 1;
    //预热中
    public static final int STATUS_PRE = 2;

    //活动Id
    public long aid;
    //倒计时
    public long time;
    //活动描述
    public String desc;
    //活动logo
    public String iconUrl;
    //活动链接
    public String url;
    //是否已参加
    public boolean hasJoin;
    //活动状态
    public int statusCode;
    //奖品
    public List<ImageModel> prizeList;
    //自定义价格描述
    public String price;
}
