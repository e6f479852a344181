/*
 * Wraps a String-keyed map through a weak reference and offers chained writes plus typed reads
 * that convert stored values. Every accessor first dereferences the reference, and once the map
 * has been collected, writes are dropped, contains returns false and get returns null. Typed
 * getters go through get, accept either a Number or Boolean or its string form, and turn any
 * failure into a ParamException rethrown unchecked by sneakyThrow. setParams and getParams copy
 * entries while leaving out the scheme, host and path keys.
 */
package com.fenrenia.oaps;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Map包装器基类
 * 提供对Map数据的类型安全访问和操作方法
 */
public class MapWrapper {
  // 使用WeakReference避免内存泄漏
  protected WeakReference<Map<String, Object>> mapRef;

  /**
   * 构造函数
   * @param map 被包装的Map对象
   */
  protected MapWrapper(Map<String, Object> map) {
    // Only a weak reference is held, so the caller must keep its own strong reference to the map
    // while the wrapper is in use, or later calls will silently find no map.
    this.mapRef = new WeakReference(map);
  }

  /**
   * 静态工厂方法，用于创建包装器实例
   * @param map 被包装的Map对象
   * @return MapWrapper实例
   */
  public static MapWrapper wrapper(Map<String, Object> map) {
    // Each call creates a new wrapper, and wrappers of the same map share nothing but the map
    // itself.
    return new MapWrapper(map);
  }

  /**
   * 设置键值对
   * @param key 键
   * @param value 值
   * @return 当前包装器实例，支持链式调用
   */
  public final MapWrapper set(String key, Object value) {
    if (this.mapRef != null) {
      Map<String, Object> map = this.mapRef.get();
      if (map != null) {
        // Writes go straight into the caller's map, so every other holder of that map sees them.
        map.put(key, value);
      }
    }
    return this;
  }

  /**
   * 获取键对应的值
   * @param key 键
   * @return 值
   * @throws ParamException 如果键不存在或值为null
   */
  public final Object get(String key) {
    try {
      if (this.mapRef != null) {
        Map<String, Object> map = this.mapRef.get();
        if (map != null) {
          Object value = map.get(key);
          // A key mapped to null is treated like an absent key and raises a ParamException naming
          // the key.
          if (value == null) {
            throw new ParamException(key);
          }
          return value;
        }
      }
      // Null here means the map has been collected, not that the key is missing.
      return null;
    } catch (Throwable t) {
      // The caught throwable is rethrown as is, so callers receive the ParamException itself
      // rather than a wrapper.
      throw sneakyThrow(t);
    }
  }

  /**
   * 检查Map是否包含指定的键
   * @param key 键
   * @return 是否包含该键
   */
  public final boolean contains(String key) {
    if (this.mapRef != null) {
      Map<String, Object> map = this.mapRef.get();
      if (map != null) {
        return map.containsKey(key);
      }
    }
    return false;
  }

  /**
   * 设置多个参数
   * 过滤掉scheme、host和path键
   * @param params 参数Map
   * @return 当前包装器实例，支持链式调用
   */
  public final MapWrapper setParams(Map<String, Object> params) {
    // 过滤掉特定的键，不添加到当前Map中
    for (Map.Entry<String, Object> entry : params.entrySet()) {
      // Matching is exact and case-sensitive, so "Path" is copied while "path" is skipped. A null
      // params map or a null key throws NullPointerException.
      if (!entry.getKey().equals("scheme") && !entry.getKey().equals("host") && !entry.getKey().equals("path")) {
        set(entry.getKey(), entry.getValue());
      }
    }
    return this;
  }

  /**
   * 获取所有参数
   * 过滤掉scheme、host和path键
   * @return 参数Map
   */
  public final Map<String, Object> getParams() {
    // A new HashMap is returned, so edits to it do not reach the wrapped map, and a collected map
    // gives an empty result.
    Map<String, Object> resultMap = new HashMap<String, Object>();
    if (this.mapRef != null) {
      Map<String, Object> map = this.mapRef.get();
      if (map != null) {
        // 过滤掉特定的键
        for (Map.Entry<String, Object> entry : map.entrySet()) {
          if (!entry.getKey().equals("scheme") && !entry.getKey().equals("host") && !entry.getKey().equals("path")) {
            resultMap.put(entry.getKey(), entry.getValue());
          }
        }
      }
    }
    return resultMap;
  }

  /**
   * 将Map转换为字符串表示
   * 格式：[key:value]
   * @return 字符串表示
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (this.mapRef != null) {
      Map<String, Object> map = this.mapRef.get();
      if (map != null) {
        // 遍历Map，将键值对添加到StringBuilder中
        for (Map.Entry<String, Object> entry : map.entrySet()) {
          // Each entry renders as [key:value], so a map holding id=5 becomes "[id:5]". Entries
          // follow the map's iteration order, and an empty or collected map gives "".
          sb.append("[");
          sb.append(entry.getKey());
          sb.append(":");
          sb.append(String.valueOf(entry.getValue()));
          sb.append("]");
        }
      }
    }
    return sb.toString();
  }

  /**
   * 获取short类型的值
   * @param key 键
   * @return short值
   * @throws ParamException 如果键不存在或转换失败
   */
  public final short getShort(String key) {
    try {
      try {
        Object value = get(key);
        if (value instanceof Number) {
          // Number values are narrowed with shortValue, which wraps on overflow, so 70000 becomes
          // 4464.
          return ((Number) value).shortValue();
        }
        // Strings must be plain decimals within short range, so "1.5" or "40000" fail to parse. A
        // null value from a collected map also fails here with a NullPointerException.
        return Short.parseShort(value.toString());
      } catch (Throwable e) {
        // Any failure, including the ParamException from get, is replaced by a new ParamException
        // for the same key.
        throw new ParamException(key);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * 获取int类型的值
   * @param key 键
   * @return int值
   * @throws ParamException 如果键不存在或转换失败
   */
  public final int getInt(String key) {
    try {
      try {
        Object value = get(key);
        if (value instanceof Number) {
          // Number values are truncated, so 3.9 gives 3, while the string "3.9" fails parseInt and
          // ends as ParamException.
          return ((Number) value).intValue();
        }
        return Integer.parseInt(value.toString());
      } catch (Throwable e) {
        throw new ParamException(key);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * 获取long类型的值
   * @param key 键
   * @return long值
   * @throws ParamException 如果键不存在或转换失败
   */
  public final long getLong(String key) {
    try {
      try {
        Object value = get(key);
        if (value instanceof Number) {
          return ((Number) value).longValue();
        }
        // Parsing accepts an optional sign but no decimal point or surrounding spaces.
        return Long.parseLong(value.toString());
      } catch (Throwable e) {
        throw new ParamException(key);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * 获取float类型的值
   * @param key 键
   * @return float值
   * @throws ParamException 如果键不存在或转换失败
   */
  public final float getFloat(String key) {
    try {
      try {
        Object value = get(key);
        if (value instanceof Number) {
          return ((Number) value).floatValue();
        }
        // parseFloat also accepts forms such as "1e3" and ignores surrounding whitespace.
        return Float.parseFloat(value.toString());
      } catch (Throwable e) {
        throw new ParamException(key);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * 获取boolean类型的值
   * @param key 键
   * @return boolean值
   * @throws ParamException 如果键不存在或转换失败
   */
  public final boolean getBoolean(String key) {
    try {
      try {
        Object value = get(key);
        if (value instanceof Boolean) {
          return ((Boolean) value).booleanValue();
        }
        // parseBoolean never throws: "true" in any case gives true, and any other string, such as
        // "1" or "yes", gives false. Only a missing key or a collected map raises ParamException
        // here.
        return Boolean.parseBoolean(value.toString());
      } catch (Throwable e) {
        throw new ParamException(key);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * 不声明地重新抛出受检异常
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged while the
    // caller need not declare it. The RuntimeException return type only lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }
}
