package com.duowan.qa.ybug.util;

public class DescribedEvent extends ActivityEvent2 {
    private String description = "";

    /**
     * Set description of this event; buildString writes only the date and this description.
     */
    public DescribedEvent setDescription(String s) {
        description = s;
        return this;
    }

    @Override
    public void buildString(StringBuilder result) {
        result.append(date);
        result.append(" ");
        result.append(description);
    }
}
