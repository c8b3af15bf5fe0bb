/*
 * Identifies a security as eight bytes: a two-byte code type, low byte first, and a six-byte code
 * field. The code field has three encodings chosen by type: futures-option types go through the
 * static hex-key mapping tables, market 0x7000 stores the code as a four-byte int, and all other
 * types store the code text zero-padded. When the DtkConfig code filter is on, codes are converted
 * on the way in and out. Equality uses code and type, and hashing uses the code alone.
 */
package com.wellebex.armo.quote;

import com.wellebex.armo.quote.filter.CodeFilters;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.CommUtil;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 股票代码信息
 */
public class CodeInfo
implements IQuoteRequest, Serializable
{
	public static final int LENGTH = 8;

	// 期权用到的多字节和字节码的mapping
	public static Map<String,byte[]> longCode2BytesMap = new ConcurrentHashMap<String,byte[]>();
	/**
	 * Shared by all instances: decoding looks up bytes2LongCodeMap by the hex string of the six
	 * code bytes, and encoding looks up longCode2BytesMap by the code.
	 */
	public static Map<String,String> bytes2LongCodeMap = new ConcurrentHashMap<String,String>();
	
	/**
	 * 证券代码
	 */
	private String code;
	/**
	 * 证券类型
	 */
	private int codeType;

	public CodeInfo()
	{

	}

	/**
	 * 功能：构造函数(string)
	 * @param codeInfo
	 */
	public CodeInfo(String codeInfo){
		if(codeInfo != null){
			// Text before the first dash becomes the type and the next part the code; with no dash
			// both stay unset, and unlike the other constructors no code filter is applied.
			String arrs[] = codeInfo.split("-");
			if(arrs != null && arrs.length >= 2){
				code = arrs[1];
				codeType = CommUtil.stringToInt(arrs[0],4353);
				codeType &= 0xFFFF;
			}
		}
	}
	
	/**
	 * 使用代码和类型创建证券信息
	 * 
	 * @param code
	 *            证券代码
	 * @param codeType
	 *            证券类型
	 */
	public CodeInfo(String code, int codeType)
	{
		this.code = code;
		this.codeType = codeType;
		this.codeType &= 0xFFFF;
		if (DtkConfig.getInstance().isOpenCodeFilter())
		{
			this.code = CodeFilters.covertCodeFromHs(code, codeType);
		}
	}

	/**
	 * 用字节数组构建证券信息
	 * 
	 * @param codeInfo
	 */
	public CodeInfo(byte[] codeInfo)
	{
		this(codeInfo, 0);
	}
	
	/**
	 *用字节数组和偏移量构建证券信息 
	 * @param codeInfo
	 * @param index
	 */

	public CodeInfo(byte[] codeInfo, int index)
	{
		// Shorter buffers leave code null and type 0.
		if (codeInfo != null && codeInfo.length >= index + LENGTH)
		{
			//获取证券类型
			this.codeType = (codeInfo[index] & 0xff) + (codeInfo[index+1] * 256);
			// Low byte plus signed high byte times 256, then masked, e.g. bytes 0x01, 0x81 give 1
			// - 32512 = -32511, which masks to 0x8101.
			this.codeType &= 0xFFFF;
			index += 2;
			//取期权代码
			if (isFuturesOptionMarket())
			{
				byte[] data = new byte[6];
				System.arraycopy(codeInfo, index, data, 0, 6);
				// Yields null if those six bytes have no registered entry.
				this.code = bytes2LongCodeMap.get(QuoteTool.bytesToHexString(data));
			}else if(0x7000==MarketTypeUtils.MakeMarket(codeType))
			{
				// 该市场代码以整数存放
				this.code=String.valueOf(ByteArrayUtil.byteArrayToInt(codeInfo, index));
				
			}else
			{
				//获取上证股市代码
				this.code = new String(codeInfo, index, 6);
				// Cuts at the first zero byte. A zero at position 0 leaves an empty code.
				int zeroIndex = this.code.indexOf(0);
				if(zeroIndex >= 0){
					this.code = this.code.substring(0, zeroIndex);
				}
				
			}
			
			if(DtkConfig.getInstance().isOpenCodeFilter()){
				this.code = CodeFilters.covertCodeFromHs(code, codeType);
			}
		}
	}

	/**
	 *返回证券类型 
	 * @return
	 */
	public int getCodeType()
	{
		return codeType;
	}

	public void setCodeType(short codeType)
	{
		this.codeType = codeType;
		this.codeType &= 0xFFFF;
		if(DtkConfig.getInstance().isOpenCodeFilter()){
			this.code = CodeFilters.covertCodeFromHs(code, codeType);
		}
	}

	/**
	 * 返回证券代码 
	 */
	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
		if(DtkConfig.getInstance().isOpenCodeFilter()){
			this.code = CodeFilters.covertCodeFromHs(code, codeType);
		}
	}

	@Override
	public byte[] toByteArray()
	{
		byte[] buf = new byte[LENGTH];
		//设置codeinfo类型数据
		buf[0] = (byte)((codeType) & 0xff);
		buf[1] = (byte)((codeType >> 8) & 0xff);
		//期权使用多字节码，用map缓存mapping关系
		byte[] codeByte = null;
		if (isFuturesOptionMarket())
		{
			codeByte = new byte[6];
			byte[] longCodeByte = longCode2BytesMap.get(this.code);
			// The code must already have an entry of at most six bytes.
			System.arraycopy(longCodeByte, 0, codeByte, 0, longCodeByte.length);
		}else if(0x7000==MarketTypeUtils.MakeMarket(codeType))
		{
			codeByte=new byte[6];
			// The code must be a decimal integer here; its four bytes are followed by two zero
			// bytes.
			byte[] temp = ByteArrayUtil.intToByteArray(Integer.valueOf(this.code));
			System.arraycopy(temp, 0, codeByte, 0, 4);
			codeByte[4]=0;
			codeByte[5]=0;
			
		}else{
			if(DtkConfig.getInstance().isOpenCodeFilter()){
				codeByte = CodeFilters.covertCodeToHs(code, codeType).getBytes();
			}else{
				codeByte = this.code.getBytes();
			}
		}
		// A code longer than six bytes is not copied, leaving the field zero; shorter ones are
		// zero-padded.
		if (codeByte.length <= 6)
		{
			System.arraycopy(codeByte, 0, buf, 2, codeByte.length);
		}
		return buf;
	}

	@Override
	public int getLength()
	{
		return LENGTH;
	}

	@Override
	public void check()
	{
		
	}

	public int getMarket(){
		
		return getMarket(0xf000);
	}
	
	public int getMarket(int bit){
		
		// e.g. type 0x1101 gives market 0x1000 from getMarket() and kind 0x01 from getKind().
		return codeType & bit;
	}
	
	public int getKind()
	{
		
		return codeType & 0x00ff;
	}

	@Override
	public int hashCode() {
        //use string to calculate it.
        int hashCode = code == null ? 0 : code.hashCode();
        // Only code is hashed, which agrees with equals because equal objects share a code.
        return hashCode + 31;
    }
	
	@Override
	public boolean equals(Object obj){

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CodeInfo other = (CodeInfo) obj;
		// Two null codes count as equal whatever their types.
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code) || codeType != other.getCodeType())
			return false;
		return true;
	}
	
	/**
	 * Picked over equals(Object) when the argument's static type is CodeInfo; it skips the class
	 * check and dereferences other.
	 */
	public boolean equals(CodeInfo other){
		if (code == null) {
			if (other.getCode() != null)
				return false;
		} else if (!code.equals(other.getCode()) || codeType != other.getCodeType())
			return false;
		return true;
	}
	
	public boolean isFuturesOptionMarket() {
	   // Only the high byte decides, so 0x7300 to 0x7600 with any kind byte are futures options;
	   // the constructors and toByteArray test this before the 0x7000 market.
	   switch (this.codeType & 0xFF00) {
	   case 0x7300: // 上期所期权
	   case 0x7400: // 上期所期权
	   case 0x7500: // 郑商所期权
	   case 0x7600: // 中期所期权
	     return true;
	   }
	   return false;
	}
}
