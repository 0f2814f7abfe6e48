/*
 * Wraps an injected memcached client wrapper so that plain reads and writes report failure through
 * their return value instead of throwing. getInfo and setInfo are thin aliases that go through get
 * and set, so they do not throw despite their throws clauses. deleteInfo and clearKeyStartWith
 * call the wrapper directly and let its exceptions propagate.
 */
package com.lanrera.common.cache;

import com.lanrera.common.cache.memcached.XMemcachedClientWrapper;

import java.util.concurrent.TimeoutException;

import net.rubyeye.xmemcached.exception.MemcachedException;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Memcache缓存
 * 
 */
public class CacheManager {

    @Autowired
    private XMemcachedClientWrapper xmemcachedClientWrapper;

    /**
     * 获取
     */
    public Object get(String key) {
        try {
            return xmemcachedClientWrapper.getMemcachedClient().get(key);
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (MemcachedException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The memcached client also returns null for an absent key, so null does not tell a miss
        // from a failure.
        return null;
    }

    /**
     * 存储
     */
    public boolean set(String key, int expiredTime, Object obj) {
        try {
            return xmemcachedClientWrapper.set(key, expiredTime, obj);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when the wrapper threw; the exception is printed and false is returned.
        return false;
    }

    public Object getInfo(String cacheKey) throws Exception {
        return get(cacheKey);
    }

    public boolean setInfo(String cacheKey, Object obj) throws Exception {
        return set(cacheKey, 0, obj);
    }

    public boolean deleteInfo(String obj) throws Exception {
        return xmemcachedClientWrapper.delete(obj);
    }

    public void clearKeyStartWith(String stateKey) throws Exception {
        xmemcachedClientWrapper.clearKeyStartWith(stateKey);
    }
}
