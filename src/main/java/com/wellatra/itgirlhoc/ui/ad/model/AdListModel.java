/*
 * Holds a list of AdModel entries, for example a parsed ad response.
 */
package com.wellatra.itgirlhoc.ui.ad.model;

import java.util.List;

public class AdListModel {
    public List<AdModel> adList;
}
