package com.heytap.mid_kit.common.base;

/**
 * A page of a tab or pager. Its data is fetched once, the first time the page really becomes
 * visible, so pages that are never shown load nothing.
 */
public class BasePageFragment extends BaseFragment {

    private boolean dataFetched;

    /**
     * Loads the page's data. Pages override it; the base page has nothing to load.
     */
    public void fetchData() {
    }

    @Override
    protected void onFragmentResume(boolean fromOnResume) {
        super.onFragmentResume(fromOnResume);
        if (!dataFetched) {
            dataFetched = true;
            fetchData();
        }
    }
}
