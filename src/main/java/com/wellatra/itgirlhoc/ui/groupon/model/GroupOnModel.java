/*
 * Data for one group-buy entry in a multi-type list: status codes and their descriptions, share
 * counts, timing fields, goods name and images, links and a notice. getItemViewType returns 0 for
 * every instance, so all entries share one view type.
 */
package com.wellatra.itgirlhoc.ui.groupon.model;

import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

import garvirix.adapter.MultiTypeItem;

public class GroupOnModel extends MultiTypeItem
{
    public int grouponStatus;
    public long tokens;
    public String grouponStatusDesc;
    public long remainingTime;
    public int num;              //总份数
    public int activityStatus;   /** 活动状态 1. 等待活动开始 ，10 已完结 ，20 活动失败 ，30 开奖中 ，40 中奖 ，50 未中奖**/
    public String goodsName;
    public int prizeNum;       //剩余份数;
    public String grouponCode;
    public long updateTime;
    public long exceedDate;
    public long grouponId;
    public long uid;
    public String link;
    public long addTime;
    public int activityId;
    public List<ImageModel> goodsImages;
    public String winPrizeUrl;
    public String notice;

    /**
     * Codes for activityStatus. 1 to 50 match the field's own comment, and 60 SENDING and 70 SENT
     * add two further stages.
     */
    public static final int READY       = 1;
    public static final int DONE        = 10;
    public static final int GAMEOVER    = 20;
    public static final int IN_LOTTERY  = 30;
    public static final int WIN         = 40;
    public static final int LOSE        = 50;
    public static final int SENDING     = 60;
    public static final int SENT        = 70;


    @Override
    public int getItemViewType() {
        return 0;
    }
}
