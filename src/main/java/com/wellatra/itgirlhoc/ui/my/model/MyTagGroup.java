/*
 * Groups a classification's id, name, style id and schema with the tags collected under it; each
 * tag carries an idx and a mark count.
 */
package com.wellatra.itgirlhoc.ui.my.model;

import com.wellatra.itgirlhoc.ui.tag.model.TagGroup;

import java.util.List;

public class MyTagGroup {
    public String classifyId;
    public String classifyName;
    public String styleId;
    public String schema;
    public List<MyTag> collectedTagList;

    public class MyTag {

        public Integer idx;
        public TagGroup.TagInfo tag;
        public Integer markCount;
    }
}
