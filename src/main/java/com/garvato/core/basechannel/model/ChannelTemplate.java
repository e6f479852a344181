/*
 * Wraps one template id, set in the constructor and only readable afterwards.
 */
package com.garvato.core.basechannel.model;

public class ChannelTemplate {
    private String templateId;

    public ChannelTemplate(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }
}
