/*
 * Backs an expandable list of credit history in which each group is one date and its children are
 * single records. addGroups merges incoming pages: groupsByDate maps a date to the group already
 * in the list, so records for a known date are appended to that group instead of making a second
 * header. childTotal counts every record passed in. Group rows show the formatted date and the add
 * and sub totals. Child rows show time, description and a signed amount colored by direction. Ids
 * are plain positions and hasStableIds is false.
 */
package com.privevik;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.parser.CreditsHistoryRecordProtocol;
import com.platform.usercenter.common.lib.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreditsHistoryAdapter extends BaseExpandableListAdapter {
    /**
     * Sum of the list sizes of every non-null entity passed to addGroups, merged ones included;
     * nothing here ever lowers it.
     */
    public int childTotal = 0;
    /**
     * Groups in display order, in the order their date first arrived.
     */
    public List<CreditsHistoryRecordProtocol.RecordGroupEntity> groups = new ArrayList<>();
    /**
     * Same group objects as in groups, keyed by date, used to find the group to merge into.
     */
    public HashMap<Long, CreditsHistoryRecordProtocol.RecordGroupEntity> groupsByDate = new HashMap<>();
    public LayoutInflater inflater;
    public ExpandableListView listView;
    public Resources resources;

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public CreditsHistoryAdapter(Context context, ExpandableListView expandableListView) {
        this.listView = expandableListView;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    // merges records of the same date into one group
    public void addGroups(List<CreditsHistoryRecordProtocol.RecordGroupEntity> list) {
        // A null or empty page is ignored.
        if (!Utilities.isNullOrEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CreditsHistoryRecordProtocol.RecordGroupEntity entity = list.get(i);
                if (entity != null) {
                    CreditsHistoryRecordProtocol.RecordGroupEntity existing = this.groupsByDate.get(entity.date);
                    // Each entity's list must be non-null, because its size is read before any
                    // merge.
                    this.childTotal += entity.list.size();
                    if (existing != null) {
                        // Example: the group for date D already holds 3 records and a new page
                        // brings D with 2 more; the existing group now holds 5, groups keeps its
                        // size, and childTotal grows by 2.
                        existing.list.addAll(entity.list);
                        this.groupsByDate.put(entity.date, existing);
                    } else {
                        this.groupsByDate.put(entity.date, entity);
                        // A new date is appended after all existing groups, so later pages extend
                        // the list.
                        this.groups.add(entity);
                    }
                }
            }
        }
    }

    private static class GroupViewHolder {
        public TextView addText;
        public TextView monthText;
        public TextView subText;
    }

    private static class ChildViewHolder {
        public TextView amountText;
        public TextView contentText;
        public TextView timeText;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // If no list view was passed in, the parent of the first row drawn is used instead.
        if (this.listView == null && viewGroup != null) {
            this.listView = (ExpandableListView) viewGroup;
        }
        ChildViewHolder childViewHolder = new ChildViewHolder();
        if (view != null) {
            // A recycled row brings its holder in its tag, so the freshly built holder is replaced
            // by that one.
            childViewHolder = (ChildViewHolder) view.getTag();
        } else {
            view = this.inflater.inflate(R.layout.credits_widget_credits_list_child_item_layout, viewGroup, false);
            childViewHolder.timeText = (TextView) view.findViewById(R.id.credits_history_item_time);
            childViewHolder.contentText = (TextView) view.findViewById(R.id.credits_history_item_content);
            childViewHolder.amountText = (TextView) view.findViewById(R.id.credits_history_item_amount);
            view.setTag(childViewHolder);
        }
        CreditsHistoryRecordProtocol.RecordChildEntity child = getChild(groupPosition, childPosition);
        if (child != null) {
            childViewHolder.timeText.setText(child.formatTime);
            childViewHolder.contentText.setText(child.description);
            // An added record gets the "+" prefix with its amount in #3FCAB8, and any other record
            // gets "-" in #ff0000; both strings pass through Html.fromHtml.
            if (child.isAdd()) {
                childViewHolder.amountText.setText(Html.fromHtml(StringBuilderHelper.signPrefix("+").append(child.amount).toString()));
                childViewHolder.amountText.setTextColor(Color.parseColor("#3FCAB8"));
            } else {
                childViewHolder.amountText.setText(Html.fromHtml(StringBuilderHelper.signPrefix("-").append(child.amount).toString()));
                childViewHolder.amountText.setTextColor(Color.parseColor("#ff0000"));
            }
        }
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        // Returns 0 while there are no groups; otherwise groupPosition must be in range.
        if (Utilities.isNullOrEmpty(this.groups)) {
            return 0;
        }
        List<CreditsHistoryRecordProtocol.RecordChildEntity> list = this.groups.get(groupPosition).list;
        return list != null ? list.size() : 0;
    }

    public Object getGroup(int groupPosition) {
        return Utilities.isNullOrEmpty(this.groups) ? null : this.groups.get(groupPosition);
    }

    public int getGroupCount() {
        List<CreditsHistoryRecordProtocol.RecordGroupEntity> list = this.groups;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (this.listView == null && viewGroup != null) {
            this.listView = (ExpandableListView) viewGroup;
        }
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        if (view != null) {
            groupViewHolder = (GroupViewHolder) view.getTag();
        } else {
            view = this.inflater.inflate(R.layout.credits_widget_credits_list_group_item_layout, viewGroup, false);
            groupViewHolder.monthText = (TextView) view.findViewById(R.id.credits_group_month);
            groupViewHolder.addText = (TextView) view.findViewById(R.id.credits_group_add);
            groupViewHolder.subText = (TextView) view.findViewById(R.id.credits_group_sub);
            view.setTag(groupViewHolder);
        }
        CreditsHistoryRecordProtocol.RecordGroupEntity recordGroupEntity = !Utilities.isNullOrEmpty(this.groups) ? this.groups.get(groupPosition) : null;
        if (recordGroupEntity != null) {
            groupViewHolder.monthText.setText(recordGroupEntity.formatDate);
            // A total of zero uses the separate without_minus or without_plus format string, while
            // non-zero totals use the plain one; each string gets the total as its argument.
            if (recordGroupEntity.subTotal == 0) {
                groupViewHolder.subText.setText(this.resources.getString(R.string.user_credits_history_sub_without_minus, Integer.valueOf(recordGroupEntity.subTotal)));
            } else {
                groupViewHolder.subText.setText(this.resources.getString(R.string.user_credits_history_sub, Integer.valueOf(recordGroupEntity.subTotal)));
            }
            if (recordGroupEntity.addTotal == 0) {
                groupViewHolder.addText.setText(this.resources.getString(R.string.user_credits_history_add_without_plus, Integer.valueOf(recordGroupEntity.addTotal)));
            } else {
                groupViewHolder.addText.setText(this.resources.getString(R.string.user_credits_history_add, Integer.valueOf(recordGroupEntity.addTotal)));
            }
        }
        return view;
    }

    public CreditsHistoryRecordProtocol.RecordChildEntity getChild(int groupPosition, int childPosition) {
        if (Utilities.isNullOrEmpty(this.groups)) {
            return null;
        }
        List<CreditsHistoryRecordProtocol.RecordChildEntity> list = this.groups.get(groupPosition).list;
        // childPosition must be inside this group's list, or get throws.
        return list != null ? list.get(childPosition) : null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, which change as pages are merged, which is consistent with
        // hasStableIds returning false.
        return (long) childPosition;
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }
}
