/*
 * Options for one ad entity load, filled in through a Builder. The Builder holds the defaults, and
 * its setters return the builder so calls can be chained. build() checks the timeout before
 * copying each builder field into the final fields. requestId is the only mutable field and the
 * builder never fills it, so it stays null until assigned directly.
 */
package com.ixtavio.acs.base.core.api.params;

public class LoadAdEntityParams
{
  public final long timeout;
  public final boolean useHttp;
  public final double locationLat;
  public final double locationLon;
  public final int orderTypePreferred;
  public final boolean callbackOnMainThread;
  public final boolean isSupportSkyFullAd;
  public String requestId;

  private LoadAdEntityParams(Builder builder)
  {
    this.timeout = builder.timeout;
    this.useHttp = builder.useHttp;
    this.locationLat = builder.locationLat;
    this.locationLon = builder.locationLon;
    this.orderTypePreferred = builder.orderTypePreferred;
    this.callbackOnMainThread = builder.callbackOnMainThread;
    this.isSupportSkyFullAd = builder.isSupportSkyFullAd;
  }

  @Override
  public String toString()
  {
    return "LoadAdEntityParams{timeout=" + this.timeout + ", useHttp=" + this.useHttp + ", locationLat=" + this.locationLat + ", locationLon=" + this.locationLon + ", orderTypePreferred=" + this.orderTypePreferred + ", callbackOnMainThread=" + this.callbackOnMainThread + ", isSupportSkyFullAd=" + this.isSupportSkyFullAd + ", requestId=" + this.requestId + '}';
  }

  public static class Builder
  {
    private static final long DEFAULT_TIMEOUT = 3000L;
    private static final double DEFAULT_LOCATION_LAT = 1.7976931348623157E+308D;
    private static final double DEFAULT_LOCATION_LON = 1.7976931348623157E+308D;
    /**
     * Defaults used when a setter is not called: timeout 3000, callbacks on the main thread,
     * orderTypePreferred 0 and the other flags false.
     */
    private long timeout = 3000L;
    private boolean useHttp = false;
    /**
     * Latitude and longitude default to Double.MAX_VALUE, the same value as the constants above,
     * until they are set.
     */
    private double locationLat = 1.7976931348623157E+308D;
    private double locationLon = 1.7976931348623157E+308D;
    private int orderTypePreferred = 0;
    private boolean callbackOnMainThread = true;
    public boolean isSupportSkyFullAd = false;

    public Builder setTimeout(long timeout)
    {
      this.timeout = timeout;
      return this;
    }

    public Builder setUseHttp(boolean useHttp) {
      this.useHttp = useHttp;
      return this;
    }

    public Builder setLocationLat(double locationLat) {
      this.locationLat = locationLat;
      return this;
    }

    public Builder setLocationLon(double locationLon) {
      this.locationLon = locationLon;
      return this;
    }

    public Builder setOrderTypePreferred(int orderTypePreferred) {
      this.orderTypePreferred = orderTypePreferred;
      return this;
    }

    public Builder setCallbackOnMainThread(boolean callbackOnMainThread) {
      this.callbackOnMainThread = callbackOnMainThread;
      return this;
    }

    public Builder setIsSupportSkyFullAd(boolean isSupportSkyFullAd) {
      this.isSupportSkyFullAd = isSupportSkyFullAd;
      return this;
    }

    /**
     * Only the timeout is checked. Zero or a negative value, e.g. setTimeout(0), makes build()
     * throw a checked Exception that callers must handle. All other values, including any
     * coordinates, pass through unchanged.
     */
    public LoadAdEntityParams build() throws Exception {
      if (this.timeout <= 0L) {
        throw new Exception("timeout must be > 0.");
      }
      return new LoadAdEntityParams(this);
    }
  }
}
