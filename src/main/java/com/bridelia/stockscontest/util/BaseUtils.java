/*
 * Turns a fragment's full class name into its bare class name, using the enclosing class for inner
 * or anonymous classes.
 */
package com.bridelia.stockscontest.util;

import com.bridelia.stockscontest.base.BaseFragment;

public class BaseUtils {

	/**
	 * 获取类名（不需要加包名）
	 * 
	 * @param fragment
	 */
	public static String getFragmentName(BaseFragment fragment) {
		String className = fragment.getClass().getName();
		String clizzName;
		// 包含内部类
		if (-1 != className.lastIndexOf('$')) {
			String allClazzNmae = fragment.getClass().getName()
					.substring(0, className.lastIndexOf('$'));
			clizzName = allClazzNmae.substring(allClazzNmae.lastIndexOf(".")+1);
		} else {
			clizzName = className.substring(className.lastIndexOf(".")+1);
		}

		return clizzName;
	}

}
