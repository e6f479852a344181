/*
 * Lists report categories for the user to pick from. onCreateView installs an adapter and asks
 * ReportListConfigApi for the list. The list comes back as a TypeMap event, which the event binder
 * delivers to updateReportTypeList between onViewCreated and onDestroyView. Tapping a row passes
 * that row's category key to the listener's onReportViewPageChanged.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.TypeMap;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.report.listener.ReportViewListener;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.report.config.ReportListConfigApi;

import java.util.LinkedHashMap;

public class ReportTypeFragment extends ReportPagerFragment {
    private ListView lvReportTypes;
    private ReportTypeAdapter rtAdapter;
    private ReportViewListener mListener;
    private View mRootView;

    public static ReportTypeFragment newInstance(){
        ReportTypeFragment fragment = new ReportTypeFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Merges the received categories into the adapter; before onCreateView the adapter is null and
     * the event is dropped. The bottom line is shown once the list is non-empty, and nothing here
     * hides it again.
     */
    @BusEvent(sync = true)
    public void updateReportTypeList(TypeMap event) {
        LinkedHashMap<Integer, String> result = event.getTypes();
        if (rtAdapter != null) {
            rtAdapter.setDatas(result);

            if (!StringUtils2.empty(result) && null != mRootView){
                mRootView.findViewById(R.id.line_im_type_bottom).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setReportViewPageChangedListener(ReportViewListener l) {
        mListener = l;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_report_type,container,false);
        lvReportTypes = (ListView) mRootView.findViewById(R.id.lv_im_report_types);
        rtAdapter = new ReportTypeAdapter();
        lvReportTypes.setAdapter(rtAdapter);

        CoreManagerBase.getCore(ReportListConfigApi.class).getReportListConfig(false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifies the config core once the fragment itself is destroyed, which happens after the
        // view-level unbinding in onDestroyView.
        ReportListConfigApi listCore = CoreManagerBase.getCore(ReportListConfigApi.class);
        listCore.onDestory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReportTypeFragmentSniperEventBinder != null) {
            mReportTypeFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused, so a recreated view rebinds the same object that
        // onDestroyView unbound.
        if (mReportTypeFragmentSniperEventBinder == null) {
            mReportTypeFragmentSniperEventBinder = new ReportTypeFragment$$EventBinder();
        }
        mReportTypeFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    private EventBinder mReportTypeFragmentSniperEventBinder;

    protected class ReportTypeAdapter extends BaseAdapter{
        /**
         * The insertion order of this map defines the row order, and its keys are what the
         * listener receives on a click.
         */
        protected LinkedHashMap<Integer,String> typeArray = new LinkedHashMap<Integer,String>();

        /**
         * putAll merges rather than replaces: an existing key keeps its row and takes the new
         * text, new keys are appended at the end, and nothing is removed.
         */
        public void setDatas(LinkedHashMap<Integer,String> value){
            typeArray.putAll(value);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return typeArray.size();
        }

        @Override
        public String getItem(int i) {
            return typeArray.get(findKey(i));
        }

        /**
         * Walks the keys in order to find the one at position i, which means one scan per call.
         * For keys {3, 7, 9}, findKey(1) returns 7; a position past the end returns null.
         */
        private  Integer  findKey(int i){
            int index = 0;
            Integer itemKey = null;
            for (Integer key : typeArray.keySet()) {
                if (index == i) {
                    itemKey = key;
                    break;
                }
                index++;
            }
            return itemKey;
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the id, since keys are looked up separately through findKey.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder2 holder2;
            // A new row inflates its views and registers its click listener once; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                holder2 = new ViewHolder2();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_report_type, viewGroup, false);
                holder2.typeText = (TextView) convertView
                        .findViewById(R.id.tv_im_report_type);
                holder2.arrowIcon = (ImageView) convertView
                        .findViewById(R.id.iv_im_report_type_arr);
                holder2.dividerLine = (View) convertView
                        .findViewById(R.id.iv_im_report_type_line);
                convertView.setTag(holder2);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onReportViewPageChanged(1 ,findKey(i));
                        }

                    }
                });
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

            holder2.typeText.setText(getItem(i));
            // Hides the divider under the last row: with 3 items, i = 2 gives 3 >= 3.
            if (i + 1 >= getCount()) {
                holder2.dividerLine.setVisibility(View.GONE);
            } else {
                holder2.dividerLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    static  class ViewHolder2 {
        TextView typeText;
        ImageView arrowIcon;
        View dividerLine;
    }
}
