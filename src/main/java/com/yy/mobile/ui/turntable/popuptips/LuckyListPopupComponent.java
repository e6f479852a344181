package com.yy.mobile.ui.turntable.popuptips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

import java.util.List;
import java.util.Map;

/**
 * The lucky list of a grabbed treasure chest: the sender, the number of people who grabbed it and
 * one row a winner. A row of the user that is not among the top three comes first, ranked "4+".
 */
public class LuckyListPopupComponent extends PopupComponent {

    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.layout_luckylist_popup, container, false);
        Bundle args = getArguments();
        LuckyListInfo info = args == null ? null : (LuckyListInfo) args.getSerializable("info");
        String uid = args == null ? null : args.getString("uid");
        if (info != null) {
            ((TextView) root.findViewById(R.id.tv_sender)).setText(info.sender == null ? "" : info.sender);
            ((TextView) root.findViewById(R.id.tv_person_num)).setText(info.personNum == null ? "" : info.personNum);
            LinearLayout list = root.findViewById(R.id.ll_lucky_list);
            List<Map<String, String>> rows = info.luckylistItemInfo;
            // Four rows means the user's own row was put in front of the top three.
            boolean ownRowFirst = rows.size() > 3 && uid != null && uid.equals(rows.get(0).get("uid"));
            for (int i = 0; i < rows.size(); i++) {
                Map<String, String> row = rows.get(i);
                LuckyListItemInfo item = new LuckyListItemInfo();
                item.name = row.get("nick_name");
                item.num = row.get("grab_val");
                item.id = info.giftId;
                item.giftType = info.giftType;
                item.rank = ownRowFirst ? i : i + 1;
                list.addView(new LuckyListItemView(getContext(), item));
            }
        }
        return root;
    }

    /**
     * Fades the list out, then closes it.
     */
    public void alphaDismiss() {
        if (root == null) {
            dismissAllowingStateLoss();
            return;
        }
        root.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        }).start();
    }
}
