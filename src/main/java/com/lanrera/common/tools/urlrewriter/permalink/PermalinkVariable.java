package com.lanrera.common.tools.urlrewriter.permalink;

/**
 * PermalinkVariable
 */
public interface PermalinkVariable<T> {

  /**
   * 匹配数据的正则表达式
   * @return
   */
  public String pattern();
  
  /**
   * 将T转换为字符串
   * @param value
   * @return
   */
  public String encode(T value);
  
  /**
   * @return Permalink中Permalink变量的名称
   */
  public String getVariable();
}
