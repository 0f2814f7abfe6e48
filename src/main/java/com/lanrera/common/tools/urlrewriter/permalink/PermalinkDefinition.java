package com.lanrera.common.tools.urlrewriter.permalink;

/**
 * PermalinkDefinition
 */
public interface PermalinkDefinition{
  
  /**
   * @return PermalinkDefination所关联的类型
   */
  public Class<?> getType();
  
  /**
   * @return Permalink的定义
   */
  public String getDefinition();
  
  /**
   * 根据传入的对象生成Permalink的值
   */
  public String generatePermalink(Object permalinkable);
  
  /**
   * 获取当前Permalink所支持的变量
   * @return
   */
  public PermalinkVariable[] supportedVariables();
  
}
