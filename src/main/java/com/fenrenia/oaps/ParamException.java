package com.fenrenia.oaps;

/**
 * 参数不存在或者转换失败时由 MapWrapper 抛出，message 是出错的键
 */
public class ParamException extends RuntimeException {

    public ParamException(String key) {
        super(key);
    }
}
