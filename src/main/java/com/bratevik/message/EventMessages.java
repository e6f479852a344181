/*
 * Defines event payload types that decode their fields from a byte buffer, and adds a lookup from
 * event id to message id. Each subclass constructor stores its id from EventIds into eventCode,
 * which eventType returns. modType returns 3 for all of them. Decoding runs through unmarshall:
 * the ProtoEvent step runs first, then the subclass pops its own fields in a fixed order that must
 * match the buffer layout.
 */
package com.bratevik.message;

import com.bratevik.base.ProtoEvent;

public class EventMessages {

    /**
     * Ids 1 to 7. Exactly one constructor below assigns each of them, from CodeEvent (1) to
     * MuteStateEvent (7).
     */
    public static class EventIds {
        public static final int EVENT_ID_1 = 1;
        public static final int EVENT_ID_2 = 2;
        public static final int EVENT_ID_3 = 3;
        public static final int EVENT_ID_4 = 4;
        public static final int EVENT_ID_5 = 5;
        public static final int EVENT_ID_6 = 6;
        public static final int EVENT_ID_7 = 7;
    }

    public static class BaseEvent extends ProtoEvent{
        /**
         * Package-private and 0 until a subclass constructor sets it, so a bare BaseEvent reports
         * type 0.
         */
        int eventCode;

        @Override
        public int eventType() {
            return eventCode;
        }

        @Override
        public void unmarshall(byte[] buf) {
            // Subclasses call this before their own pops, so ProtoEvent's decoding always runs
            // first.
            super.unmarshall(buf);
        }

        @Override
        public int modType() {
            // No subclass overrides this, so every event here reports 3.
            return 3;
        }
    }

    public static class CodeEvent extends BaseEvent {
        public int code;

        public CodeEvent() {
            eventCode = EventIds.EVENT_ID_1;
        }
        @Override
        public void unmarshall(byte [] buf){
            super.unmarshall(buf);
            code = popInt();
        }

    }


    public static class ErrorEvent extends BaseEvent {
        public String msg;

        public ErrorEvent(){ eventCode = EventIds.EVENT_ID_2;}
        @Override
        public void unmarshall(byte [] buf){
            super.unmarshall(buf);
            // Read with popString16, while ContextEvent uses popString16UTF8, so the two string
            // fields go through different readers.
            msg = popString16();
        }

    }

    public static class StatusEvent extends BaseEvent {
        public static final int STATUS_0 = 0;
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;
        public static final int STATUS_5 = 5;
        public static final int STATUS_6 = 6;
        /**
         * Stored as read; unmarshall does not check that it lies between STATUS_0 and STATUS_6.
         */
        public int status;

        public StatusEvent() {
            eventCode = EventIds.EVENT_ID_3;
        }
        @Override
        public void unmarshall(byte [] buf){
            super.unmarshall(buf);
            status = popInt();
        }

    }

    public static class ContextEvent extends BaseEvent {
        public String context;

        public ContextEvent() {
            eventCode = EventIds.EVENT_ID_4;
        }
        @Override
        public void unmarshall(byte [] buf){
            super.unmarshall(buf);
            context = popString16UTF8();
        }

    }

    public static class MediaEvent extends BaseEvent {
        public byte[] url;
        public byte[] data;
        public boolean enabled;
        public boolean visible;
        public byte[] content;

        public MediaEvent() {
            eventCode = EventIds.EVENT_ID_5;
        }

        @Override
        public void unmarshall(byte [] buf){
            super.unmarshall(buf);
            // The five fields are popped in this exact order: url, data, enabled, visible,
            // content. Moving any of these lines would misread every field after it.
            url = popBytes();
            data = popBytes();
            enabled = popBool();
            visible = popBool();
            content = popBytes();
        }
    }

    public static class ChannelEvent extends BaseEvent {

        public ChannelEvent() {
            eventCode = EventIds.EVENT_ID_6;
        }

        @Override
        public void unmarshall(byte [] buf){
            super.unmarshall(buf);
        }
    }

    public static class MuteStateEvent extends BaseEvent {
        public boolean muted;

        /**
         * muted comes only from this argument, because unmarshall reads no field for it and there
         * is no no-argument constructor.
         */
        public MuteStateEvent(boolean uis_muted) {
            eventCode = EventIds.EVENT_ID_7;
            muted = uis_muted;
        }

        @Override
        public void unmarshall(byte [] buf){
            super.unmarshall(buf);
        }
    }

    /**
     * Maps ids 1, 3, 4, 6 and 7 to 30000 plus the id; for example, EVENT_ID_4 gives 30004.
     * EVENT_ID_2, EVENT_ID_5 and any unknown id fall through to the default and return 0, so
     * callers must treat 0 as no message id.
     */
    public static int getMessageIdByEventId(int eventId){
        int ret = 0;
    	switch(eventId){
            case EventIds.EVENT_ID_1:
                ret = 30001;
                break;
            case EventIds.EVENT_ID_3:
                ret = 30003;
                break;
            case EventIds.EVENT_ID_4:
                ret = 30004;
                break;
            case EventIds.EVENT_ID_6:
                ret = 30006;
                break;
            case EventIds.EVENT_ID_7:
                ret = 30007;
                break;
            case EventIds.EVENT_ID_2:
            case EventIds.EVENT_ID_5:
            default:
                break;
        }
    	return ret;
    }
}
