/*
 * Resolves scene names to Scene constants and keeps one observable current scene per Context.
 * setActivityScene stores a scene in a LiveData created for that Context on first use, and
 * getActivityScene or watchSceneChange read or observe it. The other static helpers look a scene
 * up by name and return its root container class, plugin id, plugin state, handler or alias.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.duowan.mobile.basemedia.watchlive.template.handler.TemplateHandler;

public class SceneRegistry {

    private static ArrayMap<Context, LiveData<ContainerFactory>> sceneLiveDataByContext = new ArrayMap<>();

    public static void setActivityScene(Context context, String sceneName){
        setActivityScene(context, SceneRegistry.findScene(sceneName));
    }

    public static void setActivityScene(Context context, ContainerFactory scene){
        MutableLiveData<ContainerFactory> liveData = (MutableLiveData<ContainerFactory>) sceneLiveDataByContext.get(context);
        if(liveData == null){
            liveData = new MutableLiveData<>();
            sceneLiveDataByContext.put(context, liveData);
        }
        // LiveData requires setValue on the main thread, and it notifies current observers at
        // once.
        liveData.setValue(scene);
    }

    public static ContainerFactory getActivityScene(Context context){
        return sceneLiveDataByContext.get(context) == null ? null : sceneLiveDataByContext.get(context).getValue();
    }

    /**
     * Returns null until setActivityScene has run for this context, so observers can only be
     * registered after the first set.
     */
    public static LiveData<ContainerFactory> watchSceneChange(Context context){
        return sceneLiveDataByContext.get(context);
    }

    public static Class<? extends AbstractComponentContainer> getRootClz(String sceneName, BundleChannelParam param){
        return findScene(sceneName).getRootContainerClz(param);
    }


    /**
     * Null or empty names, and names matching no constant, all resolve to GENERAL; matching
     * ignores case, so "social" gives SOCIAL.
     */
    public static TemplateScene<ChannelParam> findScene(String sceneName){
        if(TextUtils.isEmpty(sceneName)){
            return Scene.GENERAL;
        }else{
            // Locale.ROOT keeps the upper-casing independent of the device language.
            sceneName = sceneName.toUpperCase(Locale.ROOT);
            try {
                return Scene.valueOf(sceneName);
            }catch (IllegalArgumentException ignore){
                return Scene.GENERAL;
            }
        }
    }

    public static String getPluginId(String sceneName){
        TemplateScene<ChannelParam> scene = findScene(sceneName);
        return scene.getPluginId();
    }

    public static boolean checkTemplatePluginActived(String sceneName){
        TemplateScene<ChannelParam> scene = findScene(sceneName);
        return scene.checkTemplatePluginActived();
    }

    public static TemplateHandler getTemplateHandler(String sceneName) {
        TemplateScene<ChannelParam> scene = findScene(sceneName);
        return scene.createTemplateHandler();
    }

    public static String getTemplateAlias(String sceneName) {
        TemplateScene<ChannelParam> scene = findScene(sceneName);
        return scene.getAlias();
    }

}
