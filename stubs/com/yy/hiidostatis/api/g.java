// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): its statistics content
// class under the short name that the performance and quality reporters use; it is StatisContent.
package com.yy.hiidostatis.api;

public class g extends StatisContent {
}
