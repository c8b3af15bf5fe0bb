package com.bridelia.data.core;

import java.util.Map;

/**
 * @Description: 响应处理类
 */
public interface IHttpResponseHandler {

	/**
	 * @param resultContent
	 *            响应内容
	 * @param requestContext
	 *            请求上下文，一般包括请求参数
	 */
	public void resultHandler(Object resultContent,
			Map<String, String> requestContext);

	/**
	 * @param response
	 *            异步任务执行后回执容器
	 * @param requestContext
	 *            请求上下文
	 */
	public void faultHandler(Object response, Map<String, String> requestContext);
}
