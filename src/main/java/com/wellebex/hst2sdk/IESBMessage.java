package com.wellebex.hst2sdk;

import com.wellebex.hst2sdk.item.TagItem;

/**
 * An ESB message of the native T2 SDK: tagged items, raw buffers, business data and routing
 * helpers. Names are kept as the SDK declares them.
 */
public interface IESBMessage {
	TagItem GetItem(int iTag);

	int SetBuffer(Object pBuffer, int iBufferLength);

	Object GetBuffer(int piLength);

	Object GetInternalBuffer(int[] piLength);

	boolean IsExist(int iTag);

	int Prepare(int iBizType, int iSendNo);

	int ChangeReq2AnsMessage();

	int ExpectResponse(boolean bResponse);

	int RemoveTag(int iTag);

	int SetCompressID(int iCompressID);

	void SetOwner(Object pOwner);

	Object GetOwner();

	int GetRef();

	int AddTimeStamp(String pIp);

	int BeginTour();

	int GetItemTag();

	int NextItem();

	int SetBizData(String pSender, int iSeqSize, int iBizSize);

	Object GetBizData(int[] piLen, int idx);
}
