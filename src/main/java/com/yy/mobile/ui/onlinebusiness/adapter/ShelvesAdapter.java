/*
 * Supplies the rows of a goods list to an AdapterView, using a landscape or portrait row layout
 * chosen once at construction. Each newly inflated row gets a ShopViewHolder stored as the view's
 * tag. Every getView call rebinds that holder with the item and its 1-based display number. The
 * click listener is held only weakly and is handed to each holder when its row is first inflated.
 */
package com.yy.mobile.ui.onlinebusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.onlinebusiness.BookButtonClickListener;
import com.garvato.core.business.BusinessGoodsInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShelvesAdapter extends BaseAdapter {
    private List<BusinessGoodsInfo> infos;
    private Context context;
    /**
     * Set at most once, and held weakly so the adapter does not keep the listener alive.
     */
    private WeakReference<BookButtonClickListener> clickListenerWeakReference;
    private boolean isLandspace = false;

    public ShelvesAdapter(Context context, List<BusinessGoodsInfo> infos, boolean isLandspace) {
        this.isLandspace = isLandspace;
        this.infos = infos;
        this.context = context;
    }

    public void setClickListenerWeakReference(BookButtonClickListener clickListenerWeakReference) {
        // Later calls are ignored while a reference exists, even one whose listener has since been
        // collected.
        if (this.clickListenerWeakReference == null) {
            this.clickListenerWeakReference = new WeakReference<>(clickListenerWeakReference);
        }
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder;
        if (convertView == null) {
            if (isLandspace) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shelves_liveroom_landspace, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shelves_liveroom_portrait, parent, false);
            }
            // The listener is read only when a row is first inflated; a recycled row keeps the
            // listener, or null, that its holder received at that time.
            if (clickListenerWeakReference != null && clickListenerWeakReference.get() != null) {
                holder = new ShopViewHolder(convertView, clickListenerWeakReference.get(), isLandspace);
            } else {
                holder = new ShopViewHolder(convertView, null, isLandspace);
            }
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }
        // Display numbers are 1-based, so position 0 is shown as 1.
        holder.setShopInfo(position + 1, infos.get(position));
        return convertView;
    }
}
