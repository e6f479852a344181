package com.yy.mobile.mvp;

/**
 * View层的基类接口，定义接口使用
 *
 */

public interface MvpView {

}
