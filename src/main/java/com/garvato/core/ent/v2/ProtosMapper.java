/*
 * Keeps one registry per EntV2Api value that maps a protocol's (maxType, minType) pair to its
 * message class. registerProtocols creates an instance of each class to read its type pair, then
 * stores the class through addProtocolClass. getProtocolClass looks a class up by the same pair.
 * The map of instances is shared and reached only inside synchronized getInstance, while each
 * instance's class map is a ConcurrentHashMap.
 */
package com.garvato.core.ent.v2;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.ValidUtils;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 协议类映射表.
 */
public class ProtosMapper {
	private static final String TAG = "ProtosMapperV2";

	/**
	 * A plain HashMap that is safe only because getInstance holds the class lock, and entries are
	 * never removed.
	 */
	private static Map<EntV2Api, ProtosMapper> mappers = new HashMap<>();

	/**
	 * Keyed by makeKey(maxType, minType).
	 */
	private Map<Long, Class<? extends TypeRangeProvider>> protocolClasses = new ConcurrentHashMap<>();

	private ProtosMapper() {}

	public static synchronized ProtosMapper getInstance(EntV2Api entV2Api) {
		ProtosMapper mapper = mappers.get(entV2Api);
		if (mapper == null) {
			mapper = new ProtosMapper();
			mappers.put(entV2Api, mapper);
		}

		return mapper;
	}

	/**
	 * 注册协议.
	 */
	public void registerProtocols(Class<? extends TypeRangeProvider>... protos) {
		// Each class needs a no-arg constructor. A failure, including the IllegalStateException
		// that addProtocolClass throws on a conflict, is logged and skipped, and later classes are
		// still registered.
		if (StringUtils2.size(protos) > 0) {
			for (Class<? extends TypeRangeProvider> clazz : protos) {
				try {
					TypeRangeProvider p = clazz.newInstance();
					// maxType is passed as the type argument.
					addProtocolClass(clazz, p.getMaxType().intValue(), p.getMinType().intValue());
				} catch (Exception e) {
					MLog.error(TAG, "add protocol class error.", e);
				}
			}
		}
	}

	/**
	 * 添加协议类.
	 */
	public void addProtocolClass(Class<? extends TypeRangeProvider> protocolClass, int type, int minType) {
		ValidUtils.checkNotNull("protocolClass", protocolClass);
		long key = makeKey(type, minType);

		Class<? extends TypeRangeProvider> expect = protocolClasses.get(key);
		// Adding the same class again is a no-op, while a different class under the same key
		// throws.
		if (expect == null) {
			protocolClasses.put(key, protocolClass);
		} else if (!expect.equals(protocolClass)) {
			throw new IllegalStateException(String.format("Protocol class[max=%d,min=%d] has added, exist: %s, add: %s", type, minType, expect, protocolClass));
		}
	}

	/**
	 * 移除协议.
	 */
	public void unregisterProtocols(Class<? extends TypeRangeProvider>... protos) {
		if (StringUtils2.size(protos) > 0) {
			for (Class<? extends TypeRangeProvider> clazz : protos) {
				try {
					TypeRangeProvider p = clazz.newInstance();
					long key = makeKey(p.getMaxType().intValue(), p.getMinType().intValue());
					protocolClasses.remove(key);
				} catch (Exception e) {
					MLog.error(TAG, "remove protocol class error.", e);
				}

			}
		}
	}

	/**
	 * 获取协议类.
	 */
	public Class<? extends TypeRangeProvider> getProtocolClass(int maxType, int minType) {
		return protocolClasses.get(makeKey(maxType, minType));
	}

	private long makeKey(int maxType, int minType) {
		// Puts maxType in the high 32 bits and minType in the low 32 bits, so maxType 3 and
		// minType 5 give 0x0000000300000005. minType is sign-extended before the OR, so keys stay
		// distinct only for non-negative minType.
		return (((long)maxType << 32) | minType);
	}
}
