/*
 * Replay chat plugin that sizes its chat list: the width comes from the base class's
 * measureUILocation with the shared mNeedSpecialDeal flag forced on, and the height is fixed at
 * 142 dp. It is applied when the view is created and again on each switch to landscape.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.View;

import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveChatReplayManager;

public class MobileLiveReplayChatComponent extends BasicChatPluginComponent {

    private MobileLiveChatReplayManager mChatMgr;

    public static MobileLiveReplayChatComponent newInstance(PublicChatBaseModel.ModelType modelType) {
        MobileLiveReplayChatComponent leftbottomComponent = new MobileLiveReplayChatComponent();
        // modelType is set on the fresh instance before any lifecycle callback reads it.
        leftbottomComponent.modelType = modelType;
        return leftbottomComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetLayout();
    }

    @Override
    public void onOrientationChanged(boolean isPortrait) {
        super.onOrientationChanged(isPortrait);
        // Only landscape re-runs the sizing; in portrait the base class's layout stands.
        if (!isPortrait) {
            resetLayout();
        }
    }

    private void resetLayout() {
        setLayoutWidth();
        // The width is read back from the layout params that measureUILocation just set.
        setLayoutWidthAndHeight(mChatListLayout.getLayoutParams().width, DisplayUtils2.dip2px(getContext(), 142f));
    }

    private void setLayoutWidth() {
        boolean isNeedSpecialDeal = CoreManager.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().mNeedSpecialDeal;
        // The flag is shared host state, so it is forced true only for this measurement and then
        // restored to its prior value.
        CoreManager.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().mNeedSpecialDeal = true;
        measureUILocation(false);
        CoreManager.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().mNeedSpecialDeal = isNeedSpecialDeal;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
