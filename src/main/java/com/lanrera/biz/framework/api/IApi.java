/*
 * Contract for an API handler that returns an ApiResponse subtype, with or without a typed
 * request.
 */
package com.lanrera.biz.framework.api;

/**
 * 
 * 接口
 * 
 * 
 */
public interface IApi<M extends ApiResponse, N extends ApiRequest> {

	public abstract M execute();

	public abstract M execute(N request);
	
}
