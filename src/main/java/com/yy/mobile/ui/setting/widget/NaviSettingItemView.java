/*
 * Settings row that navigates when tapped. It shows a title, an optional subtitle and an optional
 * description, and routes to a stored Uri on click. initData attaches an observer to each field of
 * the NaviSettingItem. Text values go onto the views, colours become text colours, and the
 * navigation command becomes the Uri that the click handler later reads.
 */
package com.yy.mobile.ui.setting.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.setting.item.NaviSettingItem;
import com.yy.mobile.ui.setting.item.ObservableField2;

public class NaviSettingItemView extends SettingItemView<NaviSettingItem> {

    private TextView mDescTextView;
    /**
     * The null initializer runs after the base constructor has called initView. This does no harm,
     * because only the navigation-command observer in initData sets this field.
     */
    private Uri naviUri = null;

    public NaviSettingItemView(Context context) {
        super(context);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_setting_arrow_item, this);

        mTitle = view.findViewById(R.id.tv_setting_title);
        mSubTitle = view.findViewById(R.id.tv_setting_subtitle);
        mDescTextView = view.findViewById(R.id.tv_setting_desc);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row whose item never supplied a navigation command, or supplied null, does
                // nothing when tapped.
                if(naviUri != null){
                    ARouter.getInstance().build(naviUri).navigation(getContext());
                }
            }
        });
        return view;
    }

    @Override
    protected void initData(final NaviSettingItem data) {
        data.title().get(new ObservableField2.ValueObserver<CharSequence>() {
            @Override
            public void get(@Nullable CharSequence value) {
                mTitle.setText(value);
            }
        });
        data.subTitle().get(new ObservableField2.ValueObserver<CharSequence>() {
            @Override
            public void get(@Nullable CharSequence value) {
                if (value != null) {
                    mSubTitle.setVisibility(VISIBLE);
                    mSubTitle.setText(value);
                } else {
                    mSubTitle.setVisibility(GONE);
                }
            }
        });
        data.naviDescText().get(new ObservableField2.ValueObserver<CharSequence>() {
            @Override
            public void get(@Nullable CharSequence value) {
                // A null description hides the view instead of showing empty text.
                if (value != null) {
                    mDescTextView.setVisibility(VISIBLE);
                    mDescTextView.setText(value);
                } else {
                    mDescTextView.setVisibility(GONE);
                }
            }
        });
        data.naviCommand().get(new ObservableField2.ValueObserver<Uri>() {
            @Override
            public void get(@Nullable Uri navigationCommand) {
                // Only stored here; navigation happens later, on click, with whichever Uri was
                // handed over last.
                naviUri = navigationCommand;
            }
        });
        data.naviDescColor().get(new ObservableField2.ValueObserver<Integer>() {
            @Override
            public void get(@Nullable Integer color) {
                // A null colour leaves the current text colour in place rather than resetting it.
                if(color != null) {
                    mDescTextView.setTextColor(color);
                }
            }
        });
        data.titleColor().get(new ObservableField2.ValueObserver<Integer>() {
            @Override
            public void get(@Nullable Integer color) {
                if(color != null){
                    mTitle.setTextColor(color);
                }
            }
        });
    }


}
