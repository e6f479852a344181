/*
 * Reads the province and city tables from an XML asset and answers name lookups by numeric id. A
 * lazily created singleton keeps the application context, and instance must be called before any
 * other method because that static context is set only there. getProvinces parses the asset again
 * with a pull parser on every call. getProvince and getCity each build their answer by scanning
 * that freshly parsed list.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity;

import android.content.Context;
import android.util.Xml;

import com.yy.mobile.util.log.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProvinceCityLoader {
    private static final String FILE_NAME = "provinces_citys.xml";
    private static final String TAG_PROVINCE = "province";
    private static final String TAG_CITY = "city";
    private static final String ATTR_ID = "id";
    private static final String ATTR_NAME = "name";
    private static ProvinceCityLoader sInstance;
    private static Context mContext;

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static ProvinceCityLoader instance(Context context) {
        if (sInstance != null) {
            return sInstance;
        } else {
            sInstance = new ProvinceCityLoader();
            mContext = context.getApplicationContext();
            return sInstance;
        }
    }

    public String getProvince(int id) {
        List<Province> provinces = getProvinces();
        for (int i = 0; i < provinces.size(); i++) {
            // Compares the stored id string with the decimal text of id, so getProvince(5) matches
            // only an id of exactly "5"; with no match the result is the empty string, not null.
            if (provinces.get(i).getId().equalsIgnoreCase(id + "")) {
                return provinces.get(i).getName();
            }
        }
        return "";
    }

    public String getCity(int provinceId, int id) {
        List<Province> provinces = getProvinces();
        for (int i = 0; i < provinces.size(); i++) {
            // Both ids must match, so a city id listed under another province is not returned, and
            // if the matching province lacks the city the outer loop keeps scanning.
            if (provinces.get(i).getId().equalsIgnoreCase(provinceId + "")) {
                List<City> cityList = provinces.get(i).getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    if (cityList.get(j).getId().equalsIgnoreCase(id + "")) {
                        return cityList.get(j).getName();
                    }
                }
            }
        }
        return "";
    }

    public List<Province> getProvinces() {
        List<Province> provinces = new ArrayList<Province>();
        XmlPullParser parse = Xml.newPullParser();
        InputStream in = null;
        try {
            in = mContext.getResources().getAssets().open(FILE_NAME);
            parse.setInput(in, "utf-8");

            int eventType = parse.getEventType();
            Province province = null;
            List<City> cityList = null;
            City city = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parse.getName();
                        // A province tag starts a fresh Province and city list; city tags count
                        // only while a province is open, so cities outside any province are
                        // skipped.
                        if (name.equalsIgnoreCase(TAG_PROVINCE)) {
                            province = new Province();
                            province.setId(parse.getAttributeValue(null, ATTR_ID));
                            province.setName(parse.getAttributeValue(null, ATTR_NAME));
                            cityList = new ArrayList<City>();

                        } else if (province != null) {
                            if (name.equalsIgnoreCase(TAG_CITY)) {
                                city = new City();
                                city.setId(parse.getAttributeValue(null, ATTR_ID));
                                city.setName(parse.getAttributeValue(null, ATTR_NAME));
                                cityList.add(city);
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Closing a province attaches its city list and appends it, so a province
                        // enters the result only once its end tag is reached.
                        if (parse.getName().equalsIgnoreCase(TAG_PROVINCE)) {
                            province.setCityList(cityList);
                            provinces.add(province);

                            province = null;
                            cityList = null;
                        }
                        break;
                }
                eventType = parse.next();
            }

        } catch (XmlPullParserException e) {
            // On a parse or read error the loop stops, and the method returns the provinces
            // completed so far, possibly an empty list but never null.
            MLog.error("kwt", "ProvinceCityUtil xmlParse: ", e);
        } catch (IOException e) {
            MLog.error("kwt", "ProvinceCityUtil io: ", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    MLog.error("kwt", "ProvinceCityUtil close: ", e);
                }
            }
        }
        return provinces;
    }

}
