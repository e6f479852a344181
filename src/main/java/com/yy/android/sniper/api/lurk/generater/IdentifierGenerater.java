/*
 * Builds text identifiers for clicked views and list items by walking up from the view through its
 * parent chain. The result starts with the Activity's simple class name. For each ListView or
 * RecyclerView ancestor it adds a marker, in walk order. It ends with a view label that collects
 * non-empty TextView text from the view and its ancestors. A root view registered through
 * addFragmentName ends the walk at that root, and the fragment name is inserted before the label.
 */
package com.yy.android.sniper.api.lurk.generater;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class IdentifierGenerater {

  private final String DecorView = "com.android.internal.policy.PhoneWindow$DecorView";
  private final String ListView = "android.widget.ListView";
  private final String ListView_Name = "ListView";
  private final String RecyclerView = "androidx.recyclerview.widget.RecyclerView";
  private final String RecyclerView_Name = "RecyclerView";
  private final String UNKNOWN = "unknown";
  private final String CONNECTOR = "_";

  /**
   * Weak keys let fragment root views be garbage-collected without calling removeFragmentName.
   */
  private Map<View, String> mFragmentNameMap = new WeakHashMap<>();

  public void addFragmentName(View rootView, String fragmentName) {
    mFragmentNameMap.put(rootView, fragmentName);
  }

  /**
   * Names are compared case-insensitively, and only the first matching entry is removed.
   */
  public void removeFragmentName(String fragmentName) {
    View key = null;
    for (Map.Entry<View, String> item : mFragmentNameMap.entrySet()) {
      if (item.getValue().equalsIgnoreCase(fragmentName)) {
        key = item.getKey();
        break;
      }
    }
    if (key != null) {
      mFragmentNameMap.remove(key);
    }
  }

  public  String getListItemViewIdentifier(AdapterView<?> parent, View itemView, int position) {
    // For example, an adapter of class FooAdapter at position 3 gives the base label
    // FooAdapter[index:3]childView.
    return getViewIdentifier(itemView, new StringBuffer().append(parent.getAdapter().getClass().getSimpleName())
        .append("[index:").append(position).append("]").append("childView").toString());
  }

  public  String getOnClickViewIdentifier(View v) {
    // For example, a Button with id 12 gives Button<ResId:12>, and a view with no id shows -1.
    return getViewIdentifier(v, String.format("%s<ResId:%s>", v.getClass().getSimpleName(), String.valueOf(v.getId())));
  }

  public String getViewIdentifier(View currentView, String currentViewId) {
    StringBuffer identifier = new StringBuffer();
    String viewId = getViewText(currentView, currentViewId);

    // Only views whose context is an Activity get the parent walk; any other context yields
    // unknown_ followed by the label.
    if (currentView.getContext() instanceof Activity) {
      identifier.append(currentView.getContext().getClass().getSimpleName());
      identifier.append(CONNECTOR);

      ViewParent parent = currentView.getParent();
      Log.e("getViewIdentifier", "parentView 遍历开始------->");
      while (parent != null) {
        String parentName = parent.getClass().getName();//当前遍布到的节点name
        // The decor view is matched by its class-name string, and the walk stops there before that
        // view is examined.
        if (parentName.equalsIgnoreCase(DecorView)) {
          break;
        }

        Log.e("getViewIdentifier", "parentView------->" + parentName);
        if (isFragmentRootView(parent)) {
          // The walk returns at the first registered fragment root, so no ancestor above that root
          // adds markers or text.
          return identifier.append(mFragmentNameMap.get(parent)).append(CONNECTOR).append(viewId).toString();
        }

        if (parentName.equalsIgnoreCase(ListView)) {
          identifier.append(ListView_Name);
          identifier.append(CONNECTOR);
        } else if (parentName.equalsIgnoreCase(RecyclerView)) {
          identifier.append(RecyclerView_Name);
          identifier.append(CONNECTOR);
        }
        if (parent instanceof View){
          // Each ancestor TextView with text wraps the label again, for example
          // Button<ResId:5>[content:OK][content:Title].
          viewId = getViewText((View) parent, viewId);
        }
        parent = parent.getParent();
      }
      return identifier.append(viewId).toString();
    } else {
      return identifier.append(UNKNOWN).append(CONNECTOR).append(viewId).toString();
    }
  }

  public String getViewText(View currentView, String viewId) {
    if (currentView instanceof TextView) {
      TextView tv = (TextView) currentView;
      // Empty text leaves the label unchanged, so a blank TextView adds no content suffix.
      if (!tv.getText().toString().equalsIgnoreCase("")) {
        return String.format("%s[content:%s]", viewId, tv.getText().toString());
      }
    }
    return viewId;
  }

  public boolean isFragmentRootView(ViewParent parent) {
    // Only views passed to addFragmentName count as fragment roots.
    return mFragmentNameMap.keySet().contains(parent);//包含此节点位fragment的根节点
  }
}
