package com.heytap.yoli.plugin.test;

import com.heytap.yoli.plugin.maintabact.test.BasePageFragment;

/**
 * The tab page shown when a tab's fragment can't be had: the test page, which shows the tab's
 * name.
 */
public class TestFragment extends BasePageFragment {
}
