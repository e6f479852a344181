/*
 * Service contract for a channel message bar. It exposes channel messages and a second cached list
 * as LinkedLists, offers start, stop and reset along with an isStarted query, and stores current
 * and default RelativeLayout parameters separately for each activity id.
 */
package com.garvato.core.chatbar;

import android.widget.RelativeLayout;

import com.garvato.core.CoreService;
import com.garvato.core.channel.ChannelMessage;

import java.util.LinkedList;

public interface ChannelBarView extends CoreService {
    LinkedList<ChannelMessage> getChannelMessages();

    LinkedList<ChannelMessage> getCachedChannelMessages();

    void clearChannelMessages();

    void addChannelMessage(ChannelMessage message);

    boolean isStarted();

    void start();

    RelativeLayout.LayoutParams getLayoutParams(String activityId);

    RelativeLayout.LayoutParams getDefaultLayoutParams(String activityId);

    void setLayoutParams(String activityId, RelativeLayout.LayoutParams params);

    void setDefaultLayoutParams(String activityId, RelativeLayout.LayoutParams params);

    void stop();

    void reset();

    void setShowing(boolean isShow);
}
