/*
 * Callback contract for push quotes: a listener names the codes it wants and receives the decoded
 * packets.
 */
package com.wellebex.common.utils.autopush;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

import java.util.List;

public interface AutoPushListener {
    void ReceiveAuto(QuoteRtdAutoPacket autoPacket);

    List<CodeInfo> getCodeInfos();
}
