/*
 * Shows one team's candidate gifts for a gift PK in a RecyclerView and lets the user pick one,
 * storing the pick in GiftPkCore as that team's gift (team 0 is blue, any other value yellow).
 * updateGiftList wraps each incoming config in a PaidGiftWraper flagged with the current
 * selections. It then computes a MicListDiff against a snapshot of the shown list off the main
 * thread and applies the result on the main thread. The click handler in onBindViewHolder keeps
 * mSelectedPosition, the wrappers' isSelected flags and the core in step, and refuses a gift the
 * other team already holds. The team and RecyclerView fields are read during updates and clicks,
 * so setTeam and setRv belong before the first updateGiftList.
 */
package com.yy.mobile.creategiftpk.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yy.mobile.creategiftpk.R;
import com.yy.mobile.creategiftpk.diff.MicListDiff;
import com.yy.mobile.creategiftpk.core.GiftPkCore;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends RecycleViewAdapterCompat<GiftListAdapter.PaidGiftWraper> {

    List<PaidGiftWraper> gifts = new ArrayList<>();
    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the item whose mask
     * is visible.
     */
    int mSelectedPosition = -1;
    Activity mContext;
    RecyclerView recyclerView;
    private int team;
    LifecycleTransformer<MicListDiff.DiffResult> lifecycleTransformer;
    /**
     * Holds the pending diff subscription so that a newer update can cancel an older one.
     */
    private Disposable mDiffDisposable;
    public GiftListAdapter(Activity context, LifecycleTransformer<MicListDiff.DiffResult> lifecycleTransformer) {
        mContext = context;
        this.lifecycleTransformer = lifecycleTransformer;
    }

    public void setTeam(int team){
        this.team = team;
    }

    public void setRv(RecyclerView rv){
        this.recyclerView = rv;
    }

    public void updateGiftList(List<ExternalPaidGiftConfig> newGifts) {
        // The selection is recomputed from the core below. Any diff still running is disposed so
        // its result cannot be applied over this newer list.
        mSelectedPosition = -1;
        if (mDiffDisposable != null) {
            mDiffDisposable.dispose();
        }
        // An empty list skips diffing and clears the view at once.
        if (newGifts.size() == 0) {
            gifts.clear();
            notifyDataSetChanged();
            return;
        }
        MLog.info("GiftListAdapter", "->updateGiftList");
        final List<PaidGiftWraper> newList = new ArrayList<>();
        for (int i = 0; i < newGifts.size(); i++) {
            PaidGiftWraper wraper = new PaidGiftWraper();
            wraper.builder(newGifts.get(i));
            ExternalPaidGiftConfig selectedGiftA = CoreManager.getCore(GiftPkCore.class).getSelectGiftOfTeamBlue();
            ExternalPaidGiftConfig selectedGiftB = CoreManager.getCore(GiftPkCore.class).getSelectGiftOfTeamYellow();
            // The own team's gift is marked selected and its index remembered. A gift held by the
            // other team gets update set instead, which makes it differ in content from an
            // otherwise equal old item so the diff rebinds it. Example: with team 1, yellow
            // holding type X and blue holding type Y, the X item becomes selected and the Y item
            // gets update=true.
            if(team == 0){
                if(selectedGiftA != null && selectedGiftA.type != null && selectedGiftA.type.equals(wraper.type)){
                    wraper.isSelected = true;
                    mSelectedPosition = i;
                }else if(selectedGiftB != null && selectedGiftB.type != null && selectedGiftB.type.equals(wraper.type)){
                    wraper.isSelected = false;
                    wraper.update = true;
                }
            }else {
                if(selectedGiftB != null && selectedGiftB.type != null && selectedGiftB.type.equals(wraper.type)){
                    wraper.isSelected = true;
                    mSelectedPosition = i;
                }else if(selectedGiftA != null && selectedGiftA.type != null && selectedGiftA.type.equals(wraper.type)){
                    wraper.isSelected = false;
                    wraper.update = true;
                }
            }
            newList.add(wraper);
        }
        // The copy keeps the diff's old side fixed at what is shown now, even if gifts changes
        // before the background work finishes.
        final List<PaidGiftWraper> oldList = new ArrayList<>(gifts);
        // The diff runs on the computation scheduler, the lifecycle transformer ties the stream to
        // the owner's lifecycle, and the result is dispatched on the main thread, where adapter
        // notifications must happen.
        mDiffDisposable = Observable.create(new ObservableOnSubscribe<MicListDiff.DiffResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MicListDiff.DiffResult> e) {
                // If computing the diff throws, the exception is logged and nothing is emitted, so
                // the displayed list stays as it was.
                try {
                    e.onNext(MicListDiff.calculateDiff(new GiftDiffCallback(oldList, newList)));
                } catch (Exception ex) {
                    MLog.error("GiftListAdpater", ex);
                }
            }
        }).subscribeOn(Schedulers.computation())
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MicListDiff.DiffResult>() {
                    @Override
                    public void accept(@NonNull MicListDiff.DiffResult diffResult) {
                        try {
                            diffResult.dispatchUpdatesTo(GiftListAdapter.this);
                            if(mSelectedPosition > 0){
                                recyclerView.scrollToPosition(mSelectedPosition);
                            }
                            gifts.clear();
                            gifts.addAll(newList);

                        } catch (Exception ex) {
                            MLog.error("GiftListAdpater", ex);
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public PaidGiftWraper getItem(int position) {
        // Out-of-range positions return null rather than throwing, and onBindViewHolder then binds
        // nothing.
        return position >= 0 && position < getItemCount() ? gifts.get(position) : null;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_gift_item, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final PaidGiftWraper gift = getItem(position);
        if (gift == null) return;
        final RecycleImageView iconView = (RecycleImageView) viewHolder.get(R.id.iv_gift_icon);
        final TextView nameView = (TextView) viewHolder.get(R.id.tv_gift_name);
        final TextView priceView = (TextView) viewHolder.get(R.id.tv_gift_price);

        final View selectMaskView = viewHolder.get(R.id.iv_selected_tag);
        final ImageView bigGifView = (ImageView) viewHolder.get(R.id.jiaobiao_bigGif);

        if(gift.isSelected){
            selectMaskView.setVisibility(View.VISIBLE);
        }else {
            selectMaskView.setVisibility(View.INVISIBLE);
        }

        if (gift.isBig) {
            bigGifView.setVisibility(View.VISIBLE);
        } else {
            bigGifView.setVisibility(View.GONE);
        }

        ImageLoader2.loadImage(iconView, gift.iconPath, R.drawable.icon_gift_default);
        nameView.setText(gift.name == null ? "" : gift.name);
        if(gift.price != null){
            // Price is treated as hundredths; for example, 1500 becomes 15.0 before formatting.
            priceView.setText(mContext.getString(R.string.gift_price_format, gift.price.intValue() / 100f));
        }else{
            priceView.setText("");
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info("GiftListAdapter", "->click select gift pos=" + viewHolder.getAdapterPosition());
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after items move.
                if(mSelectedPosition == viewHolder.getAdapterPosition()){
                    return;
                }
                // A gift already chosen by the other team is refused with a short toast, and the
                // current selection is left unchanged.
                if(team == 0){
                    if(gift.type != null && CoreManager.getCore(GiftPkCore.class).getSelectGiftOfTeamYellow() != null
                            && gift.type.equals(CoreManager.getCore(GiftPkCore.class).getSelectGiftOfTeamYellow().type)){
                        Toast.makeText(mContext.getApplicationContext(), "已经被黄队选中", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    if(gift.type != null && CoreManager.getCore(GiftPkCore.class).getSelectGiftOfTeamBlue() != null
                            && gift.type.equals(CoreManager.getCore(GiftPkCore.class).getSelectGiftOfTeamBlue().type)){
                        Toast.makeText(mContext.getApplicationContext(), "已经被蓝队选中", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The previous item's mask is hidden directly when its holder is on screen.
                // Otherwise the item is rebound through notifyItemChanged, which reads the
                // isSelected flag cleared just below.
                if(mSelectedPosition != -1){
                    ViewHolder preItem = ((ViewHolder)recyclerView.findViewHolderForLayoutPosition(mSelectedPosition));
                    if(preItem != null){
                        View preSelectedMaskView = preItem.get(R.id.iv_selected_tag);
                        preSelectedMaskView.setVisibility(View.INVISIBLE);

                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("GiftListAdapter", "->onClick reset pos=" + mSelectedPosition);
                        }
                    }else {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("GiftListAdapter", "->onClick notifyItemChanged reset pos=" + mSelectedPosition);
                        }
                        notifyItemChanged(mSelectedPosition);
                    }
                    PaidGiftWraper preSelectedGift = getItem(mSelectedPosition);
                    if(preSelectedGift != null) {
                        preSelectedGift.isSelected = false;
                    }
                }
                mSelectedPosition = viewHolder.getAdapterPosition();
                gift.isSelected = true;
                selectMaskView.setVisibility(View.VISIBLE);

                // Saving to the core lets the other team's list mark this gift as taken the next
                // time updateGiftList runs there.
                if(team == 0){
                    CoreManager.getCore(GiftPkCore.class).saveSelectedGiftOfTeamBlue(gift);
                }else {
                    CoreManager.getCore(GiftPkCore.class).saveSelectedGiftOfTeamYellow(gift);
                }
            }
        });

    }


    /**
     * Copies a config's display fields and adds two flags used for binding and diffing. isSelected
     * drives the selection mask, and update marks a gift held by the other team. builder returns
     * this for chaining.
     */
    static class PaidGiftWraper extends ExternalPaidGiftConfig {
        boolean isSelected = false;
        boolean update = false;
        ExternalPaidGiftConfig builder(ExternalPaidGiftConfig config){
            isBig = config.isBig;
            price = config.price;
            gifPath = config.gifPath;
            grade = config.grade;
            description = config.description;
            iconPath = config.iconPath;
            name = config.name;
            type = config.type;
            return this;
        }

        @Override
        public String toString() {
            return "PaidGiftWraper{" +
                    "isSelected=" + isSelected +
                    ",update=" + update +
                    ",name=" + name +
                    '}';
        }
    }

    /**
     * Items count as the same gift when their type strings match. An old item with a null type
     * never matches, so the diff treats it as removed and any new item as inserted.
     */
    class GiftDiffCallback extends MicListDiff.DiffCallback {
        List<PaidGiftWraper> oldList;
        List<PaidGiftWraper> newList;

        public GiftDiffCallback(List<PaidGiftWraper> oldList, List<PaidGiftWraper> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            PaidGiftWraper oldItem = oldList.get(oldItemPosition);
            PaidGiftWraper newItem = newList.get(newItemPosition);
            if (oldItem == null || newItem == null) return false;
            if (oldItem.type != null && oldItem.type.equals(newItem.type)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            PaidGiftWraper oldItem = oldList.get(oldItemPosition);
            PaidGiftWraper newItem = newList.get(newItemPosition);
            // Any differing flag or field makes the item rebind. Fields that are null on the old
            // item are not compared.
            if (oldItem.isSelected != newItem.isSelected) {
                return false;
            }
            if (oldItem.update != newItem.update) {
                return false;
            }
            if (oldItem.type != null && !oldItem.type.equals(newItem.type)) {
                return false;
            }
            if (oldItem.price != null && !oldItem.price.equals(newItem.price)) {
                return false;
            }
            if (oldItem.name != null && !oldItem.name.equals(newItem.name)) {
                return false;
            }
            if (oldItem.isBig != newItem.isBig) {
                return false;
            }
            if (oldItem.iconPath != null && !oldItem.iconPath.equals(newItem.iconPath)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
