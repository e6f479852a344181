package com.ixtavio.cmn.an.ptc;

/**
 * 资源类。
 */
//禁止通过构造器创建对象。
public final class R {
    private R() {
    }

}
