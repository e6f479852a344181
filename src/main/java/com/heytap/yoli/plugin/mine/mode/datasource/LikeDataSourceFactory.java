/*
 * Builds a new LikeDataSource each time Paging asks for one, for example after invalidation, and
 * publishes it through sourceLiveData so callers can reach its status LiveData and retry method.
 */
package com.heytap.yoli.plugin.mine.mode.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class LikeDataSourceFactory extends DataSource.Factory<Long, LikeMode> {
    public MutableLiveData<LikeDataSource> sourceLiveData = new MutableLiveData<>();

    @Override
    public DataSource<Long, LikeMode> create() {
        LikeDataSource pageKeyDataSource = new LikeDataSource();
        sourceLiveData.postValue(pageKeyDataSource);
        return pageKeyDataSource;
    }
}
