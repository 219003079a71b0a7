/*
 * One page of group-buy entries, with a last-page flag and a timestamp.
 */
package com.wellatra.itgirlhoc.ui.groupon.model;

import java.util.List;

public class GroupOnListModel
{
    public long timestamp;

    public boolean isLastPage;

    public List<GroupOnModel> userGrouponModels;
}
