/*
 * Singleton that keeps one permalink definition per type. While the flag allows, it also hands
 * each definition's regex and target to URLRewriteEngine as a rewrite rule.
 */
package com.lanrera.common.tools.urlrewriter.permalink;

import com.lanrera.common.tools.urlrewriter.URLRewriteEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PermalinkManager
 */
public final class PermalinkManager {

  private static final PermalinkManager manager = new PermalinkManager();
  private final Map<Class<?>, GenericPermalinkDefinition> definitions = new ConcurrentHashMap<Class<?>, GenericPermalinkDefinition>();
  /**
   * 注册时是否同时向URLRewriteEngine添加重写规则，默认开启
   */
  private volatile boolean autoRegisterRewriteRule = true;

  private PermalinkManager() {

  }

  public static PermalinkManager getInstance() {
    return manager;
  }

  public void setAutoRegisterRewriteRule(boolean autoRegisterRewriteRule) {
    this.autoRegisterRewriteRule = autoRegisterRewriteRule;
  }

  /**
   * 按类型登记Permalink定义，同一类型只保留最后登记的一个
   */
  public void register(GenericPermalinkDefinition definition) {
    definitions.put(definition.getType(), definition);
    if (autoRegisterRewriteRule) {
      URLRewriteEngine.getInstance().addRule(definition.definitionReguarExpression(), definition.getTarget());
    }
  }
}
