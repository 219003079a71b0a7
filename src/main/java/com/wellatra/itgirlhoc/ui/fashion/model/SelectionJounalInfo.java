/*
 * Plain holder for one journal entry: its date, type, media id, image, share URL and pop flag,
 * plus a second group of journal id, image, show flag and QR code URL that has getters only.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ImageModel;

public class SelectionJounalInfo {

    private int id;
    /*
     * 期刊时间
     */
    private String journalDate;
    /*
     * 期刊类型
     */
    private int journalType;


    /**
     * A long, while id and journalId are ints; the three ids are stored independently.
     */
    private long mediaId;

    private ImageModel fileResult;
    private String shareUrl;

    /**
     * Boolean flag, separate from the text isShow field below; neither is computed from the other.
     */
    private boolean pop;

    /*
     * 精选页的日报字段
     */
    private int journalId;
    private ImageModel journalImage;
    /**
     * Kept as text, not boolean; comparing with "true".equals(getIsShow()) also handles a null
     * value.
     */
    private String isShow;//"true":弹出日报
    private String qrcodeUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJournalDate() {
        return journalDate;
    }

    public void setJournalDate(String journalDate) {
        this.journalDate = journalDate;
    }

    public int getJournalType() {
        return journalType;
    }

    public void setJournalType(int journalType) {
        this.journalType = journalType;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public ImageModel getFileResult() {
        return fileResult;
    }

    public void setFileResult(ImageModel fileResult) {
        this.fileResult = fileResult;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isPop() {
        return pop;
    }

    public void setPop(boolean pop) {
        this.pop = pop;
    }

    public int getJournalId() {
        return journalId;
    }

    public ImageModel getJournalImage() {
        return journalImage;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

}
