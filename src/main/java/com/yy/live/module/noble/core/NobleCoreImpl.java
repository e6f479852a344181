/*
 * Receives protocol pushes from the event bus, keeps only noble mall warning notifications, and
 * turns each one into a display text plus a page link queued for the "noble_mall_warn" queue. The
 * constructor registers protocol classes and stops that queue. onEventBind attaches the binder so
 * that onReceive starts getting ProtocolWrapper events, and onEventUnBind detaches it. onReceive
 * filters by max and min type, then onNobleMallWarnNotify builds a NobleMallWarnItem from uid,
 * type, text and url. Channel ids for the link are read from the channel link core when the
 * notification arrives.
 */
package com.yy.live.module.noble.core;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

@DartsRegister(dependent = NobleCore.class)
public class NobleCoreImpl extends AbstractBaseCore implements EventCompat, NobleCore {
    private static final String TAG = "NobleCoreImpl";
    private EventBinder eventBinder;

    public NobleCoreImpl() {
        // Adds the noble request class to the protocol registry once, when this core is
        // constructed.
        NobleProtocols.registerProtocols();
        // The warn queue is set stopped here, and nothing in this class starts it again; items
        // added later wait in it.
        QueueManagerRegistry.createQueueManager("noble_mall_warn").setStop(true);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        // Only the noble mall warning push passes both type checks; every other protocol on the
        // bus returns here.
        if (protocol.getMaxType() != NobleProtocols.NobleMallMaxType.NOBLE_MALL_WARN_MAX_TYPE) {
            return;
        }

        if (!NobleProtocols.NobleMallMinType.NOBLE_MALL_WARN_MIN_TYPE.equals(protocol.getMinType())) {
            return;
        }
        // The cast is valid because both type checks passed; the log prints the notify's toString
        // with all fields.
        MLog.info(TAG, "qx onReceive " + (NobleProtocols.NobleMallWarnNotify)protocol);
        onNobleMallWarnNotify((NobleProtocols.NobleMallWarnNotify) protocol);
    }

    private void test() {
        int j = -1;
        for (int i = 0; i < 10; i++) {
            NobleProtocols.NobleMallWarnNotify mobNoble = new NobleProtocols.NobleMallWarnNotify();
            mobNoble.uid = new Uint32(1274843705);
            j++;
            if (j > 3) {
                j = -1;
            }
            mobNoble.type = new Uint32(5 + j);
            Map<String ,String> map = new HashMap<>();
            map.put("type", String.valueOf(5 + j));
            map.put("data", String.valueOf(1 + j));
            mobNoble.warnInfo.add(map);
            onNobleMallWarnNotify(mobNoble);
        }
    }

    /**
     * Each warnInfo entry that has a "type" key appends its sentence to one shared text buffer,
     * and the url of the last matching entry wins. Example: a type 5 entry with data "1", then a
     * type 7 entry, gives the goods-expire-today text followed by the points text, with the mall
     * url.
     */
    private void onNobleMallWarnNotify(NobleProtocols.NobleMallWarnNotify notify) {
        // The notification's own type is stored in the item as is, separate from the per-entry
        // warning types.
        int type = notify.type.intValue();
        long uid = notify.uid.longValue();
        StringBuilder sb = new StringBuilder();
        // Stays empty if no entry matches cases 5 to 8; an item is still queued then, with empty
        // text and url.
        String url = "";
        for (Map<String, String> entry : notify.warnInfo) {
            if (entry.get("type") == null) {
                continue;
            }
            // Cases 5 to 8 match TYPE_GOODS_EXPIRING, TYPE_GOODS_EXPIRE_SOON, TYPE_POINTS_UPGRADE
            // and TYPE_POINTS_EXPIRE in NobleMallWarnNotify.
            int warnType = StringUtils.safeParseInt(entry.get("type"));
            switch (warnType) {
                case 5:
                    sb.append("您的贵族商品将于");

                    if (entry.get("data") != null) {
                        String endTime = entry.get("data");
                        // A data value of "1" is shown as expiry at 24:00 today; any other value
                        // is shown as that many days ahead, so "3" gives 3天后.
                        if ("1".equals(endTime)) {
                            sb.append("今天24:00");
                        } else {
                            sb.append(entry.get("data")).append("天后");
                        }
                    }
                    sb.append("到期.去商城免费兑换吧>>");
                    // Goods warnings (5 and 6) link to the my-goods page and points warnings (7
                    // and 8) to the mall page; each link carries the top mic id, top and sub
                    // channel ids and the notified uid.
                    url = NobleProtocols.appendUrlParams(NobleProtocols.myGoodsUrl, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, uid);
                    break;
                case 6:
                    sb.append("您有贵族商品即将到期,去商城免费兑换吧>>");
                    url = NobleProtocols.appendUrlParams(NobleProtocols.myGoodsUrl, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, uid);
                    break;
                case 7:
                    sb.append("您有贵族商品积分足够兑换至上贵宾席.去商城免费兑换吧>>");

                    url = NobleProtocols.appendUrlParams(NobleProtocols.mallUrl, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, uid);
                    break;
                case 8:
                    sb.append("您有一笔贵族商城积分xxx,xxx,xxx将于");

                    if (entry.get("data") != null) {
                        sb.append(entry.get("data"));
                    }
                    sb.append("天后到期.去商城免费兑换吧>>");
                    url = NobleProtocols.appendUrlParams(NobleProtocols.mallUrl, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, uid);
                    break;

                default:
                    break;
            }
        }

        // One item is queued per notification, however many entries added text.
        NobleMallWarnItem item = new NobleMallWarnItem(uid, type, sb.toString(), url);
        // Uses the same queue name that the constructor stopped.
        QueueManagerRegistry.createQueueManager("noble_mall_warn").add(new QueueMessage(20000L, item));
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused across bind cycles.
        if (eventBinder == null) {
            eventBinder = new NobleCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that comes before any bind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Payload placed in the warn queue: uid and type from the notification, the combined text and
     * the chosen link.
     */
    public static class NobleMallWarnItem {
        public long uid;
        public int type;
        public String text;
        public String url;

        public NobleMallWarnItem(long uid, int type, String text, String url) {
            this.uid = uid;
            this.type = type;
            this.text = text;
            this.url = url;
        }
    }
}
