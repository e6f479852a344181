/*
 * Lets a component expose or replace the MediaVideoViewSite describing its video placement.
 */
package com.yy.mobile.ui.meidabasicvideoview;

public interface MediaVideoViewSiteHolder {
  void setSite(MediaVideoViewSite site);

  MediaVideoViewSite getSite();
}
