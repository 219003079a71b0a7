/*
 * Pairs a text value with a list of discussion comment models in public, mutable fields, storing
 * the list reference as given.
 */
package com.wellatra.itgirlhoc.bean;

import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;

import java.util.List;

public class CommentListHolder {
    public String text;
    public List<DiscussCommentModel> comments;

    public CommentListHolder(String text, List<DiscussCommentModel> comments) {
        this.text = text;
        this.comments = comments;
    }
}
