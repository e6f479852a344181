/*
 * Orders BasicFunctionInfo objects by ascending index.
 */
package com.yy.mobile.liveapi.basicfunction;

import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;

import java.util.Comparator;

public class ActionIndexComparator implements Comparator<BasicFunctionInfo> {
        @Override
        public int compare(BasicFunctionInfo o1, BasicFunctionInfo o2) {

            // If either argument is null the pair compares as equal; otherwise index 3 against 5
            // gives -1, 5 against 3 gives 1, and equal indexes give 0.
            if ((o1 != null) && (o2 != null)) {
                if (o1.index > o2.index) {
                    return 1;
                } else if (o1.index < o2.index) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
}
