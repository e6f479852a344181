/*
 * Immutable holder of an address split into country, province, city and district, plus a longitude
 * and latitude, all set once by the constructor.
 */
package com.garvato.core.foundation.data;

public final class LocationInfo {
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final double longitude;
    private final double latitude;

    public LocationInfo(String country, String province, String city, String district, double longitude, double latitude) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Returns the longitude, the fifth constructor argument.
     */
    public double getLng() {
        return longitude;
    }

    /**
     * Returns the latitude, the sixth constructor argument, under the name getLag.
     */
    public double getLag() {
        return latitude;
    }
}
