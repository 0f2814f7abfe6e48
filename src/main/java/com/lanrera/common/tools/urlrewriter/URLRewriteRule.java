/*
 * Pairs a regular expression, from, with a target template, to. match tests the whole input
 * against from and puts the captured groups in place of $1, $2 and so on in to. Equality and hash
 * use only from.
 */
package com.lanrera.common.tools.urlrewriter;

import java.util.regex.Pattern;

/**
 * URLRewriteRule
 */
public class URLRewriteRule {
  private final String from;
  private final String to;
  
  public URLRewriteRule(String from,String to){
    // Strings that are blank or only whitespace are rejected, as well as null.
    if(isEmptyString(from) || isEmptyString(to)){
      throw new IllegalArgumentException("neither the from string nor the to string in the rule can be empty");
    }
    this.from = from;
    this.to = to;
  }
  
  private boolean isEmptyString(String str){
    return null == str || "".equals(str.trim());
  }
  
  /**
   * 用from匹配整个字符串，并把to中的$1、$2...替换为对应的分组
   * @param toRewrite
   * @return
   */
  public Matcher match(String toRewrite){
    // The pattern is compiled again on every call, so an invalid regex in from throws
    // PatternSyntaxException here, not in the constructor.
    Pattern p = Pattern.compile(from);  
    java.util.regex.Matcher m = p.matcher(toRewrite);
    Matcher matcher ;
    // matches needs the whole input to match, not just a part of it.
    if(m.matches()){
      int count = m.groupCount();
      String toPattern = to;
      for(int i=1;i <= count; i++){
        // For example, "/post/(\d+)" with "/view?id=$1" rewrites "/post/42" to "/view?id=42".
        // A group that takes no part in the match is replaced by nothing.
        toPattern = toPattern.replace("$" + i, m.group(i) == null ? "" : m.group(i));  
      }
      matcher =  new MatcherImpl(toRewrite, toPattern, true);
    }else{
      matcher =  new MatcherImpl(toRewrite, toRewrite, false);
    }
    return matcher;
  }
  
  public String from(){
    return from;
  }
  
  public String to(){
    return to;
  }
  
  @Override
  public boolean equals(Object obj) {
    if(obj == null){
      return false;
    }
    if(obj instanceof URLRewriteRule){
      URLRewriteRule rule = (URLRewriteRule) obj;
      // Two rules with the same from but different targets are equal, which is what lets
      // URLRewriteEngine keep one rule per pattern.
      return this.from.equals(rule.from);
    }else{
      return false;
    }
  }
  
  @Override
  public int hashCode() {
    return this.from.hashCode();
  }
}
