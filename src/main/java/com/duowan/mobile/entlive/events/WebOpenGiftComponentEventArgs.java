/*
 * Carries a gift type fixed at construction and a mutable source type that defaults to Genaral.
 */
package com.duowan.mobile.entlive.events;

public class WebOpenGiftComponentEventArgs {

    public final int giftType;

    private WebOpenGiftComponentEventArgs.SourceType sourceType = WebOpenGiftComponentEventArgs.SourceType.Genaral;

    public WebOpenGiftComponentEventArgs(int giftType) {
        this.giftType = giftType;
    }

    public WebOpenGiftComponentEventArgs.SourceType getSourceType() {
        return sourceType;
    }

    /**
     * Accepts null, in which case getSourceType returns null rather than the default.
     */
    public void setSourceType(WebOpenGiftComponentEventArgs.SourceType sourceType) {
        this.sourceType = sourceType;
    }
    /**
     * Each constant wraps an int that toValue returns, so Turntabel gives 1 and Genaral gives 2.
     */
    public enum SourceType {
        Turntabel(1),
        Genaral(2);
        private int type;
        SourceType(int type) {
            this.type = type;
        }

        public int toValue() {
            return type;
        }
    }
}
