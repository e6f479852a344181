/*
 * Adapts a short hot word list for a list widget. setListData keeps at most six strings as text
 * rows and then always appends two icon rows, type 2 followed by type 1. getView inflates one
 * shared row layout and switches between its text and its icon by row type. getItemText maps the
 * icon rows to "1" and "2", so callers can tell them apart from words.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class HotWordsListAdapter extends BaseAdapter {

    private static final int HOT_WORDS_TYPE_1 = 1;
    private static final int HOT_WORDS_TYPE_2 = 2;
    public static final int HOT_WORDS_TYPE_TEXT = 0;

    private static final String HOT_WORDS_1 = "1";
    private static final String HOT_WORDS_2 = "2";
    private static final String HOT_WORDS_NULL = "0";
    private static final int TYPE_COUNT = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<HotWordItem> mHotWordsList = new ArrayList<>();

    public HotWordsListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * One row: a word when type is HOT_WORDS_TYPE_TEXT, otherwise an icon row whose text stays
     * null.
     */
    private static class HotWordItem {
        String text;
        int type = HOT_WORDS_TYPE_TEXT;
    }

    public void setListData(List<String> hotWordsList) {
        mHotWordsList.clear();
        if (!StringUtils2.empty(hotWordsList)) {
            // Caps the words at six: eight words give six text rows plus two icon rows, eight rows
            // in all, and an empty list still yields the two icon rows.
            int size = hotWordsList.size() > 6 ? 6 : hotWordsList.size();

            for (int i = 0; i < size; i++) {
                HotWordItem item = new HotWordItem();
                item.text = hotWordsList.get(i);
                item.type = HOT_WORDS_TYPE_TEXT;
                mHotWordsList.add(item);
            }
        }
        HotWordItem hotWordItem = new HotWordItem();
        hotWordItem.type = HOT_WORDS_TYPE_2;
        mHotWordsList.add(hotWordItem);

        HotWordItem hotWordItem2 = new HotWordItem();
        hotWordItem2.type = HOT_WORDS_TYPE_1;
        mHotWordsList.add(hotWordItem2);

        notifyDataSetChanged();
    }


    /**
     * location must be within 0 to getCount() - 1, since getItem returns null outside that range
     * and the result is read at once.
     */
    public String getItemText(int location) {
        HotWordItem hotWordItem = getItem(location);
        if (hotWordItem.type == HOT_WORDS_TYPE_TEXT) {
            return hotWordItem.text;
        } else if (hotWordItem.type == HOT_WORDS_TYPE_1) {
            return HOT_WORDS_1;
        } else if (hotWordItem.type == HOT_WORDS_TYPE_2) {
            return HOT_WORDS_2;
        } else {
            return HOT_WORDS_NULL;
        }
    }

    @Override
    public int getCount() {
        return mHotWordsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Has the same range precondition as getItemText, because the item is read without a null
        // check.
        return getItem(position).type;
    }

    @Override
    public HotWordItem getItem(int position) {
        if (position >= 0 && position < mHotWordsList.size()) {
            return mHotWordsList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2;

        // All row types share one layout, so any recycled view fits; each branch below sets the
        // visibility of both children to undo the previous row's state.
        if (convertView == null) {
            View view = mInflater.inflate(R.layout.hot_words_list_item, parent, false);
            viewHolder2 = new ViewHolder2();
            viewHolder2.descriptionText = (TextView) view.findViewById(R.id.tv_hotwords_description);
            viewHolder2.descriptionIcon = (ImageView) view.findViewById(R.id.iv_hotwords_description);
            convertView = view;
            convertView.setTag(viewHolder2);

        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }

        if (getItemViewType(position) == HOT_WORDS_TYPE_TEXT) {
            HotWordItem item = getItem(position);
            if (!TextUtils.isEmpty(item.text)) {
                viewHolder2.descriptionText.setText(item.text);
                viewHolder2.descriptionText.setVisibility(View.VISIBLE);
                viewHolder2.descriptionIcon.setVisibility(View.GONE);
            } else {
                // A blank word hides both children, leaving an empty row.
                viewHolder2.descriptionText.setVisibility(View.GONE);
                viewHolder2.descriptionIcon.setVisibility(View.GONE);
            }

        } else if (getItemViewType(position) == HOT_WORDS_TYPE_1) {
            viewHolder2.descriptionIcon.setBackgroundResource(R.drawable.item_kou1_normal);
            viewHolder2.descriptionIcon.setVisibility(View.VISIBLE);
            viewHolder2.descriptionText.setVisibility(View.GONE);
        } else if (getItemViewType(position) == HOT_WORDS_TYPE_2) {
            viewHolder2.descriptionIcon.setBackgroundResource(R.drawable.item_kou2_normal);
            viewHolder2.descriptionIcon.setVisibility(View.VISIBLE);
            viewHolder2.descriptionText.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder2 {
        TextView descriptionText;
        ImageView descriptionIcon;
    }

}
