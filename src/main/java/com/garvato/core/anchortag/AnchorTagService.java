/*
 * Declares the anchor tag operations: two getters that return tag lists and four calls that each
 * take a user id and return nothing.
 */
package com.garvato.core.anchortag;

import java.util.List;

public interface AnchorTagService {
    List<String> getAnchorLiveTags();

    List<String> getAnchorTags();

    void questAnchorTag(long uid);

    void questAnchorTagInput(long uid, boolean flag, List<String> tags);

    void requestLabelData(long uid);

    void requestLiveLabelData(long uid);
}
