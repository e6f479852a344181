package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import com.yy.mobile.android.arouter.facade.template.ISyringe;

/**
 * Fills AnchorWorksDetailActivity's routed fields from the "anchor_uid" and "category" extras. A
 * missing extra keeps the field's initial value.
 */
public class AnchorWorksDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    AnchorWorksDetailActivity substitute = (AnchorWorksDetailActivity)target;
    substitute.anchorUid = substitute.getIntent().getLongExtra("anchor_uid", substitute.anchorUid);
    substitute.category = substitute.getIntent().getStringExtra("category");
  }
}
