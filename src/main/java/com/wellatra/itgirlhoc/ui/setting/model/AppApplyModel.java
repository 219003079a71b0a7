/*
 * Holds a single ImageModel in a public field and has no behavior of its own.
 */
package com.wellatra.itgirlhoc.ui.setting.model;

import com.wellatra.itgirlhoc.model.ImageModel;

public class AppApplyModel {
    public ImageModel image;
}
