package com.bridelia.lib.kh.utils;

import com.bridelia.lib.kh.commen.AppSingleValue;

public class OpenStatusUtils {
    //开户项目定义
    public static final int ZJZSC = 0;//0 证件自拍上传
    public static final int JBZLTJ = 1;//1 基本资料提交
    public static final int FXWJ = 2;//2 风险问卷
    public static final int ZHSZ = 3;//3 账户设置
    public static final int MMSZ = 4;//4 密码设置
    public static final int XYYQS = 5;//5 协议与权属
    public static final int GCSZ = 6;//6
    public static final int SPJZWC = 7;//7 视频鉴证完成
    public static final int HFSZ = 8;//8 回访设置
    public static final int ZWDY = 9;//9 纸委打印
    /**
     * getNextStep() resets this flag on every call and sets it only when it finds a failed step.
     */
    public static boolean isCheckFailure = false;//是否审核不成功,如果审核不成功,需要重新进行证件上传.

    /**
     * 重新调整顺序
     *
     * @param openStatus ZJZSC(0)  JBZLTJ(1)   FXWJ(2)  ZHSZ(3)    MMSZ(4) XYYQS(5) GCSZ(6) SPJZWC(7)  HFSZ(8)  ZWDY(9)
     */
    public static void reorder(String openStatus) {
        // Requires at least 10 characters. Characters after index 9 are dropped.
        char[] steps = openStatus.toCharArray();
        StringBuffer buffer = new StringBuffer();
        // Output order is indices 0,1,7,4,9,3,5,2,8,6. For example, "0123456789" becomes
        // "0174935286".
        String newStatus = buffer.append(steps[0])//ZJZSC 证件自拍上传
                .append(steps[1])//JBZLTJ 基本资料提交
                .append(steps[7])//SPJZWC 视频鉴证完成
                .append(steps[4])//MMSZ 密码设置
                .append(steps[9])//ZWDY 纸委打印
                .append(steps[3])//ZHSZ 账户设置
                .append(steps[5])//XYYQS 协议与权属
                .append(steps[2])//FXWJ 风险问卷
                .append(steps[8])//HFSZ 回访设置
                .append(steps[6])//GCSZ
                .toString();
        //直接修改全局变量中qryOpenStatusVO的open_status
        AppSingleValue.getInstance().qryOpenStatusVO.open_status = newStatus;
    }

    /**
     * 根据开户状态返回应该有的下一步.如果检测到审核不通过,会将isCheckFailure置为true
     *
     * @param openStatus ZJZSC(0)  JBZLTJ(1)   FXWJ(2)  ZHSZ(3)    MMSZ(4) XYYQS(5) GCSZ(6) SPJZWC(7)  HFSZ(8)  ZWDY(9)
     * @return 0-9,可能涉及到回头重新设置的情况
     */
    public static int getNextStep(String openStatus, int currentStep) {
        // '0' means a step is pending and '1' means it is done. Index 7 is the exception: done
        // only on '2'. Returns the first step that is not done.
        isCheckFailure = false;
        char[] steps = openStatus.toCharArray();
        //当出现非法逻辑 , 要将步骤重定向 , 比如 00000000000 , 状态中出现了20000000000 这样的情况 ,回到证件上传.
        int step = 0;
        // If every step is done, returns the last index, e.g. 9 for "1111111211". An empty string
        // returns 0. Example: "1120000000" returns 2 with isCheckFailure set.
        for (int serialNum = 0; serialNum < openStatus.length(); serialNum++) {
            step = serialNum;
            //SPJZWC 视频鉴证: 只有'2'才算通过, 大于'2'视为审核不通过
            if (SPJZWC == serialNum) {
                // At index 7, '0' or '1' return 7 with no failure, while '3' returns 7 and sets
                // isCheckFailure.
                if ('2' != steps[serialNum]) {
                    if (steps[serialNum] > '2') {
                        isCheckFailure = true;
                    }
                    return serialNum;
                }
            } else if ('0' == steps[serialNum]) {
                return serialNum;
            } else if (steps[serialNum] > '1') {
                isCheckFailure = true;
                return serialNum;
            }
        }
        return step;
    }
}
