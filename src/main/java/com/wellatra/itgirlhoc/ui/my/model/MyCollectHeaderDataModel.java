/*
 * Holds a name, a URL and a recommend flag, all set once through the constructor and kept as
 * public fields.
 */
package com.wellatra.itgirlhoc.ui.my.model;

public class MyCollectHeaderDataModel {

    public String name;
    public String url;
    public boolean isRecommend;

    public MyCollectHeaderDataModel(String name, String url, boolean isRecommend) {
        this.name = name;
        this.url = url;
        this.isRecommend = isRecommend;
    }
}
