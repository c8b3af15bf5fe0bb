/*
 * Holds a list of security code entries and copies it entry by entry. clone builds a new list and
 * fills it with a clone of each entry, so later edits to one list's entries do not reach the
 * other. skCodeList must be non-null, or the loop throws NullPointerException.
 */
package com.bridelia.quota.data;

import java.util.ArrayList;

/**
 * 证券代码列表
 */
public class SKCodeListVO {
	public ArrayList<SKCodeInfoVO> skCodeList; // 数据

	@Override
	public SKCodeListVO clone() {

		SKCodeListVO skCodeListVO = new SKCodeListVO();
		skCodeListVO.skCodeList = new ArrayList<SKCodeInfoVO>();

		for (SKCodeInfoVO skCodeInfoVO : this.skCodeList) {
			skCodeListVO.skCodeList.add(skCodeInfoVO.clone());
		}

		return skCodeListVO;
	}

	public class SKCodeInfoVO {
		/** 市场前缀 */
		public String symbolPrefix;
		/** 代码 */
		public String symbolNo;
		/** 名称 */
		public String symbolName;
		/** 拼音 */
		public String symbolPinyin;
		public String symbolState;

		/**
		 * 
		 * 拷贝的对象的内容到旧的
		 * 
		 * @param oldCodeInfoVO
		 * @param newSkCodeInfoVO
		 * 
		 */
		public void copy(SKCodeInfoVO oldCodeInfoVO, SKCodeInfoVO newSkCodeInfoVO) {
			// Copies into the first argument rather than into this object. symbolState is not
			// copied, and a null or empty pinyin keeps the old one.
			oldCodeInfoVO.symbolNo = newSkCodeInfoVO.symbolNo;
			oldCodeInfoVO.symbolName = newSkCodeInfoVO.symbolName;
			oldCodeInfoVO.symbolPrefix = newSkCodeInfoVO.symbolPrefix;

			if (newSkCodeInfoVO.symbolPinyin != null && !newSkCodeInfoVO.symbolPinyin.equals("")) {
				oldCodeInfoVO.symbolPinyin = newSkCodeInfoVO.symbolPinyin;
			}
		}

		/**
		 * 克隆对象
		 */
		@Override
		public SKCodeInfoVO clone() {
			SKCodeInfoVO skCodeInfoVO = new SKCodeInfoVO();

			skCodeInfoVO.symbolNo = this.symbolNo;
			skCodeInfoVO.symbolName = this.symbolName;
			skCodeInfoVO.symbolPrefix = this.symbolPrefix;
			skCodeInfoVO.symbolPinyin = this.symbolPinyin;
			skCodeInfoVO.symbolState = this.symbolState;

			return skCodeInfoVO;
		}
	}
}
