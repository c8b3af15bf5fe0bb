/*
 * Filters what the user types into a text field: afterTextChanged first cuts the text to a maximum
 * length and passes the first cut-off character to a TextCodeListener. Then, only when
 * onTextChanged saw a pure insertion, it checks the whole text against the chosen type and
 * restores the snapshot from beforeTextChanged if the check fails. The callbacks share beforeStr
 * and mStart, so they rely on the platform calling them in before, on, after order for each edit.
 * A TextSizeListener gets the resulting text after each unlocked pass.
 */
package com.wellebex.winner.business.utils.tvwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 专用于EditText 用作限制输入类型和大小
 */
public class TextViewWatcher implements TextWatcher{

	/**
	 * 任意类型
	 */
	public static final int ANY =10;
	
	/**
	 * 任意类型长度不限
	 */
	private static final int ANYSIZE =-1;
	
	/**
	 * 只能输入数字
	 */
	public static final int INTEGER = 1;
	
	/**
	 * 只能输入字母 
	 */
	private static final int CHAR = 2;
	
	/**
	 *只能输入字母或者数字 
	 */
	public static final int CHARORINT = 3;
	
	/**
	 *只能输入double格式的数字和小数点
	 */
	public static final int DOUBLE = 4;
	
	
	/**
	 * Set while afterTextChanged rewrites the text for the length limit, so the nested watcher
	 * calls raised by clear() and append() skip all processing.
	 */
	private boolean isLock;

	/**
	 * 修改前的文本
	 */
	private CharSequence beforeStr;
	
	/**
	 * 修改后文字的起始位置
	 */
	private int mStart=-1;
	/**
	 * 输入类型
	 */
	private int mType;
	
	private int mMaxSize;
	
	private View mNextView;
	/**
	 * 按输入类型和长度限制
	 * @param mType 输入类型
	 * @param mMaxSize 最大长度
	 */
	public TextViewWatcher(int mType,int mMaxSize){
		this.mMaxSize = mMaxSize;
		this.mType = mType;
	}
	/**
	 * 按输入类型和长度限制
	 * @param mType 输入类型
	 * @param mMaxSize 最大长度
	 * @param mNextView 输入回车后获得焦点的view
	 */
	public TextViewWatcher(int mType,int mMaxSize,View mNextView){
		this.mMaxSize = mMaxSize;
		this.mType = mType;
		this.mNextView = mNextView;
	}
	/**
	 * 设置超出长度文字的回调
	 * @param mCodeListner
	 */
	public void setTextCodeListener(TextCodeListener mCodeListner){
		this.mCodeListner = mCodeListner;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
		CharSequence other = null;
		if(!isLock){
			// Example: with mMaxSize 5, typing "abcdef" keeps "abcde" and other becomes "f"; only
			// the single character right after the limit is reported, even if a paste added more.
			if(mMaxSize !=-1 && s.length()>mMaxSize){//超过最大长度的数据存储
				CharSequence str=s.subSequence(0, mMaxSize);
				other =s.subSequence(mMaxSize , mMaxSize+1);
				isLock = true;
				s.clear();
				s.append(str);
				isLock = false;
			}
			if(mCodeListner !=null && other !=null){//将其他文字传输到回调函数
				mCodeListner.onTextOther(other);
			}
			// mStart is -1 after deletions and replacements, so only insertions are validated; it
			// is reset below so the next edit starts fresh.
			if(mStart != -1){//当用户输入后再触发监听
				boolean isError = false;
				switch (mType) {
				/*只输入数字*/
				case INTEGER:
					for (int i = 0; i < s.length(); i++) {
						char element = s.charAt(i);
						if(!(element>='0' && element<='9')){
							isError = true;
							break;
						}
					}
					break;
				case CHAR :
					for (int i = 0; i < s.length(); i++) {
						char element = s.charAt(i);
						//既不是小写字母也不是大写字母
						if((element>='{' || element<='`') && (element<='@' || element>='[')){
							isError = true;
							break;
						}
					}
					break;
				/*只输入数字和字母*/
				case CHARORINT:
					for (int i = 0; i < s.length(); i++) {
						char element = s.charAt(i);
						//既不是数字也不是字母
						if((element<='/' || element>=':') && (element>='{' || element<='`')
								&& (element<='@' || element>='[')){
							isError = true;
							break;
						}
					}
					break;
				case DOUBLE:
					// Double.parseDouble accepts a trailing d or f type suffix such as "2.5d", so
					// those endings are rejected first; text parseDouble refuses, such as "." or
					// "1e", is also an error, while "3." passes.
					if(s.length()>0 && (Character.toLowerCase(s.charAt(s.length()-1)) == 'd' || Character.toLowerCase(s.charAt(s.length()-1)) == 'f')){
						isError = true;
					}else{
						try {
							Double.parseDouble(s.toString());
						} catch (NumberFormatException e) {
							isError = true;
						}
					}
					break;
				}
				if(isError){
					CharSequence str =beforeStr;
					s.clear();
					s.append(str);
				}
				mStart = -1;
			}
			if(mListener !=null)
				mListener.handler(s.toString());
		}
	}
	private TextSizeListener mListener;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		// Snapshot of the full text before each change, which afterTextChanged puts back whole
		// when an insertion fails the type check.
		beforeStr = s.subSequence(0,s.length());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// before == 0 means characters were only inserted, none replaced, and start is the offset
		// of the first inserted one.
		if(before ==0){
			if(s.length()!=0){
			mStart =start;//start 为添加字符的起始地址
			// Only the first inserted character is checked, by the first byte of its
			// default-charset encoding.
			if(s.subSequence(start, start+1).toString().getBytes()[0]==10 && mNextView !=null){
				//表示输入了回车 焦点转移到另一个 View
				mNextView.requestFocus();
			}
			}
		}else{
			mStart = -1;//如果输入为删除则不验证
		}
	}
	
	public void setTextSizeListener(TextSizeListener listener){
		mListener = listener;
	}
	
	private TextCodeListener mCodeListner;
}
