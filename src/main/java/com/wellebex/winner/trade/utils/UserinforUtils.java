/*
 * Copies the client's profile fields from a completed user info query into a UserInforData holder,
 * picking the field set by the current trade session's organ flag. The flag is read from the
 * global HsConfiguration session and stored on the holder before anything else. Each field is then
 * fetched from the query by its wire parameter name and passed to the matching setter. Institution
 * accounts get company, legal representative, controller and agent details; every other non-empty
 * flag gets personal details.
 */
package com.wellebex.winner.trade.utils;

import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.model.UserInforData;

/**
 * 用户信息业务
 */
public class UserinforUtils {

	/**
	 * 个人客户  日期格式yyyyMMdd
	 * 机构客户  日期格式yyyyMMdd
	 * @param query
	 * @param inforData
	 * @param act
	 */
	public static void userInforQuery(UserInfoQuery query,UserInforData inforData, String act) {
		
		// The flag comes from the shared session, not from the query, so the session must already
		// be logged in when this runs.
		String organFlag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getOrganFlag();
		inforData.setInforOrganProp(organFlag);
		
		//判断个人户 或者机构户 0:个人户 1: 机构户
		if (Tools.isEmpty(organFlag)) {
			// With a null or empty flag only the organ property (itself empty) is set, and no
			// query fields are copied.
			return;
		}
		// Only the exact string "1" selects the institution branch; any other non-empty value,
		// such as "0", falls through to the personal branch.
		if (organFlag.equals("1")) {
			inforData.setBusinesslicence(query.getInfoByParam("business_licence"));//营业执照号码
			inforData.setInstreprIdKind(query.getInfoByParam("instrepr_id_kind"));//法人代表证件类别
			inforData.setInstreprIdNo(query.getInfoByParam("instrepr_id_no"));//法人代表证件号码
			inforData.setInstreprTel(query.getInfoByParam("instrepr_tel"));//法人代表电话
			inforData.setInstreprName(query.getInfoByParam("instrepr_name"));//法人代表姓名
			inforData.setCompanyKind(query.getInfoByParam("company_kind"));//公司类型
			inforData.setControlHolder(query.getInfoByParam("control_holder"));//实际控制人
			inforData.setWorkRange(query.getInfoByParam("work_range"));//经营范围
			inforData.setOrganCode(query.getInfoByParam("organ_code"));//组织机构代码
			inforData.setOrganCodeBegindate(query.getInfoByParam("organ_code_begindate"));//组织机构代码有效期起始日
			inforData.setOrganCodeEnddate(query.getInfoByParam("organ_code_enddate"));//组织机构代码有效期截止日
			inforData.setTaxRegister(query.getInfoByParam("tax_register"));//税务登记证号码
			inforData.setTaxRegisteBegindate(query.getInfoByParam("tax_registe_begindate"));//税务登记有效期起始日
			inforData.setTaxRegisteEnddate(query.getInfoByParam("tax_registe_enddate"));//税务登记有效期截止日
			inforData.setBusinessLicenceBegindate(query.getInfoByParam("business_licence_begindate"));//营业执照有效期起始日
			inforData.setBusinessLicenceEnddate(query.getInfoByParam("business_licence_enddate"));//营业执照有效期截止日
			inforData.setInstreprIdBegindate(query.getInfoByParam("instrepr_id_begindate"));//法人代表证件起始日
			inforData.setInstreprIdEnddate(query.getInfoByParam("instrepr_id_enddate"));//法人代表证件截止日
			inforData.setControlIdKind(query.getInfoByParam("control_id_kind"));//实际控制人证件类别
			inforData.setControlIdNo(query.getInfoByParam("control_id_no"));//实际控制人证件号码
			inforData.setControlIdBegindate(query.getInfoByParam("control_id_begindate"));//实际控制人证件起始日
			inforData.setControlIdEnddate(query.getInfoByParam("control_id_enddate"));//实际控制人证件截止日
			inforData.setProveIdKind(query.getInfoByParam("prove_id_kind"));//经办人证件类别
			inforData.setProveIdNo(query.getInfoByParam("prove_id_no"));//经办人证件号码
			inforData.setProveIdBegindate(query.getInfoByParam("prove_id_begindate"));//经办人证件有效起始日期
			inforData.setProveIdEnddate(query.getInfoByParam("prove_id_enddate"));//经办人证件截止日	
			// In this branch the beneficiary comes from the caller's act argument, not from the
			// query's benefit_person field as in the personal branch.
			inforData.setInfoBenefitPerson(act);//受益人
		} else {
			//非  自定义查询  应该使用一章表格的方式  方便查询  暂时自定义查询

			inforData.setInfoDegreeCode(query.getInfoByParam("degree_code"));//学历编码
			// Each value is passed straight through from getInfoByParam with no check or
			// conversion.
			inforData.setInfoIdNo(query.getInfoByParam("id_no"));//身份证号码
			inforData.setInfoIssuedDepart(query.getInfoByParam("issued_depart"));//发证机关
			inforData.setInfoIdAddress(query.getInfoByParam("id_address"));//证件地址
			inforData.setInfoAddress(query.getInfoByParam("address"));//通信地址
			inforData.setInfoZipcode(query.getInfoByParam("zipcode"));//邮政编码
			inforData.setInfoJobTitle(query.getInfoByParam("job_title"));//职称
			inforData.setInfoProfessionCode(query.getInfoByParam("profession_code"));//职业编码
			inforData.setInfoControlPerson(query.getInfoByParam("control_person"));//紧急联系人姓名
			inforData.setInfoCompanyName(query.getInfoByParam("company_name"));//单位名称
			inforData.setInfoIncome(query.getInfoByParam("income"));//年收入
			inforData.setInfoNationality(query.getInfoByParam("nationality"));//国籍
			inforData.setInfoBenefitPerson(query.getInfoByParam("benefit_person"));//受益人标志
			inforData.setInforcIientName(query.getInfoByParam("client_name"));//姓名
			inforData.setInforMobiletelephone(query.getInfoByParam("mobiletelephone"));//手机号
			inforData.setInrorClientGender(query.getInfoByParam("client_gender"));//性别
			// The birthday string is stored as returned, in yyyyMMdd form.
			inforData.setInforBirthday(query.getInfoByParam("birthday"));//生日   yyyyMMdd
			inforData.setInfoRidKind(query.getInfoByParam("id_kind"));//证件类别
		}
	}
}
