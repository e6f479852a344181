/*
 * Registers the sixteen routes of group "yoli" in the router's path table. Eleven are activities
 * opened by navigation. Five entries, the publisher handler and the four share classes, are typed
 * FRAGMENT, so navigating to them builds an instance through the no-argument constructor and
 * returns it to the caller instead of starting a screen. All entries use priority -1, no declared
 * parameter types and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.feature.album.ui.AlbumActivity;
import com.heytap.yoli.feature.pushlandingpage.ui.PushLandingPageActivity;
import com.heytap.yoli.feature.topic.ui.TopicActivity;
import com.heytap.yoli.info.ui.DeveloperHtmlDetailActivity;
import com.heytap.yoli.info.ui.HtmlDetailActivityN;
import com.heytap.yoli.mine.ui.UserPrivacyActivity;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pocket.ui.PocketBoyActivity;
import com.heytap.yoli.publish.ui.PublisherHomeActivity;
import com.heytap.yoli.publish.ui.PublisherHomeRouteHandler;
import com.heytap.yoli.share.ui.ShareMethod;
import com.heytap.yoli.share.ui.ShareToMethod;
import com.heytap.yoli.share.ui.ShareVideoMethod;
import com.heytap.yoli.share.ui.ShareVideoOnFullscreenMethod;
import com.heytap.yoli.small.detail.ui.SmallVideoDetailActivityN;

import java.util.Map;

public class ARouter$$Group$$yoli implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/yoli/album", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/yoli/album", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/h5", RouteMeta.build(RouteType.ACTIVITY, HtmlDetailActivityN.class, "/yoli/h5", "yoli", null, -1, Integer.MIN_VALUE));
    // Nested paths still belong to group "yoli" because the group is the first segment.
    // "/yoli/h5/dev" and "/yoli/h5" are separate keys, both resolved after the same group load.
    atlas.put("/yoli/h5/dev", RouteMeta.build(RouteType.ACTIVITY, DeveloperHtmlDetailActivity.class, "/yoli/h5/dev", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/main", RouteMeta.build(RouteType.ACTIVITY, MainTabActivity.class, "/yoli/main", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/path_push_landing", RouteMeta.build(RouteType.ACTIVITY, PushLandingPageActivity.class, "/yoli/path_push_landing", "yoli", null, -1, Integer.MIN_VALUE));
    // "/yoli/publisher" and "/yoli/publisher_home" differ: the first returns a
    // PublisherHomeRouteHandler object, the second opens PublisherHomeActivity.
    atlas.put("/yoli/publisher", RouteMeta.build(RouteType.FRAGMENT, PublisherHomeRouteHandler.class, "/yoli/publisher", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/publisher_home", RouteMeta.build(RouteType.ACTIVITY, PublisherHomeActivity.class, "/yoli/publisher_home", "yoli", null, -1, Integer.MIN_VALUE));
    // Each of the four share paths maps to its own class, so the path alone decides which class a
    // caller receives.
    atlas.put("/yoli/share", RouteMeta.build(RouteType.FRAGMENT, ShareMethod.class, "/yoli/share", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/share_to", RouteMeta.build(RouteType.FRAGMENT, ShareToMethod.class, "/yoli/share_to", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/share_video", RouteMeta.build(RouteType.FRAGMENT, ShareVideoMethod.class, "/yoli/share_video", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/share_video_fullscreen", RouteMeta.build(RouteType.FRAGMENT, ShareVideoOnFullscreenMethod.class, "/yoli/share_video_fullscreen", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/short_video", RouteMeta.build(RouteType.ACTIVITY, PlaybackDetailActivityN.class, "/yoli/short_video", "yoli", null, -1, Integer.MIN_VALUE));
    // "/yoli/small_video/pocketboy" is its own key, not a child of "/yoli/small_video"; lookup
    // does no prefix matching.
    atlas.put("/yoli/small_video", RouteMeta.build(RouteType.ACTIVITY, SmallVideoDetailActivityN.class, "/yoli/small_video", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/small_video/pocketboy", RouteMeta.build(RouteType.ACTIVITY, PocketBoyActivity.class, "/yoli/small_video/pocketboy", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/topic", RouteMeta.build(RouteType.ACTIVITY, TopicActivity.class, "/yoli/topic", "yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/yoli/user_privacy", RouteMeta.build(RouteType.ACTIVITY, UserPrivacyActivity.class, "/yoli/user_privacy", "yoli", null, -1, Integer.MIN_VALUE));
  }
}
