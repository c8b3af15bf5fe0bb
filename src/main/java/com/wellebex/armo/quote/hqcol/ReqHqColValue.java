/*
 * Serializes a column request that has room for exactly eight column ids. The layout is a 4-byte
 * column count taken from colCursor, then eight 4-byte ids, a 2-byte code count, two reserved
 * bytes, and 8 bytes per CodeInfo. addCol and addCodeInfo fill the request. getLength and
 * toByteArray take the size and layout from codeCount and the fixed id array.
 */
package com.wellebex.armo.quote.hqcol;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.IQuoteRequest;
import com.wellebex.armo.t2sdk.common.share.util.ByteArrayTool;

import java.util.ArrayList;
import java.util.List;

public class ReqHqColValue implements IQuoteRequest
{

    private final int maxColCount = 8; //colIds最大个数
    private int colCursor = 0;
    /**
     * Unused slots stay 0 and are still written.
     */
    private int colIds[] = new int[maxColCount];
    private short codeCount = 0;
    private short reserved; //预留
    private List<CodeInfo> codeInfos;

    public ReqHqColValue()
    {
    }

    public ReqHqColValue(byte[] buffer, int pos)
    {
	int p = pos;
	colCursor = ByteArrayTool.byteArrayToInt(buffer, p);
	p += 4;

	for (int i = 0; i < colIds.length; i++)
	{
	    int col = ByteArrayTool.byteArrayToInt(buffer, p);
	    p += 4;
	    colIds[i] = col;
	}
	codeCount = ByteArrayTool.byteArrayToShort(buffer, p);
	p += 2;
	reserved = ByteArrayTool.byteArrayToShort(buffer, p);
	p += 2;

	codeInfos = new ArrayList<CodeInfo>();
	for (int i = 0; i < codeCount; i++)
	{
	    try
	    {
		CodeInfo info = new CodeInfo(buffer, p);
		codeInfos.add(info);
		p += 8;
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
    }

    public void addCol(int colId)
    {
	// 游标停在最后一格，超出时覆盖最后一列
	colIds[colCursor] = colId;
	// Example: three calls fill slots 0 to 2 and leave colCursor at 3.
	if (colCursor < 7)
	{
	    colCursor += 1;
	}
    }

    public void addCodeInfo(CodeInfo code)
    {
	if (codeInfos == null)
	{
	    codeInfos = new ArrayList<CodeInfo>();
	}
	codeInfos.add(code);
	codeCount++;
    }

    public void check() throws Exception
    {
    }

    @Override
    public int getLength()
    {
	// Example: 2 codes give 16 + 32 + 4 + 2 + 2 = 56 bytes, and with no codes the size is 40.
	return codeCount * 8 + colIds.length * 4 + 4 + 2 + 2;
    }


    public byte[] toByteArray()
    {
	byte[] buffer = new byte[getLength()];
	System.arraycopy(ByteArrayTool.intToByteArray(colCursor), 0, buffer, 0, 4);
	int p = 4;
	if (colIds != null)
	{
	    for (int i = 0; i < colIds.length; i++)
	    {
		System.arraycopy(ByteArrayTool.intToByteArray(colIds[i]), 0, buffer, p, 4);
		p += 4;
	    }
	}
	System.arraycopy(ByteArrayTool.shortToByteArray(codeCount), 0, buffer, p, 2);
	p += 2;
	p += 2; //因为有short填充 int对齐
	if (codeInfos != null)
	{
	    for (CodeInfo info : codeInfos)
	    {
		// The buffer reserves 8 bytes per code, so each CodeInfo is expected to report a length of
		// 8 here.
		System.arraycopy(info.toByteArray(), 0, buffer, p, info.getLength());
		p += info.getLength();
	    }
	}
	return buffer;
    }
}
