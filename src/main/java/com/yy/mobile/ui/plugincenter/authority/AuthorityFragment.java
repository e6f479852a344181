/*
 * Shows the user ids returned by PluginCore.getOwUserIds and lets the user select some and remove
 * them. The edit button puts the adapter into select mode. The delete button sends the remaining
 * ids through AuthorityHelper.requestSetOwUserList and sets isRequesting so that further taps are
 * ignored. Bus handlers, bound in onViewCreated and unbound in onDestroyView, clear that flag on a
 * result or an error. On GetOwUserSuccessEvent they also rebuild the list from the core.
 */
package com.yy.mobile.ui.plugincenter.authority;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.GetOwUserErrorEvent;
import com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent;
import com.yy.mobile.plugin.main.events.CancelEditEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersEvent;
import com.yy.mobile.plugin.main.events.RefreshEvent;
import com.yy.mobile.plugin.main.events.SelectStateEvent;
import com.yy.mobile.plugin.main.events.EditModeEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.PagerFragment;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.plugincenter.AuthorityHelper;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.List;

public class AuthorityFragment extends PagerFragment {


    private ListView listView;
    private Button btnOk;
    private Button btnDelete;
    private TextView textView;
    private AuthorityAdapter adapter;
    private EventBinder mAuthorityFragmentSniperEventBinder;

    /**
     * Set when a delete request is sent. It is cleared by getOwUserSuccess, by both error
     * handlers, or by a nonzero status in onSetOwUsers. While it is true, delete taps do nothing.
     */
    private boolean isRequesting = false;

    public static AuthorityFragment newInstance() {
        return new AuthorityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.plugincenter_authority_list, container, false);
        listView = root.findViewById(R.id.lv_mic_user_list);
        btnOk = root.findViewById(R.id.btn_authority_ok);
        btnDelete = root.findViewById(R.id.btn_authority_delete);
        textView = root.findViewById(R.id.tv_add_now);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = btnOk.getText().toString();
                // The button's label decides its role. initView sets the edit label when ids
                // exist, and that label enters select mode. Any other label, such as the add label
                // shown for an empty list, posts EditModeEvent(0).
                if (text.equals(getResources().getString(R.string.plugincenter_edit))) {
                    // With an empty list there is nothing to select, so the tap is ignored.
                    if(adapter.getCount() == 0) {
                        return;
                    }
                    // Select state 0 is passed both to the adapter and to the bus. onCancelClick
                    // leaves this mode by setting state -1.
                    adapter.seSelectState(0);
                    btnOk.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new SelectStateEvent(0));
                } else {
                    EventBus.getDefault().post(new EditModeEvent(0));
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Long> selectUid = adapter.getSelectUid();
                // Requires at least one selected id and no request already in flight.
                if (selectUid.size() > 0 && !isRequesting) {
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51710", "0015");

                    List<Long> ids = new ArrayList<>();
                    List<Long> owUserIds = CoreManagerBase.getCore(PluginCore.class).getOwUserIds();
                    /** 从老的询盘UserList 里面 删除 选中的 */
                    for (long id: owUserIds) {
                        if (!selectUid.contains(id)) {
                            ids.add(id);
                        }
                    }
                    // Set before the request so that a second tap during the call is ignored.
                    isRequesting = true;
                    /**
                     * 重新设置询盘
                     */
                    AuthorityHelper.requestSetOwUserList(ids);
                }
            }
        });
        // The adapter must exist before initView, which calls adapter.setData. The click listeners
        // above read it only when tapped.
        adapter = new AuthorityAdapter(getActivity());
        initView();
        listView.setAdapter(adapter);
        return root;
    }

    /**
     * Picks the layout from the core's current ids. An empty list gets the add label with the list
     * hidden and textView shown. Otherwise the ids go to the adapter under the edit label. Runs at
     * view creation and after each successful fetch.
     */
    private void initView() {
        List<Long> owUserIds = CoreManagerBase.getCore(PluginCore.class).getOwUserIds();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("Authority", "owUids size %d ", owUserIds.size());
        }

        if (owUserIds.size() == 0) {
            btnOk.setText(getResources().getString(R.string.plugincenter_add));
            listView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else {
            // Reads the ids from the core a second time instead of reusing owUserIds.
            adapter.setData(CoreManagerBase.getCore(PluginCore.class).getOwUserIds());
            btnOk.setText(getResources().getString(R.string.plugincenter_edit));
            listView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @BusEvent(sync = true)
    public void refreshUI(RefreshEvent event) {
        // Only redraws the existing adapter data; nothing is reloaded from the core.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @BusEvent(sync = true)
    public void onCancelClick(CancelEditEvent event) {
        // Reverses the select mode entered by the edit button: selection state -1, edit button
        // shown again, delete button hidden.
        if (null != adapter)
            adapter.seSelectState(-1);
        btnOk.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
    }

    @BusEvent(sync = true)
    public void getOwUserSuccess(GetOwUserSuccessEvent event) {

        // Clears the pending flag first, so the user can delete again once the list has been
        // reloaded.
        isRequesting = false;
        // 设置成 未编辑，取消
        EventBus.getDefault().post(new SelectStateEvent(4));
        btnOk.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
        // Reloads the ids from the core, so the list and button label reflect the newly set list.
        initView();
    }

    @BusEvent(sync = true)
    public void onGetOwUserError(GetOwUserErrorEvent event) {
        Exception e = event.getE();
        // Only clears the pending flag, so the user can tap delete again.
        isRequesting = false;
    }

    @BusEvent(sync = true)
    public void onSetOwUsers(SetOwUsersEvent event) {
        int statudCode = event.getStatusCode();
        String statusMsg = event.getStatusMsg();
        long uid = event.getUid();
        long topCid = event.getTopCid();
        long subCid = event.getSubCid();
        // 如果是0，不做状态的重置，获取询盘结果会重置
        if (statudCode != 0) {
            isRequesting = false;
        }
    }

    @BusEvent(sync = true)
    public void onSetOwUsersError(SetOwUsersErrorEvent event) {
        Exception e = event.getE();
        // Only clears the pending flag, just as a fetch error does.
        isRequesting = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onViewCreated. The binder object is kept so the next view
        // reuses it.
        if (mAuthorityFragmentSniperEventBinder != null) {
            mAuthorityFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // One binder is made per fragment instance and reused across view recreations.
        if (mAuthorityFragmentSniperEventBinder == null) {
            mAuthorityFragmentSniperEventBinder = new AuthorityFragment$$EventBinder();
        }
        // Binds after onCreateView has set adapter and buttons, which the handlers touch.
        mAuthorityFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(rootView, savedInstanceState);
    }


}
