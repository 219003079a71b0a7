/*
 * Exposes its three private fields through getters only; nothing in the class sets them, so they
 * stay null unless reflection or deserialization fills them.
 */
package com.wellatra.itgirlhoc.model;

import java.io.Serializable;

/**
 * 文章作者
 * <br>
 */
public class AuthorModel implements Serializable {
    private String authorId;//作者ID（即作者的标签ID）
    private String authorName;//作者名称
    private ImageModel authorImage;//作者头像

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public ImageModel getAuthorImage() {
        return authorImage;
    }
}
