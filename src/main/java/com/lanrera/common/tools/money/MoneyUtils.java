package com.lanrera.common.tools.money;

import java.math.BigDecimal;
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
    BigDecimal orginalMoney = decimalMoney(orginalFee);
    BigDecimal addMoney = decimalMoney(addFee);
    BigDecimal totalMoney = orginalMoney.add(addMoney);
    String totalFee = totalMoney.toPlainString();
    return cutShort(totalFee);
  }
  
  /**
   * 减法
   * @param orginalFee
   * @param subFee
   * @return
   */
  public static String sub(String orginalFee,String subFee){
    BigDecimal orginalMoney = decimalMoney(orginalFee);
    BigDecimal subMoney = decimalMoney(subFee);
    BigDecimal totalMoney = orginalMoney.subtract(subMoney);
    String totalFee = totalMoney.toPlainString();
    return cutShort(totalFee);
  }
  
  /**
   * 乘法
   * @param orginalFee
   * @param rate
   * @return
   */
  public static String multiply(String orginalFee,float rate){
    BigDecimal orginalMoney = decimalMoney(orginalFee);
    BigDecimal resultMoney = orginalMoney.multiply(new BigDecimal(String.valueOf(rate)));
    String resultFee = resultMoney.toPlainString();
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
   * 转换十进制数，计算时不丢失分
   */
  private static BigDecimal decimalMoney(String money) {
    // A null amount counts as 0, as in floatMoney.
    return money == null ? BigDecimal.ZERO : new BigDecimal(money);
  }
  
  /**
   * 判断金额是否为0(当0)
   * @param money
   * @return
   */
  public static boolean isZero(String money) {
    Float floatMoney = floatMoney(money);
    // Only an amount equal to zero counts, so "0.50" is not zero.
    return floatMoney == 0;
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
