/*
 * Carries the target ids, the chosen reason and any free text of a report as a Serializable bean
 * with plain getters and setters. All fields are ints or strings, so the bean serializes as it
 * stands when it is put into fragment arguments.
 */
package com.wellatra.itgirlhoc.ui.setting.model;

import java.io.Serializable;

/**
 * 举报信息：举报的文章/评论/用户，以及选中的举报理由
 * <br>
 * Passed to ToReportFragment in its arguments. Ids that a report type does not use stay 0.
 */
public class ToReportInfo implements Serializable {
    private int docId;//文章ID
    private int comId;//评论ID
    private int beUid;//被举报人ID
    private String content;//举报理由
    private String reportContent;//选"其他"时填写的内容

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public int getBeUid() {
        return beUid;
    }

    public void setBeUid(int beUid) {
        this.beUid = beUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }
}
