/*
 * Declares profile-page operations: loading an avatar by uid into an ImageView, holding one avatar
 * Bitmap, toggling private-chat and pending visibility, and showing a Fragment class in a
 * container view.
 */
package com.yy.mobile.ui.profile.uicore;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface ProfileBasicCore {
    void setPendingVisibility(boolean isShown);

    void setImageLoadListener(ImageLoadListener listener);

    void loadHeadIcon(long uid, ImageView view);

    void setPrivateChatShown(boolean isShown);

    /**
     * Paired with setPrivateChatShown, which stores the flag this returns.
     */
    boolean isPrivateChatShown();

    /**
     * The callback has the type ProfileFragmentCallback, whose attachFragment takes a Fragment.
     */
    void showFragment(int containerViewId, Class<? extends Fragment> tClass,
                      ProfileFragmentCallback callback, View referrer, boolean reuse);

    void postShowPrivateEntry(View referrer);

    void postHideEntry(View referrer);

    void setAvatarBitmap(Bitmap bitmap);

    void clearAvatarBitmap();

    Bitmap getAvatarBitmap();

    void postShowEntry(View referrer);

    /**
     * Supplies the avatar loading step; it is registered through setImageLoadListener.
     */
    public interface ImageLoadListener {
        void loadAvatarInto(long uid, ImageView view);
    }
}
