/*
 * Wraps one xmemcached client built from a server list and forwards set and delete to it. Prefix
 * clearing lists each available server's keys over a separate plain socket using the text
 * protocol. It then deletes the matching keys through the client.
 */
package com.lanrera.common.cache.memcached;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.exception.MemcachedException;
import net.rubyeye.xmemcached.utils.AddrUtil;

/**
 * Memcache客户端封装
 * 
 */
public class XMemcachedClientWrapper {

    /**
     * Text-protocol commands end in CRLF; the server answers with one line per item and a closing
     * END line.
     */
    private static final String KEY_DUMP = "lru_crawler metadump all\r\n";
    private static final String KEY_PREFIX = "key=";
    private static final String END = "END";

    private final MemcachedClient memcachedClient;

    /**
     * @param servers 服务器列表，以空格分隔的"host:port"，如"127.0.0.1:11211"
     */
    public XMemcachedClientWrapper(String servers) throws IOException {
        this.memcachedClient = new XMemcachedClientBuilder(AddrUtil.getAddresses(servers)).build();
    }

    public MemcachedClient getMemcachedClient() {
        return memcachedClient;
    }

    public boolean set(String key, int expiredTime, Object obj) throws TimeoutException, InterruptedException,
            MemcachedException {
        return memcachedClient.set(key, expiredTime, obj);
    }

    public boolean delete(String key) throws TimeoutException, InterruptedException, MemcachedException {
        return memcachedClient.delete(key);
    }

    /**
     * Deletes every key on the servers whose name starts with prefix. The keys are listed by the
     * server's "lru_crawler metadump all", which walks every LRU; "stats cachedump" leaves out
     * keys stored moments ago.
     */
    public void clearKeyStartWith(String prefix) throws IOException, TimeoutException, InterruptedException,
            MemcachedException {
        // Only servers the client currently counts as available are walked, and each listing is
        // read in full before any delete, since listKeys closes its socket before returning.
        for (InetSocketAddress server : memcachedClient.getAvailableServers()) {
            for (String key : listKeys(server)) {
                if (key.startsWith(prefix)) {
                    memcachedClient.delete(key);
                }
            }
        }
    }

    private static List<String> listKeys(InetSocketAddress server) throws IOException {
        List<String> keys = new ArrayList<String>();
        try (Socket socket = new Socket(server.getAddress(), server.getPort())) {
            socket.getOutputStream().write(KEY_DUMP.getBytes(StandardCharsets.US_ASCII));
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                    StandardCharsets.US_ASCII));
            String line;
            // The loop ends at the END line or when the server closes the stream.
            while ((line = reader.readLine()) != null && !END.equals(line)) {
                // "key=<uri-encoded key> exp=... la=..."; anything else is the server's refusal
                if (!line.startsWith(KEY_PREFIX)) {
                    // A refusal from one server aborts the whole clear, while keys already deleted
                    // on earlier servers stay deleted.
                    throw new IOException(server + " did not list its keys: " + line);
                }
                // The key runs from after "key=" to the first space and is URL-decoded as UTF-8,
                // so "key=cmt1_user_1 exp=-1 la=..." yields "cmt1_user_1".
                keys.add(URLDecoder.decode(line.substring(KEY_PREFIX.length(), line.indexOf(' ')), "UTF-8"));
            }
        }
        return keys;
    }
}
