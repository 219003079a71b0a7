/*
 * Orders SelectionArticleInfo entries ascending by their publish times' own compareTo; a null
 * publish time on the first entry throws NullPointerException.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import java.util.Comparator;

public class ArticleComparator implements Comparator<SelectionArticleInfo> {
    @Override
    public int compare(SelectionArticleInfo entity1, SelectionArticleInfo entity2) {
        return entity1.getPublishTime().compareTo(entity2.getPublishTime());
    }
}
