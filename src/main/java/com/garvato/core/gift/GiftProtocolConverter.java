/*
 * Converts gift-extra objects from the live API into GiftProtocol request models, each returned as
 * a TypeRangeProvider. The two list builders turn a list of treasure gifts into one batch request,
 * with one item per element in list order. The other two builders map a single noble or channel
 * gift into its own request. Numeric fields are wrapped in Uint32, while names and the extend
 * value are assigned as they are. Null input gives null, and so does an empty list.
 */
package com.garvato.core.gift;

import com.yy.mobile.liveapi.gift.ChannelGiftExtra;
import com.yy.mobile.liveapi.gift.GiftCoreApi;
import com.yy.mobile.liveapi.gift.NobleGiftExtra;
import com.yy.mobile.liveapi.gift.TreasureGiftExtra;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftProtocolConverter extends GiftCoreApi {

	@Override
	public TypeRangeProvider buildGiftListSimple(List<TreasureGiftExtra> giftExtras) {
		// Null or empty input yields null rather than an empty batch, so callers must check the
		// result.
		if (giftExtras == null || giftExtras.size() == 0) {
			return null;
		}
		GiftProtocol.BatchGiftReq model = new GiftProtocol.BatchGiftReq();
		List<GiftProtocol.BatchGiftItem> items = new ArrayList<GiftProtocol.BatchGiftItem>();
		// This batch always carries a new empty extend-info map, while buildGiftList stores the
		// map its caller passes.
		Map<String, String> extendInfo = new HashMap<String, String>();
		for (TreasureGiftExtra giftExtra : giftExtras) {
			GiftProtocol.BatchGiftItem item = new GiftProtocol.BatchGiftItem();
			// Each numeric field is wrapped in Uint32 for the protocol; for example, a list of
			// three gifts yields three items in the same order.
			item.type = new Uint32(giftExtra.type);
			item.num = new Uint32(giftExtra.num);
			item.fromId = new Uint32(giftExtra.fromId);
			item.toId = new Uint32(giftExtra.toId);
			item.fromName = giftExtra.fromName;
			item.toName = giftExtra.toName;
			item.extend = giftExtra.extend;
			items.add(item);
		}
		model.giftItems = items;
		model.extendInfo = extendInfo;
		return model;
	}

	@Override
	public TypeRangeProvider buildGiftList(List<TreasureGiftExtra> giftExtras, Map<String, String> extendInfo) {
		if (giftExtras == null || giftExtras.size() == 0) {
			return null;
		}
		GiftProtocol.BatchGiftReq model = new GiftProtocol.BatchGiftReq();
		List<GiftProtocol.BatchGiftItem> items = new ArrayList<GiftProtocol.BatchGiftItem>();
		for (TreasureGiftExtra giftExtra : giftExtras) {
			GiftProtocol.BatchGiftItem item = new GiftProtocol.BatchGiftItem();
			item.type = new Uint32(giftExtra.type);
			item.num = new Uint32(giftExtra.num);
			item.fromId = new Uint32(giftExtra.fromId);
			item.toId = new Uint32(giftExtra.toId);
			item.fromName = giftExtra.fromName;
			item.toName = giftExtra.toName;
			item.extend = giftExtra.extend;
			items.add(item);
		}
		model.giftItems = items;
		// The caller's map is stored as given and may be null, so later changes to that map show
		// in the request.
		model.extendInfo = extendInfo;
		return model;
	}

	@Override
	public TypeRangeProvider buildNobleGift(NobleGiftExtra giftExtra) {
		// A null noble gift gives null; otherwise each field is mapped one to one, with numbers
		// wrapped in Uint32.
		if (giftExtra == null) {
			return null;
		}
		GiftProtocol.NobleGiftReq model = new GiftProtocol.NobleGiftReq();
		model.topSid = new Uint32(giftExtra.topSid);
		model.subSid = new Uint32(giftExtra.subSid);
		model.fromId = new Uint32(giftExtra.fromId);
		model.toId = new Uint32(giftExtra.toId);
		model.fromName = giftExtra.fromName;
		model.toName = giftExtra.toName;
		model.type = new Uint32(giftExtra.type);
		model.num = new Uint32(giftExtra.num);
		model.nobleType = new Uint32(giftExtra.nobleType);
		model.nobleLevel = new Uint32(giftExtra.nobleLevel);
		model.payType = new Uint32(giftExtra.payType);
		model.duration = new Uint32(giftExtra.duration);
		model.extend = giftExtra.extend;
		return model;
	}

	@Override
	public TypeRangeProvider buildChannelGift(ChannelGiftExtra giftExtra) {
		// Maps fields the same way as buildNobleGift, but without the noble type, level, pay type
		// and duration fields.
		if (giftExtra == null) {
			return null;
		}
		GiftProtocol.ChannelGiftReq model = new GiftProtocol.ChannelGiftReq();
		model.fromId = new Uint32(giftExtra.fromId);
		model.toId = new Uint32(giftExtra.toId);
		model.fromName = giftExtra.fromName;
		model.toName = giftExtra.toName;
		model.topSid = new Uint32(giftExtra.topSid);
		model.subSid = new Uint32(giftExtra.subSid);
		model.type = new Uint32(giftExtra.type);
		model.num = new Uint32(giftExtra.num);
		model.extend = giftExtra.extend;
		return model;
	}
}
