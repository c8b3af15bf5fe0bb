/*
 * Plain holder for one sales branch: its name, address, phone, url, map address and branch number,
 * all public strings.
 */
package com.wellebex.winner.model;

public class SaleDepartmentModel {
	//营业部名称
	public String deparmentName;
	//营业部地址
	public String address;
	//营业部电话
	public String telno;
	//营业部对应的url地址
	public String url;
	//营业部在百度地图中的地址
	public String baiduMapAddress;
	public String branchNo;
	
	
}
