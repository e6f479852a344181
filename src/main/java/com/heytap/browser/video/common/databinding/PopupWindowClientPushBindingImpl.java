/*
 * Binds a ClientPushInfo model to the views of a push popup. Setting the model marks a dirty bit
 * and requests a rebind; executeBindings later copies the model's title, content, button text and
 * two image values into the views and turns three show flags into VISIBLE or GONE. mapBindings
 * locates the views once into a ten-slot array: slots 8 and 9 come from the id table, the others
 * from the layout's binding tags. The setter, invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags and touch it only under the object's lock.
 */
package com.heytap.browser.video.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.BR;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

public class PopupWindowClientPushBindingImpl extends PopupWindowClientPushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout2;
    @NonNull
    private final RelativeLayout contentLayout2;
    /**
     * Bit 0x1 means the model changed and 0x2 means a full rebind. Starting at -1 sets every bit,
     * so hasPendingBindings is true and the first pass binds every view.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = (ViewDataBinding.IncludedLayouts)null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array: the client_push_layout view lands in slot 8
        // and play_layout in slot 9, and the constructor hands both to the superclass.
        sViewsWithIds.put(R.id.client_push_layout, 8);
        sViewsWithIds.put(R.id.play_layout, 9);
    }

    public PopupWindowClientPushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 through 9, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupWindowClientPushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to find each bound view.
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        // Slot 0 is the layout root and slot 5 an inner RelativeLayout. The superclass does not
        // expose them, so they are kept here; slot 5 is needed for its visibility binding.
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.contentLayout2 = (RelativeLayout) bindings[5];
        this.contentLayout2.setTag(null);
        this.actionText.setTag(null);
        this.iconImage.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        // Ties the root view to this binding so that a later lookup on that view finds it.
        setRootTag(root);

        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for a full pass, because executeBindings tests every step
                // against the mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clientPushModel id is accepted; any other id returns false. A value of another
        // type makes the cast throw ClassCastException.
        if (BR.clientPushModel == variableId) {
            setClientPushModel((ClientPushInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClientPushModel(@Nullable ClientPushInfo ClientPushModel) {
        this.clientPushModel = ClientPushModel;
        synchronized(this) {
            // Only marks the model bit; the views change later in executeBindings, not here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clientPushModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock. A setter that runs during the bind then
            // sets fresh bits and causes another pass, and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean dataBindingImageShow = false;
        java.lang.String dataBindingContent = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo clientPushModel = this.clientPushModel;
        int dataBindingMClientPushModelIsImageShow2VISIBLEVISIBLEGONE = 0;
        java.lang.String dataBindingButtonText = null;
        java.lang.String dataBindingImage = null;
        int dataBindingMClientPushModelIsIconShow1VISIBLEVISIBLEGONE = 0;
        java.lang.String dataBindingIcon = null;
        int dataBindingMClientPushModelIsButtonShow3VISIBLEVISIBLEGONE = 0;
        boolean dataBindingIconShow = false;
        boolean dataBindingButtonShow = false;
        java.lang.String dataBindingTitle = null;

        // Either bit of 0x3 (model changed or full rebind) triggers every read. With a null model
        // all strings stay null and all show flags stay false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clientPushModel != null) {
                dataBindingContent = clientPushModel.getContent();
                dataBindingButtonText = clientPushModel.getButtonText();
                dataBindingImage = clientPushModel.getImage();
                dataBindingIcon = clientPushModel.getIcon();
                dataBindingTitle = clientPushModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (clientPushModel != null) {
                dataBindingImageShow = clientPushModel.isImageShow();
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBindingImageShow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
            // read dataBindingImageShow ? View.VISIBLE : View.GONE
        dataBindingMClientPushModelIsImageShow2VISIBLEVISIBLEGONE = ((dataBindingImageShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (clientPushModel != null) {
                dataBindingIconShow = clientPushModel.isIconShow();
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBindingIconShow) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
            // read dataBindingIconShow ? View.VISIBLE : View.GONE
        dataBindingMClientPushModelIsIconShow1VISIBLEVISIBLEGONE = ((dataBindingIconShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (clientPushModel != null) {
                dataBindingButtonShow = clientPushModel.isButtonShow();
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBindingButtonShow) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
            // read dataBindingButtonShow ? View.VISIBLE : View.GONE
        dataBindingMClientPushModelIsButtonShow3VISIBLEVISIBLEGONE = ((dataBindingButtonShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // All views are written together under one mask. A null model therefore empties the three
        // texts and hides contentLayout, contentLayout2 and actionText in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataBindingContent);
            // contentLayout follows isIconShow and contentLayout2 follows isImageShow.
            this.contentLayout.setVisibility(dataBindingMClientPushModelIsIconShow1VISIBLEVISIBLEGONE);
            this.contentLayout2.setVisibility(dataBindingMClientPushModelIsImageShow2VISIBLEVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, dataBindingButtonText);
            this.actionText.setVisibility(dataBindingMClientPushModelIsButtonShow3VISIBLEVISIBLEGONE);
            // iconImage receives the model's getImage value and coverImage its getIcon value.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.iconImage, dataBindingImage);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.coverImage, dataBindingIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataBindingTitle);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }
}
