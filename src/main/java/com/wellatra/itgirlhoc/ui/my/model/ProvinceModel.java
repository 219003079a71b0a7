/*
 * An AreaModel that also holds a list of CityModel entries in ci.
 */
package com.wellatra.itgirlhoc.ui.my.model;

import java.util.List;

public class ProvinceModel extends AreaModel {

    public List<CityModel> ci;
}
