/*
 * Declares the ways to open a user's info card: by uid with a channel flag and icon URL, by uid
 * with an optional sid, or directly through a FragmentManager with a dim-behind option.
 */
package com.yy.mobile.ui.anchorInfoCard.uicore;

import androidx.fragment.app.FragmentManager;

public interface AnchorInfoCardCore {

    void showCard(final long uid, final boolean isChannel, String iconUrl);

    void showCard(long uid, String iconUrl, boolean isChannel);

    void showPersonCard(long uid);

    void showPersonCard(long uid, String sid);

    public void showAnchorInfoCard(FragmentManager fragmentManager, long uid, boolean hasDimBehind);

    void showPersonalInfoCard(FragmentManager fragmentManager, long uid, boolean hasDimBehind);
}
