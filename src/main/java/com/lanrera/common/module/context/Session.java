/*
 * Serializable holder of a session id and a map of serializable business values. The no-arg
 * constructor draws a fresh id from UniqID, while the other constructors take the id as given, and
 * one of them can adopt an existing map as the session's own store. Reads go through a read-only
 * view, and remove is the only method here that changes the map.
 */
package com.lanrera.common.module.context;

import com.lanrera.common.utils.UniqID;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 用于标示当前处于激活状态的用户满足条件的唯一访问<br>
 * 一个Session内可以存放一个执行过程中的多个会话;<br>
 * 会话由用户属性、系统属性、业务属性构成<br>
 * 另外一点，Session本身是可序列的；
 */
public class Session implements Serializable {

  /**
   * 默认
   */
  private static final long serialVersionUID = -6285701652734479775L;

  /**
   * 当前会话唯一标识
   */
  private String sessionId;

  /**
   * 业务数据<br>
   * 业务prop name -> 业务prop value
   */
  private Map<String, Serializable> sessionData = new HashMap<String, Serializable>();


  /**
   * 移除某项业务属性
   *
   */
  public Serializable remove(String bizProp) {
    return sessionData.remove(bizProp);
  }

  /**
   * 缺省构造方法
   */
  public Session() {
    // 唯一标示
    this.sessionId = UniqID.getInstance().getUniqIDHashString();
  }

  /***
   * 当给定业务设置时获取相关对象
   *
   * @param bizSet 之前的业务对象
   * @param sessionId 之前的会话标示
   */
  public Session(Map<String, Serializable> bizSet, String sessionId) {
    if(null != bizSet) {
      // The passed map is adopted, not copied, so remove changes the caller's map too; a null map
      // keeps the empty HashMap, so sessionData is never null.
      this.sessionData = bizSet;
    }
    this.sessionId = sessionId;
  }

  /***
   * 使用给定的sessionId创建会话
   *
   * @param sessionId
   */
  public Session(String sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * @return the sessionId
   */
  public String getSessionId() {
    return sessionId;
  }

  /**
   * 获取当前会话的所有业务属性
   * 
   * @return
   */
  public Map<String, Serializable> getUnmodifiableSessionData() {
    return Collections.unmodifiableMap(sessionData);
  }

  @Override
  public String toString() {
    // Reflection-based output lists every field, including all session values.
    return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
  }
  
}
