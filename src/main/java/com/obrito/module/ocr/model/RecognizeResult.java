/*
 * Carries one OCR result, for either an ID card or a bank card, between screens and result
 * managers, and can be written to and rebuilt from a Parcel. A Parcel holds no field names, so the
 * Parcel constructor must read the 21 values, three of them ints, in exactly the order
 * writeToParcel writes them. Adding a field means adding it at the same position in both methods.
 */
package com.obrito.module.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 识别结果
 */
public class RecognizeResult implements Parcelable {


    private String imgtype;
    private int type;//正面为1
    private String cardnum;//证件号码
    private String name;
    private String sex;
    private String address;
    private String nation;
    private String birth;

    private String office;
    private String validdate;

    private int isComplete;
    private int nColorType;
    /**
     * Path to the ID-card image file; CardResultManager decodes this file for its reply.
     */
    private String stdCardIm;
    private String picNo;

    /**
     * The bank-card fields are public, so they can be set directly as well as through the setters.
     */
    public String strBankName;// 银行名称
    public String strNumbers;// 银行卡号
    public String strCardName;
    public String strCardType;// 银行卡类型
    public String strValid;// 截止有效日期
    /**
     * Holds a file path rather than image data; BankResultManager decodes that file into the
     * base64Image value.
     */
    public String bitmap;


    public String fullImage;


    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * Returns the stored path string, not image data.
     */
    public String getBitmap() {
        return bitmap;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getFullImage() {
        return fullImage;
    }

    public String getImgtype() {
        return imgtype;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getOffice() {
        return office;
    }

    public String getPicNo() {
        return picNo;
    }

    public String getSex() {
        return sex;
    }

    public String getStdCardIm() {
        return stdCardIm;
    }

    public String getStrBankName() {
        return strBankName;
    }

    public String getStrCardName() {
        return strCardName;
    }

    public String getStrCardType() {
        return strCardType;
    }

    public String getStrNumbers() {
        return strNumbers;
    }

    public String getStrValid() {
        return strValid;
    }

    /**
     * A value of 1 selects the front-side JSON in CardResultManager; any other value selects the
     * back.
     */
    public int getType() {
        return type;
    }

    public String getValiddate() {
        return validdate;
    }

    public int getnColorType() {
        return nColorType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public void setImgtype(String imgtype) {
        this.imgtype = imgtype;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setPicNo(String picNo) {
        this.picNo = picNo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStdCardIm(String stdCardIm) {
        this.stdCardIm = stdCardIm;
    }

    public void setStrBankName(String strBankName) {
        this.strBankName = strBankName;
    }

    public void setStrCardName(String strCardName) {
        this.strCardName = strCardName;
    }

    public void setStrCardType(String strCardType) {
        this.strCardType = strCardType;
    }

    public void setStrNumbers(String strNumbers) {
        this.strNumbers = strNumbers;
    }

    public void setStrValid(String strValid) {
        this.strValid = strValid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public void setnColorType(int nColorType) {
        this.nColorType = nColorType;
    }

    /**
     * Lists every field, including names, numbers and card details, in one string; the image
     * fields are printed without quotes.
     */
    @Override
    public String toString() {
        return "RecognizeResult{" +
                "imgtype='" + imgtype + '\'' +
                ", type=" + type +
                ", cardnum='" + cardnum + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", nation='" + nation + '\'' +
                ", birth='" + birth + '\'' +
                ", office='" + office + '\'' +
                ", validdate='" + validdate + '\'' +
                ", isComplete=" + isComplete +
                ", nColorType=" + nColorType +
                ", stdCardIm=" + stdCardIm +
                ", picNo='" + picNo + '\'' +
                ", strBankName='" + strBankName + '\'' +
                ", strNumbers='" + strNumbers + '\'' +
                ", strCardName='" + strCardName + '\'' +
                ", strCardType='" + strCardType + '\'' +
                ", strValid='" + strValid + '\'' +
                ", bitmap=" + bitmap +
                ", fullImage=" + fullImage +
                '}';
    }

    /**
     * Used when building a result through the setters; all strings start as null and all ints as
     * 0.
     */
    public RecognizeResult() {
    }

    /**
     * Rebuilds a result from a Parcel written by writeToParcel, and every read must match the
     * write at the same position. For example, the int read second is type, so swapping two
     * readString calls would silently put values into the wrong fields.
     */
    protected RecognizeResult(Parcel in) {
        imgtype = in.readString();
        type = in.readInt();
        cardnum = in.readString();
        name = in.readString();
        sex = in.readString();
        address = in.readString();
        nation = in.readString();
        birth = in.readString();
        office = in.readString();
        validdate = in.readString();
        // The second and third ints, isComplete then nColorType, follow the ten values before
        // them; reading them in the other order swaps their values.
        isComplete = in.readInt();
        nColorType = in.readInt();
        stdCardIm = in.readString();
        picNo = in.readString();
        strBankName = in.readString();
        strNumbers = in.readString();
        strCardName = in.readString();
        strCardType = in.readString();
        strValid = in.readString();
        bitmap = in.readString();
        fullImage = in.readString();
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgtype);
        dest.writeInt(this.type);
        dest.writeString(this.cardnum);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.address);
        dest.writeString(this.nation);
        dest.writeString(this.birth);
        dest.writeString(this.office);
        dest.writeString(this.validdate);
        dest.writeInt(this.isComplete);
        dest.writeInt(this.nColorType);
        dest.writeString(this.stdCardIm);
        dest.writeString(this.picNo);
        dest.writeString(this.strBankName);
        dest.writeString(this.strNumbers);
        dest.writeString(this.strCardName);
        dest.writeString(this.strCardType);
        dest.writeString(this.strValid);
        // bitmap and fullImage are written as strings, so only their text travels in the Parcel,
        // not image pixels.
        dest.writeString(this.bitmap);
        dest.writeString(this.fullImage);
    }

    /**
     * Android uses this static CREATOR to rebuild results, for example when a RecognizeResult is
     * read back from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<RecognizeResult> CREATOR = new Parcelable.Creator<RecognizeResult>() {
        @Override
        public RecognizeResult createFromParcel(Parcel source) {
            return new RecognizeResult(source);
        }

        @Override
        public RecognizeResult[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel framework to fill.
            return new RecognizeResult[size];
        }
    };

}
