/*
 * Holds a journal share payload: two integer type codes plus extras with the journal image and a
 * QR code string.
 */
package com.wellatra.itgirlhoc.ui.share.model;

import com.wellatra.itgirlhoc.model.ImageModel;

public class ShareJournelModel {

    public class ExtraJournelInfo {
        public ImageModel journalImage;
        public String     qrcode;
    }

    public int              shareType;
    public int              shareContentType;
    public ExtraJournelInfo extraInfos;
}
