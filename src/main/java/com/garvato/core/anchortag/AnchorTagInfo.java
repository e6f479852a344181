/*
 * Holds one anchor tag result: a tag list, user tags and a limit. The no-argument constructor
 * starts with empty mutable lists.
 */
package com.garvato.core.anchortag;

import java.util.ArrayList;
import java.util.List;

public class AnchorTagInfo {

    public List<String> tags = new ArrayList<String>();
    public List<String> userTags = new ArrayList<String>();

    public int limit;

    public AnchorTagInfo() {

    }

    /**
     * Stores the given lists as they are, so a null argument leaves that field null.
     */
    public AnchorTagInfo(int limit, List<String> tags,  List<String> userTags) {
        this.limit = limit;
        this.tags = tags;
        this.userTags = userTags;
    }
}
