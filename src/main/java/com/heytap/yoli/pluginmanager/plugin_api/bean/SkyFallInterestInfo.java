/*
 * Presents an ad entity as a feed video item. Play URL, id, article id, title and cover image are
 * all read from the wrapped AdEntity, and the style type is fixed to the sky-fall ad style.
 * Equality and hashing use the ad id string. release marks the item invalid while keeping the
 * entity reference.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

import com.heytap.browser.player.common.Playable;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;

import org.jetbrains.annotations.NotNull;

/**
 * 天降广告bean类
 */

public class SkyFallInterestInfo extends FeedsVideoInterestInfo {

    @Ignore
    private AdEntity adEntity;

    private boolean skyFallAdRelease;

    public boolean splashState = true;

    public boolean hasExposeValid;

    public long lastExposeTime;

    private static final String MP4 = "mp4";

    public SkyFallInterestInfo(@NotNull AdEntity entity) {
        adEntity = entity;
    }

    @Override
    public String getPlayUrl() {
        return adEntity.storeUri;
    }

    @NonNull
    @Override
    public String getArticleId() {
        return getId();
    }

    @Override
    public String getId() {
        // The adId is turned into text by string concatenation; getArticleId returns the same
        // value.
        return adEntity.adId + "";
    }

    @Override
    public int getStyleType() {
        return IStyleServerType.SKY_FALL_AD.getStyleType();
    }

    @Override
    public String getTitle() {
        return adEntity.title;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    @Override
    public String getVideoImageUrl() {
        return adEntity.coverPicUrl;
    }

    /**
     * Clears the valid-exposure flag here and the inherited 25, 50 and 75 exposure flags.
     */
    public void resetStateProgressTag() {
        hasExposeValid = false;
        mHasExpose25 = false;
        mHasExpose50 = false;
        mHasExpose75 = false;
    }

    public boolean isValid() {
        // False once release has been called, and false whenever no entity is held.
        return !skyFallAdRelease&&null!=adEntity;
    }

    public void release() {
        skyFallAdRelease = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches any Playable with the same id string, not only other sky-fall items.
        if (obj instanceof Playable) {
            return TextUtils.equals(getId(), ((Playable) obj).getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // When the id is empty, the superclass hash is used instead of the id's hash.
        if (TextUtils.isEmpty(getId())) {
            return super.hashCode();
        }
        return getId().hashCode();
    }

    @Override
    public String getType() {
        return MP4;
    }

    @Override
    public int getViewType() {
        return 8;
    }

}
