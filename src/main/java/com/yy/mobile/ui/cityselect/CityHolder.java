/*
 * Mutable holder that carries a single City reference between callers.
 */
package com.yy.mobile.ui.cityselect;

import com.yy.mobile.ui.cityselect.bean.City;

public class CityHolder {
    public City city;
}
