// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): its statistics content
// class under the short name that the file-transfer reporter uses; it is StatisContent.
package com.yy.hiidostatis.api;

public class g_2 extends StatisContent {
}
