package com.lanrera.common.tools.urlrewriter;

/**
 * Matcher
 */
public interface Matcher {
  
  /**
   * 返回实际的URL;如果匹配的话,返回重写后的URL
   * 如果不匹配的话,返回的是最初传入的URL
   * @return
   */
  public String getMatchedURL();
  
  /**
   * 返回匹配的结果
   * @return
   */
  public boolean isMatch();
  
}
