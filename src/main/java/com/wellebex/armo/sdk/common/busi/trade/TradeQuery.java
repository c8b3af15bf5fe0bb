/*
 * Wraps a query result whose first two dataset rows hold column titles and short titles, with data
 * rows starting at the third. The row-count, delete, index and cursor-reset overrides shift by two
 * so that callers see only data rows. getTitle, getShortTitle and the two index builders read rows
 * 1 and 2 directly.
 */
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;

/**
 * 查询服务
 * 
 */
public class TradeQuery extends TablePacket {
    /**
     * 根据子系统编号、功能号构造一个交易数据包
     * 
     * @param subSystemNo
     *            子系统编号
     * @param FunctionNo
     *            功能号
     */
    public TradeQuery( int subSystemNo, int FunctionNo ) {
        super( subSystemNo, FunctionNo );
    }
    
    /**
     * 利用接收到的数据流构造交易数据包对象
     * 
     * @param bu
     *            数据流
     */
    public TradeQuery( byte[] bu ) {
        super( bu );
    }
    
    public String getCode() {
        String tmpStr = null;
        if( mBizDataset != null ) {
            // Falls back to fund_code only when stock_code is null, so an empty stock_code string
            // is returned as it is.
            tmpStr = mBizDataset.getString( "stock_code" );
            if( tmpStr == null ) {
                tmpStr = mBizDataset.getString( "fund_code" );
            }
        }
        return tmpStr;
    }
    
    /**
     * 获得列标题
     * 
     * @param column
     *            列的索引
     * @return 列标题的字符串
     */
    public String getTitle( int column ) {
        return ( ( mBizDataset == null ) ? null : mBizDataset.getString( 1, column ) );
    }
    
    /**
     * 获得简短列标题
     * 
     * @param column
     *            列的索引
     * @return 简短列标题的字符串
     */
    public String getShortTitle( int column ) {
        return ( ( mBizDataset == null ) ? null : mBizDataset.getString( 2, column ) );
    }
    
    @Override
    public void beforeFirst() {
        super.beforeFirst();
        // After beforeFirst, the two nextRow calls leave the cursor on the short-title row, so a
        // caller's first nextRow lands on row 3, the first data row.
        nextRow();
        nextRow();
    }
    
    @Override
    public int getRowCount() {
        // For example, a dataset holding five raw rows reports three data rows.
        return super.getRowCount() - 2;
    }
    
    @Override
    public boolean nextRow() {
        return super.nextRow();
    }
    
    @Override
    public boolean deleteRow( int row ) {
        // Callers pass data-row numbers, so data row 1 maps to dataset row 3.
        return super.deleteRow( row + 2 );
    }
    
    @Override
    public void setIndex( int index ) {
        super.setIndex( index + 2 );
    }
    
    /**
     * 获得明细列的内容
     * 
     * @param col
     *            明细列索引
     * @return 明细列的内容
     */
    public String getTradeContent( int col ) {
        // Reads column col of whichever row the cursor is on, so call it after positioning with
        // nextRow or setIndex.
        return ( ( mBizDataset == null ) ? null : mBizDataset.getString( col ) );
    }
    
    public int getColumnCount() {
        return ( ( mBizDataset == null ) ? 0 : mBizDataset.getColumnCount() );
    }
    
    public int[] getDetailindexs() {
        int[] array = null;
        if( mBizDataset != null ) {
            ArrayList al = new ArrayList();
            int i;
            String s;
            // Columns are 1-based, and only those with a non-empty title in row 1 are kept. For
            // titles "Code", "", "Name" the result is [1, 3]. When there is no dataset the method
            // returns null, not an empty array.
            for( i = 1; i <= mBizDataset.getColumnCount(); i++ ) {
                s = mBizDataset.getString( 1, i );
                if( s == null || s.equals( "" ) ) {
                    continue;
                }
                
                al.add( Integer.valueOf( i ) );
            }
            
            array = new int[al.size()];
            for( i = 0; i < al.size(); i++ ) {
                array[i] = ( ( Integer ) al.get( i ) ).intValue();
            }
        }
        return array;
    }
    
    public int[] getListIndexs() {
        int[] array = null;
        if( mBizDataset != null ) {
            ArrayList al = new ArrayList();
            int i;
            String s;
            for( i = 1; i <= mBizDataset.getColumnCount(); i++ ) {
                // Same scan as getDetailindexs, but over the short titles in row 2.
                s = mBizDataset.getString( 2, i );
                if( s == null || s.equals( "" ) ) {
                    continue;
                }
                
                al.add( Integer.valueOf( i ) );
            }
            
            array = new int[al.size()];
            for( i = 0; i < al.size(); i++ ) {
                array[i] = ( ( Integer ) al.get( i ) ).intValue();
            }
        }
        return array;
    }
    
    public String getErrorNo() {
        // Unlike TradePacket.getErrorNum, this returns "" rather than null when there is no
        // dataset.
        return ( ( mBizDataset == null ) ? "" : mBizDataset.getString( "error_no" ) );
    }
    
    /**
     * 获得错误信息
     */
    @Override
    public String getErrorInfo() {
        return ( ( mBizDataset == null ) ? "" : mBizDataset.getString( "error_info" ) );
    }
}
