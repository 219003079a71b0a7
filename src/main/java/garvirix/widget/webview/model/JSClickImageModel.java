/*
 * Data holder pairing a list of image URLs with a selected index.
 */
package garvirix.widget.webview.model;

import java.util.List;

public class JSClickImageModel {

    public List<JSImageModel> imagelist;
    public int index;

    public class JSImageModel {
        public String url;
    }

}
