package com.lanrera.common.module.context;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 业务运行时上下文<br>
 * 主要提供运行时可变信息的传递，目前可变信息包括：业务的上下文缓存、对于表单/页面元素顺序生成的可变数据等
 */
public class RuntimeContext {

  /**
   * 通用日志记录器
   */
  protected static final Logger        LOGGER        =
                                                         LoggerFactory
                                                             .getLogger("common");

  /**
   * 当前的访问会话
   */
  private Session                      session;
  /**
   * 获取静态表单对应的可变数据，内容随表单元素顺序变化而变化
   */
  private final Map<String, Object>        reflectData    = new HashMap<String, Object>();
  /**
   * 业务的缓存
   */
  private final Map<String, Object>        bizCache       = new ConcurrentHashMap<String, Object>();
  /**
   * 保存请求参数json后的系统参数
   */
  private Map<String, Object>           requestJsonMaps;
  /**
   * 页面返回上下文map结构
   */
  private Map<String, Object>           contextData    = new HashMap<String, Object>();

  /**
   * 响应对象数据
   */
  private Object                       response;

  /**
   * 请求处理类型
   */
  private String                       type;

  /**
   * 请求处理方式
   */
  private String                       method;
  /**
   * 保存的请求json转换为JSONObject对象
   */
  private JSONObject requestJson;
  /**
   * 用户sessionId
   */
  private String sessionId;
  
  /**
   * 用户userId
   */
  private String userId;

  /**
   * 新增可变字段数据
   * 
   * @param attribute 字段名
   * @param value 当前顺序自增加的值(从0开始：index)
   */
  public void addReflectData(String attribute, String value) {
    // A null attribute or a null value is dropped silently.
    if(null == attribute || null == value) {
      return;
    }
    this.reflectData.put(attribute, value);
  }

  /**
   * 新增可变字段数据
   * 
   * @param datas 所有新增表单的数据集合
   */
  public void addReflectDatas(Map<String, Object> datas) {
    // A null or empty map is ignored. Existing keys are overwritten by the new values.
    if(CollectionUtils.isEmpty(datas)) {
      return;
    }
    this.reflectData.putAll(datas);
  }

  /**
   * 重置可变参数
   */
  public void resetRefectData() {
    reflectData.clear();
  }

  /**
   * 将业务对象放入缓存，值为null时不放入
   * 
   * @param key 业务对象名
   * @param value 业务对象
   */
  public void putCache(String key, Object value) {
    // Null values are never stored, so a null from getCache means the key is absent or no session
    // is set. A null key still throws, because ConcurrentHashMap rejects it.
    if(null == value) {
      return;
    }
    this.bizCache.put(key, value);
  }
  /**
   * 清除业务对象缓存
   * 
   * @param key 业务对象名
   */
  public void clearCache(String key) { 
    // A null key throws NullPointerException, because the map is a ConcurrentHashMap.
    this.bizCache.remove(key);
  }
  
  /**
   * 根据传入业务实体Entry获取相关业务对象<br>
   * 
   * @param <T> 业务实体的类型
   * @param entryClass 业务实体对象
   * @return 通过当前会话缓存中获取对应的业务对象;若业务对象没有找到或者未设置会话对象均返回null
   */
  @SuppressWarnings("unchecked")
  public <T> T getCache(Class<T> entryClass) {
    if(null == entryClass) {
      return null;
    }
    // Returns null whenever no session is set, even if the object is cached. putCache does not
    // check the session.
    if(null == this.session) {
      return null;
    }
    // The key is the fully qualified class name. An object must be put under entryClass.getName()
    // for this lookup to hit.
    String key = entryClass.getName();
    Object obj = bizCache.get(key);
    if(null != obj) {
      // The cast is unchecked. A stored object of another type fails with ClassCastException at
      // the caller's assignment.
      return (T) obj;
    }
    return null;
  }

  /**
   * 获取缓存对象并且强转
   * 
   * @param key
   * @return
   */
  @SuppressWarnings("unchecked")
  public <T> T getCache(String key) {
    // This has the same session gate as getCache(Class): without a session, cached entries are
    // unreachable.
    if(null == this.session) {
      return null;
    }
    Object obj = bizCache.get(key);
    if(null != obj) {
      return (T) obj;
    }
    return null;
  }

  /**
   * @return the session
   */
  public Session getSession() {
    return session;
  }

  /**
   * @param session the session to set
   */
  public void setSession(Session session) {
    this.session = session;
  }

  /**
   * @return the reflectData
   */
  public Map<String, Object> getReflectData() {
    // An empty map yields null rather than an empty map, so callers must check for null. The
    // returned view is read-only and follows later changes.
    if(this.reflectData == null || this.reflectData.isEmpty()) {
      return null;
    }
    return Collections.unmodifiableMap(reflectData);
  }

	/**
	 * @param requestJsonMaps
	 *            the requestJsonMaps to set
	 */
	public void setRequestJsonMaps(Map<String, Object> requestJsonMaps) {
		this.requestJsonMaps = requestJsonMaps;
	}

	/**
	 * @return the requestJsonMaps
	 */
	public Map<String, Object> getRequestJsonMaps() {
		return requestJsonMaps;
	}

	/**
	 * @return the response
	 */
	public Object getResponse() {
		return response;
	}

	/**
	 * @param response
	 *            the response to set
	 */
	public void setResponse(Object response) {
		this.response = response;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method
	 *            the method to set
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return the requestJson
	 */
	public JSONObject getRequestJson() {
		return requestJson;
	}

	/**
	 * @param requestJson
	 *            the requestJson to set
	 */
	public void setRequestJson(JSONObject requestJson) {
		this.requestJson = requestJson;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
