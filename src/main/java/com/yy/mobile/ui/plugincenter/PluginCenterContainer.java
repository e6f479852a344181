/*
 * Hosts plugin views in a full-size RelativeLayout that init adds to a caller's root, showing the
 * entry with the smallest priority number and keeping the others invisible. Views arrive through
 * PluginViewEvent and leave through RemovePluginViewEvent, both delivered by the generated binder,
 * and all of them are cleared when a channel finishes loading. Each view is keyed by a String tag
 * set on the view itself, and layoutParamsByTag keeps its portrait and landscape specs so that
 * onOrientationChange can apply them again. viewEntries stays sorted by priority, and a
 * PluginCenterViewShowEvent is posted when the first view arrives or the last one goes. init must
 * run before views are added; destory detaches everything.
 */
package com.yy.mobile.ui.plugincenter;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.PluginViewEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.PluginCenterViewShowEvent;
import com.yy.mobile.plugin.main.events.RemovePluginViewEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.liveapi.plugincenter.PluginLayoutParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PluginCenterContainer implements EventCompat {

    private static final String TAG = "PluginCenterContainer";
    private FragmentActivity context;
    private RelativeLayout container;
    private boolean isLandscape;
    private HashMap<String, PluginLayoutParams> layoutParamsByTag = new HashMap<>();
    /**
     * Re-sorted by ascending priority after every add, so index 0 is the entry that should be
     * visible.
     */
    private ArrayList<ViewEntry> viewEntries = new ArrayList<>();


    public void init(FragmentActivity context, RelativeLayout root) {
        this.context = context;
        container = new RelativeLayout(context);
        root.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Orientation is read once here; after that only onOrientationChange updates it.
        isLandscape = this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        CoreManager.addClient(this);
    }

    public void onOrientationChange(boolean isLandscape) {
        this.isLandscape = isLandscape;
        // An invalid activity is only logged; the layouts are still updated.
        if (!checkActivityValid()) {
            MLog.info(TAG, "activity unvalid");
        }

        if (container == null) {
            return;
        }
        try {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View pluginView = container.getChildAt(i);
                // Only children placed by addView carry a String tag with a stored spec, so any
                // other child is left untouched.
                if (pluginView == null || !(pluginView.getTag() instanceof String) || !(pluginView.getLayoutParams() instanceof RelativeLayout.LayoutParams) || layoutParamsByTag.get(pluginView.getTag()) == null) {
                    continue;
                }
                PluginLayoutParams pluginLayoutParams = layoutParamsByTag.get(pluginView.getTag());
                // Identical landscape and portrait specs need no change, so that view is skipped.
                if (pluginLayoutParams.landscapeParams != null && pluginLayoutParams.landscapeParams.equals(pluginLayoutParams.portraitParams)) {
                    continue;
                }


                // The view's existing params object is edited in place; setLayoutParams writes 0
                // for unset rules so rules from the previous orientation do not linger.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pluginView.getLayoutParams();

                if (isLandscape) {
                    if (pluginLayoutParams.landscapeParams != null) {
                        setLayoutParams(layoutParams, pluginLayoutParams.landscapeParams);
                    }
                } else {
                    if (pluginLayoutParams.portraitParams != null) {
                        setLayoutParams(layoutParams, pluginLayoutParams.portraitParams);
                    }
                }
                pluginView.requestLayout();
            }
        } catch (Exception e) {
            MLog.info(TAG, "onOrientationChange error=" + e.toString());
        }
    }

    public void destory() {
        CoreManager.removeClient(this);
        // Passing true means no PluginCenterViewShowEvent is posted during teardown.
        removeAllView(true);
        // With container null, later addView, removeView and onOrientationChange calls return
        // without touching any views.
        container = null;
        context = null;
    }


    public void onPause() {

    }

    public void onResume() {

    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent loadEvent) {
        loadEvent.getInfo();
        // A newly loaded channel drops every plugin view and posts
        // PluginCenterViewShowEvent(false), even if none were shown.
        removeAllView(false);
    }


    @BusEvent(sync = true)
    public void addPluginView(PluginViewEvent viewEvent) {
        String tag = viewEvent.getTag();
        int priority = viewEvent.getPriority();
        View view = viewEvent.getView();
        PluginLayoutParams params = viewEvent.getParams();

        MLog.info(TAG, "addPluginView tag = %s priority = %d ", tag, priority);
        // Events arriving after the activity is finishing or destroyed are dropped without
        // touching the container.
        if (!checkActivityValid()) {
            MLog.info(TAG, "activity unvalid");
            return;
        }

        addView(tag, priority, view, params);
    }


    @BusEvent(sync = true)
    public void removePluginView(RemovePluginViewEvent viewEvent) {
        String tag = viewEvent.getTag();

        MLog.info(TAG, "addPluginView tag = %s ", tag);
        if (!checkActivityValid()) {
            MLog.info(TAG, "activity unvalid");
            return;
        }

        removeView(tag);
    }

    public void addView(String tag, int priority, View view, PluginLayoutParams layoutParams) {
        // A view still attached to another parent is refused here, before it can reach
        // container.addView.
        if (container != null && view != null && tag != null && layoutParams != null && view.getParent() == null) {
            try {
                MLog.info(TAG, "addView tag=" + tag);

                ViewEntry viewEntry = new ViewEntry();
                viewEntry.priority = priority;
                viewEntry.tag = tag;
                viewEntry.visible = true;
                // Only the current head is compared. Example: with a head of priority 2, a new
                // priority 5 view is added invisible, while a new priority 1 hides the head's view
                // and becomes the head after sorting. An equal priority keeps the existing head
                // visible.
                if (viewEntries.isEmpty()) {
                    //DO NOTHING
                } else {
                    ViewEntry tempEntry = viewEntries.get(0);
                    if (tempEntry != null) {
                        if (tempEntry.priority <= priority) {
                            viewEntry.visible = false;
                        } else {
                            View viewTemp = container.findViewWithTag(tempEntry.tag);
                            if (viewTemp != null) {
                                tempEntry.visible = false;
                                viewTemp.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                // findViewWithTag and onOrientationChange use this tag to find the view later.
                view.setTag(tag);
                if (!viewEntry.visible) {
                    view.setVisibility(View.INVISIBLE);
                }

                RelativeLayout.LayoutParams params = null;

                // A width or height of 0 becomes WRAP_CONTENT; for example, a spec of width 0 and
                // height 300 gives WRAP_CONTENT by 300. With no spec for the current orientation,
                // the view gets the container's default params.
                if (isLandscape) {
                    if (layoutParams.landscapeParams != null) {
                        params = new RelativeLayout.LayoutParams(layoutParams.landscapeParams.width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : layoutParams.landscapeParams.width, (layoutParams.landscapeParams.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : layoutParams.landscapeParams.height));
                        setLayoutParams(params, layoutParams.landscapeParams);
                    }

                } else {
                    if (layoutParams.portraitParams != null) {
                        params = new RelativeLayout.LayoutParams(layoutParams.portraitParams.width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : layoutParams.portraitParams.width, (layoutParams.portraitParams.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : layoutParams.portraitParams.height));
                        setLayoutParams(params, layoutParams.portraitParams);
                    }
                }
                if (params != null) {
                    container.addView(view, params);
                } else {
                    container.addView(view);
                }

                // A repeated tag overwrites the stored spec but still adds a second entry.
                layoutParamsByTag.put(tag, layoutParams);
                viewEntries.add(viewEntry);
                Collections.sort(viewEntries, new PriorityComparator());
                // A size of 1 means the container just went from empty to one view, so the show
                // event fires once per empty-to-nonempty change.
                if (viewEntries.size() == 1) {
                    EventBus.getDefault().post(new PluginCenterViewShowEvent(true));
                }
            } catch (Exception e) {
                MLog.info(TAG, "addView error=" + e.toString());
            }
        } else {
            MLog.info(TAG, "viewGroup or context or view or tag or params is null or view.Parent is not null");
        }
    }


    public void removeView(String tag) {

        if (tag == null || container == null) {

            MLog.info(TAG, "removeView tag or viewGroup is null");
            return;
        }
        try {
            MLog.info(TAG, "removeView tag=" + tag);

            // findViewWithTag returns the first match, so with duplicate tags each call removes
            // one view and one entry.
            View old = container.findViewWithTag(tag);
            if (old != null) {
                container.removeView(old);
            }

            for (ViewEntry viewEntry : viewEntries) {
                if (viewEntry != null && tag.equals(viewEntry.tag)) {
                    // Breaking right after remove ends the for-each before its iterator is used
                    // again, which avoids a ConcurrentModificationException.
                    viewEntries.remove(viewEntry);
                    break;
                }
            }

            if (viewEntries.isEmpty()) {
                EventBus.getDefault().post(new PluginCenterViewShowEvent(false));
            } else {
                // Promotes the new head. Example: with entries of priority 1 (visible) and 3
                // (hidden), removing the tag of 1 makes the view of 3 visible.
                ViewEntry viewEntry = viewEntries.get(0);
                if (viewEntry != null && viewEntry.tag != null && !viewEntry.visible) {
                    old = container.findViewWithTag(viewEntry.tag);
                    if (old != null) {
                        viewEntry.visible = true;
                        old.setVisibility(View.VISIBLE);
                    }
                }
            }
            layoutParamsByTag.remove(tag);
        } catch (Exception e) {
            MLog.info(TAG, "removeView error=" + e.toString());
        }
    }

    public void removeAllView(boolean exit) {
        try {

            // A null container throws here and the exception is caught, so neither collection is
            // cleared.
            container.removeAllViews();
            layoutParamsByTag.clear();
            viewEntries.clear();
            // Only a non-exit clear tells listeners that the plugin area is now empty.
            if (!exit) {
                EventBus.getDefault().post(new PluginCenterViewShowEvent(false));
            }
        } catch (Exception e) {
            MLog.info(TAG, "removeView error=" + e.toString());
        }
    }

    /**
     * Description:   设置布局参数
     */
    private void setLayoutParams(RelativeLayout.LayoutParams params, PluginLayoutParams.LayoutSpec layoutParams) {
        // Margins are copied as given. Each of the four spec flags sets one parent-alignment rule,
        // and 0 removes that rule, which matters when params from the other orientation are
        // reused.
        params.leftMargin = layoutParams.leftMargin;
        params.rightMargin = layoutParams.rightMargin;
        params.topMargin = layoutParams.topMargin;
        params.bottomMargin = layoutParams.bottomMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, layoutParams.overlay ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, layoutParams.fullScreen ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, layoutParams.transparent ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, layoutParams.clickable ? RelativeLayout.TRUE : 0);
    }


    /**
     * Sorts by ascending priority number, so smaller numbers come first and win visibility; null
     * entries compare as equal.
     */
    private static class PriorityComparator implements Comparator<ViewEntry> {

        @Override
        public int compare(ViewEntry lhs, ViewEntry rhs) {
            if (lhs == null || rhs == null) {
                return 0;
            }
            return lhs.priority - rhs.priority;
        }
    }

    /**
     * Per-view bookkeeping: the view's priority, its tag, and whether this class last left it
     * visible.
     */
    public static class ViewEntry {

        private int priority;
        private String tag;
        private boolean visible;

    }

    /**
     * 检测activity生命周期
     */
    protected boolean checkActivityValid() {
        // Activity.isDestroyed exists only from API 17, so on older devices only isFinishing is
        // checked.
        return this.context != null && !this.context.isFinishing()
                && (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) || !this.context.isDestroyed());
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        // The binder is created lazily once and reused for later bind cycles.
        if (eventBinder == null) {
            eventBinder = new PluginCenterContainer$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
