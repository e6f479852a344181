/*
 * Shows two swipeable pages of winner history, one for all records and one for the user's own,
 * kept in step with a two-button radio tab row in both directions. onViewCreated wires the close
 * button, builds the pages through initTabFragments and posts a TurnTableCommonEvent with false.
 * setUserVisibleHint posts the inverse of visibility and onDestroyView posts true, so listeners
 * receive true whenever this panel is hidden or torn down. Closing pops the back stack only when a
 * fragment tagged TAG_HISTORY_COMPONENT is found.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.widget.ControlTouchViewPager;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WinnerHistoryComponent extends Component {
    private static final String TAG = "WinnerHistoryComponent";
    private ControlTouchViewPager mContainer;

    private RadioButton mMyHistoryBtn;
    private RadioButton mHistoryBtn;
    private RadioGroup mTabGroup;
    private View mCloseBtn;

    /**
     * Pages are stored in tab order, so the tab constants double as pager positions: index 0 is
     * TAB_HISTORY and index 1 is TAB_MY_HISTORY.
     */
    private List<Fragment> mHistoryFragments = new ArrayList<>(2);
    /**
     * onDestroyView resets this to TAB_HISTORY, so a rebuilt view always opens on the full history
     * page.
     */
    private int mCurTabType = TAB_HISTORY;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public static final String TAG_HISTORY_COMPONENT = "history_component";

    public static final int TAB_HISTORY = 0;
    public static final int TAB_MY_HISTORY = 1;

    public static WinnerHistoryComponent newInstance() {
        return new WinnerHistoryComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_winner_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.drawable.bg_bigwinner);
        mContainer = view.findViewById(R.id.container);
        mTabGroup = view.findViewById(R.id.tab);
        mCloseBtn = view.findViewById(R.id.back_btn);
        mHistoryBtn = view.findViewById(R.id.history_btn);
        mMyHistoryBtn = view.findViewById(R.id.my_history_btn);

        // The subscription is added to mCompositeDisposable so that onDestroyView can dispose it
        // along with the view.
        mCompositeDisposable.add(ViewUtils2.clicks(mCloseBtn, 500L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hide();
                    }
                }, RxUtils.errorConsumer(TAG)));

        initTabFragments();

        TurnTableCommonEvent event = new TurnTableCommonEvent(0, false);
        EventBus.getDefault().post(event);
    }

    private void hide() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        // popBackStack removes whatever entry is on top, so this check only confirms that a
        // fragment with this tag is present before popping.
        Fragment fragment = manager.findFragmentByTag(TAG_HISTORY_COMPONENT);
        if (fragment != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Must run after the views are looked up, since it uses mContainer and mTabGroup; running it
     * twice without onDestroyView in between would append two more pages, giving four.
     */
    private void initTabFragments() {
        mHistoryFragments.add(HistoryFragment.Companion.newInstance(TAB_HISTORY));
        mHistoryFragments.add(HistoryFragment.Companion.newInstance(TAB_MY_HISTORY));

        // The child fragment manager makes the pages children of this component, and getItem hands
        // back the prebuilt instances instead of creating new ones.
        mContainer.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mHistoryFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mHistoryFragments.get(position);
            }
        });
        mContainer.setCurrentItem(mCurTabType);

        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing "my history" sets mCurTabType to 1 and makes its label fully opaque
                // white, while the other label gets alpha 0x66, about 40% opacity.
                if (checkedId == R.id.my_history_btn) {
                    mCurTabType = TAB_MY_HISTORY;
                    mMyHistoryBtn.setTextColor(Color.parseColor("#ffffff"));
                    mHistoryBtn.setTextColor(Color.parseColor("#66ffffff"));
                } else if (checkedId == R.id.history_btn) {
                    mCurTabType = TAB_HISTORY;
                    mHistoryBtn.setTextColor(Color.parseColor("#ffffff"));
                    mMyHistoryBtn.setTextColor(Color.parseColor("#66ffffff"));
                }
                MLog.debug(TAG, "mCurTabType :" + mCurTabType);
                // Moving the pager fires onPageSelected, which checks the same button again; the
                // listeners settle once button and page agree.
                mContainer.setCurrentItem(mCurTabType);

            }
        });
        mContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching radio button, which runs the tab listener above to
                // update the label colours and mCurTabType.
                if (position == TAB_HISTORY) {
                    mTabGroup.check(R.id.history_btn);
                } else if (position == TAB_MY_HISTORY) {
                    mTabGroup.check(R.id.my_history_btn);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Posts false when the panel becomes visible and true when it is hidden, matching the
        // value posted from onDestroyView.
        TurnTableCommonEvent event = new TurnTableCommonEvent(0, !isVisibleToUser);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the list lets the next initTabFragments add exactly two fresh pages, and
        // clearing the disposables stops the close-button click stream.
        mCurTabType = TAB_HISTORY;
        mHistoryFragments.clear();
        mCompositeDisposable.clear();
        TurnTableCommonEvent event = new TurnTableCommonEvent(0, true);
        EventBus.getDefault().post(event);
    }

}
