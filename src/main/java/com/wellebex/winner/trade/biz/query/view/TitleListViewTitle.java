/*
 * Holds the column titles for TitleListViewAdapter, plus an optional per-column style list parsed
 * from text. When no styles are given, the adapter sizes its columns from the title count;
 * otherwise it uses the styles.
 */
package com.wellebex.winner.trade.biz.query.view;

import com.wellebex.common.utils.Tools;

/**
 * 每行按title的长度平均分列时使用的标题
 */
public class TitleListViewTitle {

	/**
	 * 每个item的title可以单独设置，一次不超过八个
	 * 
	 * @param titles
	 */
	public TitleListViewTitle(String... titles) {
		// The array is as long as the input, but only the first eight entries are copied; ten
		// titles give a length-10 array whose last two entries are null.
		titleStrings = new String[titles.length];
		int length = titleStrings.length;
		if (length > 0) {
			titleStrings[0] = titles[0];
		}
		if (length > 1) {
			titleStrings[1] = titles[1];
		}
		if (length > 2) {
			titleStrings[2] = titles[2];
		}
		if (length > 3) {
			titleStrings[3] = titles[3];
		}
		if (length > 4) {
			titleStrings[4] = titles[4];
		}
		if (length > 5) {
			titleStrings[5] = titles[5];
		}
		if (length > 6) {
			titleStrings[6] = titles[6];
		}
		if (length > 7) {
			titleStrings[7] = titles[7];
		}
	}

	/**
	 * Each private getter returns null when the array is too short to reach its slot.
	 */
	private String getTitle1() {
		return titleStrings.length > 0 ? titleStrings[0] : null;
	}

	private String getTitle2() {
		return titleStrings.length > 1 ? titleStrings[1] : null;
	}

	private String getTitle3() {
		return titleStrings.length > 2 ? titleStrings[2] : null;
	}

	private String getTitle4() {
		return titleStrings.length > 3 ? titleStrings[3] : null;
	}

	private String getTitle5() {
		return titleStrings.length > 4 ? titleStrings[4] : null;
	}

	private String getTitle6() {
		return titleStrings.length > 5 ? titleStrings[5] : null;
	}

	private String getTitle7() {
		return titleStrings.length > 6 ? titleStrings[6] : null;
	}

	private String getTitle8() {
		return titleStrings.length > 7 ? titleStrings[7] : null;
	}

	public String getTitle(int pos) {

		String title = null;

		// Positions outside 0 to 7 match no case and return null.
		switch (pos) {
		case 0:
			title = getTitle1();
			break;
		case 1:
			title = getTitle2();
			break;
		case 2:
			title = getTitle3();
			break;
		case 3:
			title = getTitle4();
			break;
		case 4:
			title = getTitle5();
			break;
		case 5:
			title = getTitle6();
			break;
		case 6:
			title = getTitle7();
			break;
		case 7:
			title = getTitle8();
			break;
		}

		return title;
	}

	/**
	 * Reports the full array length, including any null slots past the eighth.
	 */
	public int getTitleLength() {
		return titleStrings != null ? titleStrings.length : 0;
	}

	// for 自定义个数的titile
	private String[] titleStrings;

	public String[] getTitles() {
		return titleStrings;
	}
	
	/**
	 * 以逗号分隔的列样式，解析失败时清空
	 */
	public void setColumnStyles(String columnStyles){
		// Input that Tools.isEmpty reports as empty leaves earlier styles unchanged. Every
		// comma-separated part must parse as an int: "1,2" gives {1, 2}, while "1,x" or a part
		// with a space throws inside the loop and resets the styles to null.
		if(!Tools.isEmpty(columnStyles)){
			String[] stringArray = columnStyles.split(",");
			int length = stringArray.length;
			this.columnStyles = new int[length];
			try {
				for (int i = 0; i < length; i++) {
					this.columnStyles[i] = Integer.valueOf(stringArray[i]);
				}
			} catch (Exception e) {
				this.columnStyles = null;
			}
		}
	}
	
	private int[] columnStyles;

	public int[] getColumnStyles() {
		return columnStyles;
	}
}
