package com.garvato.core.messagenotifycenter;

import com.garvato.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One classify of the notify center with its newest visible messages, as the notify center
 * database reads them.
 */
public class MessageNotifyCenterClassifyAndMessageInfo {
    public ClassifyTemplateMessage classifyInfo;
    public List<MessageNotifyCenterInfo> messageNotifyCenterInfo = new ArrayList<>();
}
