/*
 * Shows a guest contribution ranking with two tabs, where a RadioGroup swaps the child container
 * between a one-day list and a seven-day list and reports a statistic event on each switch. Both
 * lists extend BaseContRankFragment. It inflates a RecyclerView, draws thin separators and creates
 * the adapter in onViewCreated. Each subclass then calls super first and queries
 * MultiFightPKRankCore with its day count. It pushes a matching, non-empty result into that
 * adapter on the main thread. Subscriptions are collected in a CompositeDisposable that is
 * disposed when the view is destroyed.
 */
package com.yy.mobile.ui.richtop.ui.mulitfightpk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.multifightpk.MultiFightPKRankCore;
import com.garvato.core.multifightpk.GuestContRankEventArgs;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class FightAllGuestContRankFragment extends BaseLinkFragment {
    private static final String TAG = "FightAllGuestContRankFragment";

    private RadioGroup mRadioGroup;

    /**
     * Returns a plain new instance with no arguments Bundle attached.
     */
    public static FightAllGuestContRankFragment newInstatnce() {
        return new FightAllGuestContRankFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.multi_all_guest_cont_rank_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RadioGroup with id title holds the today_btn and weekly_btn children that pick the
        // tab.
        mRadioGroup = view.findViewById(R.id.title);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id is ignored, so the child container keeps its current list.
                if (checkedId == R.id.today_btn) {
                    showTodayContRank();
                    // Reports the tab choice against the current uid; the two tabs differ only in
                    // the last event code.
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51331", "0004");
                } else if (checkedId == R.id.weekly_btn) {
                    showWeeklyContRank();
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51331", "0003");
                }
            }
        });
        // Marks the today tab as selected, and the following call shows the today list directly
        // rather than relying on the listener.
        mRadioGroup.check(R.id.today_btn);
        showTodayContRank();
    }

    private void showWeeklyContRank() {
        replaceFragment(WeeklyContRankFragment.class);
    }

    private void showTodayContRank() {
        replaceFragment(TodayContRankFragment.class);
    }

    /**
     * Looks for a child fragment tagged with the class name and otherwise creates one by name.
     * Fragment.instantiate needs a public static class with a public no-argument constructor,
     * which both nested list classes provide.
     */
    private void replaceFragment(@NonNull Class<? extends BaseContRankFragment> tClass) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tClass.getName());
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), tClass.getName());
        }

        // Guards the transaction in case no fragment could be obtained.
        if (fragment != null) {
            fragmentTransaction.replace(R.id.container, fragment);
            // Allowing state loss keeps a tab tap after onSaveInstanceState from throwing
            // IllegalStateException, at the cost that the swap may not survive a state restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * One-day ranking: asks the core for a rank period of 1.
     */
    public static class TodayContRankFragment extends BaseContRankFragment {

        public static TodayContRankFragment newInstance() {
            return new TodayContRankFragment();
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // super.onViewCreated must run first because it creates mAdapter, which the consumer
            // below writes to.
            mCompositeDisposable.add(CoreManagerBase.getCore(MultiFightPKRankCore.class).queryAllGuestContRank(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GuestContRankEventArgs>() {
                        @Override
                        public void accept(GuestContRankEventArgs args) throws Exception {
                            // Only a response for the 1-day period with a non-empty list is
                            // applied. Any other response leaves the rows already shown, the
                            // placeholders at first.
                            if (args.rankDay == 1 && !StringUtils2.empty(args.list)) {
                                mAdapter.setDatas(args.list);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "queryAllGuestContRank error")));
        }
    }

    /**
     * Seven-day ranking: same flow as the today list but with a rank period of 7.
     */
    public static class WeeklyContRankFragment extends BaseContRankFragment {

        public static WeeklyContRankFragment newInstance() {
            return new WeeklyContRankFragment();
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mCompositeDisposable.add(CoreManagerBase.getCore(MultiFightPKRankCore.class).queryAllGuestContRank(
                    7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GuestContRankEventArgs>() {
                        @Override
                        public void accept(GuestContRankEventArgs args) throws Exception {
                            // A response for any period other than 7, or with an empty list, is
                            // dropped, so the previous rows remain.
                            if (args.rankDay == 7 && !StringUtils2.empty(args.list)) {
                                mAdapter.setDatas(args.list);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "queryAllGuestContRank error")));
        }
    }

    /**
     * Shared list screen that owns the RecyclerView, its separator decoration, the adapter and the
     * subscription container used by the subclasses.
     */
    public static class BaseContRankFragment extends BaseLinkFragment {

        /**
         * Created in initRecyclerView during onViewCreated; null before then.
         */
        protected FightGuestContRankAdapter mAdapter;
        /**
         * Created with the fragment and disposed in onDestroyView.
         */
        protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

        private RecyclerView mRecyclerView;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.multi_guest_cont_rank_layout, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mRecyclerView = view.findViewById(R.id.recyclerview);
            initRecyclerView();
        }

        private void initRecyclerView() {
            // One dp in pixels, used both as separator thickness and as the gap reserved under
            // every item.
            final int space = ScreenUtil.getInstance().dip2px(1);
            // Separators start 95dp in from the left padding, so they are indented from the left
            // edge of each row.
            final int startPadding = ScreenUtil.getInstance().dip2px(95);
            final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(getResources().getColor(R.color.live_common_color_9_transparent_10));
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    // Each separator spans from the indented start to the right edge inside the
                    // padding.
                    int left = parent.getPaddingLeft() + startPadding;
                    int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                    int childCount = parent.getChildCount();

                    for (int i = 0; i < childCount; i++) {
                        // The last attached child gets no line, although getItemOffsets still
                        // reserves the gap under it.
                        if (i == childCount - 1) {
                            break;
                        }
                        View view = parent.getChildAt(i);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        // The line sits just below the child including its bottom margin. For
                        // example, a child bottom of 120px with no margin and a 3px space gives a
                        // rect from 120 to 123.
                        int top = view.getBottom() + params.bottomMargin;
                        int bottom = top + space;
                        c.drawRect(left, top, right, bottom, linePaint);
                    }
                }

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Reserves space pixels below every item, which is where onDraw paints the
                    // line.
                    outRect.set(0, 0, 0, space);
                }
            });
            // true selects the charm-style score label; FIXED_MIN_COUNT pads the list to at least
            // five rows.
            mAdapter = new FightGuestContRankAdapter(getActivity(), true, FightGuestContRankAdapter.FIXED_MIN_COUNT);
            mRecyclerView.setAdapter(mAdapter);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // Turns off RecyclerView auto-measure for this layout manager, so it does not measure
            // by laying out its children.
            layoutManager.setAutoMeasureEnabled(false);
            mRecyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Cancels pending rank queries so their callbacks no longer reach the adapter after
            // the view is gone.
            mCompositeDisposable.dispose();
        }
    }
}
