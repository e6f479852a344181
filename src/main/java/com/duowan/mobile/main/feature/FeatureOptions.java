package com.duowan.mobile.main.feature;

/**
 * Options FeatureCenter starts with; the defaults are all there is.
 */
public class FeatureOptions {
}
