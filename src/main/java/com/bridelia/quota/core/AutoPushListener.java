/*
 * Receives pushed quote results for the codes that its getCodeInfos reports.
 */
package com.bridelia.quota.core;

import com.bridelia.quota.data.SubscribeVO;

import java.util.List;

public interface AutoPushListener {
	public List<String> getCodeInfos();
	public void ReceiveAuto(SubscribeVO result);
}
