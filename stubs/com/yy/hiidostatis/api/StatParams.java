// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the fields of one
// report built by key, sent as a StatisContent.
package com.yy.hiidostatis.api;

public class StatParams extends StatisContent {
}
