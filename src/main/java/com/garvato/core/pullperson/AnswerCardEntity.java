package com.garvato.core.pullperson;

/**
 * The answer-card state that a data push carries as JSON; AnswerCardCoreImpl posts it on the live bus.
 */
public class AnswerCardEntity {
    public int result;
    public boolean isShow;
    public int activityType;
    public AnswerCardShareEntity extendInfo;
    /** The card's page address, from the push. */
    public String url;
    /** The whole push as it came, handed on to the card's page once it has loaded. */
    public String json;

    @Override
    public String toString() {
        return "AnswerCardEntity{result=" + result + ", isShow=" + isShow + ", activityType=" + activityType
                + ", extendInfo=" + extendInfo + '}';
    }
}
