/*
 * Flat result of seventeen public fields on top of KHBaseVO: four ints and thirteen strings. The
 * ints read 0 when unset, so a real 0 looks the same as a missing value; waitNum is a String while
 * waitPosition is an int.
 */
package com.bridelia.lib.kh.model;

public class GetVideoInfoVO extends KHBaseVO {

    public String AppGuid;
    public String anyChatStreamIpInner;
    public String anyChatStreamIpOut;
    public int anyChatStreamPort;
    public String empId;
    public String empNum;
    public String loginPwd;
    public String qd_no;
    public String remoteId;
    public int roomId;
    public String roomPwd;
    public int status;
    public String userId;
    public String userName;
    public String waitNum;
    public int waitPosition;
    public String waitPositionInSelfOrg;

}
