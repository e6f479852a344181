// Stand-in for BlockCanary's internal BlockInfo (not served): what one main-thread block recorded.
package com.github.moduth.blockcanary.internal;

import java.util.ArrayList;

public class BlockInfo {
    public long timeCost;
    public long threadTimeCost;
    public String timeStart;
    public String timeEnd;
    public ArrayList<String> threadStackEntries = new ArrayList<>();
}
