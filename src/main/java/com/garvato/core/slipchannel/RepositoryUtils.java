package com.garvato.core.slipchannel;

import com.garvato.core.live.basedata.BaseNetData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Unwraps the data of a server reply; a reply with a non-zero code or no data becomes an error.
 */
public class RepositoryUtils {

    public static <T> Observable<T> extractData(Observable<BaseNetData<T>> source) {
        return source.map(new Function<BaseNetData<T>, T>() {
            @Override
            public T apply(BaseNetData<T> result) throws Exception {
                if (result == null || result.getCode() != 0 || result.getData() == null) {
                    throw new IllegalStateException(result == null ? "empty reply"
                            : "code=" + result.getCode() + " message=" + result.getMessage());
                }
                return result.getData();
            }
        });
    }
}
