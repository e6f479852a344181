package com.garvato.core.moment.msgParser.msg;

/**
 * One parsed piece of a moment's text (MomentInfo.msgList / referMsgList).
 */
public interface Msg {
}
