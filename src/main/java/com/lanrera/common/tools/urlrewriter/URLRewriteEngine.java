/*
 * Holds one shared list of rewrite rules for the whole process. addRule keeps one rule per from
 * pattern, and match tries the rules in the order they were added and returns the first match. If
 * no rule matches, it returns a non-matching result that carries the input URL.
 */
package com.lanrera.common.tools.urlrewriter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * URLRewriteEngine
 */
public class URLRewriteEngine {

  private static final URLRewriteEngine engine = new URLRewriteEngine();
  // Copy-on-write, so match iterates over a snapshot while rules are added or cleared.
  private List<URLRewriteRule> rules = new CopyOnWriteArrayList<URLRewriteRule>();
  
  private URLRewriteEngine(){
    
  }
  
  public static URLRewriteEngine getInstance(){
    return engine;
  }
  
  public void addRule(String from,String to){
    addRule(new URLRewriteRule(from,to));
  }
  
  /**
   * 同一from的规则只保留最后添加的一条
   * @param rule
   */
  public synchronized void addRule(URLRewriteRule rule){
    // contains and remove use URLRewriteRule.equals, which compares only from. A rule with the
    // same pattern but a new target therefore replaces the old one and moves to the end of the
    // order.
    if(rules.contains(rule)){
      rules.remove(rule);
    }
    rules.add(rule);
  };
  
  
  /**
   * 返回第一个匹配的规则
   * @param string
   * @return 如果没有匹配，那么返回一个不匹配的Matcher，其URL为传入的URL
   */
  public Matcher match(String string){
     // Order matters: an earlier rule shadows any later rule that would also match the same URL.
     for(URLRewriteRule rule : rules){
        Matcher matcher = rule.match(string);
        if(matcher.isMatch()){
          return matcher;
        }
     }
     return new MatcherImpl(string, string, false);
  }
  
  public synchronized void clearRules(){
    rules.clear();
  }
}
