/*
 * Holds an app share request as two integer type codes plus extra info carrying one share image.
 */
package com.wellatra.itgirlhoc.ui.share.model;

import com.wellatra.itgirlhoc.model.ImageModel;

public class AppShareModel {

    public class ExtraInfo {
        public ImageModel shareImage;
    }

    public int       shareType;
    public int       shareContentType;
    public ExtraInfo extraInfos;
}
