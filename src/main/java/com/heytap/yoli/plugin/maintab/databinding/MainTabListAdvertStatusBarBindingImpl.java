/*
 * Binds a feed interest record and its publisher to the advert status bar: source name and view
 * label text, download progress text and an avatar image. Visibility depends on the record's isApp
 * flag and on whether the publisher has an avatar URL. setInfo ORs bit 0x1 and setPublisherInfo
 * ORs bit 0x4 into mDirtyFlags, and invalidateAll sets 0x8. executeBindings takes and clears these
 * bits, then recomputes only the views whose inputs changed, using mask 0x9 for the info views and
 * 0xc for the avatar. Bits from 0x10 upward are set only on the local copy, to record which branch
 * each choice took.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BR;

public class MainTabListAdvertStatusBarBindingImpl extends MainTabListAdvertStatusBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public MainTabListAdvertStatusBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots come back from mapBindings: 0 layout, 1 avatar, 2 source name, 3 view label
        // and 4 download progress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainTabListAdvertStatusBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.heytap.mid_kit.common.ad.market.BrowserInstallProgressCustom) bindings[4]
            , (com.heytap.mid_kit.common.view.widget.KeepRatioImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // These views were located through their layout tags, and clearing the tags leaves them
        // free.
        this.sourceNameView.setTag(null);
        this.downloadProgress.setTag(null);
        this.avatarImage.setTag(null);
        this.viewLabelView.setTag(null);
        this.statusBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 alone already matches both masks 0x9 and
                // 0xc and so refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value throws here.
            setPosition((int) variable);
        }
        else if (BR.publisherInfo == variableId) {
            setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
        this.info = Info;
        synchronized(this) {
            // Bit 0x1 is tested only by mask 0x9, so a new info refreshes the texts and the two
            // visibility choices but leaves the avatar alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Unlike the other two setters, this one sets no dirty bit and requests no rebind.
        this.mPosition = Position;
    }
    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        this.publisherInfo = PublisherInfo;
        synchronized(this) {
            // Bit 0x4 is tested only by mask 0xc, so a new publisher recomputes the avatar
            // visibility and image but not the info views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.publisherInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are copied to locals once so the whole pass works from one snapshot.
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
        java.lang.String infoGetViewLabel = null;
        boolean androidDatabindingViewDataBindingSafeUnboxInfoIsApp = false;
        java.lang.String infoGetDownloadLabel = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = this.publisherInfo;
        boolean androidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrl = false;
        int androidDatabindingViewDataBindingSafeUnboxAvatarImageVISIBLEAvatarImageGONE = 0;
        int infoAppGONEInfoAppVISIBLEAndroidDatabindingViewDataBindingSafeUnboxInfoIsApp = 0;
        java.lang.String infoGetSourceName = null;
        int androidDatabindingViewDataBindingSafeUnboxAvatarImageVISIBLEAvatarImageGONEAndroidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrlAvatarImageGONEAvatarImageVISIBLE = 0;
        java.lang.String avatarImageUrl = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // With info null every text stays null and isApp stays false, so the view label
                // shows and the download progress hides.
                if (info != null) {
                    // read info.viewLabel
                    infoGetViewLabel = info.getViewLabel();
                    // read info.isApp()
                    androidDatabindingViewDataBindingSafeUnboxInfoIsApp = info.isApp();
                    // read info.downloadLabel
                    infoGetDownloadLabel = info.getDownloadLabel();
                    // read info.sourceName
                    infoGetSourceName = info.getSourceName();
                }
            if((dirtyFlags & 0x9L) != 0) {
                // The value 8 is View.GONE and 0 is View.VISIBLE, so an app record hides the view
                // label; despite its name, this local sets the view label's visibility.
                if(androidDatabindingViewDataBindingSafeUnboxInfoIsApp) {
                        dirtyFlags |= 0x20L;
                    androidDatabindingViewDataBindingSafeUnboxAvatarImageVISIBLEAvatarImageGONE = 8;
                }
                else {
                        dirtyFlags |= 0x10L;
                    androidDatabindingViewDataBindingSafeUnboxAvatarImageVISIBLEAvatarImageGONE = 0;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // This is the opposite choice: the download progress is visible (0) only for an
                // app record and gone (8) otherwise.
                if(androidDatabindingViewDataBindingSafeUnboxInfoIsApp) {
                        dirtyFlags |= 0x80L;
                    infoAppGONEInfoAppVISIBLEAndroidDatabindingViewDataBindingSafeUnboxInfoIsApp = 0;
                }
                else {
                        dirtyFlags |= 0x40L;
                    infoAppGONEInfoAppVISIBLEAndroidDatabindingViewDataBindingSafeUnboxInfoIsApp = 8;
                }
            }
        }
        boolean publisherInfoNotNull = false;
        boolean publisherInfoNull = false;

        // Both booleans are kept so later steps can test each case without re-reading the field.
        if ((dirtyFlags & 0xcL) != 0) {
                publisherInfoNotNull = publisherInfo != null;
                publisherInfoNull = publisherInfo == null;
            if((dirtyFlags & 0xcL) != 0) {
                if(publisherInfoNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(publisherInfoNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        java.lang.String publisherInfoGetAvatarUrl = null;
        // Mask 0x900 holds the non-null branch bits 0x800 and 0x100, so the avatar URL is read
        // only when a publisher exists.
        if ((dirtyFlags & 0x900L) != 0) {
                if (publisherInfo != null) {
                    // read publisherInfo.avatarUrl
                    publisherInfoGetAvatarUrl = publisherInfo.getAvatarUrl();
                }
            // Bit 0x100 marks the non-null publisher branch; there StringUtils.isEmpty decides
            // whether the URL counts as missing.
            if((dirtyFlags & 0x100L) != 0) {
                    androidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrl = com.heytap.mid_kit.common.utils.StringUtils.isEmpty(publisherInfoGetAvatarUrl);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // without a publisher the avatar counts as empty
                if (publisherInfoNull) {
                    androidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrl = true;
                }
                if (publisherInfoNotNull) {
                    avatarImageUrl = publisherInfoGetAvatarUrl;
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrl) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // The visibility local starts at 0, so a URL that isEmpty rejects leaves the
                // avatar VISIBLE, while an empty or missing one makes it GONE (8). Example: with a
                // null publisher, isEmpty is forced true, visibility becomes 8 and avatarImageUrl
                // stays null.
                if (androidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrl) {
                    androidDatabindingViewDataBindingSafeUnboxAvatarImageVISIBLEAvatarImageGONEAndroidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrlAvatarImageGONEAvatarImageVISIBLE = 8;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.avatarImage.setVisibility(androidDatabindingViewDataBindingSafeUnboxAvatarImageVISIBLEAvatarImageGONEAndroidDatabindingViewDataBindingSafeUnboxCommonUtilsStringUtilsIsEmptyPublisherInfoGetAvatarUrlAvatarImageGONEAvatarImageVISIBLE);
        }
        // Example: an info with isApp true sets viewLabelView to 8 and downloadProgress to 0, and
        // its download label becomes the progress text.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceNameView, infoGetSourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewLabelView, infoGetViewLabel);
            this.viewLabelView.setVisibility(androidDatabindingViewDataBindingSafeUnboxAvatarImageVISIBLEAvatarImageGONE);
            this.downloadProgress.setVisibility(infoAppGONEInfoAppVISIBLEAndroidDatabindingViewDataBindingSafeUnboxInfoIsApp);
            this.downloadProgress.setText(infoGetDownloadLabel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This runs even when the avatar has just been hidden; with no publisher the URL
            // passed is null.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatarImage, avatarImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
