/*
 * Implements IESBMessage with no state and no native calls. The int methods return 0, IsExist
 * returns false, the object-returning methods return null, and SetOwner ignores its argument.
 */
package com.wellebex.hst2sdk;

import com.wellebex.hst2sdk.item.TagItem;

public class NativeESBMessage implements IESBMessage {

	@Override
	public TagItem GetItem(int iTag) {
		return null;
	}

	@Override
	public int SetBuffer(Object pBuffer, int iBufferLength) {
		return 0;
	}

	@Override
	public Object GetBuffer(int piLength) {
		return null;
	}

	@Override
	public Object GetInternalBuffer(int[] piLength) {
		// The length array passed in is never written.
		return null;
	}

	@Override
	public boolean IsExist(int iTag) {
		return false;
	}

	@Override
	public int Prepare(int iBizType, int iSendNo) {
		return 0;
	}

	@Override
	public int ChangeReq2AnsMessage() {
		return 0;
	}

	@Override
	public int ExpectResponse(boolean bResponse) {
		return 0;
	}

	@Override
	public int RemoveTag(int iTag) {
		return 0;
	}

	@Override
	public int SetCompressID(int iCompressID) {
		return 0;
	}

	@Override
	public void SetOwner(Object pOwner) {

	}

	@Override
	public Object GetOwner() {
		return null;
	}

	@Override
	public int GetRef() {
		return 0;
	}

	@Override
	public int AddTimeStamp(String pIp) {
		return 0;
	}

	@Override
	public int BeginTour() {
		return 0;
	}

	@Override
	public int GetItemTag() {
		return 0;
	}

	@Override
	public int NextItem() {
		return 0;
	}

	@Override
	public int SetBizData(String pSender, int iSeqSize, int iBizSize) {
		return 0;
	}

	@Override
	public Object GetBizData(int[] piLen, int idx) {
		// piLen is left untouched, and null is returned for every index.
		return null;
	}

}
