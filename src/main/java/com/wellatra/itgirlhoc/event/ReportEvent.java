/*
 * Plain holder whose public fields are all filled by the sender.
 */
package com.wellatra.itgirlhoc.event;

/**
 * 举报（网页里发起）。type为1时举报用户，带被举报人beUid；其他为举报评论。
 */
public class ReportEvent {
    public int type;
    public int comId;//评论ID
    public int beUid;//被举报人ID
    public int docId;//文章ID
}
