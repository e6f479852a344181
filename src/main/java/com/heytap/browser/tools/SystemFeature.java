/*
 * Detects device traits at run time and caches them in static fields, in four groups: carrier
 * builds, ROM, chipset and OS version, browser switches, and the pictorial switch. Each group has
 * a volatile initialized flag and a lazy init method that uses double-checked locking on the class
 * monitor. Every public getter calls its group's init and then returns the cached field. Values
 * come from PackageManager.hasSystemFeature, system properties and, for the OS version code,
 * reflection. Test properties are ORed into the feature results, and each init logs one summary
 * line.
 */
package com.heytap.browser.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.tools.util.DeviceUtil;
import com.heytap.browser.tools.util.SystemPropertyUtils;

import java.lang.reflect.Method;

/**
 * brand基础功能
 */
public class SystemFeature {
  private static final String TAG = "SystemFeature";
  /**
   * Used only by requireOperatorTest, where NONE or null clears all three carrier flags.
   */
  public static enum Operator {
      NONE,
      CMCC,
      CU,
      CT
  }

  /**
   * Version code returned when neither the table or reflection lookup nor the text-prefix fallback
   * finds a match.
   */
  public static final int UNKNOWN = 0;

  /**
   * Codes rise in release order from 1 to 15, so the isAboveCoOS* checks can compare them with >=.
   */
  public static final int coOsVersionCodeV1_0 = 1;
  public static final int coOsVersionCodeV1_2 = 2;
  public static final int coOsVersionCodeV1_4 = 3;
  public static final int coOsVersionCodeV2_0 = 4;
  public static final int coOsVersionCodeV2_1 = 5;
  public static final int coOsVersionCodeV3_0 = 6;
  public static final int coOsVersionCodeV3_1 = 7;
  public static final int coOsVersionCodeV3_2 = 8;
  public static final int coOsVersionCodeV5_0 = 9;
  public static final int coOsVersionCodeV5_1 = 10;
  public static final int coOsVersionCodeV5_2 = 11;
  public static final int coOsVersionCodeV6_0 = 12;
  public static final int coOsVersionCodeV6_7 = 13;
  public static final int coOsVersionCodeV7 = 14;
  public static final int coOsVersionCodeV7_1 = 15;

  /**
   * Indexed by version code minus one, because getOsVersionCodeInner returns i + 1 for a matching
   * index. For example, "9.0" sits at index 10 and gives code 11 (coOsVersionCodeV5_2), and "10.5"
   * at index 13 gives 14 (coOsVersionCodeV7). Null slots never match.
   */
  private static final String[] OPS_VERSIONS = new String[] {
          null, null, null, null, null,
          null, null, null, null, null,
          "9.0", "9.5", "10.0", "10.5", null
  };

  private static final String TRUE = "true";
  private static final String GSM_SERIAL = "gsm.serial";

  /**
   * Test property keys: a value equal to "true", ignoring case, turns the matching flag on. The
   * kernel downgrade key is compared case-sensitively.
   */
  private static final String testOperatorCmcc = "browser.test.operator.cmcc";
  private static final String testOperatorCmccBookmark = "browser.test.operator.cmcc.bookmark";
  private static final String testOperatorCmccHome = "browser.test.operator.cmcc.home";
  private static final String testOperatorCu = "browser.test.operator.cu";
  private static final String testOperatorCt = "browser.test.operator.ct";

  private static final String testHidePrivate = "browser.test.hide.private";
  private static final String testHarmonyNet = "browser.test.harmonynet";
  private static final String testKernelDowngrade = "browser.test.kernel.downgrade";

  /**
   * Every call to printAppVer sits inside a block synchronized on the class, so this plain flag is
   * only read and written under that lock.
   */
  private static boolean appVerPrinted;
  /**
   * Set only after all carrier fields are written, so a thread that sees true on the unlocked fast
   * path also sees the finished values.
   */
  private static volatile boolean operatorInitialized;
  private static boolean cmccVersion;
  private static boolean cmccBookmark;
  private static boolean cmccHome;
  private static boolean cuVersion;
  private static boolean ctVersion;
  private static volatile boolean systemInfoInitialized;
  /**
   * Overwritten by initSystemInfo before any getter can return it, so this initial true is never
   * observed through isOpRomVersion.
   */
  private static boolean opRomVersion = true;
  private static boolean basedOnMtk;
  private static boolean basedOnQcom;
  private static int coOsVersionCode;
  private static String coOsVersionText;
  private static String coOsVersionName;
  private static String gsmSerial;
  private static boolean supportSecurityCollect;

  private static volatile boolean browserFeatureInitialized;
  private static boolean hidePrivate;
  private static boolean harmonyNetEnabled;
  private static boolean kernelDowngrade;

  private static volatile boolean pictorialInitialized;
  private static boolean pictorialDisabled;

  /**
   * Logs the app version once per process, on whichever init group runs first.
   */
  private static void printAppVer(Context context) {
      if (!appVerPrinted) {
          appVerPrinted = true;
          CommonLog.i(TAG, "AppVer(name:%s, code:%s, full:%s)",
                  AppInfoUtils.getVersionName(context),
                  AppInfoUtils.getClientVersionCode(context),
                  AppInfoUtils.getFullVersionName(context));
      }
  }

  /**
   * 用于测试，将Operator强制设置到指定运营商上（仅debuggable包时有效）
   *
   * @param operator 需要模拟的运营商
   */
  public static void requireOperatorTest(Context context, Operator operator) {
      // Release builds ignore the request and keep the detected flags.
      if (!AppInfoUtils.isAppDebuggable(context)) {
          return;
      }

      if (operator == null) {
          operator = Operator.NONE;
      }

      // Runs detection first so that the once-only lazy init cannot later overwrite the forced
      // flags. cmccHome and cmccBookmark are left as detected.
      initOperator(context);
      CommonLog.i(TAG, "requireOperatorTest operator:%s", operator);
      switch (operator) {
          case CMCC:
              cmccVersion = true;
              cuVersion = false;
              ctVersion = false;
              break;
          case CU:
              cmccVersion = false;
              cuVersion = true;
              ctVersion = false;
              break;
          case CT:
              cmccVersion = false;
              cuVersion = false;
              ctVersion = true;
              break;
          default:
              cmccVersion = false;
              cuVersion = false;
              ctVersion = false;
              break;
      }
  }

  /**
   * Debuggable builds only: overwrites the two CMCC sub-flags after detection, independent of the
   * carrier flags set by requireOperatorTest.
   */
  public static void requireCmccTest(Context context, boolean hasCmccHome, boolean hasCmccBookmark) {
      if (!AppInfoUtils.isAppDebuggable(context)) {
          return;
      }

      initOperator(context);
      CommonLog.i(TAG, "requireCmccTest cmccHome:%b, cmccBookmark:%b", hasCmccHome, hasCmccBookmark);
      cmccHome = hasCmccHome;
      cmccBookmark = hasCmccBookmark;
  }

  public static boolean isCmccVersion(Context context) {
      initOperator(context);
      return cmccVersion;
  }

  public static boolean hasCmccBookmark(Context context) {
      initOperator(context);
      return cmccBookmark;
  }

  public static boolean hasCmccHome(Context context) {
      initOperator(context);
      return cmccHome;
  }

  public static boolean isCuVersion(Context context) {
      initOperator(context);
      return cuVersion;
  }

  public static boolean isCtVersion(Context context) {
      initOperator(context);
      return ctVersion;
  }

  /**
   * Fills all carrier flags in one pass under the class lock, in CMCC, CU, CT order. Each helper
   * appends its own segment to the log text.
   */
  private static void initOperator(Context context) {
      if (operatorInitialized) {
          return;
      }

      synchronized (SystemFeature.class) {
          if (operatorInitialized) {
              return;
          }

          printAppVer(context);

          PackageManager pm = context.getPackageManager();
          StringBuilder sb = new StringBuilder();
          sb.append("operator:{");

          // cmcc
          initCmcc(pm, sb);

          // cu
          initCu(pm, sb);

          // ct
          initCt(pm, sb);

          sb.append("}");

          // Published before logging, so the flag is set even if the log call misbehaves.
          operatorInitialized = true;
          CommonLog.i(TAG, sb.toString());
      }
  }

  /**
   * cmccVersion is the OR of two system features and one test property. It uses |= from the first
   * source, so the earlier value (false on first run) also takes part. Bookmark and home are each
   * a feature OR its test property. For example, with the feature absent and the property set to
   * "TRUE", cmccVersion becomes true. A null sb only skips logging.
   */
  private static void initCmcc(PackageManager pm, StringBuilder sb) {
      boolean cmccTested;
      cmccTested = pm.hasSystemFeature(BrandConstants.CMCC_FEATURE);
      cmccVersion |= cmccTested;
      if (sb != null) {
          sb.append(BrandConstants.CMCC_FEATURE);
          sb.append(":");
          sb.append(cmccTested);
      }

      cmccTested = pm.hasSystemFeature(BrandConstants.BROWSER_CMCC);
      cmccVersion |= cmccTested;
      if (sb != null) {
          sb.append(", browser.cmcc:");
          sb.append(cmccTested);
      }

      cmccTested = TRUE.equalsIgnoreCase(SystemPropertyUtils.get(testOperatorCmcc));
      cmccVersion |= cmccTested;
      if (sb != null) {
          sb.append(", browser.test.cmcc:");
          sb.append(cmccTested);
      }

      cmccTested = pm.hasSystemFeature(BrandConstants.CMCC_BOOKMARK);
      // Plain assignment sets the base value, and the test property below can only add to it.
      cmccBookmark = cmccTested;
      if (sb != null) {
          sb.append(", browser.cmcc.bookmark:");
          sb.append(cmccTested);
      }

      cmccTested = TRUE.equalsIgnoreCase(SystemPropertyUtils.get(testOperatorCmccBookmark));
      cmccBookmark |= cmccTested;
      if (sb != null) {
          sb.append(", browser.test.cmcc.bookmark:");
          sb.append(cmccTested);
      }

      cmccTested = pm.hasSystemFeature(BrandConstants.CMCC_HOME);
      cmccHome = cmccTested;
      if (sb != null) {
          sb.append(", browser.cmcc.home:");
          sb.append(cmccTested);
      }

      cmccTested = TRUE.equalsIgnoreCase(SystemPropertyUtils.get(testOperatorCmccHome));
      cmccHome |= cmccTested;
      if (sb != null) {
          sb.append(", browser.test.cmcc.home:");
          sb.append(cmccTested);
          // Newline ends this group's segment so each carrier starts a new log line.
          sb.append("\n");
      }
  }

  /**
   * The first source assigns and the next two OR in, so cuVersion is true if any of the three is
   * true.
   */
  private static void initCu(PackageManager pm, StringBuilder sb) {
      boolean cuTested;
      cuTested = pm.hasSystemFeature(BrandConstants.CU_OPTR);
      cuVersion = cuTested;
      if (sb != null) {
          sb.append("cu.optr:");
          sb.append(cuTested);
      }

      cuTested = pm.hasSystemFeature(BrandConstants.BROWSER_CU);
      cuVersion |= cuTested;
      if (sb != null) {
          sb.append(", browser.cu:");
          sb.append(cuTested);
      }

      cuTested = TRUE.equalsIgnoreCase(SystemPropertyUtils.get(testOperatorCu));
      cuVersion |= cuTested;
      if (sb != null) {
          sb.append(", browser.test.cu:");
          sb.append(cuTested);
          sb.append("\n");
      }
  }

  /**
   * Same pattern as initCu: carrier feature, browser feature and test property ORed into
   * ctVersion.
   */
  private static void initCt(PackageManager pm, StringBuilder sb) {
      boolean ctTested;
      ctTested = pm.hasSystemFeature(BrandConstants.CT_OPTR);
      ctVersion = ctTested;
      if (sb != null) {
          sb.append("ct.optr:");
          sb.append(ctTested);
      }

      ctTested = pm.hasSystemFeature(BrandConstants.BROWSER_CT);
      ctVersion |= ctTested;
      if (sb != null) {
          sb.append(", browser.ct:");
          sb.append(ctTested);
      }

      ctTested = TRUE.equalsIgnoreCase(SystemPropertyUtils.get(testOperatorCt));
      ctVersion |= ctTested;
      if (sb != null) {
          sb.append(", browser.test.ct:");
          sb.append(ctTested);
          sb.append("\n");
      }
  }

  public static boolean isOpRomVersion(Context context) {
      initSystemInfo(context);
      return opRomVersion;
  }

  public static boolean isBasedOnMtk(Context context) {
      initSystemInfo(context);
      return basedOnMtk;
  }

  public static boolean isBasedOnQcom(Context context) {
      initSystemInfo(context);
      return basedOnQcom;
  }

  public static int getCoOSVersionCode(Context context) {
      initSystemInfo(context);
      return coOsVersionCode;
  }

  /** 获取ColorOS版本号 */
  public static String getCoOSVersionText(Context context) {
      initSystemInfo(context);
      return coOsVersionText;
  }

  public static boolean isCoOS(Context context) {
      initSystemInfo(context);
      return coOsVersionCode >= coOsVersionCodeV1_0;
  }

  public static boolean isAboveCoOS3_0(Context context) {
      initSystemInfo(context);
      return coOsVersionCode >= coOsVersionCodeV3_0;
  }

  public static boolean isAboveCoOS31(Context context) {
      initSystemInfo(context);
      return coOsVersionCode >= coOsVersionCodeV3_1;
  }

  public static boolean isAboveCoOS50(Context context) {
      initSystemInfo(context);
      return coOsVersionCode >= coOsVersionCodeV5_0;
  }

  public static boolean isAboveCoOS7_0(Context context) {
      initSystemInfo(context);
      return coOsVersionCode >= coOsVersionCodeV7;
  }

  public static String getCoOSVersionName(Context context) {
      initSystemInfo(context);
      return coOsVersionName;
  }

  public static String getGsmSerial(Context context) {
      initSystemInfo(context);
      return gsmSerial;
  }

  public static boolean supportSecurityCollect(Context context) {
      initSystemInfo(context);
      return supportSecurityCollect;
  }

  /**
   * Reads the version text before the code, because on OPS-brand devices the code is derived from
   * the text. A code of UNKNOWN with non-empty text falls back to prefix matching.
   */
  private static void initSystemInfo(Context context) {
      if (systemInfoInitialized) {
          return;
      }

      synchronized (SystemFeature.class) {
          if (systemInfoInitialized) {
              return;
          }

          printAppVer(context);

          PackageManager pm = context.getPackageManager();
          StringBuilder sb = new StringBuilder();
          sb.append("sysInfo:{");

          opRomVersion = pm.hasSystemFeature(BrandConstants.OP_ROM_VERSION);
          sb.append(String.format("%s:", BrandConstants.OP_ROM_VERSION_NAME)).append(opRomVersion);

          basedOnMtk = pm.hasSystemFeature(BrandConstants.BASED_ON_MTK);
          sb.append(", Mtk:").append(basedOnMtk);

          basedOnQcom = pm.hasSystemFeature(BrandConstants.BASED_ON_QCOM);
          sb.append(", Qualcomm:").append(basedOnQcom);

          // Both the text and the name are cached for getCoOSVersionText and getCoOSVersionName.
          coOsVersionText = getOsVersionTextInner(context);
          coOsVersionName = getOsVersionNameInner(context);
          sb.append(String.format(", %s.verText:", BrandConstants.COOS_NAME)).append(coOsVersionText);

          coOsVersionCode = getOsVersionCodeInner(context, coOsVersionText);
          sb.append(String.format(", %s.verCode:", BrandConstants.COOS_NAME)).append(coOsVersionCode);
          CommonLog.d(TAG, "coosVersion:%s, coosVersionText:%s", coOsVersionCode, coOsVersionText);

          // For example, on a non-OPS device where reflection fails and the text is "v7.1.2", the
          // uppercased "V7.1.2" makes the fallback return 15.
          if ((coOsVersionCode == UNKNOWN) && !TextUtils.isEmpty(coOsVersionText)) {
              // try to fix coosVersionCode
              coOsVersionCode = getFixOsVersionCodeInner(context, coOsVersionText.toUpperCase());
              sb.append(String.format(", %s.fixVerCode:", BrandConstants.COOS_NAME)).append(coOsVersionCode);
          }

          gsmSerial = SystemPropertyUtils.get(GSM_SERIAL);
          sb.append(", gsm.serial:").append(gsmSerial);

          // security.collect
          supportSecurityCollect = pm.hasSystemFeature(BrandConstants.SECURITY_COLLECT);
          sb.append(", security.collect:").append(supportSecurityCollect).append("}");

          // Set after every system field is assigned, so the fast path never returns half-filled
          // values.
          systemInfoInitialized = true;
          CommonLog.i(TAG, sb.toString());
      }
  }

  /**
   * OPS-brand devices read ro.rom.version with an "unknown" default. Other devices read the
   * property named in BrandConstants.
   */
  private static String getOsVersionTextInner(Context context) {
      if (DeviceUtil.isOpsBrand(context)) {
          return SystemPropertyUtils.get("ro.rom.version", "unknown");
      }
      return SystemPropertyUtils.get(BrandConstants.OS_VERSION_TEXT_PROP);
  }

  private static String getOsVersionNameInner(Context context) {
      return SystemPropertyUtils.get("ro.build.ota.versionname");
  }

  /**
   * On OPS-brand devices, scans the table from index length - 2 downward and accepts text that
   * starts with the entry bare or after either version prefix. For example, "10.0.3" matches index
   * 12 and returns 13. Other devices use the reflected OS version.
   */
  private static int getOsVersionCodeInner(Context context, String osVersionText) {
      if (DeviceUtil.isOpsBrand(context)) {
          for (int i = OPS_VERSIONS.length - 2; i >= 0; --i) {
              CommonLog.i(TAG, "OPS_VERSIONS[ %s ]: %s", i, OPS_VERSIONS[i]);
              if (!TextUtils.isEmpty(osVersionText)
                      && !TextUtils.isEmpty(OPS_VERSIONS[i])
                      && (osVersionText.startsWith(OPS_VERSIONS[i])
                      || osVersionText.startsWith(BrandConstants.VERSION_PREFIX + OPS_VERSIONS[i])
                      || osVersionText.startsWith(BrandConstants.VERSION_PREFIX_ALT + OPS_VERSIONS[i]))) {
                  return i + 1;
              }
          }

          return UNKNOWN;
      }

      return getCoOSVersion();
  }

  /**
   * OPS-brand devices get no fallback. Elsewhere the first matching "V" prefix wins, and "V7.1" is
   * tested before "V7" because "V7" is also a prefix of "V7.1...". For example, "V7.0" returns 14
   * and "V6.7.2" returns 13.
   */
  private static int getFixOsVersionCodeInner(Context context, String osVersionTextUpper) {
      if (DeviceUtil.isOpsBrand(context)) {
          return UNKNOWN;
      }

      if (osVersionTextUpper.startsWith("V7.1")) {
          return coOsVersionCodeV7_1;
      }
      if (osVersionTextUpper.startsWith("V7")) {
          return coOsVersionCodeV7;
      }
      if (osVersionTextUpper.startsWith("V6.7")) {
          return coOsVersionCodeV6_7;
      }
      if (osVersionTextUpper.startsWith("V6.0")) {
          return coOsVersionCodeV6_0;
      }
      if (osVersionTextUpper.startsWith("V5.2")) {
          return coOsVersionCodeV5_2;
      }
      if (osVersionTextUpper.startsWith("V5.1")) {
          return coOsVersionCodeV5_1;
      }
      if (osVersionTextUpper.startsWith("V5.0")) {
          return coOsVersionCodeV5_0;
      }
      if (osVersionTextUpper.startsWith("V3.2")) {
          return coOsVersionCodeV3_2;
      }
      if (osVersionTextUpper.startsWith("V3.1")) {
          return coOsVersionCodeV3_1;
      }
      if (osVersionTextUpper.startsWith("V3.0")) {
          return coOsVersionCodeV3_0;
      }
      if (osVersionTextUpper.startsWith("V2.1")) {
          return coOsVersionCodeV2_1;
      }
      if (osVersionTextUpper.startsWith("V2.0")) {
          return coOsVersionCodeV2_0;
      }
      if (osVersionTextUpper.startsWith("V1.4")) {
          return coOsVersionCodeV1_4;
      }
      if (osVersionTextUpper.startsWith("V1.2")) {
          return coOsVersionCodeV1_2;
      }
      if (osVersionTextUpper.startsWith("V1.0")) {
          return coOsVersionCodeV1_0;
      }

      return UNKNOWN;
  }

  /**
   * True when the hide-private system feature or its test property is set.
   */
  public static boolean hidePrivateMode(Context context) {
      initBrowserFeature(context);
      return hidePrivate;
  }

  /**
   * True when either HarmonyNet system feature or its test property is set.
   */
  public static boolean isHarmonyNetEnabled(Context context) {
      initBrowserFeature(context);
      return harmonyNetEnabled;
  }

  public static boolean hasPropTestKernelDowngrade(Context context) {
      initBrowserFeature(context);
      return kernelDowngrade;
  }

  /**
   * Builds the browser flags once under the class lock. hidePrivate ORs two sources,
   * harmonyNetEnabled ORs three, and kernelDowngrade comes only from its test property. Each
   * source is kept in a local so the log shows what set the flag.
   */
  private static void initBrowserFeature(Context context) {
      if (browserFeatureInitialized) {
          return;
      }

      synchronized(SystemFeature.class) {
          if (browserFeatureInitialized) {
              return;
          }

          printAppVer(context);

          PackageManager pm = context.getPackageManager();

          // hidePrivate
          hidePrivate = pm.hasSystemFeature(BrandConstants.HIDE_PRIVATE);
          boolean hidePrivateFeature = hidePrivate;
          boolean hidePrivateTested = TRUE.equalsIgnoreCase(SystemPropertyUtils.get(testHidePrivate));
          hidePrivate |= hidePrivateTested;

          // harmonyNet
          harmonyNetEnabled = pm.hasSystemFeature(BrandConstants.HARMONY_NET);
          boolean harmonyNetFeature = harmonyNetEnabled;
          boolean browserHarmonyNet = pm.hasSystemFeature(BrandConstants.BROWSER_HARMONY_NET);
          harmonyNetEnabled |= browserHarmonyNet;
          boolean harmonyNetTested = TRUE.equalsIgnoreCase(SystemPropertyUtils.get(testHarmonyNet));
          harmonyNetEnabled |= harmonyNetTested;

          // KERNEL_DOWNGRADE
          kernelDowngrade = TRUE.equals(SystemPropertyUtils.get(testKernelDowngrade));

          browserFeatureInitialized = true;

          String sb = "browser:{"
                  + "hide.private:" + hidePrivateFeature
                  + ", browser.hide.private:" + hidePrivateTested
                  + ",\n harmonynet:" + harmonyNetFeature
                  + ", browser.harmonynet:" + browserHarmonyNet
                  + ", browser.test.harmonynet:" + harmonyNetTested
                  + ", browser.kernel.downgrade:" + kernelDowngrade +
                  '}';
          CommonLog.i(TAG, sb);
      }
  }

  /**
   * Calls a static, no-argument version method by reflection. Above Android 10 (SDK > Q) it
   * switches to the com.oplus class and method names. Any Throwable or a non-Integer result gives
   * 0 (UNKNOWN), which lets initSystemInfo try the text fallback.
   */
  private static int getCoOSVersion() {
      int nCoosVersion = 0;
      try {
          String className = BrandConstants.OPLUS_BUILD_CLASS;
          String methodName = BrandConstants.OPLUS_VERSION_METHOD;

          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
              className = "com.oplus.os.OplusBuild";
              methodName = "getOplusOSVERSION";
          }

          Class<?> osBuildClass = Class.forName(className);
          final Method versionMethod = osBuildClass.getMethod(methodName);
          // The null receiver works only because the target method is static.
          Object object = versionMethod.invoke(null);
          if (object instanceof Integer) {
              nCoosVersion = (int) object;
          }
      } catch (Throwable e) {
          CommonLog.w(TAG, e, "getCoOSVersion");
      }
      return nCoosVersion;
  }

  public static boolean isPictorialDisabled(Context context) {
      initPictorialFeature(context);
      return pictorialDisabled;
  }

  /**
   * Same once-only locked pattern as the other groups, with a single system feature as the only
   * source.
   */
  private static void initPictorialFeature(Context context) {
      if (pictorialInitialized) {
          return;
      }

      synchronized(SystemFeature.class) {
          if (pictorialInitialized) {
              return;
          }

          printAppVer(context);

          PackageManager pm = context.getPackageManager();
          boolean enabled;

          // pictorialDisable
          pictorialDisabled = pm.hasSystemFeature(BrandConstants.PICTORIAL_DISABLE);
          // Copied into a local only for the log text below.
          enabled = pictorialDisabled;

          pictorialInitialized = true;

          String sb = "pictorial:{"
                  + "disable.pictorial:" + enabled
                  +'}';
          CommonLog.i(TAG, sb);
      }
  }

  @Deprecated
  public static void printFeatures(Context context, StringBuilder sb) {
  }
}
