/*
 * Parses dark-word protobuf entries into DarkWordsInfo beans and replaces the stored set through
 * DaoProvider's dark-words DAO. TabInfoOperator calls the parser once per type, then calls the
 * update once with both lists merged.
 */
package com.heytap.mid_kit.common.operator;

import androidx.room.Entity;

import com.heytap.mid_kit.common.network.pb.PbDarkWords;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "dark_words")
public class DarkWordsInfoOperator implements Serializable {
    public DarkWordsInfoOperator() {
    }

    /**
     * A null or empty input gives a new empty list. The transparent value and the type are stamped
     * on every entry. The id joins the word and the type, so the word "abc" with type 1 gives
     * "abc_1", and the same word in the short and long lists gets two different ids.
     */
    public static List<DarkWordsInfo> parseDarkWordsInfo(List<PbDarkWords.Darkword> darkwords, String transparent, int type) {
        if (darkwords == null || darkwords.isEmpty()) {
            return new ArrayList<>();
        }
        List<DarkWordsInfo> darkWordsInfoList = new ArrayList<>();
        DarkWordsInfo darkWordsInfo;
        for (PbDarkWords.Darkword darkword : darkwords) {
            darkWordsInfo = new DarkWordsInfo();
            darkWordsInfo.setEffectiveTime(darkword.getEffectiveTime());
            darkWordsInfo.setExpireTime(darkword.getExpireTime());
            darkWordsInfo.setFrequency(darkword.getFrequency());
            darkWordsInfo.setId(darkword.getWord() + "_" + type);
            darkWordsInfo.setWord(darkword.getWord());
            darkWordsInfo.setMaxShowTimes(darkword.getMaxShowTimes());
            darkWordsInfo.setUrl(darkword.getUrl());
            darkWordsInfo.setTransparent(transparent);
            darkWordsInfo.setType(type);
            darkWordsInfoList.add(darkWordsInfo);
        }
        return darkWordsInfoList;
    }
    /**
     * 暗词db替换 type 0:短暗词；type 1:长暗词
     *
     * @param darkWordsInfoList
     */
    public static void darkWordsDbUpdate(List<DarkWordsInfo> darkWordsInfoList) {
        // Every stored row is deleted first, so passing an empty list leaves the table empty. The
        // list must be non-null, since isEmpty is called on it.
        DaoProvider.getInstance().darkWordsDao().deleteAllInfo();
        if (!darkWordsInfoList.isEmpty()) {
            DaoProvider.getInstance().darkWordsDao().insetAll(darkWordsInfoList);
        }
    }

}
