package com.lanrera.common.tools.msg;

import java.util.Map;

/**
 * MessageFlashable
 */
public interface MessageFlashable {
  
  /**
   * 返回的Map不应该是null，可以是空的Map
   * @return
   */
  Map<String, Object> messagesToStore();
  
  /**
   * messages也不应该是null，可以是空的Map
   * @param messages
   */
  void restoreMessages(Map<String, Object> messages);
}
