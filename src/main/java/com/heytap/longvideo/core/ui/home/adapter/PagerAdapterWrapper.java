/*
 * Forwards each PagerAdapter call it overrides to an inner adapter. Subclasses can then override
 * only the calls whose behaviour they change, such as position remapping, and everything else
 * behaves like the wrapped adapter. Observer registration and notifyDataSetChanged go straight to
 * the inner adapter, so observers added through the wrapper hear about changes reported by the
 * inner adapter.
 */
package com.heytap.longvideo.core.ui.home.adapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 封装ViewPage适配器, 便于尝试自定义的ViewPager对其改写增强
 */
public class PagerAdapterWrapper extends PagerAdapter {
    @NonNull
    private final PagerAdapter innerAdapter;

    /**
     * Protected, so wrappers are created only by subclasses.
     */
    protected PagerAdapterWrapper(@NonNull PagerAdapter adapter) {
        this.innerAdapter = adapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        innerAdapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        innerAdapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return innerAdapter.getCount();
    }

    /**
     * Lets a holder of the wrapper return the caller's own adapter. VideoMainViewPager.getAdapter
     * does this to hide its wrapper.
     */
    @NonNull
    public PagerAdapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public int getItemPosition(Object object) {
        return innerAdapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return innerAdapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return innerAdapter.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return innerAdapter.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return innerAdapter.isViewFromObject(view, object);
    }

    /**
     * Notifies the inner adapter's observers. This is why registration below also goes to the
     * inner adapter: both sides then share one observer list.
     */
    @Override
    public void notifyDataSetChanged() {
        innerAdapter.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering on the inner adapter means a change the inner adapter reports reaches
        // observers added through this wrapper.
        innerAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        innerAdapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return innerAdapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        innerAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        innerAdapter.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        innerAdapter.unregisterDataSetObserver(observer);
    }

}
