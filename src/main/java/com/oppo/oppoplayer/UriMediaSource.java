/*
 * Deprecated wrapper that wraps a URI in a SingleUriMediaSource and passes it as the sole source
 * to MultiUriMergingMediaSource.
 */
package com.oppo.oppoplayer;

import android.net.Uri;

import com.oppo.oppoplayer.source.MultiUriMergingMediaSource;
import com.oppo.oppoplayer.source.SingleUriMediaSource;

@Deprecated
public class UriMediaSource extends MultiUriMergingMediaSource{

  public UriMediaSource(Uri uri, String extension) {
    this(uri, "", null, extension);
  }

  public UriMediaSource(Uri uri, String extension, String[] headers, String cacheKey) {
    super(new SingleUriMediaSource(uri, extension, headers, cacheKey));
  }

}
