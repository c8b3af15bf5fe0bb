/*
 * Implements IBizMessage with bodies that hold no state. Every setter ignores its arguments, every
 * int getter returns 0, and the RouteInfo and String getters return null. Callers get 0 or null
 * back whatever was set, and ReSet does nothing.
 */
package com.wellebex.hst2sdk;

import com.wellebex.hst2sdk.item.RouteInfo;

public class NativeBizMessage implements IBizMessage {

	public void SetFunction(int function) {
	}

	public int GetFunction() {
		return 0;
	}

	public int SetPacketType(int iPackage) {
		return 0;
	}

	public int GetPacketType() {
		return 0;
	}

	public void SetBranchNo(int branchno) {
	}

	public int GetBranchNo() {
		return 0;
	}

	public void SetSystemNo(int systemNo) {
	}

	public int GetSystemNo() {
		return 0;
	}

	public void SetSubSystemNo(int subsysno) {
	}

	public int GetSubSystemNo() {
		return 0;
	}

	public void SetSenderId(int senderid) {
	}

	public int GetSenderId() {
		return 0;
	}

	public int GetPacketId() {
		return 0;
	}

	public void SetPacketId(int packid) {
	}

	public void SetTargetInfo(RouteInfo targetinfo) {
	}

	/**
	 * Callers must handle null route info.
	 */
	public RouteInfo GetTargetInfo() {
		return null;
	}

	public void SetSendInfo(RouteInfo sendinfo) {
	}

	public RouteInfo GetSendInfo() {
		return null;
	}

	public void SetErrorNo(int errorno) {
	}

	/**
	 * Returns null, not an empty string.
	 */
	public String GetErrorInfo() {
		return null;
	}

	public void SetReturnCode(int returnCode) {
	}

	public int GetReturnCode() {
		return 0;
	}

	@Override
	public void SetContent(Object data, int datelen) {
		
	}

	public int GetContent() {
		return 0;
	}

	public void SetIssueType(int issueType) {
	}

	public int GetIssueType() {
		return 0;
	}

	public void SetSequeceNo(int sequenceNo) {
	}

	public int GetSequeceNo() {
		return 0;
	}

	public void SetKeyInfo(Object keyInfo, int keyLen) {
	}

	public int GetKeyInfo() {
		return 0;
	}

	public void SetAppData(Object data, int datelen) {
	}

	public int GetAppData() {
		return 0;
	}

	/**
	 * Reports 0 without changing anything.
	 */
	public int ChangeReq2AnsMessage() {
		return 0;
	}

	public int GetBuff() {
		return 0;
	}

	public int SetBuff(Object data, int datelen) {
		return 0;
	}

	public void ReSet() {

	}

}
