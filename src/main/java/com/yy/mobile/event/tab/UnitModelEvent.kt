/*
 * Implements ModelCallback with Unit as its type argument and adds no members.
 */
package com.yy.mobile.event.tab

import com.yy.mobile.model.ModelCallback

class UnitModelEvent : ModelCallback<Unit>
