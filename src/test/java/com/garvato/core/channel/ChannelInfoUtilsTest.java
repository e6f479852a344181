/*
 * Tests how ChannelInfoUtils turns flat description lists into channel info. Each entry is a
 * sparse array of byte strings under numeric keys. The top pass and the sub pass build a tree
 * under the top channel, and sorting then orders siblings. The other tests fill in the current
 * channel from the tree or from the lists, and then reset it.
 */
package com.garvato.core.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.yy.mobile.bizmodel.info.DescriptionList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoUtilsTest {

    /**
     * Stores every value as the bytes of its text form, with key 274 always "0", which is the
     * shape the parser reads back.
     */
    private static DescriptionList entry(long sid, long pid, String name, String mode, String templateId, int order) {
        SparseArray<byte[]> values = new SparseArray<>();
        values.put(257, String.valueOf(sid).getBytes());
        values.put(262, String.valueOf(pid).getBytes());
        values.put(256, name.getBytes());
        values.put(275, mode.getBytes());
        values.put(274, "0".getBytes());
        values.put(8196, templateId.getBytes());
        values.put(290, String.valueOf(order).getBytes());
        return new DescriptionList(values);
    }

    @Test
    public void channelTreeIsBuiltTypedAndSorted() {
        // Setting topSid equal to subSid puts the user in the top channel itself.
        ChannelInfo top = new ChannelInfo();
        top.topSid = 100;
        top.subSid = 100;
        // Entry 201 has pid 102, so it nests under "high" rather than the top level. That is why
        // the tree holds only three items: root, high and low.
        List<DescriptionList> lists = Arrays.asList(
                entry(100, 0, "top", "0", "16777217", 1),
                entry(101, 100, "low", "1", "33554465", 1),
                entry(102, 100, "high", "2", "999", 5),
                entry(201, 102, "child", "0", "", 0));
        List<ChannelInfo> tree = new ArrayList<>();

        // The order matters. The top pass adds the root, the sub pass hangs the sub channels, and
        // only then does the sort run on the filled tree.
        ChannelInfoUtils.editTopChInfo(lists, top, tree);
        ChannelInfoUtils.editSubChInfo(lists, top, tree);
        ChannelInfoUtils.eachSortChInfo(tree);

        assertEquals(3, tree.size());
        ChannelInfo root = tree.get(0);
        assertEquals(100, root.subSid);
        assertTrue(root.isRootChannel);
        assertEquals("top", top.channelTopName);
        assertEquals(ChannelInfo.ChannelType.Ent_Type, root.channelType);
        assertEquals(ChannelInfo.ChannelMode.Free_Mode, root.channelMode);
        // "high" has order 5 and "low" has order 1, yet "high" comes at index 1 and "low" at index
        // 2. So the sort puts larger order values first, after the root.
        ChannelInfo high = tree.get(1);
        assertEquals(102, high.subSid);
        assertEquals(ChannelInfo.ChannelType.Base_Type, high.channelType);
        assertEquals(ChannelInfo.ChannelMode.MicQueue_Mode, high.channelMode);
        assertEquals(1, high.subChannelList.size());
        assertEquals(201, high.subChannelList.get(0).subSid);
        // For "low", the assertions expect mode "1" to become ADMIN_Mode and template 33554465 to
        // become PK.
        assertEquals(ChannelInfo.ChannelType.PK, tree.get(2).channelType);
        assertEquals(ChannelInfo.ChannelMode.ADMIN_Mode, tree.get(2).channelMode);
    }

    @Test
    public void currentSubChannelKeepsItsOwnTemplate() {
        ChannelInfo top = new ChannelInfo();
        top.topSid = 100;
        top.subSid = 100;
        // Here the child carries its own template, while its parent "high" has 999.
        List<DescriptionList> lists = Arrays.asList(
                entry(100, 0, "top", "0", "16777217", 1),
                entry(102, 100, "high", "2", "999", 5),
                entry(201, 102, "child", "0", "33554465", 0));
        List<ChannelInfo> tree = new ArrayList<>();
        ChannelInfoUtils.editTopChInfo(lists, top, tree);
        ChannelInfoUtils.editSubChInfo(lists, top, tree);
        ChannelInfo current = new ChannelInfo();
        current.topSid = 100;
        current.subSid = 201;

        // The channel with subSid 201 sits one level down, under "high", so editThisChInfo has to
        // search the nested lists.
        ChannelInfoUtils.editThisChInfo(current, tree);

        assertEquals("child", current.channelName);
        // The child keeps its own template and type rather than taking the parent's 999.
        assertEquals("33554465", current.templateid);
        assertEquals(ChannelInfo.ChannelType.PK, current.channelType);
    }

    @Test
    public void currentChannelTakesItsOwnSettingsAndResetClearsThem() {
        ChannelInfo current = new ChannelInfo();
        current.topSid = 100;
        current.subSid = 101;
        DescriptionList mine = entry(101, 100, "room", "1", "33554493", 3);
        // Keys 297 and 295 appear only on this entry. The assertions then expect guest limiting to
        // be on and the maximum length to be 40.
        mine.getDescriptionList().put(297, "1".getBytes());
        mine.getDescriptionList().put(295, "40".getBytes());

        // One call reads both entries. The top name comes from the entry with sid 100, and the
        // rest comes from the entry whose sid matches subSid 101.
        ChannelInfoUtils.parseChannelInfo(Arrays.asList(entry(100, 0, "top", "0", "", 0), mine), current);

        assertEquals("room", current.channelName);
        assertEquals("top", current.channelTopName);
        assertEquals(ChannelInfo.ChannelMode.ADMIN_Mode, current.channelMode);
        assertTrue(current.is1931Type);
        assertTrue(current.isGuestLimited);
        assertEquals(40, current.guestMaxLength);

        // After reset, the test expects topSid to be 0, the name to be an empty string and the
        // type to be NULL_TYPE.
        current.reset();
        assertEquals(0, current.topSid);
        assertEquals("", current.channelName);
        assertEquals(ChannelInfo.ChannelType.NULL_TYPE, current.channelType);
    }
}
