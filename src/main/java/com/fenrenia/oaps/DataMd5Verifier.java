/*
 * Checks a byte array against an expected MD5 hex string read from a parameter map, trying two
 * parameter wrappers in turn. md5Hex computes the digest, and verifyDataMd5 compares it first with
 * the value read through BookingBaseParams and then with the one read through ResponseInfo,
 * returning true on the first match.
 */
package com.fenrenia.oaps;

import android.text.TextUtils;

import com.fenrenia.oaps.params.BookingBaseParams;
import com.fenrenia.oaps.params.ResponseInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 数据MD5验证工具
 * 用于验证数据的完整性，比较计算出的MD5值与预期的MD5值是否一致
 */
public class DataMd5Verifier {
  /**
   * 计算数据的MD5值
   * @param data 原始数据字节数组
   * @return 十六进制MD5字符串，如果计算失败则返回null
   */
  public static String md5Hex(byte[] data) {
    // BigInteger with signum 1 treats the digest as a positive number, and toString(16) gives
    // lowercase hex without leading zeros. For example, a digest starting with byte 0x0a yields a
    // string starting with "a", so the result can be shorter than 32 characters. Expected values
    // must use that same form because equals is case-sensitive.
    try {
      // 获取MD5消息摘要算法实例
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // 更新摘要内容
      messageDigest.update(data);
      // 计算MD5值并转换为十六进制字符串
      return new BigInteger(1, messageDigest.digest()).toString(16);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 验证数据的MD5值是否正确
   * @param params 参数映射表，包含预期的MD5值
   * @param data 需要验证的数据
   * @return 验证是否通过
   */
  public static boolean verifyDataMd5(Map params, byte[] data) {
    // 参数校验：params和data都不能为空
    if (params == null || params.isEmpty() || data == null) {
      // A null or empty map, or null data, fails at once without computing a digest.
      return false;
    }

    // 从BookingBaseParams中获取预期MD5值
    String expectedMd5 = BookingBaseParams.wrapper(params).getDataMd5();
    
    // 如果BookingBaseParams中的MD5值有效且匹配，返回true
    if (!TextUtils.isEmpty(expectedMd5) && expectedMd5.equals(md5Hex(data))) {
      return true;
    }
    
    // 从ResponseInfo中获取预期MD5值
    String responseMd5 = ResponseInfo.wrapper(params).getDataMd5();
    
    // 如果ResponseInfo中的MD5值有效且匹配，返回true
    if (!TextUtils.isEmpty(responseMd5) && responseMd5.equals(md5Hex(data))) {
      // This point is reached only when the first source is empty or did not match, and the digest
      // is computed a second time for this source.
      return true;
    }
    
    // 所有验证都失败，返回false
    return false;
  }
}
