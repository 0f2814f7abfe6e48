package com.lanrera.common.module.context;

import com.lanrera.common.cache.CacheManager;
import com.lanrera.common.utils.UniqID;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;

/**
 * 会话标示管理器
 */
public class SessionManager {
  
	@Resource(name="cacheManager")
	private CacheManager cacheManager;
	
  /**
   * 判断是否有效
   * @param userId
   * @param sessionId
   * @return
   */
  public Session validateSession(String userId, String sessionId){
    //最终返回的session
    Session session = null; 
    
    //页面上的sessionId没有的情况
    if(StringUtils.isEmpty(sessionId)){
      //初始化一个新的sessionId
      session = new Session(UniqID.getInstance().getUniqIDHashString());
      //初始化session内容
      initial(userId, session.getSessionId());
      // A new session has no cached data. Only the owner tag is written.
      return session;
    }
    //如果缓存中记录的userId与传入的userId不一致，则新建会话
    // If the cached "<sessionId>_uid_tag" owner differs from userId, a fresh session is forced. A
    // missing tag does not force one.
    if(isOtherOwner(userId, sessionId)){
      session = new Session(UniqID.getInstance().getUniqIDHashString());
      //初始化session内容
      initial(userId, session.getSessionId());
      return session;
    }
    //当已有的会话存在时返回；否则新建
    Object cached = cacheManager.get(sessionId);
    if(null != cached){
      // The cached value must be the session data map. The session keeps the sessionId it was
      // given.
      @SuppressWarnings("unchecked")
      Map<String,Serializable> sessionData = (Map<String,Serializable>)cached;
      //当前需要返回的session
      session = new Session(sessionData,sessionId);
    }else{
      // An unknown sessionId gets a freshly generated id instead of the one sent, so the caller
      // must pass the new id back.
      session = new Session(UniqID.getInstance().getUniqIDHashString());
      //初始化session内容
      initial(userId, session.getSessionId());
    }
      
    return session;
  }
  
  /**
   * 获取会话信息
   * 
   * @param userId 当前用户标识
   * @param sessionId 对应的前台sessionId
   * @param create 当缓存该sessionId对应的value不存在是是否创建的标志
   * @return Session对象<br>
   *         <ul>
   *         <li>返回Session对象，如果给定sessionId没有对应Session对象则创建新的返回</li>
   *         </ul>
   */
  @SuppressWarnings("unchecked")
  public Session getSession(String userId, String sessionId, boolean create) {
    Map<String, Serializable> sessionData = null;
    // If there is no entry, or it is tagged with another owner, and create is false, a
    // RuntimeException without a message is thrown.
    Object cached = cacheManager.get(sessionId);
    if(null != cached && !isOtherOwner(userId, sessionId)) {
      sessionData = (Map<String, Serializable>) cached;
    }
    // 当请求方给定sessionId非法时，根据create判断是否创建并且返回
    if(null == sessionData && !create) {
      // 当非创建模式时不允许传递不必要的sessionId
      throw new RuntimeException();
    }
    // 即使cache中没有对应缓存，但是仍然返回session对象
    Session session;
    // Create mode issues a new id, not the requested one.
    if(null == sessionData && create) {
      session = new Session(UniqID.getInstance().getUniqIDHashString());
      initial(userId, session.getSessionId());
    } else {
      // Existing data of the same owner is reused under the given id, as validateSession does.
      session = new Session(sessionData, sessionId);
    }
    return session;
  }
  

  /**
   * 为指定用户生成一个带有独立会话标识的新会话
   * 
   * @param userId 当前用户标识
   * @return 生成的新会话
   */
  public Session newSession(String userId) {
    // Only the owner tag is cached. Session data is not written.
    Session session = new Session(UniqID.getInstance().getUniqIDHashString());
    //初始化session
    initial(userId, session.getSessionId());
    return session;
  }
  
  /**
   * 缓存中记录的userId存在且与传入的userId不一致
   */
  private boolean isOtherOwner(String userId, String sessionId){
    Object uid = cacheManager.get(sessionId+"_uid_tag");
    return null != uid && !StringUtils.equals(uid.toString(), userId);
  }

  /**
   * session初始化
   * @param userId
   * @param sessionId
   */
  private void initial(String userId, String sessionId){
    //记录sessionId下对应的userId
    cacheManager.set(sessionId+"_uid_tag", 0, userId);
  }

}
