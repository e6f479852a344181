/*
 * Drives the live-room chat adapter under Robolectric with hand-built channel messages and
 * inspects the content TextView of each row it returns. One test puts an NS enter message next to
 * a plain enter message and compares their padding, background and left margin. The other reuses a
 * gift row for an enter message, then delivers the gift's later drawable update and checks that
 * the row still shows only the newer message.
 */
package com.yy.mobile.ui.basicvideomodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.NSEnterChannelMessage;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat list draws an NS enter message as a padded bubble set 4dp in, and a plain
 * enter message as bare text set 10dp in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentAdapterTest {

    /**
     * Sets text and spannable to the same string, so the row shows it whichever field the adapter
     * draws from. Returns the same object so it can go straight into a list add or be cast back to
     * its subtype.
     */
    private static ChannelMessage message(ChannelMessage m, String text) {
        m.text = text;
        m.spannable = new SpannableStringBuilder(text);
        return m;
    }

    @Test
    public void enterMessagesOfTheNsTemplateGetTheBubble() {
        Context context = RuntimeEnvironment.getApplication();
        // The shared app context is set before the adapter is created, so code that reaches it
        // through the BasicConfig singleton finds the test application.
        BasicConfig.getInstance().setAppContext(context);
        ChatFragmentAdapter adapter = new ChatFragmentAdapter(context);
        List<ChannelMessage> data = new ArrayList<>();
        data.add(message(new NSEnterChannelMessage(), "a 来了"));
        data.add(message(new EnterChannelMessage(), "b 来了"));
        adapter.setChatData(data);
        FrameLayout parent = new FrameLayout(context);

        // Passing null as convertView makes the adapter inflate a fresh row for each position, so
        // neither row can inherit the other's styling.
        TextView bubble = adapter.getView(0, null, parent).findViewById(R.id.tv_chat_content);
        TextView plain = adapter.getView(1, null, parent).findViewById(R.id.tv_chat_content);

        assertEquals("a 来了", bubble.getText().toString());
        // Expected pixels go through the same dp conversion and int cast, so the check holds at
        // whatever density Robolectric reports.
        assertEquals((int) DisplayUtils2.convertDpToPixel(6, context), bubble.getPaddingLeft());
        assertNotNull(bubble.getBackground());
        assertEquals((int) DisplayUtils2.convertDpToPixel(4, context),
                ((RelativeLayout.LayoutParams) bubble.getLayoutParams()).leftMargin);

        // The plain row must have no padding and no background at all, not just different ones.
        assertEquals(0, plain.getPaddingLeft());
        assertNull(plain.getBackground());
        assertEquals((int) DisplayUtils2.convertDpToPixel(10, context),
                ((RelativeLayout.LayoutParams) plain.getLayoutParams()).leftMargin);
    }

    @Test
    public void aRowRecycledFromAGiftShowsOnlyTheNewMessage() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        ChatFragmentAdapter adapter = new ChatFragmentAdapter(context);
        GiftChannelMessage gift = (GiftChannelMessage) message(new GiftChannelMessage(), "a 送 花");
        gift.giftTypeId = 7;
        // This enter message is given text but no spannable.
        EnterChannelMessage plain = new EnterChannelMessage();
        plain.text = "b 来了";
        List<ChannelMessage> data = new ArrayList<>();
        data.add(gift);
        data.add(plain);
        adapter.setChatData(data);
        FrameLayout parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        // Passing row as convertView makes the adapter rebind the gift's view to the enter
        // message.
        adapter.getView(1, row, parent);
        // A gift drawable update that arrives after the rebind must not write the gift's text or
        // padding back into the row.
        adapter.onUpdateGiftDrawable(gift);

        TextView text = row.findViewById(R.id.tv_chat_content);
        assertEquals("b 来了", text.getText().toString());
        assertEquals(0, text.getPaddingLeft());
    }
}
