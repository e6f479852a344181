/*
 * Shows the result of a revenge PK. It replaces the parent's score comparison with outcome and
 * role codes carried in the same PK info. avgRes picks the outcome and avgMod picks which side is
 * revenging; each combination maps to a success or failure icon for revenge and defence.
 * Visibility handling and icon views come from PKResultModule.
 */
package com.yy.mobile.channelpk.ui.module.PKResultModule;

import android.view.View;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

public class PKRevengeResultModule extends PKResultModule {

    public static final String TAG = "PKRevengeResultModule";

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_result;
    }

    @Override
    protected void updateView(){
        mRootView.setVisibility(View.VISIBLE);
        ChannelPkNotifyInfo notifyInfo = CoreManager.getCore(ChannelPkService.class).getChannelPkInfo();
        // Only values 1, 2 and 3 are handled. Any other value leaves both icons as they were, from
        // the layout or an earlier PK.
        int pkResult = notifyInfo.avgRes;
        // Role 1 treats the left side as the revenger and role 2 treats it as the defender. Any
        // other role under results 1 and 2 changes no icon.
        int role = notifyInfo.avgMod;
        // Logs both raw codes, so unexpected values can be matched to what was drawn.
        MLog.debug(TAG, "avgRes :" + pkResult + " avgMod :" + role);
        // Result 1 means the left side won, whatever its role. For example, avgRes 1 with avgMod 2
        // shows left defence success and right revenge failure.
        if(pkResult == 1){
            if(role == 1){
                //左边复仇成功，右边防守失败
                leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_revenge_success));
                rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_define_fail));
            }else if(role == 2){
                //左边防守成功，右边复仇失败
                leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_define_success));
                rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_revenge_fail));
            }
        }else if(pkResult == 2){
            if(role == 1){
                //左边复仇失败，右边防守成功
                leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_revenge_fail));
                rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_define_success));
            }else if(role == 2){
                //左边防守失败，右边复仇成功
                leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_define_fail));
                rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_revenge_success));
            }
        }else if(pkResult == 3){
            //左边复仇失败，右边防守失败
            leftIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_revenge_fail));
            rightIcon.setImageDrawable(DrawableHelper.getDrawable(R.drawable.icon_define_fail));
        }
    }
}
