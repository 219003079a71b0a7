package com.wellatra.itgirlhoc.model;

/**
 * 分页列表的公共父类
 * <br>
 * The list screens receive a page as this type and cast it to their own list model.
 */
public class BaseListModel {
}
