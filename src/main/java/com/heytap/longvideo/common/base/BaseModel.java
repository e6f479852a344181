package com.heytap.longvideo.common.base;

/**
 * Base of the data sources that a {@link BaseViewModel} reads through.
 */
public class BaseModel {

    public BaseModel() {
    }
}
