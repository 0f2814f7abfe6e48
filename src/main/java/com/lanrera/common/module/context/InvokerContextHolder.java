/*
 * Holds a cache per thread in a static map keyed by the current thread id, so values put on one
 * thread are seen only by later calls on that same thread. putCache creates the thread's map on
 * first use, getCache reads it, and clear removes the whole entry; since nothing else removes it,
 * clear must follow each request.
 */
package com.lanrera.common.module.context;

import com.lanrera.common.tools.log.LoggerUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 请求缓存，每次请求以后，需要手工清理
 */
public class InvokerContextHolder {

    //存放当前每次请求的一些缓存
    private static final Map<Long, Map<String, Object>> INVOKE_RUNTIME_CONTEXT = new ConcurrentHashMap<Long, Map<String, Object>>();
    private static final Logger LOGGER            = LoggerFactory.getLogger("common");

    /**
     * 将对象缓存起来
     * @param invokeKey
     * @param object
     */
    public static void putCache(String invokeKey,Object object){
        Map<String, Object> threadCache = INVOKE_RUNTIME_CONTEXT.get(Thread.currentThread().getId());
        if(null == threadCache){
            threadCache = new HashMap<String, Object>();
            // The inner map is a plain HashMap, touched only by the thread whose id keys it.
            INVOKE_RUNTIME_CONTEXT.put(Thread.currentThread().getId(), threadCache);
        }
        threadCache.put(invokeKey, object);
    }
    
    /**
     * 获取当前的缓存
     * @param <T>
     * @param invokeKey
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getCache(String invokeKey){
        Map<String, Object> threadCache = INVOKE_RUNTIME_CONTEXT.get(Thread.currentThread().getId());
        // No map and an empty map both yield null, the same as a missing key.
        if(CollectionUtils.isEmpty(threadCache)){
            return null;
        }
        T result = (T)threadCache.get(invokeKey);
        if(null != result){
            LoggerUtils.debug(LOGGER, "命中缓存:",invokeKey);
        }
        return result;
    }
    
    /**
     * 清理当前的缓存
     */
    public static void clear(){
        INVOKE_RUNTIME_CONTEXT.remove(Thread.currentThread().getId());
    }
}
