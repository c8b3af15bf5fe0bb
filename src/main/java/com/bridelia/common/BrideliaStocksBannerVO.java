/*
 * Serializable data holder for a banner carousel: a message object plus a list of banner entries,
 * each with order, image path, link, title and type.
 */
package com.bridelia.common;

import com.bridelia.deal.model.BrideliaMessageVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轮播图
 */
public class BrideliaStocksBannerVO implements Serializable {

	public BrideliaMessageVO message;

	public ArrayList<ArrayVO> bannerList;

	// ----- inner class
	public class ArrayVO implements Serializable {

		// 多个轮播图，选择顺序
		public int ord;
		public int carousel;
		// 图片访问地址：imgPath
		public String imgPath;
		// 点击跳转链接 ：linkUrl
		public String linkUrl;
		public String title;
		public String type;

	}

}
