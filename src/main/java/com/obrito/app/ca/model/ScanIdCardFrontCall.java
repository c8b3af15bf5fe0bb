/*
 * Extends the common ID card answer with the front side's holder details, copied once from the OCR
 * result at construction.
 */
package com.obrito.app.ca.model;

import com.obrito.module.ocr.recognize.ocr.IOCREvent;

/**
 * Front of an ID card: holder's name, sex, nation, birth date, address and number.
 */
public class ScanIdCardFrontCall extends ScanIdCardCall {
    private String name;
    private String sex;
    private String nation;
    private String birth;
    private String address;
    private String cardNum;

    public ScanIdCardFrontCall(IOCREvent.OCRResult result) {
        super(result);
        name = result.getName();
        // Sex, nation, birth and address have no getters, but a field-based serializer such as
        // Gson still writes them.
        sex = result.getSex();
        nation = result.getNation();
        birth = result.getBirth();
        address = result.getAddress();
        cardNum = result.getCardNum();
    }

    public String getName() {
        return name;
    }

    public String getCardNum() {
        return cardNum;
    }
}
