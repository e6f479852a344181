package com.heytap.live;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The live module's request manager (Glide's generated-API requests class for
 * {@link LiveGlideModule}). Glide hands it out from every {@code with()} once
 * {@code GeneratedRequestManagerFactory} builds the managers, which {@link GlideHelper} relies on.
 */
public class TipPopup extends RequestManager {

    public TipPopup(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
