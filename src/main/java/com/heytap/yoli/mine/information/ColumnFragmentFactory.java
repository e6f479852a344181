/*
 * Returns a new fragment for each column position: 0 gives the assistant page, 1 the replies page,
 * 2 the praise page, and any other position gives null.
 */
package com.heytap.yoli.mine.information;

import androidx.fragment.app.Fragment;

public class ColumnFragmentFactory {
    public static Fragment getColumnFragmentByPosition(int position) {
        switch (position) {
            case 0:
                return new AssistantFragment();
            case 1:
                return new ReplyFragment();
            case 2:
                return new PraiseFragment();
            default:
                break;
        }
        return null;
    }
}
