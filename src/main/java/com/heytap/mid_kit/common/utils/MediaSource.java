/*
 * Maps a media source name to a local badge drawable and exposes it as a data-binding attribute
 * for image views. Only Toutiao has a drawable; the other known sources and unknown names give 0.
 */
package com.heytap.mid_kit.common.utils;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.heytap.browser.video.common.R;

public enum MediaSource {
    Youli("youli", 0),
    Toutiao("toutiao", R.drawable.ic_toutiao),
    Yidian("yidian", 0);

    String mediaSource;
    int resId;

    MediaSource(String mediaSource, int resId) {
        this.mediaSource = mediaSource;
        this.resId = resId;
    }

    @BindingAdapter("mediaSourceSrc")
    public static void setMediaSourceSrc(AppCompatImageView imageView, String mediaSource) {
        // Empty or null names skip the lookup and pass the same 0 that an unmatched name would.
        int resId = TextUtils.isEmpty(mediaSource) ? 0 : getLocalPubIndResId(mediaSource);
        imageView.setImageResource(resId);
    }

    public static int getLocalPubIndResId(String mediaSource) {
        int resId = 0;
        // Matching ignores case, so "TOUTIAO" finds the Toutiao drawable; a null name matches
        // nothing and yields 0.
        if (MediaSource.Youli.mediaSource.equalsIgnoreCase(mediaSource)) {
            resId = MediaSource.Youli.resId;
        } else if (MediaSource.Toutiao.mediaSource.equalsIgnoreCase(mediaSource)) {
            resId = MediaSource.Toutiao.resId;
        } else if (MediaSource.Yidian.mediaSource.equalsIgnoreCase(mediaSource)) {
            resId = MediaSource.Yidian.resId;
        }
        return resId;
    }
}
