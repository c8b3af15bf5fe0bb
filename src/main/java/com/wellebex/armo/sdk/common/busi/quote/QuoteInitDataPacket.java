/*
 * Builds a request that lists, for each market to download, the checksum held locally, and decodes
 * the security initialisation reply. The initType given to the short constructor is used both to
 * create ReqSecuInit and when AnsSecuInit parses the reply. setMarketCheckData creates and fills
 * the request body, and quoteInitDataPack attaches it only at pack time, so the market calls must
 * come first.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.initdata.AnsSecuInit;
import com.wellebex.armo.quote.initdata.MarketCRC;
import com.wellebex.armo.quote.initdata.ReqSecuInit;
import com.wellebex.armo.quote.initdata.SecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.utils.QuoteConfig;

import java.util.List;

/**
 * 行情获取证券数据通讯包
 */
public class QuoteInitDataPacket extends QuotePacket {
    public static final int FUNCTION_ID = 0x13EC;
    protected ReqSecuInit mReqSecuInit;
    protected AnsSecuInit mAnsSecuInit;
    private short initType;

    private QuoteConfig quoteConfig;

    public QuoteInitDataPacket(short initType) {
        super(109, FUNCTION_ID, FUNCTION_ID);
        this.initType = initType;
    }

    public QuoteInitDataPacket(byte[] data) {
        super(data);
        // On this path the reply is parsed with initType still at its default of 0.
        unpack(data);
    }

    /**
     *打包请求行情证券数据包
     * @return 打包的结果数据
     */
    public byte[] quoteInitDataPack(){
        try {
            // The body is attached only now; any exception is printed and null is returned in
            // place of the packed bytes.
            addReqData(mReqSecuInit);
            return super.pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *解包响应行情证券数据包
     * @param data 数据包中的数据
     */
    @Override
    public boolean unpack(byte[] data){
        try {
            // Parses from offset 0; on failure mAnsSecuInit keeps its earlier value.
            mAnsSecuInit = new AnsSecuInit(initType,data,0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置是否需要下载某市场的证券
     * @param market
     */
    public void setMarketCheckData(short market) {

        // The body is created on the first call, so later calls append their checksums to the same
        // request.
        if (mReqSecuInit == null) {
            mReqSecuInit = new ReqSecuInit(initType);
        }
        quoteConfig = QuoteConfig.getQuoteConfigInstance();

        // Without a config, the market is sent with checksum 0.
        if (quoteConfig == null) {
            mReqSecuInit.addSecuCRC(new MarketCRC(market, 0));
        }
        else {
            int crcType = 0;

            // 大类市场拆分为其下各子市场分别校验
            switch (market) {
                // 0x1000, 0x2000 and 0x4000 expand into two, three and four sub-markets
                // respectively, each sent with its own stored checksum.
                case 0x1000:
                    crcType = 0x1100;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    crcType = 0x1200;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    break;
                case 0x2000:
                    crcType = 0x2100;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    crcType = 0x2200;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    crcType = 0x2300;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    break;
                case 0x4000:
                    crcType = 0x4100;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    crcType = 0x4200;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    crcType = 0x4300;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    crcType = 0x4500;
                    mReqSecuInit.addSecuCRC(new MarketCRC((short)crcType, quoteConfig.getCRC((short)crcType)));
                    break;
                default:
                    // Any other market code is sent unchanged with its own stored checksum.
                    mReqSecuInit.addSecuCRC(new MarketCRC(market, quoteConfig.getCRC(market)));
                    break;
            }
        }
    }

    public List<SecuMarketData> getMarketDataList() {
        // Null until unpack has produced a reply.
        return mAnsSecuInit != null ? mAnsSecuInit.getMarketDataList() : null;
    }

    @Override
    public Object getAnsDataObj() {
        // Returns the parsed reply, or null if nothing was parsed.
        return mAnsSecuInit;
    }
}
