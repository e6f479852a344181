/*
 * Estimates whether a title fits on one line. It compares a character count, in which two
 * single-byte characters count as one, with how many fixed-width slots fit in the screen width
 * minus both margins and the other views' width.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.yoli.utils.DisplayUtils;

public class TitleWidthHelper {

  /**
   * Title是否能在一行内放下 <br/>
   * 判断标准: 一个中文字符按0.04计算,单字节字符按其一半计算<br/><br/>
   *
   * @param title       源Title
   * @param otherLength 除了空格之外,其他View占用的dp宽度
   * @return 能放下时返回true
   */
  public static boolean isTitleFitting(final Context context, String title, float otherLength) {
    float paddingleft = DisplayUtils.dip2px(context, 18f);
    int marginleft = (int) context.getResources().getDimension(R.dimen.maintab_margin_left);

    int screenWidth = getScreenWidth(context);
    final float ChineseWordSize = 0.04f;
    int singeNum = countSingleByteChars(title); // 单字节字符

    // For example, "abc中文" has length 5 and 3 single-byte characters, and the integer 3/2 = 1
    // gives Num = 4. With a 1080 px screen, a 48 px margin, otherLength 0 and paddingleft 54,
    // newLength is 983.96 and maxNum = (int)(983.96 / 54.04) = 18, so the title fits.
    float newLength = screenWidth - marginleft - marginleft - otherLength - singeNum / 2 * ChineseWordSize;

    // 实际字符数目,多字节字符以1来计算,单字节字符以0.5来计算
    final int Num = title.length() - singeNum / 2;

    // 最大字符数目
    final int maxNum = maxCharsPerLine(newLength, ChineseWordSize, paddingleft);


    CommonLog.e("DPDPDPDP", "Num=" + Num + "   maxNum=" + maxNum + "  title.length()=" + title.length());


    // The comparison is strict, so Num equal to maxNum returns false.
    if (Num < maxNum) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 获取屏幕宽度
   *
   * @return 屏幕宽度(px)
   */
  @SuppressWarnings("deprecation")
  public static int getScreenWidth(Context context) {
    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final Display defaultDisplay = wm.getDefaultDisplay();

    int screenW = defaultDisplay.getWidth();
    return screenW;
  }

  /**
   * 每行可容纳的最大字符数
   *
   * @param newLength    总长度
   * @param ChineseWord  中国字符宽度
   * @param paddingleft2 单个字符左边距
   * @return int
   */
  public static int maxCharsPerLine(float newLength, float ChineseWord, float paddingleft2) {
    return (int) (newLength / ((ChineseWord) + paddingleft2));
  }

  /**
   * 是否是单字节
   *
   * @return boolean
   */
  public static boolean isSingleByte(char c) {
    // Encodes with the platform default charset, so the result depends on it; under UTF-8, ASCII
    // takes one byte and CJK characters take three.
    return String.valueOf(c).getBytes().length == 1;
  }

  /**
   * 计算title内部单字节字符
   */
  public static int countSingleByteChars(String title) {
    int count = 0;
    for (int i = 0; i < title.length(); i++) {
      if (isSingleByte(title.charAt(i))) {
        count++;
      }
    }
    return count;
  }
}
