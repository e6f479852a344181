/*
 * Builds and drives one sky-fall video ad card in a feed list. inflate creates the data-bound
 * layout. onCreateViewHolder wires the click handlers, player-view callbacks and a player-state
 * observer once per holder. onBindViewHolder attaches the card's SkyFallInterestInfo and resets
 * the card to an idle look. Tapping the card opens the ad and records a click, while tapping the
 * player plays the video through the process-wide PlayerHolder, so most callbacks first check that
 * this card's info and view are the ones attached to that shared player.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.mid_kit.common.ad.acs.helper.AdOpenDispatcher;
import com.heytap.mid_kit.common.ad.acs.helper.AdStateHelper;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ItemViewAdapter;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.widget.SkyFallPlayerView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSkyFallAdItemBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;

import org.jetbrains.annotations.NotNull;

public class SkyFallAdDelegate extends ItemViewAdapter<SkyFallInterestInfo, VideoListAdapterMultiItem.ViewHolder> {

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        MainTabSkyFallAdItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_sky_fall_ad_item, parent, false);
        return new ItemEntity(binding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
        MainTabSkyFallAdItemBinding binding = holder.getBinding();
        // The lifecycle owner comes from the shared item context and may be null; the state
        // observer below is registered only when it is present.
        LifecycleOwner mLifecycleOwner = getItemViewContext().mLifecycleOwner;
        binding.playerView.setLifecycleOwner(mLifecycleOwner);

        // The root opens the ad while the player view has its own listener, so taps on the video
        // area start playback rather than opening the ad.
        binding.getRoot().setOnClickListener(v -> clickItem(binding));
        binding.playerView.setOnClickListener(v -> playSkyAd(binding));
        binding.playerView.setPlayerViewListener(new SkyFallPlayerView.VisibleChangeListener() {
            @Override
            public void onAttachToPlayer() {
                showTitle(binding, false);
            }

            @Override
            public void onDetachFromPlayer() {
                resetPlayerViewToIdleState(binding);
            }

            @Override
            public void onStartPlay() {
            }

            @Override
            public void onStop() {
                // Stop and completion restore the title only while this card still owns both the
                // playable and the player view, so events from another card leave this one
                // untouched.
                if (isAttachCurrent(binding)) {
                    showTitle(binding, true);
                }
            }

            @Override
            public void onComplete() {
                if (isAttachCurrent(binding)) {
                    showTitle(binding, true);
                }
            }

            @Override
            public void onControllerVisibleChange(boolean visible) {
                // While this card is playing, the title follows the playback controls: shown with
                // them, hidden with them.
                if (isAttachToPlayer(binding)
                        && PlayerStates.isPlaying(PlayerHolder.get(), binding.getInfo())) {
                    showTitle(binding, visible);
                }
            }

            @Override
            public void onVisibleChange(boolean visible) {
                // Leaving the screen stops the shared player only when the activity is at least
                // resumed and this card is the one attached; the view is cleared from the holder
                // before stop is called.
                if (!visible && atLeastResumed(getItemViewContext().mActivity) && isAttachCurrent(binding)) {
                    PlayerHolder.get().setPlayerView(null);
                    PlayerHolder.get().stop();
                }
            }
        });

        if (mLifecycleOwner != null) {
            binding.playerView.setLifecycleOwner(mLifecycleOwner);
            // LiveData removes this observer when the owner is destroyed; cards not attached to
            // the player ignore every state change.
            PlayerHolder.get().getStateData().getState().observe(mLifecycleOwner, state -> {
                if (!isAttachToPlayer(binding)) {
                    return;
                }
                // State 0 from the shared player hides the title of the attached card; other
                // values leave it as it is.
                if (state == 0) {
                    showTitle(binding, false);
                }
            });
        }

    }

    /**
     * Returns false for a null activity; a LifecycleOwner activity must be RESUMED or later, so a
     * paused or stopped one returns false.
     */
    private boolean atLeastResumed(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle()
                    .getCurrentState()
                    .isAtLeast(Lifecycle.State.RESUMED);
        }
        // Activities without a lifecycle get a looser test: any activity that is neither finishing
        // nor destroyed passes, even while paused.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        MainTabSkyFallAdItemBinding binding = holder.getBinding();
        binding.setInfo(getInfo(position));
        String imageUrl = binding.getInfo().getVideoImageUrl();
        // An empty or null URL skips the call, leaving whatever cover the view already shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.playerView.setVideoCover(imageUrl);
        }
        // A recycled holder may still have its title hidden from earlier playback, so each bind
        // restores the title, the bottom cover and the play button.
        resetPlayerViewToIdleState(binding);
    }

    @Override
    public void onViewRecycled(VideoListAdapterMultiItem.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private void playSkyAd(MainTabSkyFallAdItemBinding binding) {
        SkyFallInterestInfo feedsInfo = binding.getInfo();

        // Unmutes the "skyVideoAds" scene and then plays under the same key, so the ad starts with
        // sound.
        MuteManager.get().setMute("skyVideoAds", false);
        PlaybackHelper.play("skyVideoAds", feedsInfo, binding.playerView);
    }

    private void resetPlayerViewToIdleState(MainTabSkyFallAdItemBinding binding) {
        showTitle(binding, true);
        binding.playerView.showPlayButton(true);
    }

    /**
     * Title text and bottom cover image always change together; a null binding is ignored.
     */
    private void showTitle(MainTabSkyFallAdItemBinding binding, boolean show) {
        if (binding == null) {
            return;
        }
        binding.titleTv.setVisibility((show) ? View.VISIBLE : View.GONE);
        binding.bottomCoverImg.setVisibility((show) ? View.VISIBLE : View.GONE);
    }

    private boolean isAttachCurrent(MainTabSkyFallAdItemBinding binding) {
        // Stricter than isAttachToPlayer: both the playable and the player view must match this
        // card, and with no null checks the bound info must already be set.
        return binding.getInfo().equals(PlayerHolder.get().getPlayable())
                && binding.playerView.equals(PlayerHolder.get().getPlayerView());
    }

    private boolean isAttachToPlayer(MainTabSkyFallAdItemBinding binding) {
        // Null-safe: true only when this view has a player and the bound info equals the shared
        // player's playable; the player view itself is not compared.
        return (binding != null
                && binding.playerView.getPlayer() != null
                && binding.getInfo() != null
                && binding.getInfo().equals(PlayerHolder.get().getPlayable()));
    }


    private void clickItem(MainTabSkyFallAdItemBinding binding) {
        // Each open path records a click with the same second code, "3", and its own first code:
        // "9" for the instant app, "1" for H5 and "7" for a deep link.
        AdOpenDispatcher.openAd(binding.getInfo().getAdEntity(), binding.getRoot().getContext(),
                new AdOpenDispatcher.AdOpenCallback() {
                    @Override
                    public void openInstantApp(@NotNull AdEntity adEntity) {
                        AdStateHelper.stateAdClick(binding.getRoot().getContext(),
                                adEntity, "9", "3");
                    }

                    @Override
                    public void openH5(@NotNull AdEntity adEntity) {
                        AdStateHelper.stateAdClick(binding.getRoot().getContext(),
                                adEntity, "1", "3");
                    }

                    @Override
                    public void openDpl(@NotNull AdEntity adEntity) {
                        AdStateHelper.stateAdClick(binding.getRoot().getContext(),
                                adEntity, "7", "3");
                    }
                });
    }
}
