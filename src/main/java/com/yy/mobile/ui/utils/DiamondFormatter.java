/*
 * Shortens an amount to text: divides by 1000, scales to 千万 or 万 by size, floors the decimals and
 * drops trailing zeros.
 */
package com.yy.mobile.ui.utils;

public class DiamondFormatter {
    public static String rediamondToYb(long gold) {
        float dim = (float)gold / 1000;

        if (dim >= 10000000) {// 1000万
            float ybnum =dim / 10000000;// 1000万
            double ybsdd = Math.floor(ybnum * 100) / 100;
            String ybString = replaceZeroAndDot(String.valueOf(ybsdd));
            return ybString + "千万";
        } else if (dim >= 1000000) {//100万.
            float ybnum =dim / 10000;// 万
            // Here the 万 value is floored to a whole number: dim 1,234,567 gives 123.0, shown as
            // "123万".
            String ybString = replaceZeroAndDot(String.valueOf(Math.floor(ybnum)));
            return ybString + "万";
        } else if (dim >= 10000) {//1万,
            float ybnum = dim / 10000;
            double ybsdd = Math.floor(ybnum * 100) / 100;
            String ybString = replaceZeroAndDot(String.valueOf(ybsdd));
            return ybString + "万";
        } else {
            double ybsdd = Math.floor(dim * 10) / 10;
            return replaceZeroAndDot(String.valueOf(ybsdd));
        }
    }
    public static String replaceZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            // Drops trailing zeros, then a bare dot: "3.0" becomes "3" and "2.50" becomes "2.5";
            // dotless strings like "100" are left untouched.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
}
}
