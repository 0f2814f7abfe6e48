/*
 * Defines the string keys for flash messages that report how an operation or a login went, such as
 * success, failure, missing rights or an unknown user. Code that stores or reads a message matches
 * on the value string, not on the field name, so a value must not change while stored messages or
 * templates still use it. Most values are camel case, but a few use lower case with underscores.
 */
package com.lanrera.common.tools.msg;

/**
 * FlashMessageConstants
 */
public class FlashMessageConstants {
  
  public static final String UPDATE_SUCCESS = "updateSuccess";
  
  public static final String ADD_SUCCESS = "addSuccess";
  
  public static final String DELETE_SUCCESS = "deleteSuccess";
  public static final String NO_RIGHT_OPERATION = "noRightOperation";
  
  public static final String PUBLISH_SUCCESS = "publishSuccess";
  public static final String UN_PUBLISH_SUCCESS = "unPublishSuccess";
  public static final String BATCH_DELETE_FAILURE = "batchDeleteFailure";
  
  public static final String ERROR_PASSWORD = "errorPassword";
  public static final String UPDATE_PASSWORD_SUCCESS = "updatePasswordSuccess";
  
  public static final String OPERATION_SUCCESS = "operationSuccess";
  public static final String NO_FRIENDY_TYPE = "noFriendlyType";
  
  /**
   * These two values use underscores and lower case, unlike most keys here, so lookups must use
   * this exact text.
   */
  public static final String ENTRY_MOVE_SUCCESS= "entry_move_success";
  public static final String SYSTEM_COFIG_UPDATE_SUCCESS = "system_cofig_update_success";
  
  public static final String BACKUP_SUCCESS = "backupSuccess";
  public static final String BACKUP_FAILURE = "backupFailure";
  /**
   * These two are typed Object, not String, although their values are strings.
   */
  public static final Object REVERT_SUCCESS = "revertSuccess";
  public static final Object REVERT_FAILURE = "revertFailure";
  
  public static final String NO_SUCH_USER = "noSuchUser";
  public static final String LOGIN_SUCCESS = "loginSuccess";
  public static final String USER_NOT_ACTIVATED = "userNotActivated";
  public static final String USER_RIGHT_ENOUGH = "userRightEnough";
  
  public static final String LOGIN_NOT_NULL = "loginNotNull";

}
