/*
 * Plain event object pairing a share result code with a query-success flag.
 */
package com.wellatra.itgirlhoc.ui.share.event;

public class SinaShareEvent {

    public int     code;

    public boolean isQuerySuccess;

    public SinaShareEvent(int code, boolean isQuerySuccess) {
        this.code = code;
        this.isQuerySuccess = isQuerySuccess;
    }

}
