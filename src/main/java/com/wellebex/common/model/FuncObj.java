package com.wellebex.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能号模型</p>
 * <p>{@hide}</p>
 */
public class FuncObj {
	/**
	 * 注释mFuncId： 功能号id
	 */
	private String mFuncId;
	
	/**
	 * 注释mDParam：double参数
	 */
	private List<FuncParam> mDParam = new ArrayList<FuncParam>();
	/**
	 * 注释mSParam：string参数
	 */
	private List<FuncParam> mSParam = new ArrayList<FuncParam>();
	
	/**
	 * <p>获取double类型的ParamList</p>
	 * @return
	 */
	public List<FuncParam> getdParam() {
		// Returns the live list, so changes made by callers affect this object.
		return mDParam;
	}
	

	
	/**
	 * <p>获取功能功能号</p>
	 * @return
	 */
	public String getFuncId() {
		return mFuncId;
	}

	/**
	 * <p>设置功能号</p>
	 * @param funcId
	 */
	public void setFuncId(String funcId) {
		this.mFuncId = funcId;
	};

	/**
	 * <p>添加一个double 参数</p>
	 * @param param
	 */
	public void addDParam(FuncParam param) {
		// Parameters keep insertion order; duplicates and null are accepted as given.
		mDParam.add(param);
	}
	/**
	 * <p>添加一个String 参数</p>
	 * @param param
	 */
	public void addSParam(FuncParam param) {
		mSParam.add(param);
	}
	/**
	 * <p>获取String 参数列表</p>
	 * @return
	 */
	public List<FuncParam> getSParam() {
		// Also the live list, shared with callers.
		return mSParam;
	}	
}
