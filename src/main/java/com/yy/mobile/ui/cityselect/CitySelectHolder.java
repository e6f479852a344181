/*
 * Carries one selected City as a public field, with no logic.
 */
package com.yy.mobile.ui.cityselect;

import com.yy.mobile.ui.cityselect.bean.City;

/**
 * 所在城市选择Holder
 *
 */
public class CitySelectHolder {

    public City city;
}
