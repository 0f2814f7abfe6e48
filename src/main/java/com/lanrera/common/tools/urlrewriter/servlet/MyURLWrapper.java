/*
 * Wraps a request so that getServletPath returns the URL rewritten by the first matching rule in
 * the shared engine. If no rule matches, it returns the container's own servlet path.
 */
package com.lanrera.common.tools.urlrewriter.servlet;

import com.lanrera.common.tools.urlrewriter.Matcher;
import com.lanrera.common.tools.urlrewriter.URLRewriteEngine;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * MyURLWrapper
 */
public class MyURLWrapper extends HttpServletRequestWrapper {

  public MyURLWrapper(HttpServletRequest request,String uri,String path) {
    super(request);
  }
  
  @Override
  public String getServletPath() {
    // The lookup runs on every call, so rules added or cleared later change the results of later
    // calls.
    Matcher m = URLRewriteEngine.getInstance().match(super.getServletPath());
    if(m.isMatch()){
      return m.getMatchedURL();
    }else{
      return super.getServletPath();
    }
  }
}
