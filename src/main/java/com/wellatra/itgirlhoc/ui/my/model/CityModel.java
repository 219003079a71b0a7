/*
 * An AreaModel that also holds a list of AreaModel entries in r.
 */
package com.wellatra.itgirlhoc.ui.my.model;

import java.util.List;

public class CityModel extends AreaModel {

    public List<AreaModel> r;
}
