/*
 * A concurrent map whose get removes the entry and returns it, so each value can be read only
 * once.
 */
package com.lanrera.common.tools.msg;

import java.util.concurrent.ConcurrentHashMap;

/**
 * OneTimeConsumeHashMap
 * get之后即移除，每一条数据只能被读取一次
 */
public class OneTimeConsumeHashMap<K,V> extends ConcurrentHashMap<K,V> {

  private static final long serialVersionUID = 6678133155520052804L;

  @Override
  public V get(Object key) {
    return remove(key);
  }
}
