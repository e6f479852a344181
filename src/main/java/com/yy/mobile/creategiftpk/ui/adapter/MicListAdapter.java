/*
 * Shows the users on the mic as a RecyclerView list in which the host picks a leader for the
 * current team (blue when team is 0, yellow when it is 1). upadteMicList turns MicInfo entries
 * into MicListItem rows, marks the rows whose uid matches a leader saved in GiftPkCore, and fills
 * names and portraits from cached user info. It then computes a diff on a background scheduler and
 * applies it on the main thread, replacing mMicList only after dispatch. onBindViewHolder draws
 * each row from its teamType, and the set-leader click moves leadership in place and saves a copy
 * of the row to GiftPkCore. leaderPosition is shared by the update, bind and click paths and is -1
 * when no row leads this team.
 */
package com.yy.mobile.creategiftpk.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yy.mobile.creategiftpk.R;
import com.yy.mobile.creategiftpk.core.GiftPkCore;
import com.yy.mobile.creategiftpk.diff.MicListDiff.DiffCallback;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.module.ModuleApi;
import com.yy.mobile.liveapi.k.NobleIconApi;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicListAdapter extends RecycleViewAdapterCompat<MicListAdapter.MicListItem> {

    private static final String TAG = "MicListAdapter";
    Activity mContext;
    private List<MicListItem> mMicList = new ArrayList<>();
    /**
     * Admin roles keyed by uid, filled during each update; bind checks only whether a uid is a
     * key. Entries are never removed here, so uids from earlier lists stay.
     */
    private HashMap<Long, AdminInfo> mAdminInfoList = new HashMap<>();
    /**
     * 0 means the blue team is being edited; the click path saves to yellow for any other value,
     * while the update path matches yellow only for 1.
     */
    private int team;
    /**
     * Adapter index of this team's leader row, or -1. It is set by upadteMicList and by the
     * set-leader click, and it is read to reset the previous leader.
     */
    private int leaderPosition = -1;
    /**
     * Pending diff subscription, disposed at the start of each update so that an older diff can no
     * longer dispatch.
     */
    private Disposable mDiffDisposable;
    /**
     * Composed into the diff chain so the result is dropped once the bound lifecycle ends.
     */
    LifecycleTransformer<com.yy.mobile.creategiftpk.diff.MicListDiff.DiffResult> lifecycleTransformer;
    /**
     * Must be set through setRv before an update finds a leader past index 0, or before a
     * set-leader click with a leader present, because both paths use it directly.
     */
    RecyclerView recyclerView;
    /**
     * A MicInfo row plus its teamType, which decides which leader controls the row shows.
     */
    public static class MicListItem extends MicInfo {

        Team_type teamType;

        /**
         * Copies teamType and the same MicInfo fields that build reads into a new object. The
         * click path saves this copy, so later changes to the row's teamType do not touch the
         * saved leader.
         */
        MicListItem copy() {

            MicListItem micListItem = new MicListItem();

            micListItem.teamType = teamType;
            micListItem.name = name;
            micListItem.signature = signature;
            micListItem.fansCount = fansCount;
            micListItem.isAnchor = isAnchor;
            micListItem.userLevel = userLevel;
            micListItem.gender = gender;
            micListItem.isSubscribe = isSubscribe;
            micListItem.nobleLevel = nobleLevel;
            micListItem.actorLevel = actorLevel;
            micListItem.portraitUrl = portraitUrl;
            micListItem.extendInfo = extendInfo;
            micListItem.time = time;
            micListItem.uid = uid;

            return micListItem;
        }

        /**
         * Every built item starts as set_leader; upadteMicList upgrades the rows that match a
         * saved leader.
         */
        public static MicListItem build(MicInfo info) {

            MicListItem micListItem = new MicListItem();

            micListItem.name = info.name;
            micListItem.signature = info.signature;
            micListItem.fansCount = info.fansCount;
            micListItem.isAnchor = info.isAnchor;
            micListItem.userLevel = info.userLevel;
            micListItem.gender = info.gender;
            micListItem.isSubscribe = info.isSubscribe;
            micListItem.nobleLevel = info.nobleLevel;
            micListItem.actorLevel = info.actorLevel;
            micListItem.portraitUrl = info.portraitUrl;
            micListItem.extendInfo = info.extendInfo;
            micListItem.time = info.time;
            micListItem.uid = info.uid;
            micListItem.teamType = Team_type.set_leader;

            return micListItem;
        }

        @Override
        public String toString() {
            return "MicTopInfoEx{" + "team_type=" + teamType + ",name=" + name + ",portraitUrl=" + portraitUrl + "}";
        }
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public MicListAdapter(Activity mContext, LifecycleTransformer<com.yy.mobile.creategiftpk.diff.MicListDiff.DiffResult> lifecycleTransformer) {
        this.mContext = mContext;
        this.lifecycleTransformer = lifecycleTransformer;
    }

    public void setRv(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    public List<MicListItem> getMicList() {
        return mMicList;
    }

    /**
     * Rebuilds the rows from newMicList. A null or empty list clears the rows at once; otherwise
     * the new rows are diffed against the current ones off the main thread.
     */
    public void upadteMicList(final List<MicInfo> newMicList) {
        // Reset so that leaderPosition only refers to a leader found in this new list.
        leaderPosition = -1;
        if (mDiffDisposable != null) {
            mDiffDisposable.dispose();
        }
        // The empty case bypasses the diff and notifies synchronously, after any pending diff has
        // been disposed.
        if (newMicList == null || newMicList.size() == 0) {
            mMicList.clear();
            notifyDataSetChanged();
            return;
        }
        List<Long> uids = new ArrayList<>();
        // Null when ModuleApi is not registered; then no names or portraits are filled in and no
        // uids are requested.
        Map<Long,UserInfo> userInfos = getUserInfoMap();
        final List<MicListItem> updateMicList = new ArrayList<>();
        // The saved leaders are compared with each row by uid only.
        MicListAdapter.MicListItem  micTopInfoExBlue = CoreManagerBase.getCore(GiftPkCore.class).getSelectTeamBlue();
        MicListAdapter.MicListItem  micTopInfoExYellow = CoreManagerBase.getCore(GiftPkCore.class).getSelectTeamYellow();
        //micList中的数据转换为micTopInfoEx并且填充头像
        for (int i = 0; i < newMicList.size(); i++) {

            final MicListItem micListItem = MicListItem.build(newMicList.get(i));
            // The blue check runs first, so a uid saved as both leaders is treated as the blue
            // leader.
            if(micTopInfoExBlue != null && micTopInfoExBlue.uid == micListItem.uid){
                if(team == 0){
                    micListItem.teamType = Team_type.is_leader;
                    // The index in newMicList equals the adapter position after the diff, because
                    // updateMicList keeps the same order.
                    leaderPosition = i;
                } else {
                    micListItem.teamType = Team_type.is_other_leader;
                }
            } else if (micTopInfoExYellow != null && micTopInfoExYellow.uid == micListItem.uid){
                if(team == 1){
                    micListItem.teamType = Team_type.is_leader;
                    leaderPosition = i;
                } else {
                    micListItem.teamType = Team_type.is_other_leader;
                }
            }
            updateMicList.add(micListItem);
            // Roles are looked up for every uid in the list, including uids already stored.
            mAdminInfoList.put(newMicList.get(i).uid, CoreManagerBase.getChannelLinkCore().getChannelAdminRoles(newMicList.get(i).uid));


            // Uids missing from the module map are filled from the UserInfoCore cache, and the
            // hits are put into the map returned by getMicUserInfos. Uids missing from the cache
            // are queued in uids for one batched request.
            if (userInfos != null && (!userInfos.containsKey(newMicList.get(i).uid))) {
                UserInfo userInfo = CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(newMicList.get(i).uid);
                if (userInfo != null) {
                    userInfos.put(newMicList.get(i).uid, userInfo);
                } else {
                    uids.add(newMicList.get(i).uid);
                }
            }



            // The later checks overwrite the earlier ones, so the priority is 144x144, then
            // iconUrl, then 100x100. For example, with only iconUrl_100_100 and iconUrl set,
            // iconUrl is used. A non-empty nickName replaces the MicInfo name.
            if(userInfos != null && userInfos.get(micListItem.uid) != null){
                if(!StringUtils.isEmpty(userInfos.get(micListItem.uid).iconUrl_100_100)){
                    micListItem.portraitUrl = userInfos.get(micListItem.uid).iconUrl_100_100;
                }
                if(!StringUtils.isEmpty(userInfos.get(micListItem.uid).iconUrl)){
                    micListItem.portraitUrl = userInfos.get(micListItem.uid).iconUrl;
                }
                if(!StringUtils.isEmpty(userInfos.get(micListItem.uid).iconUrl_144_144)){
                    micListItem.portraitUrl = userInfos.get(micListItem.uid).iconUrl_144_144;
                }
                if(!StringUtils.isEmpty(userInfos.get(micListItem.uid).nickName)){
                    micListItem.name = userInfos.get(micListItem.uid).nickName;
                }
            }
        }
        // Called after the loop even when uids is empty.
        CoreManagerBase.getCore(UserInfoCore.class).requestBasicUserInfo(uids, true);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "upadteMicList  micList.size() = " + newMicList.size());
        }

        // The diff runs on the computation scheduler against a copy of the current mMicList. If
        // calculateDiff throws, nothing is emitted and the rows stay as they were. A newer update
        // disposes a diff still in progress.
        final List<MicListItem> oldMicList = new ArrayList<>(mMicList);
        mDiffDisposable = Observable.create(new ObservableOnSubscribe<com.yy.mobile.creategiftpk.diff.MicListDiff.DiffResult>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<com.yy.mobile.creategiftpk.diff.MicListDiff.DiffResult> e) {
                try {
                    e.onNext(com.yy.mobile.creategiftpk.diff.MicListDiff.calculateDiff(new MicListDiffCallback(oldMicList,updateMicList) , true));
                }catch (Exception exception){
                    MLog.error(TAG, exception);
                }
            }
        }).subscribeOn(Schedulers.computation())
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<com.yy.mobile.creategiftpk.diff.MicListDiff.DiffResult>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull com.yy.mobile.creategiftpk.diff.MicListDiff.DiffResult diffResult) {
                        try {
                            // The notifications and the list swap happen in the same main-thread
                            // call, so by the next layout getItemCount already reflects
                            // updateMicList. An exception here leaves mMicList unchanged.
                            diffResult.dispatchUpdatesTo(MicListAdapter.this);
                            // A leader at index 0 causes no scroll, since that row is already at
                            // the top.
                            if(leaderPosition > 0){
                                recyclerView.scrollToPosition(leaderPosition);
                            }
                            mMicList.clear();
                            mMicList.addAll(updateMicList);
                        } catch (Exception e){
                            MLog.error(TAG,e);
                        }
                    }
                }) ;
    }

    /**
     * Returns null when ModuleApi is not registered; onBindViewHolder calls it twice per row.
     */
    private Map<Long,UserInfo> getUserInfoMap(){
        if (CoreApiManager.getInstance().containsApi(ModuleApi.class)) {
            ModuleApi moduleCore =  CoreApiManager.getInstance().getApi(ModuleApi.class);
            return moduleCore.getMicUserInfos();
        }
        return null;
    }

    /**
     * Returns 0 when NobleIconApi is not registered.
     */
    private int getIconResId(int level){

        if (CoreApiManager.getInstance().containsApi(NobleIconApi.class)) {
            NobleIconApi noble = CoreApiManager.getInstance().getApi(NobleIconApi.class);
            return noble.getIconResId(level, 46);
        }

        return 0;
    }

    /**
     * Returns null when ModuleApi is not registered, which hides the role icon in bind.
     */
    private Drawable getModuleDrawable(long uid){

        if (CoreApiManager.getInstance().containsApi(ModuleApi.class)) {
            ModuleApi module =  CoreApiManager.getInstance().getApi(ModuleApi.class);
            return module.getModuleDrawable(uid);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return mMicList.size();
    }

    /**
     * Out-of-range positions, including -1 from getAdapterPosition, return null, and the callers
     * check for it.
     */
    @Override
    public MicListItem getItem(int i) {
        if (i < getItemCount() && i >= 0) {
            return mMicList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_mic_item, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MicListItem micListItem = this.getItem(position);
        if (micListItem == null) {
            return;
        }

        TextView textView = holder.get(R.id.tv_title_mark);
        // The row number is 1-based: position 0 shows "1".
        textView.setText(String.valueOf(position + 1));

        RecycleImageView portrait = holder.get(R.id.iv_portrait);
        // Portrait order: the user info's 100x100 URL, then iconUrl or a positive iconIndex, and
        // otherwise the row's portraitUrl. Without ModuleApi nothing is loaded into the view.
        if(getUserInfoMap() != null){
            UserInfo tmp = getUserInfoMap().get(micListItem.uid);
            if(tmp != null && !TextUtils.isEmpty(tmp.iconUrl_100_100)){
                FaceHelperFactory.loadFace(tmp.iconUrl_100_100, tmp.iconIndex, FaceHelperFactory.FaceType.FriendFace, portrait, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            } else if (tmp != null && (!TextUtils.isEmpty(tmp.iconUrl) || tmp.iconIndex > 0)) {
                FaceHelperFactory.loadFace(tmp.iconUrl, tmp.iconIndex, FaceHelperFactory.FaceType.FriendFace, portrait, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            }else {
                ImageLoader2.loadImage(portrait, micListItem.portraitUrl, R.drawable.default_portrait);
            }
        }

        TextView name = holder.get(R.id.tv_nick_name);
        // Cleared first so that a recycled row with an empty name does not keep the previous text.
        name.setText("");
        if (!StringUtils.isEmpty(micListItem.name)) {
            // Names longer than 12 characters are cut: a name of 15 characters shows its first 12
            // followed by "...".
            if (micListItem.name.length()>12){
                name.setText(micListItem.name.substring(0,12) + "...");
            } else {
                name.setText(micListItem.name);
            }
        }

        ImageView imageView = holder.get(R.id.iv_icon_nobel);
        // A noble level of 0 hides the icon; any other level shows the icon for that level.
        if(micListItem.nobleLevel != 0){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(DrawableHelper.getDrawable(getIconResId(micListItem.nobleLevel)));
        } else {
            imageView.setVisibility(View.GONE);
        }

        ImageView imageViewRole = holder.get(R.id.role);
        // The role icon needs both an admin-role entry for the uid and a module drawable;
        // otherwise it is hidden.
        if (mAdminInfoList.containsKey(micListItem.uid)) {
            Drawable drawable = getModuleDrawable(micListItem.uid);
            if (drawable != null) {
                imageViewRole.setVisibility(View.VISIBLE);
                imageViewRole.setImageDrawable(drawable);
            } else {
                imageViewRole.setVisibility(View.GONE);
            }
        } else {
            imageViewRole.setVisibility(View.GONE);
        }

        ImageView imageSelectOtherTeam = holder.get(R.id.iv_selected_other_team);
        TextView selectedTeam = holder.get(R.id.tv_selected_team);
        TextView setLeader = holder.get(R.id.tv_set_leader);

        // Exactly one of the three controls is visible for each teamType. The other team's leader
        // shows that team's badge: yellow while editing blue (team 0), otherwise blue.
        if (micListItem.teamType == Team_type.is_leader) {
            imageSelectOtherTeam.setVisibility(View.INVISIBLE);
            selectedTeam.setVisibility(View.VISIBLE);
            setLeader.setVisibility(View.INVISIBLE);
        } else if (micListItem.teamType == Team_type.is_other_leader) {
            imageSelectOtherTeam.setVisibility(View.VISIBLE);
            if(team == 0){
                imageSelectOtherTeam.setImageResource(R.drawable.happypk_yellowleader);
            } else {
                imageSelectOtherTeam.setImageResource(R.drawable.happypk_blueleader);
            }
            selectedTeam.setVisibility(View.INVISIBLE);
            setLeader.setVisibility(View.INVISIBLE);
        } else if (micListItem.teamType == Team_type.set_leader) {
            imageSelectOtherTeam.setVisibility(View.INVISIBLE);
            selectedTeam.setVisibility(View.INVISIBLE);
            setLeader.setVisibility(View.VISIBLE);
        }
        // Re-registered on every bind, and the listener reads the holder's current adapter
        // position, because the bound position can be stale after diff moves.
        setLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MicListItem current = getItem(holder.getAdapterPosition());
                if (current == null) {
                    return;
                }
                // The previous leader row is reset directly when its view is on screen; otherwise
                // notifyItemChanged rebinds it when it becomes visible.
                if (leaderPosition != -1){
                    ViewHolder lastViewHolder = (ViewHolder) recyclerView.findViewHolderForLayoutPosition(leaderPosition);
                    if (lastViewHolder != null) {
                        lastViewHolder.get(R.id.iv_selected_other_team).setVisibility(View.INVISIBLE);
                        lastViewHolder.get(R.id.tv_selected_team).setVisibility(View.INVISIBLE);
                        lastViewHolder.get(R.id.tv_set_leader).setVisibility(View.VISIBLE);
                    } else {
                        notifyItemChanged(leaderPosition);
                    }
                    // The data is updated as well, so any later rebind of the old row shows
                    // set_leader.
                    getItem(leaderPosition).teamType = Team_type.set_leader;
                }

                leaderPosition = holder.getAdapterPosition();
                current.teamType = Team_type.is_leader;
                imageSelectOtherTeam.setVisibility(View.INVISIBLE);
                selectedTeam.setVisibility(View.VISIBLE);
                setLeader.setVisibility(View.INVISIBLE);
                // The saved copy is what the next upadteMicList reads back to mark this team's
                // leader.
                if (team == 0){
                    CoreManagerBase.getCore(GiftPkCore.class).saveSelectTeamBlue(current.copy());
                } else {
                    CoreManagerBase.getCore(GiftPkCore.class).saveSelectTeamYellow(current.copy());
                }
            }
        });
    }


    /**
     * set_leader offers the set-leader action, is_leader marks this team's leader, and
     * is_other_leader marks the opposing team's leader with no action.
     */
    public enum Team_type {
        set_leader,
        is_leader,
        is_other_leader,
    }

    /**
     * Rows are the same item when their uids match. Contents are equal only when uid, teamType,
     * name, portraitUrl and nobleLevel all match, so changes to other fields such as fansCount do
     * not trigger a rebind.
     */
    class MicListDiffCallback extends DiffCallback {

        List<MicListItem> oldList;

        List<MicListItem> newList;

        public MicListDiffCallback(List<MicListItem> oldList, List<MicListItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            MicListItem oldItem = oldList.get(oldItemPosition);
            MicListItem newItem = newList.get(newItemPosition);
            return oldItem.uid == newItem.uid;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            MicListItem oldItem = oldList.get(oldItemPosition);
            MicListItem newItem = newList.get(newItemPosition);

            if (oldItem.uid != newItem.uid) return false;
            if (oldItem.teamType != newItem.teamType) return false;

            // Null-safe name comparison: two nulls are equal, while a null and a non-null value
            // differ.
            if (oldItem.name == null && newItem.name != null) {
                return false;
            }
            if (oldItem.name != null && newItem.name == null) {
                return false;
            }
            if (oldItem.name != null && !oldItem.name.equals(newItem.name)) {
                return false;
            }

            // The same null-safe comparison is applied to portraitUrl.
            if (oldItem.portraitUrl == null && newItem.portraitUrl != null) {
                return false;
            }
            if (oldItem.portraitUrl != null && newItem.portraitUrl == null) {
                return false;
            }
            if (oldItem.portraitUrl != null && !oldItem.portraitUrl.equals(newItem.portraitUrl)) {
                return false;
            }

            return oldItem.nobleLevel == newItem.nobleLevel;

        }
    }

}
