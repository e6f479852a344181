// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the older name of
// StatisOptions, taken at launch.
package com.yy.hiidostatis.api;

public class StatisOption extends StatisOptions {
}
