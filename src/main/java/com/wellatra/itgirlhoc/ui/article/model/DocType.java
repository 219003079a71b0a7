/*
 * Five document kinds; Default is declared first, so its ordinal is 0.
 */
package com.wellatra.itgirlhoc.ui.article.model;

public enum DocType {
    Default,
    Tongue,
    Normal,
    Chop,
    Outfit;

}
