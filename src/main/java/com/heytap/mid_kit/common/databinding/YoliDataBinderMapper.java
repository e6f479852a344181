/*
 * Routes data-binding lookups across a set of DataBinderMapper instances, keeping host and plugin
 * layouts apart. Mappers added directly are kept in insertion order, each followed by its
 * dependencies, with one instance per class. Feature names are stored only as class names and are
 * loaded by reflection the first time a lookup finds no answer among the mappers already held.
 * Each lookup asks the mappers in order and returns the first non-null or non-zero answer. The
 * getDataBinder overloads also skip mappers whose class loader does not match where the layout
 * came from. After a miss, pending features are loaded and the lookup retries.
 */
package com.heytap.mid_kit.common.databinding;

import android.util.Log;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class YoliDataBinderMapper extends MergedDataBinderMapper {
    private static final String TAG = "YoliDataBinderMapper";

    /**
     * Classes already registered. addMapper uses this set so each mapper class is held once and
     * cycles between dependencies end.
     */
    private Set<Class<? extends DataBinderMapper>> mExistingMappers;
    /**
     * Mappers in the order they were added, each followed by the dependencies it listed. Every
     * lookup queries them in this order.
     */
    private List<DataBinderMapper> mMappers;
    /**
     * Fully qualified class names of feature mappers not loaded yet. An entry is removed once its
     * class has been instantiated and added.
     */
    private List<String> mFeatureBindingMappers;

    public YoliDataBinderMapper() {
        mExistingMappers = new HashSet<>();
        mMappers = new CopyOnWriteArrayList<>();
        mFeatureBindingMappers = new CopyOnWriteArrayList<>();
    }

    @Override
    public void addMapper(DataBinderMapper mapper) {
        // HashSet.add returns false for a class already present, so a repeated mapper and its
        // dependencies are skipped. This is also what stops the recursion when dependencies refer
        // back to each other.
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            List<DataBinderMapper> dependencies = mapper.collectDependencies();
            for (DataBinderMapper dependency : dependencies) {
                // Adds dependencies depth-first. If A depends on B and B depends on C, the order
                // becomes A, B, C.
                addMapper(dependency);
            }
        }
    }

    @Override
    protected void addMapper(String feature) {
        // Only records the mapper class name for lazy loading. For example, feature "a.b" is
        // stored as "a.b.DataBinderMapperImpl" and is instantiated by loadMapperFeatures on the
        // first lookup miss.
        mFeatureBindingMappers.add(feature + ".DataBinderMapperImpl");
    }

    private boolean isSameClassLoader(View root, ViewDataBinding viewDataBinding) {
        boolean isSameClassLoader = false;
        if(root != null && viewDataBinding != null) {
            ClassLoader rootLoader = root.getContext().getClassLoader();
            ClassLoader bindingLoader = viewDataBinding.getClass().getClassLoader();
            isSameClassLoader = rootLoader.equals(bindingLoader);
        }
        return isSameClassLoader;
    }

    //AAPT_LAYOUT_FILE_ID = 0x7F马甲号/布局文件
    private static final int AAPT_LAYOUT_FILE_ID = 0x7F;

    /**
     * 判断布局文件ID 是否是host 工程
     * @param layoutId
     * @return true  host  false plugin
     */
    private boolean isLayoutFromHost(int layoutId){
        // The top byte of a resource ID is its package ID, and shifting right by 24 keeps only
        // that byte. For example, 0x7F0B0012 >> 24 is 0x7F, so that layout counts as a host
        // layout.
        return (layoutId>>24) == AAPT_LAYOUT_FILE_ID;
    }

    @SuppressWarnings("ConstantConditions")
    private boolean isDataBinderMapperAdapter(DataBinderMapper mapper, boolean hostLayout) {
        if(null == mapper){
            return false;
        }
        // Classifies the mapper by the class name of its class loader. The result is true only
        // when "loaded by a PluginDexClassLoader" and hostLayout disagree: host layouts need a
        // non-plugin loader and plugin layouts need the plugin loader.
        String name = mapper.getClass().getClassLoader().getClass().getName();
        return  name.contains("PluginDexClassLoader") != hostLayout;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            //1.layoutId 是否和mapper classloader一致
            //2.host调用mapper classloader = PathClassLoader /plugin=PluginDexClassloader
            if (!isDataBinderMapperAdapter(mapper,isLayoutFromHost(layoutId))) {
                continue;
            }
            ViewDataBinding result = mapper.getDataBinder(component, root, layoutId);
            if (result != null) {
                return result;
            }
        }
        // On a miss, pending feature mappers are loaded and the lookup retries only if at least
        // one new mapper was added. Each success removes its name from the pending list, so the
        // recursion ends once nothing new loads.
        if (loadMapperFeatures()) {
            return getDataBinder(component, root, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            if (!isDataBinderMapperAdapter(mapper,isLayoutFromHost(layoutId))) {
                continue;
            }
            ViewDataBinding result = mapper.getDataBinder(component, roots, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadMapperFeatures()) {
            return getDataBinder(component, roots, layoutId);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unlike getDataBinder, this lookup does not filter mappers by class loader. A result of 0
        // means "not found".
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (0 != result) { //默认不能为0
                return result;
            }
        }
        if (loadMapperFeatures()) {
            return getLayoutId(tag);
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the first non-null name from the mappers. There is no class-loader filter here
        // either.
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(localId);
            if (result != null) {
                return result;
            }
        }
        if (loadMapperFeatures()) {
            return convertBrIdToString(localId);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private boolean loadMapperFeatures() {
        boolean addedNew = false;

        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing the loaded name inside
        // this loop does not throw ConcurrentModificationException.
        for (String mapperName : mFeatureBindingMappers) {
            try {
                Class<?> mapperClass = Class.forName(mapperName);
                // This unchecked cast verifies nothing. The isAssignableFrom test below is what
                // excludes non-DataBinderMapper classes, and their names stay pending.
                Class<? extends DataBinderMapper> sameClass = (Class<? extends DataBinderMapper>) mapperClass;
                if (DataBinderMapper.class.isAssignableFrom(sameClass)) {
                    // newInstance needs an accessible no-argument constructor. If it fails, the
                    // exception is logged below and the name stays pending for the next miss.
                    addMapper(sameClass.newInstance());
                    mFeatureBindingMappers.remove(mapperName);
                    addedNew = true;
                }
            } catch (ClassNotFoundException notFound) {
                // It's ok if the class is not found.
            } catch (IllegalAccessException e) {
                Log.e(TAG, "unable to add feature mapper for " + mapperName, e);
            } catch (InstantiationException e) {
                Log.e(TAG, "unable to add feature mapper for " + mapperName, e);
            }
        }
        // True if any mapper was added, which tells the caller a retry may now find a result.
        return addedNew;
    }


}
