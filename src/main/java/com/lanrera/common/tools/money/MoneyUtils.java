package com.lanrera.common.tools.money;

import java.util.ArrayList;
import java.util.List;

/**
 * 一些常用的金额操作
 */
public class MoneyUtils {
   
  /**
   * Only strings without a dot reach this list, so in practice just "0" becomes "0.00".
   */
  private static final List<String> ZEROS = new ArrayList<String>();
  static {
    ZEROS.add("0");
    ZEROS.add("0.0");
  }
  
  private static final String STAND_ZERO = "0.00";
  
  /**
   * 加法
   * @param orginalFee
   * @param addFee
   * @return
   */
  public static String add(String orginalFee,String addFee){
    Float orginalMoney = floatMoney(orginalFee);
    Float addMoney = floatMoney(addFee);
    Float totalMoney = orginalMoney + addMoney;
    String totalFee = String.valueOf(totalMoney);
    return cutShort(totalFee);
  }
  
  /**
   * 减法
   * @param orginalFee
   * @param subFee
   * @return
   */
  public static String sub(String orginalFee,String subFee){
    Float orginalMoney = floatMoney(orginalFee);
    Float subMoney = floatMoney(subFee);
    Float totalMoney = orginalMoney - subMoney;
    String totalFee = String.valueOf(totalMoney);
    return cutShort(totalFee);
  }
  
  /**
   * 乘法
   * @param orginalFee
   * @param rate
   * @return
   */
  public static String multiply(String orginalFee,float rate){
    Float orginalMoney = floatMoney(orginalFee);
    Float resultMoney = orginalMoney * rate;
    String resultFee = String.valueOf(resultMoney);
    return cutShort(resultFee);
  }
  
  
  /**
   * 格式化金额
   * @return
   */
  public static String money(String money) {
    return cutShort(money);
  }
  
  /**
   * 转换浮点数
   * @param money
   * @return
   */
  public static Float floatMoney(String money){
    // A null amount counts as 0; text that is not a number throws NumberFormatException.
    Float floatMoney = 0F;
    if (money != null) {
      floatMoney = Float.valueOf(money);
    }
    return floatMoney;
  }
  
  /**
   * 判断金额是否为0(当0)
   * @param money
   * @return
   */
  public static boolean isZero(String money) {
    Float floatMoney = floatMoney(money);
    // intValue cuts toward zero, so "0.99" and "-0.5" both count as zero.
    int intMoney = floatMoney.intValue();
    return intMoney == 0;
  }
  
  /**
   * 截断小数点数
   * @param longStr
   * @return
   */
  private static String cutShort(String longStr){
    int index = longStr.indexOf(".");
    // Cuts, never rounds: "12.3456" gives "12.34", "12.3" stays "12.3". A string starting with "."
    // is returned unchanged.
    if (index > 0) {
      int end = index + 3;
      if (end > longStr.length()) {
        return longStr;
      }
      return longStr.substring(0, end);

    }
    if (ZEROS.contains(longStr)) {
      longStr = STAND_ZERO;
    }
    return longStr;
  }
}
