/*
 * Public-field record of a branch: number, name, address, phone, map address and URL.
 */
package com.wellebex.common.model;

/**
 * 营业部数据对象
 * 
 *
 */
public class SaleDepartmentModel {
	public String branchNo;
	public String deparmentName;
	public String address;
	public String telno;
	public String baiduMapAddress;
	public String url;
}
