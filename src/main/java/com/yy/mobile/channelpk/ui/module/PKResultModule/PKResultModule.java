/*
 * Shows the outcome of a channel PK as one icon per side. The module is hidden when a PK starts or
 * is in progress. On PK end it becomes visible and updateView picks icons by comparing the left
 * and right scores in the shared PK info from ChannelPkService. onViewCreated must run before any
 * PK end callback, because updateView draws into the two icon views it binds. Subclasses override
 * updateView to map the same PK info to other icons.
 */
package com.yy.mobile.channelpk.ui.module.PKResultModule;

import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.telleren.R;
import com.garvato.core.CoreManager;

public class PKResultModule extends LayoutModule {

    /**
     * Protected so subclasses can set their own result icons in an overridden updateView.
     */
    protected ImageView leftIcon;
    protected ImageView rightIcon;

    @Override
    public int onViewAttach() {
        return R.id.module_pk_result;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_result;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        leftIcon = view.findViewById(R.id.left_icon);
        rightIcon = view.findViewById(R.id.right_icon);
    }

    @Override
    public void onOrientationChanged(boolean isPortrait) {
        super.onOrientationChanged(isPortrait);
    }

    @Override
    public void onPkStart() {
        // Hidden here because only updateView makes the module visible, so a result from the
        // previous PK does not stay on screen.
        mRootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPkGoing() {
        mRootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPkEnd() {
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void updateView(){
        mRootView.setVisibility(View.VISIBLE);
        // Read fresh at each PK end, so the icons reflect the scores held by the service at that
        // moment.
        ChannelPkNotifyInfo notifyInfo = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo();
        // Codes: 0 means left wins, 1 means right wins, 2 means a tie. For example, lNum 5 and
        // rNum 3 give 0 (left victory, right lost), 3 and 5 give 1, and 4 and 4 give 2 (both
        // samescore).
        int pkResult = 0;
        if(notifyInfo.lNum == notifyInfo.rNum){
            pkResult = 2;
        }else if(notifyInfo.lNum > notifyInfo.rNum){
            pkResult = 0;
        }else{
            pkResult = 1;
        }
        if(pkResult == 0){
            leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.happypk_victory));
            rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.happypk_lost));
        }else if(pkResult == 1){
            leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.happypk_lost));
            rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.happypk_victory));
        }else if(pkResult == 2){
            leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.happypk_samescore));
            rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.happypk_samescore));
        }
    }
}
