/*
 * Holds the result of one rewrite attempt: the URL tried, the URL to use, and whether a rule
 * matched. Where it is built without a match, both URLs are the input.
 */
package com.lanrera.common.tools.urlrewriter;

/**
 * MatcherImpl
 */
class MatcherImpl implements Matcher {
  private final String to;
  private final String from;
  private boolean matched;
  
  public MatcherImpl(String from, String to, boolean matched){
    this.from = from;
    this.to = to;
    this.matched = matched;
  }

  public String orignalURL(){
    return from;
  }
  
  @Override
  public String getMatchedURL() {
    return to;
  }

  @Override
  public boolean isMatch() {
    return matched;
  }

}
