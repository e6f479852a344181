/*
 * Single-method callback that receives one String through onParse.
 */
package com.duowan.qa.ybug.util.json;

public interface JsonParseListener {
    void onParse(String s);
}
