/*
 * Lets callers load feedback categories, read the loaded list, and get or set the category the
 * user has selected.
 */
package com.garvato.core.setting;

import android.content.Context;

import java.util.ArrayList;

public interface SuggestApi {
    void fetchClassify(Context context);

    ArrayList<SuggestClassify> getClassifyList();

    SuggestClassify getCurrentClassify();

    void setCurrentClassify(SuggestClassify suggestClassify);
}
