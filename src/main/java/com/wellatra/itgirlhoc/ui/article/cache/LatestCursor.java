package com.wellatra.itgirlhoc.ui.article.cache;

/**
 * One saved cursor per tab and user. saveCursor fills type with the tab position, time with the
 * creation time in milliseconds and userId with getUid(). It leaves cursorId null.
 */
public class LatestCursor {

    private Long cursorId;
    private int type;
    private String cursor;
    private long time;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LatestCursor(Long cursorId, int type, String cursor, long time,
            String userId) {
        this.cursorId = cursorId;
        this.type = type;
        this.cursor = cursor;
        this.time = time;
        this.userId = userId;
    }

    public LatestCursor() {
    }


    public Long getCursorId() {
        return cursorId;
    }

    public void setCursorId(Long cursorId) {
        this.cursorId = cursorId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


}
