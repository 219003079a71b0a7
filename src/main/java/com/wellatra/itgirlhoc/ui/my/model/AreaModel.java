/*
 * Base holding an int c and a String n; ProvinceModel and CityModel extend it.
 */
package com.wellatra.itgirlhoc.ui.my.model;

public class AreaModel {

    public int c;
    public String n;
}
