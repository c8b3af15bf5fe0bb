/*
 * Holds a function id with two ordered lists of FuncParam, one filled by addDParam and one by
 * addSParam; both getters return the list fields themselves, so changes made by callers show here.
 */
package com.wellebex.winner.model;

import com.wellebex.common.model.FuncParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能号对象
 */
public class FuncObj {
	private List<FuncParam> mDParam = new ArrayList<FuncParam>(); // 动态参数
	private List<FuncParam> mSParam = new ArrayList<FuncParam>(); // 静态参数
	private String mFuncId;// 功能号

	public List<FuncParam> getdParam() {
		return mDParam;
	}

	public String getFuncId() {
		return mFuncId;
	}

	public void setFuncId(String mFuncId) {
		this.mFuncId = mFuncId;
	}

	public void addDParam(FuncParam item) {
		mDParam.add(item);
	}

	public void addSParam(FuncParam fp) {
		mSParam.add(fp);

	}

	public List<FuncParam> getSParam() {
		return mSParam;
	}

}
