package com.yy.yylivekit.model;

import java.util.HashMap;

/**
 * The meta data of a trans config: meta key to int value (booleans as 1 or 0).
 */
public class MetaData extends HashMap<Short, Integer> {
}
