/*
 * Holds a list of ProvinceModel entries in field p.
 */
package com.wellatra.itgirlhoc.ui.my.model;

import java.util.List;

public class AddressListModel {

    public List<ProvinceModel> p;
}
