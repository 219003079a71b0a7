/*
 * Carries one document's new favourite state and count; the constructor sets every field and there
 * are only getters, so a receiver cannot change the event for other receivers.
 */
package com.wellatra.itgirlhoc.event;

/**
 * 收藏状态变化
 */
public class CollectEvent {
    private int docType;//文档类型
    private long docId;//文档ID
    private boolean collect;//true:已收藏
    private int collectNum;//收藏数

    public CollectEvent(int docType, long docId, boolean collect, int collectNum) {
        this.docType = docType;
        this.docId = docId;
        this.collect = collect;
        this.collectNum = collectNum;
    }

    public int getDocType() {
        return docType;
    }

    public long getDocId() {
        return docId;
    }

    public boolean getCollect() {
        return collect;
    }

    public int getCollectNum() {
        return collectNum;
    }
}
