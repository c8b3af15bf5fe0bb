/*
 * Builds requests for, and decodes answers to, the Hong Kong ex-rights query under function
 * 0x1396. A request is made with the no-argument constructor plus setReqCodeInfo. A received
 * buffer goes through unpack, which skips a 16-byte header, reads a 2-byte count and 3 reserved
 * bytes, then parses consecutive AnsXRHK blocks into xrItems. Lookup by code and the item count
 * both read only that parsed list.
 */
package com.wellebex.armo.sdk.common.busi.quote.hk;

import com.wellebex.armo.quote.AnswerData;
import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股单个查询除权（功能号 0x1396）。应答：16 字节包头、2 字节个数、3 字节保留，
 * 再接个数条 {@link AnsXRHK}（与 A 股的 QuoteSimpleXR 同样布局）。
 */
public class QuoteSimpleXRHK extends QuotePacket {
    public static final int FUNCTION_ID = 0x1396;

    private List<AnsXRHK> xrItems;

    public QuoteSimpleXRHK() {
        super(109, FUNCTION_ID, FUNCTION_ID);
    }

    public QuoteSimpleXRHK(byte[] data) {
        super(data);
        setFunctionId(FUNCTION_ID);
        // The result of unpack is not kept; after a failed parse the error text is set and xrItems
        // stays null.
        unpack(data);
    }

    @Override
    public boolean unpack(byte[] buf) {
        try {
            // The answer wrapper is built before the null check, so it is replaced even when buf
            // is null and false is returned.
            mResponseData = new AnswerData(buf);
            if (buf == null) {
                return false;
            }
            int offset = 16;
            short size = ByteArrayUtil.byteArrayToShort(buf, offset);
            // Skips the 2 count bytes and the 3 reserved bytes, so the first block starts at byte
            // 21.
            offset += 5;
            List<AnsXRHK> items = new ArrayList<AnsXRHK>();
            for (int i = 0; i < size; i++) {
                AnsXRHK item = new AnsXRHK(buf, offset);
                // A zero length means AnsXRHK found no bytes left at this offset, so parsing stops
                // early and keeps only the blocks already read rather than adding empty entries.
                if (item.getLength() == 0) {
                    break;
                }
                offset += item.getLength();
                items.add(item);
            }
            // The list is assigned only once the loop finishes, so an exception partway through
            // leaves the previous list in place.
            xrItems = items;
            initPriceUnit();
            return true;
        } catch (Exception e) {
            setErrorInfo("港股除权数据报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }

    public void setReqCodeInfo(CodeInfo codeInfo) {
        if (codeInfo != null) {
            addReqData(codeInfo);
            setReqInfo(codeInfo);
        }
    }

    public AnsXRHK getAnsXRData(CodeInfo codeInfo) {
        // Does a linear search with CodeInfo.equals, and the first matching block wins; returns
        // null before any successful unpack or when no code matches.
        if (xrItems == null || codeInfo == null) {
            return null;
        }
        for (AnsXRHK item : xrItems) {
            if (item.code != null && item.code.equals(codeInfo)) {
                return item;
            }
        }
        return null;
    }

    public int getSize() {
        return xrItems == null ? 0 : xrItems.size();
    }
}
