/*
 * Contract for rewriting request parameters before a request is built.
 */
package com.bridelia.data.core;

import java.util.Map;

public interface IHttpParamFilter {
	public Map<String, String> filterParam(Map<String, String> paramMap);
}
