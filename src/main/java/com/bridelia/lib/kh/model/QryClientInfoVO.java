/*
 * Flat result of forty-three public String fields on top of KHBaseVO's error fields, with no
 * nested types. Every field is a String, including ones named for ages and dates such as age,
 * birthday and id_enddate, so any numeric or date handling has to parse them first. Fields that
 * nothing sets stay null.
 */
package com.bridelia.lib.kh.model;

public class QryClientInfoVO extends KHBaseVO {

    public String address;
    public String age;
    public String aml_risk_level;
    public String app_id;
    public String beneficiaryPerson;
    public String benefitIdentityCode;
    public String benefitMobile;
    public String benefitPersonName;
    public String benefitRelation;
    public String birthday;
    public String branch_no;
    public String city_no;
    public String client_gender;
    public String client_id;
    public String client_name;
    public String client_status;
    public String confirm_date;
    public String controlNaturePerson;
    public String corp_begin_date;
    public String corp_end_date;
    public String corp_risk_level;
    public String creditFlg;
    public String creditRecord;
    public String degree_code;
    public String e_mail;
    /**
     * A plain String here, whereas QryOpenAccountVO holds fund_account as a nested FundAccountVO
     * object.
     */
    public String fund_account;
    public String id_address;
    public String id_begindate;
    public String id_enddate;
    public String id_kind;
    public String id_no;
    public String identified_flag;
    public String industry_code;
    public String issued_depart;
    public String minzu_code;
    public String mobile_tel;
    public String nationality;
    public String position;
    public String profession_code;
    public String refer_mobile;
    public String register_way;
    public String workUnit;
    public String zipcode;
}
