/*
 * Builds trade request and response packets on top of TablePacket, storing each named parameter as
 * a string column in the inherited mBizDataset. The constructors fix the subsystem number, which
 * is 103 unless the caller passes another. The current setters make sure their column exists,
 * append a first row only when the dataset is empty, and write the value, so successive setters
 * fill one request row. Their getters read the same column back and return an empty string when
 * there is no dataset, while the error and deprecated getters return null in that case. The
 * deprecated setters write through insertString instead.
 */
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 交易数据包的基类<br>
 * 交易数据都要继承此类
 * 
 */
public class TradePacket extends TablePacket {
    /**
     * 用接收到的字节流构造交易数据包对象
     * 
     * @param bu
     *            字节流
     */
    public TradePacket( byte[] bu ) {
        super( bu );
        // After the superclass has parsed the received bytes, the subsystem number is set to 103,
        // replacing whatever the stream carried.
        setSubSystemNo( 103 );
    }
    
    /**
     * 构造交易数据包对象
     * 
     * @param FunctionNo
     *            交易功能号
     */
    public TradePacket( int FunctionNo ) {
        // A packet built from a function number alone is addressed to subsystem 103.
        super( 103, FunctionNo );
    }
    
    /**
     * Use this form when the request belongs to a subsystem other than 103.
     */
    public TradePacket( int subSystemNo, int FunctionNo ) {
        super( subSystemNo, FunctionNo );
    }
    
    public void setVersion( String value ) {
        // With no dataset the call does nothing, so the value is dropped without any error.
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "version" );
            // A row is appended only when the count is zero, so all the setters in this class
            // share that first row instead of each adding one. For example, on a new packet
            // setFundAccount("123") adds the fund_account column, appends row 1 and writes "123".
            // A following setClientId("9") sees one row, appends nothing and writes into the same
            // row.
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "version", value );
        }
    }
    
    public void setClientVer( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "client_ver" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "client_ver", value );
        }
    }
    
    /**
     * Shares the op_entrust_way column with the deprecated setEntrustWay below, so either method
     * targets the same value.
     */
    public void setOpEntrustWay( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "op_entrust_way" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "op_entrust_way", value );
        }
    }
    
    /**
     * Shares the entrust_safety column with the deprecated setEtstSafety below.
     */
    public void setEntrustSafety( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "entrust_safety" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "entrust_safety", value );
        }
    }
    
    /**
     * Shares the op_station column with the deprecated setOPStation below.
     */
    public void setOpStation( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "op_station" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "op_station", value );
        }
    }
    
    public void setInternalIp( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "internal_ip" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "internal_ip", value );
        }
    }
    
    public void setMacAddr( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "mac_addr" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "mac_addr", value );
        }
    }
    
    public void setMachineCode( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "machine_code" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "machine_code", value );
        }
    }
    
    /**
     * The column is named imei_code even though the method is spelled setImeICode.
     */
    public void setImeICode( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "imei_code" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "imei_code", value );
        }
    }
    
    public void setMobileUuid( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "mobile_uuid" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "mobile_uuid", value );
        }
    }
    
    public void setCpuid( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "cpuid" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "cpuid", value );
        }
    }
    
    public void setDiskSerialId( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "disk_serial_id" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "disk_serial_id", value );
        }
    }
    
    public void setSafetyInfo( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "safety_info" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "safety_info", value );
        }
    }
    
    /**
     * Shares the branch_no column with the deprecated setBranchNum below.
     */
    public void setBranchNo( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "branch_no" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "branch_no", value );
        }
    }
    
    public void setPassword( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "password" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            // The value is stored in the dataset exactly as passed, with no transformation in this
            // method.
            mBizDataset.updateString( "password", value );
        }
    }
    
    public void setFundAccount( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "fund_account" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "fund_account", value );
        }
    }
    
    /**
     * Returns "" when there is no dataset; otherwise whatever getString yields for fund_account is
     * passed on unchanged.
     */
    public String getFundAccount() {
        if( mBizDataset != null ) {
            return mBizDataset.getString( "fund_account" );
        }
        return "";
    }
    
    public void setClientId( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "client_id" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "client_id", value );
        }
    }
    
    public String getClientId() {
        if( mBizDataset != null ) {
            return mBizDataset.getString( "client_id" );
        }
        return "";
    }
    
    public void setUserCode( String value ) {
        if( mBizDataset != null ) {
            // UserCode, SessionNo and UserParam1 to UserParam3 are mixed-case column names, unlike
            // the snake_case columns above. The setter and getter of each pair must use the same
            // literal.
            mBizDataset.addColumn( "UserCode" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "UserCode", value );
        }
    }
    
    public String getUserCode() {
        if( mBizDataset != null ) {
            return mBizDataset.getString( "UserCode" );
        }
        return "";
    }
    
    public void setSessionNo( String value ) {
        if( mBizDataset != null ) {
            // SessionNo is a different column from session_no, which the deprecated setSessionNum
            // and getSessionNum use, so a value written through one pair is not read by the other.
            mBizDataset.addColumn( "SessionNo" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "SessionNo", value );
        }
    }
    
    public String getSessionNo() {
        if( mBizDataset != null ) {
            return mBizDataset.getString( "SessionNo" );
        }
        return "";
    }
    
    public void setUserParam1( String value ) {
        if( mBizDataset != null ) {
            // The UserParam columns are free-form slots, and nothing in this class interprets
            // their contents.
            mBizDataset.addColumn( "UserParam1" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "UserParam1", value );
        }
    }
    
    public String getUserParam1() {
        if( mBizDataset != null ) {
            return mBizDataset.getString( "UserParam1" );
        }
        return "";
    }
    
    public void setUserParam2( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "UserParam2" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "UserParam2", value );
        }
    }
    
    public String getUserParam2() {
        if( mBizDataset != null ) {
            return mBizDataset.getString( "UserParam2" );
        }
        return "";
    }
    
    public void setUserParam3( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.addColumn( "UserParam3" );
            if( mBizDataset.getRowCount() == 0 ) {
                mBizDataset.appendRow();
            }
            mBizDataset.updateString( "UserParam3", value );
        }
    }
    
    public String getUserParam3() {
        if( mBizDataset != null ) {
            return mBizDataset.getString( "UserParam3" );
        }
        return "";
    }
    
    /**
     * 获得错误码
     * 
     * @return 错误码
     */
    public String getErrorNum() {
        // Unlike the field getters, this returns null rather than "" when there is no dataset, so
        // callers comparing the code must allow for null.
        return ( ( mBizDataset == null ) ? null : mBizDataset.getString( "error_no" ) );
    }
    
    /**
     * 获得错误信息
     */
    @Override
    public String getErrorInfo() {
        // Reads error_info from the business dataset and, like getErrorNum, gives null when there
        // is none.
        return ( ( mBizDataset == null ) ? null : mBizDataset.getString( "error_info" ) );
    }
    
    @Deprecated
    public String getUserData() {
        return ( ( mBizDataset == null ) ? null : mBizDataset.getString( "user_data" ) );
    }
    
    @Deprecated
    public void setUserData( String value ) {
        if( mBizDataset != null ) {
            // The deprecated setters call insertString directly and skip the add-column and
            // append-row steps that the current setters use.
            mBizDataset.insertString( "user_data", value );
        }
    }
    
    @Deprecated
    public String getSessionNum() {
        return ( ( mBizDataset == null ) ? null : mBizDataset.getString( "session_no" ) );
    }
    
    @Deprecated
    public void setSessionNum( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.insertString( "session_no", value );
        }
    }
    
    @Deprecated
    public void setExchangeType( String value ) {
        mBizDataset.insertString( "exchange_type", value );
    }
    
    @Deprecated
    public void setEtstSafety( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.insertString( "entrust_safety", value );
        }
    }
    
    @Deprecated
    public void setEntrustWay( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.insertString( "op_entrust_way", value );
        }
    }
    
    @Deprecated
    public void setBranchNum( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.insertString( "branch_no", value );
        }
    }
    
    @Deprecated
    public void setOPStation( String value ) {
        if( mBizDataset != null ) {
            mBizDataset.insertString( "op_station", value );
        }
    }
    
    @Deprecated
    public void setMobileCode( String value ) {
        if( mBizDataset != null ) {
            // No current-style setter in this class writes the mobile_code column.
            mBizDataset.insertString( "mobile_code", value );
        }
    }
}
