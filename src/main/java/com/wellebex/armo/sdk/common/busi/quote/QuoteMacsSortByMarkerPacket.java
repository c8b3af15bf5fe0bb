/*
 * Requests a market ranking filtered by a marker and reads the returned rows field by field.
 * Setters fill the ReqMacsSortByMarker body attached at construction with markets, range, order,
 * sort column, field tags, alignment and marker. unpack decodes the reply into AnsMacsSort under
 * protocol type 64, and setIndex selects the current row. Field accessors then map a field tag to
 * its column position through the response before reading or writing that row.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.AnsMacsSort;
import com.wellebex.armo.sdk.common.busi.quote.fields.MacsSortData;
import com.wellebex.armo.sdk.common.busi.quote.fields.ReqMacsSortByMarker;
import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.util.List;

/** 
 * 该类用于处理“按记号排序”功能。 使用方式示例：<br>
 * <br>
 * QuoteMacsSortByMarkerPacket flpInfo = new QuoteMacsSortByMarkerPacket(); 
 * mRequestList.add(flpInfo); <br>
 * <br>
 * 在收到响应之后：<br>
 * QuoteMacsSortByMarkerPacket rtd = (QuoteMacsSortByMarkerPacket)rp;
 * <br>
 */
 
public class QuoteMacsSortByMarkerPacket extends QuotePacket{
    public final static int FUNCTION_ID = 5021;
    
    /** 请求数据*/
    private ReqMacsSortByMarker reqByMarker;
    /** 响应数据*/
    private AnsMacsSort ansSort;
    /** 当前返回的数据*/
    private MacsSortData currentData;
   
    public QuoteMacsSortByMarkerPacket(){
        super(109, QuoteMacsSortByMarkerPacket.FUNCTION_ID, 
                QuoteMacsSortByMarkerPacket.FUNCTION_ID);

        reqByMarker = new ReqMacsSortByMarker();
        this.addReqData(reqByMarker);
    }
    
    /**
     * Sends the same request body under a caller-chosen function id.
     */
    public QuoteMacsSortByMarkerPacket(int functionID){
        super(109, functionID, functionID);

        reqByMarker = new ReqMacsSortByMarker();
        this.addReqData(reqByMarker);
    }
    
    public QuoteMacsSortByMarkerPacket(byte[] bs){
        super(bs);
        setFunctionId(QuoteMacsSortByMarkerPacket.FUNCTION_ID);
        unpack(bs);
    }
    
    public QuoteMacsSortByMarkerPacket(byte[] bs, int functionID){
        super(bs);
        // Sets the given function id, then decodes as unpack does.
        setFunctionId(functionID);
        unpack(bs);
    }
    
    public void setMarkets(List<Short> markets){
        if(reqByMarker != null)
            reqByMarker.setMarkets(markets);
    }

    public void setBegin(short startIndex){
        if(reqByMarker != null)
            reqByMarker.setBegin(startIndex);
    }

    public void setCount(short count){
        if(reqByMarker != null)
            reqByMarker.setCount(count);
    }

    public void setOrder(byte order){
        if(reqByMarker != null)
            reqByMarker.setOrder(order);
    }

    public void setSequenceId(int colId){
        if(reqByMarker != null)
            reqByMarker.setColId(colId);
    }

    public void setFieldTagList(byte[] fieldTagList){
        // A null tag list is ignored, leaving the request's field list unchanged.
        if((reqByMarker != null) && (fieldTagList != null))
            reqByMarker.setArrFields(fieldTagList);
    }    
    
    /**
     * 设置展示字段的对齐方式
     * @param alignment    对齐方式
     */
    public void setAlignment(byte alignment){
        if(reqByMarker != null)
            reqByMarker.setAlignment(alignment);
    }
    
    /**
     * 设置记号
     * @param marker    记号
     */
    public void setMarker(long marker){
        if(reqByMarker != null)
            reqByMarker.setMarker(marker);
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
        // Indices outside the response are ignored, keeping the current row.
        if((ansSort != null) && (index1 >= 0) && (index1 < ansSort.getSize()))
            this.currentData = ansSort.getMacsSortElementData(index1);
    }
    
    public long getSortValue(){
        // 0 until a row has been selected.
        return (currentData == null) ? 0 : currentData.getSortValue();
    }
    
    public CodeInfo getCodeInfo(){
        return (currentData == null) ? null : currentData.getCodeInfo();
    }

    public String getSortFieldDataToStr(byte fieldTag){
        // Null when no row is selected, the tag is absent from the response, or the field value is
        // null; otherwise the value's toString.
        Object fieldData = getSortFieldData(fieldTag);
        return (fieldData == null) ? null : fieldData.toString();
    }
    
    public Object getSortFieldData(byte fieldTag){
        Object fd = null;
        if((ansSort != null) && (currentData != null)){
            // Position of the tag in the returned field array; a negative value means the response
            // did not include that field.
            int index = ansSort.getPosForFieldTag(fieldTag);
            if(index >= 0)
                fd = currentData.getFieldData(index);
        }
        return fd;
    }
    
    public void setSortFieldData(byte fieldTag, Object value){
        // Overwrites the value in the cached row only; nothing is sent, and unknown tags are
        // ignored.
        if((ansSort != null) && (currentData != null)){
            int index = ansSort.getPosForFieldTag(fieldTag);
            if(index >= 0)
                currentData.setFieldData(index, value);
        }
    }
    
    public byte[] getFieldTagList(){
        return (ansSort == null) ? null : ansSort.getFieldTagArray();
    }

    public boolean unpack(byte[] bs){
        boolean res = true;
        if(bs == null)
            res = false;
        else{
            // Protocol type lives on the DtkConfig singleton: it is forced to 64 for this parse
            // and restored in finally, so the earlier value comes back even when decoding throws.
            short oldPro = DtkConfig.getInstance().getProtocolType();
            try{
                DtkConfig.getInstance().setProtocolType((short) 64);
                mResponseData = new AnsMacsSort(bs, QuoteMacsSortByMarkerPacket.FUNCTION_ID);
                ansSort = (AnsMacsSort)mResponseData;
                // Price unit is initialized only after the response is in place.
                initPriceUnit();
            } catch(Exception ex){
                res = false;
                setErrorInfo("DDX查询数据报文解包失败！");
                ex.printStackTrace();
            } finally{
                DtkConfig.getInstance().setProtocolType(oldPro);
            }
        }
        return res;
    }

}
