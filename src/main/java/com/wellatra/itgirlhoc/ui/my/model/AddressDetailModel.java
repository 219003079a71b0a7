/*
 * Data holder for one address: receiver name and phone, province, city and region ids and names,
 * and detail text.
 */
package com.wellatra.itgirlhoc.ui.my.model;

public class AddressDetailModel {

    public Integer addressId;
    public String receiveName;
    public String receivePhone;
    public String provinceName;
    public int provinceId;
    public String cityName;
    public int cityId;
    public int regionId;
    public String regionName;
    public String detailAddress;
}
