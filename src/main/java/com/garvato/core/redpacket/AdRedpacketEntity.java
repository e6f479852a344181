/*
 * Builds promotion red packet records from either a protocol broadcast or a string map, and
 * carries them across Parcels. Both factory methods and the Parcel constructor pass the choice
 * question through setChoiceQuestion, which keeps the raw JSON next to the parsed object. Only the
 * raw text is written to a Parcel and shown by toString, so the parsed question is rebuilt from
 * JSON each time a record is read back.
 */
package com.garvato.core.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.Map;

/**
 * A promotion (ad) red packet, from its broadcast or from one entry of the pending red packet
 * list. grabWay 1, 2 and 3 ask the user to rob it, to answer choiceQuestion, or to type word.
 * The choice question comes as JSON and is parsed on creation.
 */
public class AdRedpacketEntity implements Parcelable, RedPacketBase {
    private static final String TAG = "AdRedpacketEntity";

    public String name;
    public String adRPId;
    public int grabWay;
    public String word;
    public String url;
    public ChoiceQuestion choiceQuestion;
    /**
     * Raw JSON as received, kept even when parsing fails, so writeToParcel can send the text and
     * the reading side parses it again; null when none was given.
     */
    private String choiceQuestionJson;

    @DontProguardClass
    public static class ChoiceQuestion {
        public String question;
        public List<AdRedPacketAnswer> answers;
        public int rightAnswer;
    }

    public AdRedpacketEntity() {
    }

    public static AdRedpacketEntity buld(RedPacketProtocols.AdRedPacketBroadcast bc) {
        AdRedpacketEntity entity = new AdRedpacketEntity();
        entity.name = bc.name;
        entity.adRPId = bc.adRPId;
        // A broadcast without grabWay gets 0, which is none of the ways 1, 2 or 3.
        entity.grabWay = bc.grabWay == null ? 0 : bc.grabWay.intValue();
        entity.word = bc.word;
        entity.url = bc.url;
        entity.setChoiceQuestion(bc.choiceQuestion);
        return entity;
    }

    /**
     * Reads an entry of the pending list, whose keys are the broadcast's field names.
     */
    public static AdRedpacketEntity buld(Map<String, String> item) {
        AdRedpacketEntity entity = new AdRedpacketEntity();
        // Map.get gives null for an absent key, so missing string entries leave those fields null.
        entity.name = item.get("name");
        entity.adRPId = item.get("adRPId");
        entity.grabWay = StringUtils.safeParseInt(item.get("grabWay"));
        entity.word = item.get("word");
        entity.url = item.get("url");
        entity.setChoiceQuestion(item.get("choiceQuestion"));
        return entity;
    }

    /**
     * Sets both the raw text and the parsed question on every call, so repeated calls never leave
     * a question from earlier JSON.
     */
    private void setChoiceQuestion(String json) {
        choiceQuestionJson = json;
        // Cleared first, so empty or unparsable JSON ends with no question while
        // choiceQuestionJson still holds the text.
        choiceQuestion = null;
        if (StringUtils2.empty(json)) {
            return;
        }
        try {
            choiceQuestion = JsonParser.parseJsonObject(json, ChoiceQuestion.class);
        } catch (Exception e) {
            MLog.error(TAG, "choiceQuestion parse error " + e);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    protected AdRedpacketEntity(Parcel in) {
        name = in.readString();
        adRPId = in.readString();
        grabWay = in.readInt();
        word = in.readString();
        url = in.readString();
        setChoiceQuestion(in.readString());
    }

    public static final Creator<AdRedpacketEntity> CREATOR = new Creator<AdRedpacketEntity>() {
        @Override
        public AdRedpacketEntity createFromParcel(Parcel in) {
            return new AdRedpacketEntity(in);
        }

        @Override
        public AdRedpacketEntity[] newArray(int size) {
            return new AdRedpacketEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(adRPId);
        dest.writeInt(grabWay);
        dest.writeString(word);
        dest.writeString(url);
        // The raw JSON, not the parsed object, is what crosses the Parcel.
        dest.writeString(choiceQuestionJson);
    }

    @Override
    public String toString() {
        return "AdRedpacketEntity{name=" + name + ", adRPId=" + adRPId + ", grabWay=" + grabWay
                + ", word=" + word + ", url=" + url + ", choiceQuestion=" + choiceQuestionJson + '}';
    }
}
