/*
 * Declares get/set pairs for a business message's header numbers, route info, error and return
 * codes, and payload sections. It also declares a reset and a switch from request to answer.
 */
package com.wellebex.hst2sdk;

import com.wellebex.hst2sdk.item.RouteInfo;

public interface IBizMessage {
	public void SetFunction(int function);

	public int GetFunction();

	public int SetPacketType(int iPackage);

	public int GetPacketType();

	public void SetBranchNo(int branchno);

	public int GetBranchNo();

	public void SetSystemNo(int systemNo);

	public int GetSystemNo();

	public void SetSubSystemNo(int subsysno);

	public int GetSubSystemNo();

	public void SetSenderId(int senderid);

	public int GetSenderId();

	public int GetPacketId();

	public void SetPacketId(int packid);

	public void SetTargetInfo(RouteInfo targetinfo);

	public RouteInfo GetTargetInfo();

	public void SetSendInfo(RouteInfo sendinfo);

	public RouteInfo GetSendInfo();

	public void SetErrorNo(int errorno);

	/**
	 * Only the error text can be read; the error number can only be set through this interface.
	 */
	public String GetErrorInfo();

	public void SetReturnCode(int returnCode);

	public int GetReturnCode();

	/**
	 * Payload setters take an Object and a length, while the matching getters return an int.
	 */
	public void SetContent(Object data, int datelen);

	public int GetContent();

	public void SetIssueType(int issueType);

	public int GetIssueType();

	public void SetSequeceNo(int sequenceNo);

	public int GetSequeceNo();

	public void SetKeyInfo(Object keyInfo, int keyLen);

	public int GetKeyInfo();

	public void SetAppData(Object data, int datelen);

	public int GetAppData();

	public int GetBuff();

	int SetBuff(Object data, int datelen);

	public void ReSet();

	public int ChangeReq2AnsMessage();
}
