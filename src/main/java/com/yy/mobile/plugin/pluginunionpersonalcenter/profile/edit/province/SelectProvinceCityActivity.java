/*
 * Lets the user pick a province and then one of its cities from a two-level list, and hands the
 * choice back to the launching activity through setResult. onCreate loads the province list from
 * ProvinceCityLoader into a single ProvinceAdapter, whose showingProvinces flag decides whether
 * rows are provinces or the cities of selectedProvinceIndex. Tapping a province flips the flag and
 * redraws the list. Tapping a city packs the names and numeric ids into an Intent and finishes.
 * The title bar button and the hardware back key both go through goBack, which first returns to
 * the province level and closes the activity only from there.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.AutowiredDoc;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity.City;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity.Province;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity.ProvinceCityLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.MLog;

import java.util.List;

import tv.athena.util.CollectionUtil;

@Route(path = "/User/selectCity", name = "选择所在城市")
public class SelectProvinceCityActivity extends BaseActivity {
    private static final String TAG = "SelectProvinceCityActiv";
    public static final String FROM_CITY = "from_city";
    public static final String FROM_HOMETOWN = "from_hometown";
    public static final String KEY_SELECTED_PROVINCE_STR = "selected_province_str";
    public static final String KEY_SELECTED_CITY_STR = "selected_city_str";
    public static final String KEY_SELECTED_CITY_INT = "selected_city_int";
    public static final String KEY_SELECTED_PROVINCE_INT = "selected_province_int";
    /**
     * The caller tells which field the pick was for by the result code: CITY_RESULT_CODE is sent
     * only when the "from" extra equals FROM_CITY, and HOMETOEN_RESULT_CODE in every other case,
     * including a missing extra.
     */
    public static final int HOMETOEN_RESULT_CODE = 7;
    public static final int CITY_RESULT_CODE = 8;
    private ProvinceAdapter mProvinceListAdapter;

    @Autowired(name = "from")
    @AutowiredDoc(desc = "来源", eg = "city", minVer = "7.20")
    String mFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_province_city);

        // Read straight from the launch Intent, so the "" default is replaced, and getStringExtra
        // returns null when no "from" extra was passed.
        mFrom = getIntent().getStringExtra("from");
        MLog.info(TAG, "mFrom:%s", mFrom);

        final ListView listView = (ListView) findViewById(R.id.lv_province);
        // The asset is parsed afresh on every onCreate; if parsing fails part way, the list shows
        // only the provinces read before the error, possibly none.
        List<Province> provinces = ProvinceCityLoader.instance(this).getProvinces();
        mProvinceListAdapter = new ProvinceAdapter(this, provinces);
        listView.setAdapter(mProvinceListAdapter);
        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        simpleTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        simpleTitleBar.setTitlte("选择所在地");

    }

    /**
     * From the city level this only resets the shared adapter flag and redraws, leaving
     * selectedProvinceIndex as it was; from the province level it closes without setting any
     * result.
     */
    public void goBack() {
        if (mProvinceListAdapter.showingProvinces) {
            finish();
        } else {
            mProvinceListAdapter.showingProvinces = true;
            mProvinceListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns true for back, which is routed to goBack() for the two-step behaviour; other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Shows the provinces, or the cities of the selected province once one is tapped.
    private class ProvinceAdapter extends BaseAdapter {
        private Context mContext;
        private List<Province> provinces;
        public boolean showingProvinces = true;
        /**
         * Index into provinces of the province whose cities are listed; it is read only while
         * showingProvinces is false and is set by the province tap before the flag flips.
         */
        private int selectedProvinceIndex = 0;

        ProvinceAdapter(Context context, List<Province> provinces) {
            this.mContext = context;
            this.provinces = provinces;
        }

        @Override
        public int getCount() {
            if (showingProvinces) {
                return provinces.size();
            } else {
                // In city mode the count comes from the chosen province, e.g. after tapping row 3
                // it returns provinces.get(3).getCityList().size().
                return provinces.get(selectedProvinceIndex).getCityList().size();
            }
        }

        @Override
        public Object getItem(int position) {
            if (showingProvinces) {
                return provinces.get(position).getName();
            } else {
                return provinces.get(selectedProvinceIndex).getCityList().get(position).getName();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Prefers the stored context, falls back to the parent's, and with neither returns
            // null instead of a row.
            LayoutInflater layoutInfater = null;
            if (mContext != null) {
                layoutInfater = LayoutInflater.from(mContext);
            } else {
                if (parent == null) {
                    return null;
                } else {
                    layoutInfater = LayoutInflater.from(parent.getContext());
                }
            }

            ViewHolder2 viewHolder = null;
            View view = convertView;
            // Rows are recycled: a row is inflated and its views cached in the tag only when
            // convertView is null, otherwise the cached holder is reused.
            if (view == null) {
                viewHolder = new ViewHolder2();
                view = layoutInfater.inflate(R.layout.layout_select_province_city_item, null);

                viewHolder.textView = (TextView) view.findViewById(R.id.item_name);
                viewHolder.iconView = view.findViewById(R.id.item_icon);

                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder2) view.getTag();
            }

            viewHolder.iconView.setVisibility(showingProvinces ? View.VISIBLE : View.INVISIBLE);
            viewHolder.textView.setText(getItem(position).toString());

            // The listener is attached again on every bind because a recycled row must capture the
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showingProvinces) {
                        showingProvinces = false;

                        // The tapped row index becomes the province index; notifyDataSetChanged
                        // then rebuilds the rows through getCount and getItem in city mode.
                        selectedProvinceIndex = position;
                        notifyDataSetChanged();
                    } else {
                        // Checks that the tapped position still fits the city list; if it does
                        // not, no result is set here, but the activity still finishes below.
                        if (selectedProvinceIndex < provinces.size() && position < provinces.get(selectedProvinceIndex).getCityList().size()) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_SELECTED_PROVINCE_STR,
                                    provinces.get(selectedProvinceIndex).getName());
                            intent.putExtra(KEY_SELECTED_PROVINCE_INT,
                                    Integer.parseInt(provinces.get(selectedProvinceIndex).getId()));
                            intent.putExtra(KEY_SELECTED_CITY_STR, provinces.get(selectedProvinceIndex)
                                    .getCityList().get(position).getName());
                            intent.putExtra(KEY_SELECTED_CITY_INT,
                                    Integer.parseInt(provinces.get(selectedProvinceIndex).getCityList().get(position).getId()));

                            // Only the last setResult call in a branch reaches the caller, so
                            // city mode returns CITY_RESULT_CODE and every other path returns
                            // HOMETOEN_RESULT_CODE.
                            if (!CollectionUtil.empty(mFrom)) {
                                switch (mFrom) {
                                    case FROM_CITY:
                                        setResult(CITY_RESULT_CODE, intent);
                                        setResult(CITY_RESULT_CODE, intent);
                                        setResult(CITY_RESULT_CODE, intent);
                                        break;
                                    case FROM_HOMETOWN:
                                        setResult(HOMETOEN_RESULT_CODE, intent);
                                        setResult(HOMETOEN_RESULT_CODE, intent);
                                        break;
                                    default:
                                        setResult(HOMETOEN_RESULT_CODE, intent);
                                        break;
                                }
                            } else {
                                setResult(HOMETOEN_RESULT_CODE, intent);
                            }
                        }
                        // Runs on every city tap, so when the bounds check failed and no result
                        // was set, the caller gets RESULT_CANCELED with no data.
                        finish();
                    }
                }
            });

            return view;
        }

        private class ViewHolder2 {
            TextView textView;
            View iconView;
        }
    }
}
