/*
 * Holds a customer's profile answers as strings: personal fields for an individual and a larger
 * set of organisation and legal-representative fields, filled through setters and, for five
 * personal fields, also by direct public assignment. Three checks read them: isUserInfor lists the
 * missing personal fields, getOrganInfor lists the missing organisation fields, and isOrganInfor
 * reports as a boolean whether any of those same organisation fields is missing. Both lists are
 * built from fixed Chinese labels joined by 、 with the trailing separator removed. Missing means
 * whatever Tools.isEmpty reports; no format or consistency between fields is checked, and each
 * check reflects the values set so far.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.common.utils.Tools;

/**
 * 用户其他信息
 */
public class UserInforData {

    /**
     * Personal fields, most of which isUserInfor checks; each starts as null, so a field never set
     * looks the same to the checks as one set to null.
     */
    private String infoDegreeCode = null;// 学历
    private String infoIdNo = null;// 身份证
    private String infoIssuedDepart = null;// 身份证签发机构
    private String infoIdAddress = null;// 身份证地址
    private String infoAddress = null;// 联系地址
    private String infoZipcode = null;// 邮政编码
    private String infoNationality = null;// 国籍
    private String infoJobTitle = null;// 职务
    private String infoProfessionCode = null;// 职业
    private String infoBenefitPerson = null;// 受益人
    private String infoControlPerson = null;// 实际控制人
    private String infoCompanyName = null;// 工作单位
    private String infoIncome = null;// 年收入
    private String inforIdStatus = null;// 证件状态
    /**
     * These five are public as well as settable, so code that assigns them directly changes what
     * isUserInfor reports exactly as the setters do.
     */
    public String inforcIientName = null;// 姓名
    public String inforMobiletelephone = null;// 手机号码
    public String inrorClientGender = null;// 性别
    public String inforBirthday = null; //出生日期
    public String infoRidKind = null; // 证件类型

    /**
     * Legal-representative fields. All but inforOrganProp, which has the only getter in the class,
     * belong to the required set tested by getOrganInfor and isOrganInfor.
     */
    private String inforOrganProp = null;//企业性质
    private String businesslicence = null;//营业执照
    private String instreprIdKind = null; // 法人证件类型
    private String instreprIdNo = null;//法定代表人证件号码
    private String instreprTel = null;//法定代表人电话号码
    private String instreprName = null;//法人代表名字


    /**
     * From companyKind to controlIdEnddate, every field except organAuditDate and the two
     * relationId dates is required by the organisation checks; with the five legal-representative
     * fields above and infoBenefitPerson that makes 23 in all.
     */
    private String companyKind = null;//企业类别
    private String controlHolder = null;//控股股东
    private String workRange = null;//经营范围
    private String organCode = null;//组织机构代码
    private String organAuditDate = null;//组织机构年检日期
    private String organCodeBegindate = null;//机构代码有效始日
    private String organCodeEnddate = null;//机构代码有效截始日
    private String taxRegister = null; //税务登记号码
    private String taxRegisteBegindate = null;
    private String taxRegisteEnddate = null;
    private String businessLicenceBegindate = null;//营业执照开始日期
    private String businessLicenceEnddate = null;//营业执照截始日期
    private String instreprIdBegindate = null;//法人代表证件开始日期
    private String instreprIdEnddate = null;//法人代表证件截始日期
    private String relationIdBegindate = null;//证件有效开始日期
    private String relationIdEnddate = null;  //证件有效截始日期
    private String controlIdKind = null;      //控股证件类型
    private String controlIdNo = null;        //控股固定证件号码
    private String controlIdBegindate = null;//控股固定证件开始日期
    private String controlIdEnddate = null;//控股固定证件截始日期
    private String proveIdKind = null; //授权人证件类型
    private String proveIdNo = null; //授权人证件号码
    private String proveIdBegindate = null; //授权人证件开始日期
    private String proveIdEnddate = null; //授权人证件截止日期
    private String contactFreq = null; //联系信息
    private String countryResidency = null;  //居住国家
    private String remark = null;//备注
    private String contactMobile = null;


    /**
     * The setters store the argument unchanged with no checks, so a later call overwrites an
     * earlier value and whatever is passed, empty or null included, is exactly what the next check
     * hands to Tools.isEmpty.
     */
    public void setBusinesslicence(String businesslicence) {
        this.businesslicence = businesslicence;
    }

    public void setInstreprIdKind(String instreprIdKind) {
        this.instreprIdKind = instreprIdKind;
    }

    public void setInstreprIdNo(String instreprIdNo) {
        this.instreprIdNo = instreprIdNo;
    }

    public void setInstreprTel(String instreprTel) {
        this.instreprTel = instreprTel;
    }

    public void setInstreprName(String instreprName) {
        this.instreprName = instreprName;
    }

    public void setCompanyKind(String companyKind) {
        this.companyKind = companyKind;
    }

    public void setControlHolder(String controlHolder) {
        this.controlHolder = controlHolder;
    }

    public void setWorkRange(String workRange) {
        this.workRange = workRange;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setOrganAuditDate(String organAuditDate) {
        this.organAuditDate = organAuditDate;
    }

    public void setOrganCodeBegindate(String organCodeBegindate) {
        this.organCodeBegindate = organCodeBegindate;
    }

    public void setOrganCodeEnddate(String organCodeEnddate) {
        this.organCodeEnddate = organCodeEnddate;
    }

    public void setTaxRegister(String taxRegister) {
        this.taxRegister = taxRegister;
    }

    public void setTaxRegisteBegindate(String taxRegisteBegindate) {
        this.taxRegisteBegindate = taxRegisteBegindate;
    }

    public void setTaxRegisteEnddate(String taxRegisteEnddate) {
        this.taxRegisteEnddate = taxRegisteEnddate;
    }

    public void setBusinessLicenceBegindate(String businessLicenceBegindate) {
        this.businessLicenceBegindate = businessLicenceBegindate;
    }

    public void setBusinessLicenceEnddate(String businessLicenceEnddate) {
        this.businessLicenceEnddate = businessLicenceEnddate;
    }

    public void setInstreprIdBegindate(String instreprIdBegindate) {
        this.instreprIdBegindate = instreprIdBegindate;
    }

    public void setInstreprIdEnddate(String instreprIdEnddate) {
        this.instreprIdEnddate = instreprIdEnddate;
    }

    public void setControlIdKind(String controlIdKind) {
        this.controlIdKind = controlIdKind;
    }

    public void setControlIdNo(String controlIdNo) {
        this.controlIdNo = controlIdNo;
    }

    public void setControlIdBegindate(String controlIdBegindate) {
        this.controlIdBegindate = controlIdBegindate;
    }

    public void setControlIdEnddate(String controlIdEnddate) {
        this.controlIdEnddate = controlIdEnddate;
    }

    public void setProveIdKind(String proveIdKind) {
        this.proveIdKind = proveIdKind;
    }

    public void setProveIdNo(String proveIdNo) {
        this.proveIdNo = proveIdNo;
    }

    public void setProveIdBegindate(String proveIdBegindate) {
        this.proveIdBegindate = proveIdBegindate;
    }

    public void setProveIdEnddate(String proveIdEnddate) {
        this.proveIdEnddate = proveIdEnddate;
    }

    /**
     * Returns the stored value as is, null until setInforOrganProp has been called.
     */
    public String getInforOrganProp() {
        return inforOrganProp;
    }

    public void setInforIdStatus(String inforIdStatus) {
        this.inforIdStatus = inforIdStatus;
    }

    public void setInforOrganProp(String inforOrganProp) {
        this.inforOrganProp = inforOrganProp;
    }


    public void setInfoDegreeCode(String infoDegreeCode) {
        this.infoDegreeCode = infoDegreeCode;
    }

    public void setInfoIdNo(String infoIdNo) {
        this.infoIdNo = infoIdNo;
    }

    public void setInfoIssuedDepart(String infoIssuedDepart) {
        this.infoIssuedDepart = infoIssuedDepart;
    }

    public void setInfoIdAddress(String infoIdAddress) {
        this.infoIdAddress = infoIdAddress;
    }

    public void setInfoAddress(String infoAddress) {
        this.infoAddress = infoAddress;
    }

    public void setInfoZipcode(String infoZipcode) {
        this.infoZipcode = infoZipcode;
    }

    public void setInfoJobTitle(String infoJobTitle) {
        this.infoJobTitle = infoJobTitle;
    }

    public void setInfoProfessionCode(String infoProfessionCode) {
        this.infoProfessionCode = infoProfessionCode;
    }

    public void setInfoBenefitPerson(String infoBenefitPerson) {
        this.infoBenefitPerson = infoBenefitPerson;
    }

    public void setInfoControlPerson(String infoControlPerson) {
        this.infoControlPerson = infoControlPerson;
    }

    public void setInfoCompanyName(String infoCompanyName) {
        this.infoCompanyName = infoCompanyName;
    }

    public void setInfoIncome(String infoIncome) {
        this.infoIncome = infoIncome;
    }

    public void setInfoNationality(String infoNationality) {
        this.infoNationality = infoNationality;
    }

    public void setInforcIientName(String inforcIientName) {
        this.inforcIientName = inforcIientName;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setCountryResidency(String countryResidency) {
        this.countryResidency = countryResidency;
    }

    public void setContactFreq(String contactFreq) {
        this.contactFreq = contactFreq;
    }

    public void setInforBirthday(String inforBirthday) {
        this.inforBirthday = inforBirthday;
    }

    public void setInfoRidKind(String infoRidKind) {
        this.infoRidKind = infoRidKind;
    }

    public void setInforMobiletelephone(String inforMobiletelephone) {
        this.inforMobiletelephone = inforMobiletelephone;
    }

    public void setInrorClientGender(String inrorClientGender) {
        this.inrorClientGender = inrorClientGender;
    }

    public void setRelationIdBegindate(String relationIdBegindate) {
        this.relationIdBegindate = relationIdBegindate;
    }

    public void setRelationIdEnddate(String relationIdEnddate) {
        this.relationIdEnddate = relationIdEnddate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 判断没有填写的选项是哪些
     *
     * @return
     */
    public String isUserInfor() {
        // Appends one label per missing personal field in a fixed order, so the message lists
        // fields in this order no matter which were set first. Example: with only infoZipcode and
        // inforBirthday empty, temp grows to 邮政编码、出生日期、 and the trim below returns 邮政编码、出生日期.
        String temp = "";
        if (Tools.isEmpty(infoDegreeCode)) {
            temp += "学历、";
        }
        if (Tools.isEmpty(infoIdNo)) {
            temp += "身份、";
        }
        if (Tools.isEmpty(infoIssuedDepart)) {
            temp += "身份证签发机关、";
        }
        if (Tools.isEmpty(infoIdAddress)) {
            temp += "身份证地址、";
        }
        if (Tools.isEmpty(infoAddress)) {
            temp += "联系地址、";
        }
        if (Tools.isEmpty(infoZipcode)) {
            temp += "邮政编码、";
        }
        if (Tools.isEmpty(infoJobTitle)) {
            temp += "职位、";
        }
        if (Tools.isEmpty(infoProfessionCode)) {
            temp += "职业、";
        }
        if (Tools.isEmpty(infoBenefitPerson)) {
            temp += "受益人、";
        }
        if (Tools.isEmpty(infoControlPerson)) {
            temp += "实际控制人、";
        }
        if (Tools.isEmpty(infoCompanyName)) {
            temp += "工作单位、";
        }
        if (Tools.isEmpty(infoNationality)) {
            temp += "国籍、";
        }
        if (Tools.isEmpty(infoIncome)) {
            temp += "年收入、";
        }
        // An annual income of exactly "0" also adds the 年收入 label, so a zero income is reported as
        // not filled in.
        if ("0".equals(infoIncome)) {
            temp += "年收入、";
        }
        if (Tools.isEmpty(inforcIientName)) {
            temp += "姓名、";
        }
        if (Tools.isEmpty(inforMobiletelephone)) {
            temp += "手机号、";
        }
        if (Tools.isEmpty(inrorClientGender)) {
            temp += "性别、";
        }
        if (Tools.isEmpty(inforBirthday)) {
            temp += "出生日期、";
        }
        if (Tools.isEmpty(infoRidKind)) {
            temp += "证件类型、";
        }
        // Every label ends with 、, so once anything was appended the last character is that
        // separator and substring drops it; with nothing appended, substring(0, -1) would throw,
        // which is why the trim runs only after Tools.isEmpty reports temp as non-empty.
        if (!Tools.isEmpty(temp)) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }

    /**
     * 判断没有填写的法人信息选项
     *
     * @return
     */
    public String getOrganInfor() {
        // Works like isUserInfor over the 23 required organisation fields, appending a label
        // exactly where the matching term of isOrganInfor is true. Example: with only
        // taxRegisteEnddate and controlIdNo empty, the result is 国税登记结束日期、控股固定证件号码.
        String temp = "";
        // The first five labels cover the legal-representative fields; the order of these checks
        // fixes the order shown in the returned text.
        if (Tools.isEmpty(businesslicence)) {
            temp += "营业执照、";
        }
        if (Tools.isEmpty(instreprIdKind)) {
            temp += "法人证件类型、";

        }
        if (Tools.isEmpty(instreprIdNo)) {
            temp += "法人证件号码、";

        }
        if (Tools.isEmpty(instreprTel)) {
            temp += "法定代表人电话号码、";
        }
        if (Tools.isEmpty(instreprName)) {
            temp += "法定代表人姓名、";
        }
        if (Tools.isEmpty(companyKind)) {
            temp += "企业性质、";
        }
        if (Tools.isEmpty(controlHolder)) {
            temp += "控股股东、";
        }
        if (Tools.isEmpty(workRange)) {
            temp += "经营范围、";
        }
        if (Tools.isEmpty(organCode)) {
            temp += "组织机构代码、";
        }
        if (Tools.isEmpty(organCodeBegindate)) {
            temp += "机构代码有效起始日、";
        }
        if (Tools.isEmpty(organCodeEnddate)) {
            temp += "机构代码有效截止日、";
        }
        if (Tools.isEmpty(taxRegister)) {
            temp += "国税税务登记号码、";
        }
        if (Tools.isEmpty(taxRegisteBegindate)) {
            temp += "国税登记开始日期、";
        }
        if (Tools.isEmpty(taxRegisteEnddate)) {
            temp += "国税登记结束日期、";
        }
        if (Tools.isEmpty(businessLicenceBegindate)) {
            temp += "营业执照开始日期、";
        }
        if (Tools.isEmpty(businessLicenceEnddate)) {
            temp += "营业执照结束日期、";
        }
        if (Tools.isEmpty(instreprIdBegindate)) {
            temp += "法人代表证件有效起始日、";
        }
        if (Tools.isEmpty(instreprIdEnddate)) {
            temp += "法人代表证件有效截止日、";
        }
        if (Tools.isEmpty(controlIdKind)) {
            temp += "控股股东证件类型、";
        }
        if (Tools.isEmpty(controlIdNo)) {
            temp += "控股固定证件号码、";
        }
        if (Tools.isEmpty(controlIdBegindate)) {
            temp += "控股固定证件开始日期、";
        }
        if (Tools.isEmpty(controlIdEnddate)) {
            temp += "控股固定证件截止日期、";
        }
        // infoBenefitPerson is the one field shared with the personal check, so leaving it empty
        // puts 受益人 both in this list and in the isUserInfor result.
        if (Tools.isEmpty(infoBenefitPerson)) {
            temp += "受益人、";
        }
        // Same trim as in isUserInfor, dropping the final 、 separator.
        if (!Tools.isEmpty(temp)) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }


    /**
     * 检测机构必填字段是否都填，
     *
     * @return 有未填字段返回true
     */
    public boolean isOrganInfor() {
        // Tests the same 23 fields in the same order as getOrganInfor without building any text,
        // returning true at the first empty one; because || short-circuits, later fields are not
        // read once one is found. A required field added to or removed from one of these two
        // methods must change in the other too, or the boolean and the listed labels will
        // disagree.
        return Tools.isEmpty(businesslicence) ||
                Tools.isEmpty(instreprIdKind) ||
                Tools.isEmpty(instreprIdNo) ||
                Tools.isEmpty(instreprTel) ||
                Tools.isEmpty(instreprName) ||
                Tools.isEmpty(companyKind) ||
                Tools.isEmpty(controlHolder) ||

                Tools.isEmpty(workRange) ||
                Tools.isEmpty(organCode) ||
                Tools.isEmpty(organCodeBegindate) ||
                Tools.isEmpty(organCodeEnddate) ||
                Tools.isEmpty(taxRegister) ||
                Tools.isEmpty(taxRegisteBegindate) ||
                Tools.isEmpty(taxRegisteEnddate) ||
                Tools.isEmpty(businessLicenceBegindate) ||
                Tools.isEmpty(businessLicenceEnddate) ||
                Tools.isEmpty(instreprIdBegindate) ||
                Tools.isEmpty(instreprIdEnddate) ||
                Tools.isEmpty(controlIdKind) ||
                Tools.isEmpty(controlIdNo) ||
                Tools.isEmpty(controlIdBegindate) ||
                Tools.isEmpty(controlIdEnddate) ||
                Tools.isEmpty(infoBenefitPerson);
    }

}
