package com.garvato.core.messagenotifycenter.templetmessage;

import com.garvato.core.messagenotifycenter.MessageNotifyCenterInfo;

/**
 * A message of the notify center built from its stored row: init copies the row's fields, then
 * xmlParseMessage reads the row's message XML.
 */
public abstract class TemplateMessageBase {

    protected TemplateMessageBase() {
    }

    protected TemplateMessageBase(MessageNotifyCenterInfo info) {
        init(info);
        xmlParseMessage(info.messageXml);
    }

    public abstract void init(MessageNotifyCenterInfo info);

    public abstract void xmlParseMessage(String msg);
}
