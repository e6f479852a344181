/*
 * Binds a list of GiftCfg to cells built in code. setData copies the list and refreshes. getView
 * builds a vertical cell with an icon over a count, or reuses one, then loads the icon path that
 * GiftConfigParser gives for the gift id, writes "x" plus num, and bounces the icon when playAnim
 * is set.
 */
package com.yy.mobile.ui.turntable.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvato.core.gift.GiftConfigParser;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.util.DisplayUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The turntable's props row: each prop's gift icon and the count the user holds. A prop whose
 * count just changed (playAnim) gives a short bounce.
 */
public class PropsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * A private copy of the list, so later changes to the caller's list do not change the
     * adapter's count. The GiftCfg objects themselves are the same instances the caller holds.
     */
    private final List<TurnTableEntryInfo.GiftCfg> data = new ArrayList<>();

    public PropsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<TurnTableEntryInfo.GiftCfg> gifts) {
        data.clear();
        // A null list shows an empty row.
        if (gifts != null) {
            data.addAll(gifts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TurnTableEntryInfo.GiftCfg getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a prop across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every cell comes from this method. Child 0 is the icon and child
        // 1 the count, which is the order the bind below reads them in.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            // The icon is a 40 dp square, converted to pixels once when the cell is built.
            int size = (int) DisplayUtils2.convertDpToPixel(40, mContext);
            item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.addView(new RecycleImageView(mContext), new LinearLayout.LayoutParams(size, size));
            TextView count = new TextView(mContext);
            count.setTextColor(Color.WHITE);
            count.setTextSize(11);
            item.addView(count);
        }
        TurnTableEntryInfo.GiftCfg cfg = getItem(position);
        // Every bind reloads the icon and rewrites the count, so a reused cell never shows the
        // previous prop.
        ImageLoader2.loadImage((RecycleImageView) item.getChildAt(0), GiftConfigParser.getInstance().getGiftIconPath(cfg.id), 0);
        ((TextView) item.getChildAt(1)).setText("x" + cfg.num);
        // Nothing here clears playAnim, so the bounce plays on every bind while the flag stays
        // true.
        if (cfg.playAnim) {
            // Grows to 1.2 times its size about its centre over 300 ms. The single reversed repeat
            // then shrinks it back, 600 ms in all, ending at normal size.
            ScaleAnimation bounce = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            bounce.setDuration(300);
            bounce.setRepeatCount(1);
            bounce.setRepeatMode(ScaleAnimation.REVERSE);
            item.getChildAt(0).startAnimation(bounce);
        }
        return item;
    }
}
