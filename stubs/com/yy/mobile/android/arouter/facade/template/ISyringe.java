// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.template;

/** Fills a target's @Autowired fields; one is written per class, named Target$$ARouter$$Autowired. */
public interface ISyringe {
    void inject(Object target);
}
