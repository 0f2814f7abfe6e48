/*
 * Common access to the raw bytes behind a request or response object.
 */
package com.lanrera.common.module;

public interface BusinessObject {
    byte[] getOriginData();
}
