/*
 * State listener that also lists the state action classes it cares about.
 */
package com.yy.mobile.model;

import java.util.List;

public interface FilteredStateListener<TState> extends StateListener<TState> {

    List<Class<? extends StateAction>> getInterestedActionTypes();
}
