package com.yy.mobile.ui.basicchanneltemplate;

/**
 * The live room's current scene, kept as its lowercase name (e.g. "entertainment"). The scene
 * strategies write it when a scene is found or changed; components read it to decide what to show.
 * Template name and scene are the same value here.
 */
public final class BasicChannelTemplate {

    private static volatile String currentScene;

    private BasicChannelTemplate() {
    }

    public static void updateTemplateName(String name) {
        currentScene = name;
    }

    public static void setCurrentScene(String name) {
        currentScene = name;
    }

    public static String getScene() {
        return currentScene;
    }

    public static String getTemplateId() {
        return currentScene;
    }
}
