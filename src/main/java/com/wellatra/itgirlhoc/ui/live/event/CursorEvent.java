/*
 * Immutable pair of paging cursors, the first and the last, that the blog list screens post on the
 * event bus after a page is applied.
 */
package com.wellatra.itgirlhoc.ui.live.event;

public class CursorEvent {
    private String firstCursor;
    private String lastCursor;

    public CursorEvent(String firstCursor, String lastCursor) {
        this.firstCursor = firstCursor;
        this.lastCursor = lastCursor;
    }

    public String getFirstCursor() {
        return firstCursor;
    }

    public String getLastCursor() {
        return lastCursor;
    }
}
