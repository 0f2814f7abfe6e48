/*
 * An abstract servlet context listener that runs setup at startup. It reads the Spring root
 * WebApplicationContext from the servlet context, then loads rewrite rules and permalink
 * definitions from the subclass into the shared URLRewriteEngine. initRules returns a map of from
 * pattern to target, and initPDs returns a map of permalink definition to target. Subclasses can
 * call getBean to fetch Spring beans while building these maps.
 */
package com.lanrera.common.tools.urlrewriter.servlet.listener;

import com.lanrera.common.tools.urlrewriter.URLRewriteEngine;
import com.lanrera.common.tools.urlrewriter.permalink.GenericPermalinkDefinition;
import com.lanrera.common.tools.urlrewriter.permalink.PermalinkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.WebApplicationContext;

/**
 * URLRewriteListener
 */
public abstract class URLRewriteListener implements ServletContextListener {

  /**
   * This map is replaced by the result of initRules at startup, so the map given to the
   * constructor is overwritten.
   */
  private Map<String, String> rules = new HashMap<String, String>();
  private Map<GenericPermalinkDefinition, String> pds = new HashMap<GenericPermalinkDefinition, String>();
  private ApplicationContext context;

  public URLRewriteListener() {

  }

  public URLRewriteListener(Map<String, String> rules) {
    this.rules = rules;
  }

  public void contextDestroyed(ServletContextEvent sce) {

  }

  public void contextInitialized(ServletContextEvent sce) {
    // initContext must run first so that getBean has a context when initRules and initPDs call it.
    initContext(sce);
    addRules();
    addPDs();
  }

  /**
   * 读取Spring WebApplicationContext
   * 
   * @param sce
   */
  private void initContext(ServletContextEvent sce) {
    ServletContext servletContext = sce.getServletContext();
    // This is null if the Spring root context was not yet stored in the servlet context. getBean
    // would then throw NullPointerException.
    context = (ApplicationContext) servletContext
        .getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
  }

  private void addRules() {
    // initRules must not return null, because entrySet is called on its result. A null from
    // initPDs is skipped.
    rules = initRules();
    URLRewriteEngine engine = URLRewriteEngine.getInstance();
    Set<Map.Entry<String, String>> ruleSet = rules.entrySet();
    // HashMap order is not defined, so the engine may try these rules in any order.
    for (Map.Entry<String, String> rule : ruleSet) {
      engine.addRule(rule.getKey(), rule.getValue());
    }
  }
  
  private void addPDs() {
    pds = initPDs();
    if (pds != null) {

      // 取消PermalinkDefinition从新注册一遍permalink的rule
      PermalinkManager.getInstance().setAutoRegisterRewriteRule(false);
      URLRewriteEngine engine = URLRewriteEngine.getInstance();
      Set<Map.Entry<GenericPermalinkDefinition, String>> pdSet = pds.entrySet();
      for (Map.Entry<GenericPermalinkDefinition, String> pd : pdSet) {
        // The rule's pattern is the regular expression of the definition, and its target is the
        // map value.
        engine.addRule(pd.getKey().definitionReguarExpression(), pd.getValue());
        PermalinkManager.getInstance().register(pd.getKey());
      }
    }
  }

  public abstract Map<String, String> initRules();

  public abstract Map<GenericPermalinkDefinition, String> initPDs();

  @SuppressWarnings("unchecked")
  protected <T> T getBean(String beanName) {
    // The cast is unchecked, so a bean of the wrong type fails with ClassCastException where the
    // caller assigns it.
    return (T) context.getBean(beanName);
  }
}
