/*
 * Decodes one 8-byte column descriptor from a byte array: a 4-byte column id, then a 2-byte field
 * width, then a 2-byte sort precision, all read through ByteArrayTool. PData uses the width to
 * size each value slot and the precision to scale numeric values.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

public class HqColField
{
    /**
     * Byte size of one descriptor: 4 + 2 + 2.
     */
    public static int LENGTH = 8;
    private int colId;
    private short fieldWidth;
    private short sortPrecision;

    public HqColField(byte[] data, int pos)
    {
	int p = pos;
	colId = ByteArrayTool.byteArrayToInt(data, p);
	p += 4;
	fieldWidth = ByteArrayTool.byteArrayToShort(data, p);
	p += 2;
	sortPrecision = ByteArrayTool.byteArrayToShort(data, p);
    }

    public int getColId()
    {
	return colId;
    }

    public void setColId(int colId)
    {
	this.colId = colId;
    }

    public short getFieldWidth()
    {
	return fieldWidth;
    }

    public void setFieldWidth(short fieldWidth)
    {
	this.fieldWidth = fieldWidth;
    }

    public short getSortPrecision()
    {
	return sortPrecision;
    }

    public void setSortPrecision(short sortPrecision)
    {
	this.sortPrecision = sortPrecision;
    }

    public String toString()
    {
	StringBuffer sb = new StringBuffer();
	sb.append(colId);
	sb.append("==");
	sb.append(fieldWidth);
	sb.append("==");
	sb.append(sortPrecision);
	return sb.toString();
    }

}
