/*
 * Serializable result object returned by IApi handlers. It carries the call's namespace, API name
 * and version, params and session, a result code and error message, paging figures, and account
 * and user fields. Only the paging fields have logic: the page count is derived from the total
 * count and page size whenever both are set. toString lists every field by reflection.
 */
package com.lanrera.biz.framework.api;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 
 * 接口结果
 * 
 */
public class ApiResponse implements Serializable {

	private static final long serialVersionUID = -3370973260023704918L;

	// 系统标识
	private String namespace;
	// 接口名称
	private String api_name;
	// 接口版本
	private String api_version;
	// 接口参数
	private JSONObject params;
	// 当前登录ID
	private String session;
	// 返回代码
	private String code = "10000";
	// 错误信息
	private String error_msg;
    /**
     * Cached result of getPageCount; a value set through setPageCount survives only while
     * totalCount or pageSize is null.
     */
    private Integer pageCount;
    private Integer totalCount;
    private Integer pageSize;
    /**
     * Explicitly null, so no default page is assumed.
     */
    private Integer pageNum = null;
    private Integer traderStage;
    private Integer traderStatus;
    private Integer traderIsNew;
    private Integer dialogType;
    private String accountHelpUrl;
    private String ibAccountBindUrl;

    private String traderAccount;
    private String traderName;
    
    //交易密码状态
    private String tradePassStatus;
    /**
     * Defaults to the text false, not a Boolean.
     */
    private String update="false";

	private String isCheckFailed;
	private Integer promise;
	
	private String userId;
	private String nickName;

	//开户阶段
	private String stage;
	public final String getNamespace() {
		return namespace;
	}

	public final void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * Reads the api_name field under a differently named accessor; these core accessors are final,
	 * so subclasses cannot override them.
	 */
	public final String getApiName() {
		return api_name;
	}

	public final void setApiName(String apiName) {
		this.api_name = apiName;
	}

	public final String getApiVersion() {
		return api_version;
	}

	public final void setApiVersion(String apiVersion) {
		this.api_version = apiVersion;
	}

	public final JSONObject getParams() {
		return params;
	}

	public final void setParams(JSONObject params) {
		this.params = params;
	}

	/**
	 * Starts as 10000 until a handler sets another code.
	 */
	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getErrorMsg() {
		return error_msg;
	}

	public final void setErrorMsg(String errorMsg) {
		this.error_msg = errorMsg;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public Integer getPageCount() {
		// If either figure is missing, the stored pageCount is returned as it is. Otherwise
		// integer division rounds up: total 25 and size 10 give 24/10+1 = 3, and total 0 gives
		// -1/10+1 = 1 because Java truncates toward zero; a pageSize of 0 throws
		// ArithmeticException.
		if (null == totalCount || null == pageSize)
			return pageCount;
		// 页数=（结果总数-1）/页面大小+1
		pageCount = ((totalCount - 1) / pageSize) + 1;
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
		// Called only to refresh pageCount; setPageSize does not do this, but the getter
		// recomputes on every read.
		getPageCount();
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public Integer getTraderStatus() {
		return traderStatus;
	}

	public void setTraderStatus(Integer traderStatus) {
		this.traderStatus = traderStatus;
	}

	public Integer getTraderIsNew() {
		return traderIsNew;
	}

	public void setTraderIsNew(Integer traderIsNew) {
		this.traderIsNew = traderIsNew;
	}

	public Integer getTraderStage() {
		return traderStage;
	}

	public void setTraderStage(Integer traderStage) {
		this.traderStage = traderStage;
	}

	public Integer getDialogType() {
		return dialogType;
	}

	public void setDialogType(Integer dialogType) {
		this.dialogType = dialogType;
	}

	public String getAccountHelpUrl() {
		return accountHelpUrl;
	}

	public void setAccountHelpUrl(String accountHelpUrl) {
		this.accountHelpUrl = accountHelpUrl;
	}


	public String getTraderAccount() {
		return traderAccount;
	}

	public void setTraderAccount(String traderAccount) {
		this.traderAccount = traderAccount;
	}

	public String getTraderName() {
		return traderName;
	}

	public void setTraderName(String traderName) {
		this.traderName = traderName;
	}
	public String getIbAccountBindUrl() {
		return ibAccountBindUrl;
	}

	public void setIbAccountBindUrl(String ibAccountBindUrl) {
		this.ibAccountBindUrl = ibAccountBindUrl;
	}


	@Override
	public String toString() {
		// Uses commons-lang reflection, so every instance field appears in the form
		// ClassName[field=value,...].
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public String getTradePassStatus() {
		return tradePassStatus;
	}

	public void setTradePassStatus(String tradePassStatus) {
		this.tradePassStatus = tradePassStatus;
	}
	public String getStage(){
		return this.stage;
	}
	public void setStage(String stage){
		this.stage = stage;
	}

	public String getIsCheckFailed() {
		return isCheckFailed;
	}

	public void setIsCheckFailed(String isCheckFailed) {
		this.isCheckFailed = isCheckFailed;
	}

	public Integer getPromise() {
		return promise;
	}

	public void setPromise(Integer promise) {
		this.promise = promise;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}
	
	

}
