/*
 * Wraps a list of discuss comments in one Serializable object, keeping the list reference passed
 * in; serialization succeeds only if the list and its elements are serializable.
 */
package com.wellatra.itgirlhoc.ui.comment.model;

import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;

import java.io.Serializable;
import java.util.List;

public class TempCommentListModel implements Serializable {
    public List<DiscussCommentModel> commentList;

    public TempCommentListModel(List<DiscussCommentModel> commentList) {
        this.commentList = commentList;
    }
}
