/*
 * Stores one map of flash messages per session ID in a static store shared by all callers.
 * registerMessages puts a map in, and consumeMessages hands it back once, because the store's get
 * also removes the entry.
 */
package com.lanrera.common.tools.msg;

import java.util.Map;

/**
 * FlashMessageContext
 */
public final class FlashMessageContext {
  
  private FlashMessageContext(){
    
  }
  
  /**
   * 目前把Session ID当做Key
   */
  private static Map<String, Map<String, Object>> messagesMap = new OneTimeConsumeHashMap<String, Map<String, Object>>();
  
  /**
   * 登记某个Session的Flash消息，读取一次后即被移除
   * @param sessionID
   * @param messages
   */
  public static void registerMessages(String sessionID, Map<String, Object> messages) {
    
    // Replaces any messages for this session that were not yet consumed. The store is a
    // ConcurrentHashMap, so a null ID or map throws NullPointerException.
    messagesMap.put(sessionID, messages);
  }
  
  
  public static Map<String, Object> consumeMessages(String sessionID) {
    
    // Returns null if nothing was registered for this ID or it was already consumed.
    return messagesMap.get(sessionID);
  }
}
