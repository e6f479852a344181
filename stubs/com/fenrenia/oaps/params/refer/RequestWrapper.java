// Stand-in for the oaps market SDK's download request params (callers: DownloadRequest,
// DownloadResponseHandler): the tree's download params (b.request.DownloadParams) under the names
// that a request uses; the save directory goes under "sdir".
package com.fenrenia.oaps.params.refer;

import com.fenrenia.oaps.b.request.DownloadParams;

import java.util.Map;

public class RequestWrapper extends DownloadParams {
    private static final String KEY_SAVE_DIR = "sdir";

    protected RequestWrapper(Map<String, Object> params) {
        super(params);
    }

    public static RequestWrapper wrapper(Map<String, Object> params) {
        return new RequestWrapper(params);
    }

    public RequestWrapper setEnterModule(String module) {
        setEnterMod(module);
        return this;
    }

    public String getEnterModule() {
        return getEnterMod();
    }

    public RequestWrapper setChannelPkg(String channel) {
        setChpkg(channel);
        return this;
    }

    public String getChannelPkg() {
        return getChpkg();
    }

    public RequestWrapper setSaveDir(String saveDir) {
        set(KEY_SAVE_DIR, saveDir);
        return this;
    }

    /** "" when unset. */
    public String getSaveDir() {
        return contains(KEY_SAVE_DIR) ? String.valueOf(get(KEY_SAVE_DIR)) : "";
    }

    public RequestWrapper setAdId(int adId) {
        setAdid(adId);
        return this;
    }

    public RequestWrapper setAdPos(String adPos) {
        setAdpos(adPos);
        return this;
    }

    public RequestWrapper setAdContent(String content) {
        setAdcontent(content);
        return this;
    }
}
