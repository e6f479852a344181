/*
 * Hosts two pages in a ViewPager that can be chosen by swiping or through a two-button RadioGroup,
 * and keeps the two controls in step. Checking a button moves the pager, and selecting a page
 * checks its button and slides an indicator view under it. currentPage keeps the last selected
 * page as the starting point of the next slide. Touching the screen while a view has focus hides
 * the soft keyboard, and hideReplyInput reaches into the fragment on page 0.
 */
package com.coloros.yoli.info.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.coloros.yoli.R;
import com.coloros.yoli.databinding.InformationBinding;
import com.coloros.yoli.info.adapter.InfoPagerAdapter;
import com.coloros.yoli.utils.StatusBarUtils;

public class InformationActivity extends BaseInfoActivity {

    private InformationBinding binding;
    /**
     * Starts at 0 to match the first page and the rb_reply button checked in onCreate.
     * onPageSelected updates it only after the slide has started.
     */
    private int currentPage = 0;

    public static void start(Context context){
        context.startActivity(new Intent(context, InformationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_information);

        binding.backButton.setOnClickListener(v ->
                onClick(v));

        // The listener is attached after this check, so this first check does not move the pager.
        binding.radioGroup.check(R.id.rb_reply);
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_reply:
                    binding.viewPager.setCurrentItem(0, true);

                    break;
                case R.id.rb_up:
                    binding.viewPager.setCurrentItem(1, true);
                    break;
                default:
                    break;
            }
        });

        binding.viewPager.setAdapter(new InfoPagerAdapter(gS()));
        binding.viewPager.setCurrentItem(0);

        // A button check calls setCurrentItem, which ends up here. Checking a button that is
        // already checked does not run the radio listener again, so the two listeners do not loop.
        binding.viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //平移
                int rbWidth = (int)(binding.radioGroup.getWidth() - binding.indicator.getWidth() * 2);
                // Each page step equals the radioGroup width minus one indicator width. With a 600
                // px group and a 100 px indicator, rbWidth is 400 and the step is 500, so going
                // from page 0 to page 1 slides the indicator from 0 to 500, leaving it flush with
                // the right edge.
                float startX = (rbWidth + binding.indicator.getWidth()) * currentPage ;
                float endX = (rbWidth + binding.indicator.getWidth()) * position ;

                Animation animation = new TranslateAnimation(startX, endX, 0, 0);
                // setFillAfter keeps the indicator at endX once the 100 ms slide ends, and the
                // next slide starts from the position computed from currentPage.
                animation.setFillAfter(true);
                animation.setDuration(100);
                binding.indicator.startAnimation(animation);

                currentPage = position;
                switch (position){
                    case 0:
                        binding.radioGroup.check(R.id.rb_reply);
                        break;
                    case 1:
                        binding.radioGroup.check(R.id.rb_up);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initRootView(R.id.root_view);
    }

    private void onClick(View view) {
        if (view == binding.backButton) {
            finish();
            return;
        }
        switch (view.getId()){
            case R.id.setting_return:
                finish();
            default:
                break;
        }
    }

    // 有焦点时触摸界面将键盘收起
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The touch is consumed with the result of hideSoftInputFromWindow, so
            // super.onTouchEvent runs only when no view has focus.
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTabSwitched(int selectedIndex) {
        super.onTabSwitched(selectedIndex);
    }

    @Override
    protected void hideReplyInput() {
        super.hideReplyInput();
        // The cast requires position 0 of InfoPagerAdapter to stay a ReplyFragment, which matches
        // the rb_reply index. That fragment's view must already exist for findViewById to reach
        // et_reply_send.
        ReplyFragment fragment = (ReplyFragment)binding.viewPager.getAdapter().instantiateItem(binding.viewPager, 0);
        fragment.getView().findViewById(R.id.et_reply_send).setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
