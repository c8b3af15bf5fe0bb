/*
 * Carries the text of one recognised ID card side to whoever implements the event; the side is
 * fixed when the result is built and every other field is filled afterwards through setters.
 */
package com.obrito.module.ocr.recognize.ocr;

/**
 * Outcome of one ID card recognition.
 */
public interface IOCREvent {

    /**
     * Receives one result per recognition; the result's type tells which side's fields hold text.
     */
    void onOCRResult(OCRResult result);

    /**
     * Text read from one side of an ID card and the card picture as Base64. Type 1 is the front
     * (name, sex, nation, birth, address, number), type 2 the back (office, valid dates).
     */
    class OCRResult {
        /**
         * Has no setter, so the side chosen in the constructor stays for the life of the object.
         */
        private int type;
        private String name;
        private String sex;
        private String nation;
        private String birth;
        private String address;
        private String cardNum;
        private String office;
        private String validDate;
        /**
         * Holds the picture already encoded as text; OCRManager fills it with
         * BitmapUtil.bitmaptoString of the engine's cropped card or, failing that, the source
         * picture.
         */
        private String imageBase64;

        /**
         * OCRManager passes 2 only when the engine reports the back and 1 for every other type;
         * the text fields stay null until their setters run.
         */
        public OCRResult(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        public String getImageBase64() {
            return imageBase64;
        }

        public void setImageBase64(String imageBase64) {
            this.imageBase64 = imageBase64;
        }
    }
}
