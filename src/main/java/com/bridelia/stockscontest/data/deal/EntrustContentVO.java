/*
 * Builds one order display row by reading named values from a source object through BaseVO's parse
 * helpers. Each call passes the name of the field it fills, so renaming a field also means
 * changing its string here.
 */
package com.bridelia.stockscontest.data.deal;

import com.bridelia.data.core.BaseVO;

import java.io.Serializable;

public class EntrustContentVO extends BaseVO implements Serializable {

    public String stock_name;
    public String entrust_bs;
    public String entrust_exit;
    public String entrust_time;
    public String entrust_price;

    public String entrust_amount;
    public String entrust_status;

    public String entrust_time_data;
    public String entrust_price_data;
    public String entrust_amount_data;
    public String entrust_status_data;

    /**
     * A null source skips every parse call, so no field is filled.
     */
    public EntrustContentVO(Object jo) {
        if (jo != null) {
            parseStringField("stock_name", jo);
            parseStringField("entrust_bs", jo);
            parseStringField("entrust_exit", jo);
            parseStringField("entrust_time", jo);
            parseStringField("entrust_price", jo);
            parseIntField("entrust_amount", jo);
            parseStringField("entrust_status", jo);
            parseStringField("entrust_time_data", jo);
            parseLongField("entrust_price_data", jo);
            parseLongField("entrust_amount_data", jo);
            parseLongField("entrust_status_data", jo);
        }
    }

}
