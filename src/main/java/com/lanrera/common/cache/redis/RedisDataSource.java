package com.lanrera.common.cache.redis;

import redis.clients.jedis.ShardedJedis;

/**
 * Redis连接集群接口
 * 
 */
public interface RedisDataSource {

    /**
     * 取出连接
     */
    ShardedJedis getRedisClient();

    /**
     * 归还连接，不管连接是何状态
     * @param shardedJedis
     */
    void returnResource(ShardedJedis shardedJedis);

    /**
     * 归还连接，由于某种原因不能归还
     * @param shardedJedis
     * @param broken
     */
    void returnResource(ShardedJedis shardedJedis, boolean broken);
}
