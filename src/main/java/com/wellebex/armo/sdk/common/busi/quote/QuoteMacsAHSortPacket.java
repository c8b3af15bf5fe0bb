/*
 * Requests an A/H comparison sort and walks its result rows. Setters forward to ReqMacsSort, which
 * construction attaches as the request body, and unpack decodes a reply into AnsMacsAHSort.
 * Callers then pick a row with setIndex, which caches it as currentElement, and read that row's A
 * and H code infos through the accessors.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.AHBean;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsMacsAHSort;
import com.wellebex.armo.sdk.common.busi.quote.fields.ReqMacsSort;

import java.util.ArrayList;

/** 
 * 该类用于处理“AH股比价”功能。 使用方式示例：<br>
 * <br>
 * QuoteMacsAHSortPacket flpInfo = new QuoteMacsAHSortPacket(); 
 * flpInfo.addRequestStock(codeInfo); mRequestList.add(flpInfo); <br>
 * <br>
 * 在收到响应之后：<br>
 * <br>
 * QuoteMacsAHSortPacket flpInfo = (QuoteMacsAHSortPacket)rp;<br>
 * <br>
 */
 
public class QuoteMacsAHSortPacket extends QuotePacket{
    public final static int FUNCTION_ID = 5020;
    
    /** 请求数据*/
    private ReqMacsSort reqSort;
    /** 响应数据*/
    private AnsMacsAHSort ansSort;
    /** 当前返回的数据*/
    private AHBean currentElement;
   
    public QuoteMacsAHSortPacket(){
        super(109, QuoteMacsAHSortPacket.FUNCTION_ID, 
                QuoteMacsAHSortPacket.FUNCTION_ID);

        reqSort = new ReqMacsSort();
        this.addReqData(reqSort);
    }
    
    /**
     * Sends the same request body under a caller-chosen function id.
     */
    public QuoteMacsAHSortPacket(int functionID){
        super(109, functionID, functionID);

        reqSort = new ReqMacsSort();
        this.addReqData(reqSort);
    }
    
    public QuoteMacsAHSortPacket(byte[] bs){
        super(bs);
        setFunctionId(QuoteMacsAHSortPacket.FUNCTION_ID);
        unpack(bs);
    }
    
    /**
     * Decodes as unpack does, with the function id set to the given value.
     */
    public QuoteMacsAHSortPacket(byte[] bs, int functionID){
        super(bs);
        setFunctionId(functionID);
        unpack(bs);
    }
    
    public void setMarketType(int market){
        // Setters do nothing on a packet built from response bytes, where reqSort stays null.
        if(reqSort != null)
            reqSort.setMarketType(market);
    }

    public void setBegin(short startIndex){
        if(reqSort != null)
            reqSort.setBegin(startIndex);
    }

    public void setCount(short count){
        if(reqSort != null)
            reqSort.setCount(count);
    }

    public void setOrder(byte order){
        if(reqSort != null)
            reqSort.setOrder(order);
    }

    public void setSequenceId(int colId){
        if(reqSort != null)
            reqSort.setColId(colId);
    }
    
    /**
     * 获取列表的大小
     * @return int    如果列表为空返回0，否则返回列表的大小
     */
    public int getDataSize(){
        return (ansSort == null) ? 0 : (int) ansSort.getSize();
    }

    
    /** 
     * 设置当前指数在返回数据中的位置，比如要获取第二个的价格，则index为1
     * @param index1    表示当前位置的指数
     */
    public void setIndex(int index1){
        // An out-of-range index is ignored, so the previous row stays current; before any
        // selection the code-info accessors return null.
        if((ansSort != null) && (index1 >= 0) && (index1 < ansSort.getSize()))
            this.currentElement = ansSort.getMacsAHSortElementData(index1);
    }
    
    public CodeInfo getCodeInfoA() {
        return (ansSort == null || currentElement == null) ? null : currentElement.getCodeInfoA();
    }
    
    public CodeInfo getCodeInfoH() {
        return (ansSort == null || currentElement == null) ? null : currentElement.getCodeInfoH();
    }

    public boolean unpack(byte[] bs){        
        boolean res = true;
        // A null buffer fails without an error message; a parse exception sets one but prints no
        // stack trace.
        if(bs == null) {
            res = false;
        } else {
            try {
                mResponseData = new AnsMacsAHSort(bs);
                ansSort = (AnsMacsAHSort)mResponseData;
            } catch(Exception ex){
                res = false;
                setErrorInfo("AH sort error");                
            }
        }
        return res;
    }

        
    public AHBean getCurMacsAHSortElementData(){
        return this.currentElement;
    }
    
    public AHBean getCurMacsAHSortElementData(int index){
        return ansSort.getMacsAHSortElementData(index);
    }
    
    public void addRequestStock(CodeInfo ci){
        // Adds the stock to the request and also makes it the packet's request code info; null is
        // ignored.
        if((reqSort != null)&&(ci!=null)) {
            reqSort.addRequestStock(ci);
            setReqInfo(ci);
        }
    }
    
    public void setStockList(ArrayList<CodeInfo> stockList){
        if((reqSort != null)&&(stockList!=null)) {
            // Hands the list to the request as its code list; a null list is ignored.
            reqSort.setCodeInfoList(stockList);
        }
    }

}
