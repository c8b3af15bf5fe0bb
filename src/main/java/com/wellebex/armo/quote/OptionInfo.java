/*
 * Parses and serialises one option's reference record. The record starts with a 2-byte length,
 * then four 4-byte dates and two 2-byte chars. Next come length-prefixed strings for the
 * underlying name and code, then either a length-prefixed exercise-price flag string or a 4-byte
 * exercise price, depending on hasPriceFlag. A length-prefixed status string and three 4-byte
 * integers close the record. The hasPriceFlag passed to the constructor also decides the layout
 * toByteArray writes back, and length serves both as the parsed record size and as the size of the
 * array toByteArray allocates.
 */
package com.wellebex.armo.quote;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

/**
 * 期权信息数据类
 */
public class OptionInfo implements IQuoteRequest{
	/**
	 * Record length read from the first two bytes; it stays 0 when the buffer is too short to
	 * parse.
	 */
	public short length = 0;
	/**
	 * Chooses between the string exercisePriceFlag and the int exercisePrice; only one of the two
	 * is filled for a given record.
	 */
	private boolean hasPriceFlag = false;
	private int      exerciseDate;
	private int      expireDate;
	private int      startDate;
	private int      endDate;
	private char      optionType;
	private char      callPut;
	private String   underlyingSecurityName;
	private String   underlyingSecurityCode;
	private int exercisePrice;
	private String   exercisePriceFlag;
	private String   securityStatus;
	private int      optionUnit;
	private int      preClosePrice;
	private int      hand;
	/** 数据的最小长度
	 */
	public static final int minLen = 39;
	public OptionInfo(byte[] buf, int offset,boolean hasPriceFlag){
		this.hasPriceFlag = hasPriceFlag;
		// A null buffer, or one with fewer than minLen bytes from offset, leaves every field at
		// its default, so getLength() returns 0 in that case.
		if(buf!=null && buf.length >= offset + minLen)
		{
			int pos = offset;
			length = ByteArrayUtil.byteArrayToShort(buf, pos);
			pos += 2;
			// A zero or negative length marks an empty record, and the fields after it are left
			// unset.
			if(length>0)
			{
			    exerciseDate = ByteArrayUtil.byteArrayToInt(buf, pos);
				pos += 4;
				expireDate = ByteArrayUtil.byteArrayToInt(buf, pos);
				pos += 4;
				startDate = ByteArrayUtil.byteArrayToInt(buf, pos);
				pos += 4;
				endDate = ByteArrayUtil.byteArrayToInt(buf, pos);
				pos += 4;
				optionType = ByteArrayTool.byteArrayToCharForMacs(buf, pos);
				pos+=2;
				callPut = ByteArrayTool.byteArrayToCharForMacs(buf, pos);
				pos+=2;

				// Each string is preceded by a single signed length byte. For example, a name byte
				// of 3 reads the next 3 bytes and leaves pos 4 past where the prefix began. A zero
				// length leaves the string null.
				int len = buf[pos++];
				if(len>0)
				{
				underlyingSecurityName = ByteArrayUtil.bytesToString(buf, pos, len);
				}
				pos+=len;

				len = buf[pos++];
				if(len>0)
				{
				underlyingSecurityCode = ByteArrayUtil.bytesToString(buf, pos, len);
				}
				pos+=len;
				// The flag layout consumes 1 + len bytes here, while the price layout takes
				// exactly 4.
				if(this.hasPriceFlag)
				{
					len = buf[pos++];
					if(len>0)
					{
						exercisePriceFlag = ByteArrayUtil.bytesToString(buf, pos, len);
					}
					pos+=len;
				}
				else
				{
					exercisePrice = ByteArrayUtil.byteArrayToInt(buf, pos);
					pos+=4;
				}

				len = buf[pos++];
				if(len>0)
				{
				securityStatus = ByteArrayUtil.bytesToString(buf, pos, len);
				}
				pos += len;
				optionUnit = ByteArrayUtil.byteArrayToInt(buf, pos);
				pos += 4;
				preClosePrice = ByteArrayUtil.byteArrayToInt(buf, pos);
				pos += 4;
				hand = ByteArrayUtil.byteArrayToInt(buf, pos);

			}
		}
	}
	public OptionInfo(byte[] buf,boolean hasPriceFlag){
		this(buf,0,hasPriceFlag);
	}
	/**
	 * Writes the fields back in parse order into an array of length bytes, so length must cover
	 * the encoded size, and every string field written here must be non-null.
	 */
	public byte[] toByteArray()
	{
		byte[] buf = new byte[length];
		int pos = 0;
		System.arraycopy(ByteArrayUtil.shortToByteArray(length),0,buf,pos,2);
			pos += 2;
			System.arraycopy(ByteArrayUtil.intToByteArray(exerciseDate),0,buf,pos,4);
			pos += 4;
			System.arraycopy(ByteArrayUtil.intToByteArray(expireDate),0,buf,pos,4);
			pos += 4;
			System.arraycopy(ByteArrayUtil.intToByteArray(startDate),0,buf,pos,4);
			pos += 4;
			System.arraycopy(ByteArrayUtil.intToByteArray(endDate),0,buf,pos,4);
			pos += 4;

			System.arraycopy(ByteArrayUtil.charToByteArray(optionType),0,buf,pos,2);
			pos +=2;
			System.arraycopy(ByteArrayUtil.charToByteArray(callPut),0,buf,pos,2);
			pos +=2;

			System.arraycopy(ByteArrayUtil.intToByteArray(underlyingSecurityName.getBytes().length),0,buf,pos,1);
			pos += 1;
			System.arraycopy(underlyingSecurityName.getBytes(),0,buf,pos,underlyingSecurityName.getBytes().length);
			pos += underlyingSecurityName.getBytes().length;

			System.arraycopy(ByteArrayUtil.intToByteArray(underlyingSecurityCode.getBytes().length),0,buf,pos,1);
			pos += 1;
			System.arraycopy(underlyingSecurityCode.getBytes(),0,buf,pos,underlyingSecurityCode.getBytes().length);
			pos += underlyingSecurityCode.getBytes().length;

			// Mirrors the constructor's branch, so the bytes can only be read back with the same
			// hasPriceFlag.
			if(this.hasPriceFlag)
			{
				System.arraycopy(ByteArrayUtil.intToByteArray(exercisePriceFlag.getBytes().length),0,buf,pos,1);
				pos += 1;
				System.arraycopy(exercisePriceFlag.getBytes(),0,buf,pos,exercisePriceFlag.getBytes().length);
				pos += exercisePriceFlag.getBytes().length;
			}
			else
			{
				System.arraycopy(ByteArrayUtil.intToByteArray(exercisePrice),0,buf,pos,4);
				pos += 4;
			}
			System.arraycopy(ByteArrayUtil.intToByteArray(securityStatus.getBytes().length),0,buf,pos,1);
			pos += 1;
			System.arraycopy(securityStatus.getBytes(),0,buf,pos,securityStatus.getBytes().length);
			pos += securityStatus.getBytes().length;

			System.arraycopy(ByteArrayUtil.intToByteArray(optionUnit),0,buf,pos,4);
			pos += 4;
			System.arraycopy(ByteArrayUtil.intToByteArray(preClosePrice),0,buf,pos,4);
			pos += 4;
			System.arraycopy(ByteArrayUtil.intToByteArray(hand),0,buf,pos,4);
			pos += 4;

		return buf;
	}

	public int getLength() {
		return length;
	}

	public void check() throws Exception {
	}


	public int getOptionExerciseDate() {
		return exerciseDate;
	}


	public int getOptionExpireDate() {
		return expireDate;
	}

	public int getOptionStartDate() {
		return startDate;
	}

	public int getOptionEndDate() {
		return endDate;
	}

	public char getOptionType() {
		return optionType;
	}

	public char getCallPut() {
		return callPut;
	}

    public String getUnderlyingSecurityName() {
    	return underlyingSecurityName;
    }

    public String getUnderlyingSecurityCode() {
    	return underlyingSecurityCode;
    }

    public int getExercisePrice() {
    	return exercisePrice;
    }

    public String getSecurityStatus() {
    	return securityStatus;
    }

    public int getOptionUnit() {
    	return optionUnit;
    }

    public int getPreClosePrice() {
    	return preClosePrice;
    }

    public int getHand() {
    	return hand;
    }

    public String getExercisePriceFlag()
	{
		return exercisePriceFlag;
	}

}
