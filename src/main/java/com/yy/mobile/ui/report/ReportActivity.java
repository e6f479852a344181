/*
 * Runs a three-page report flow: choosing a report type, writing and submitting the report, then a
 * feedback page. The reporter and reported uids and a screenshot file path come from the intent. A
 * saved bundle overrides them and also restores the chosen style and content. Page fragments call
 * back through one shared listener, either to move between pages while recording the style or to
 * submit. A submission is validated here and then passed to ReportModule, whose listener shows the
 * feedback page on success or a toast on failure. Leaving from the first page, or closing the
 * flow, deletes the screenshot file and finishes.
 */
package com.yy.mobile.ui.report;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.report.listener.ReportViewListener;
import com.yy.mobile.ui.report.module.ReportModule;
import com.yy.mobile.ui.report.module.ImReportListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.FileUtils2;
import com.garvato.core.event.args.UidArgs;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    private static final String TAG = "ReportActivity";

    public static final String REPORT_STYLE = "report_style";

    public static final String REPORT_CONTENT = "report_content";

    private SimpleTitleBar mTitleBar;

    private ReportViewPager mReportPager;

    private ImReportAdapter mReportAdapter;

    /**
     * Page fragments in page order (type, submit, feedback); the list index is the pager index,
     * and the adapter hands these instances out instead of creating new ones.
     */
    public List<ReportPagerFragment> mPageFragmentList = new ArrayList<ReportPagerFragment>();

    private ReportModule mReportModule;

    /**
     * Copied from the submit callback only when a request is actually sent; the success callback
     * reads it to decide whether to dispatch the reported uid to the store.
     */
    private boolean mIsShielding = false;

    private long mMineUid;

    private long mUserUid;

    private String mReportContent;

    /**
     * Report style chosen on the type page; it is sent with the report and kept across recreation.
     */
    private int mStyle;

    private String mReportFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read first. A saved bundle, when present, then restores its values,
        // including style and content.
        if (getIntent() != null) {
            // Missing extras leave both uids at 0 and the path null.
            mMineUid = getIntent().getLongExtra("report_mine_uid", 0);
            mUserUid = getIntent().getLongExtra("report_user_uid", 0);
            mReportFilePath = getIntent().getStringExtra("report_file_path");
        }
        if (savedInstanceState != null) {
            mMineUid = savedInstanceState.getLong("report_mine_uid");
            mUserUid = savedInstanceState.getLong("report_user_uid");
            mStyle = savedInstanceState.getInt(REPORT_STYLE);
            mReportContent = savedInstanceState.getString(REPORT_CONTENT);
            mReportFilePath = savedInstanceState.getString("report_file_path");
        }
        setContentView(R.layout.activity_report);

        //initView
        mTitleBar = (SimpleTitleBar) findViewById(R.id.im_report_title_bar);
        mTitleBar.setTitlte(getString(R.string.str_report_type));
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the submit page returns to the type page; on the type or feedback page
                // it deletes the screenshot and closes the screen.
                if (mReportPager != null && mReportPager.getCurrentItem() == 1) {
                    changeReportViewPage(0);
                } else {
                    FileUtils2.delete(mReportFilePath);
                    finish();
                }
            }
        });
        // Must run before the adapter is attached so getItem finds the fragments, and after the
        // uids are read because two pages are built with mUserUid.
        registerPagerFragment();
        mReportPager = (ReportViewPager) findViewById(R.id.im_report_fragment_pager);
        mReportAdapter = new ImReportAdapter(getSupportFragmentManager());
        mReportPager.setAdapter(mReportAdapter);
        mReportPager.setPageTransformer(true, new ReportPageTransformer());

        mReportModule = new ReportModule(mMineUid, mUserUid);
        mReportModule.setImReportModuleListener(new ImReportListener() {
            @Override
            public void reportSuccessed() {
                if (mIsShielding){
                    // Runs only if the user chose shielding when submitting; the success page is
                    // shown either way.
                    YYStore.INSTANCE.dispatch(new UidArgs(mUserUid));

                }
                changeReportViewPage(2);
            }

            @Override
            public void reportFailed(int code) {
                // Codes -1, -2 and 1 each map to their own message; any other code shows nothing
                // and leaves the current page.
                if (code == -1) {
                    Toast.makeText(getContext(), R.string.str_report_fail, Toast.LENGTH_SHORT).show();
                } else if (code == -2) {
                    Toast.makeText(getContext(), R.string.str_report_exception, Toast.LENGTH_SHORT).show();
                } else if (code == 1) {
                    Toast.makeText(getContext(), R.string.str_report_repeat, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(REPORT_STYLE, mStyle);
        outState.putLong("report_mine_uid", mMineUid);
        outState.putLong("report_user_uid", mUserUid);
        outState.putString(REPORT_CONTENT, mReportContent);
        outState.putString("report_file_path", mReportFilePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNetToast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mReportModule){
            mReportModule.destroy();
        }
    }

    private void registerPagerFragment() {
        mPageFragmentList.clear();
        mPageFragmentList.add(ReportTypeFragment.newInstance());
        mPageFragmentList.add(ReportSubmitFragment.newInstance(mUserUid));
        mPageFragmentList.add(ReportFeedbackFragment.newInstance(mUserUid));
    }

    /**
     * The adapter attaches this listener to each fragment in getItem, so callbacks reach the
     * activity only for pages the pager has requested.
     */
    private ReportViewListener mReportViewPageChangedListener = new ReportViewListener() {
        @Override
        public void onReportViewPageChanged(int index, int reportStyle) {
            // The style is stored before the page change so that a later submit sends it.
            mStyle = reportStyle;
            changeReportViewPage(index);
        }

        @Override
        public void onReportViewPageSubmited(int index, boolean isShielding, String reportContent) {
            mReportContent = reportContent;
            submitReport(isShielding);
        }

        @Override
        public void onReportViewPageClosed() {
            FileUtils2.delete(mReportFilePath);
            finish();
        }
    };

    private void changeReportViewPage(final int index) {
        if (mReportPager != null) {
            mReportPager.setCurrentItem(index, true);
        }

        // For example, index 1 sets the cause title and index 2 the report title; an index outside
        // 0 to 2 keeps the type title.
        String title = getString(R.string.str_report_type);
        if (index == 0) {
            title = getString(R.string.str_report_type);
        } else if (index == 1) {
            title = getString(R.string.str_report_cause);
        } else if (index == 2) {
            title = getString(R.string.str_report_title);
        }

        if (mTitleBar != null) {
            mTitleBar.setTitlte(title);
        }
    }

    /**
     * Checks run in order: screenshot path, then non-empty content, then a length of at most 200
     * characters (exactly 200 passes). The first check that fails shows its toast and returns
     * without any request. Nothing happens at all if the module is null.
     */
    private void submitReport(boolean isShielding) {
        if (mReportModule != null) {
            if (StringUtils.isEmpty(mReportFilePath)) {
                Toast.makeText(getContext(), R.string.str_report_submit_photo_path_null, Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isEmpty(mReportContent)) {
                Toast.makeText(getContext(), R.string.str_report_submit_desc_null, Toast.LENGTH_SHORT).show();
                return;
            }
            if (mReportContent.length() > 200) {
                Toast.makeText(getContext(), R.string.str_report_submit_desc_nums_limit, Toast.LENGTH_SHORT).show();
                return;
            }
            mIsShielding = isShielding;
            mReportModule.submitReport(mStyle, mReportContent, mReportFilePath);
        }
    }

    public class ImReportAdapter extends FragmentStatePagerAdapter {

        /**
         * Fixed at three to match the three fragments in mPageFragmentList.
         */
        private final int count = 3;

        public ImReportAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseLinkFragment getItem(int index) {
            // Returns the stored instance and re-attaches the listener each time; an index past
            // the list or a null entry yields null.
            if (mPageFragmentList != null && mPageFragmentList.size() > index) {
                ReportPagerFragment fragment = mPageFragmentList.get(index);
                if (fragment != null) {
                    fragment.setReportViewPageChangedListener(mReportViewPageChangedListener);
                    return fragment;
                } else {
                    MLog.error(TAG, "ReportPagerFragment is null!");
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int index) {
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept; the fragments are reused from mPageFragmentList
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified of a data change.
            return POSITION_NONE;
        }
    }

}
