/*
 * Decodes a code-table packet by reading a compressed header, inflating the zlib block after it,
 * parsing the text into allCodeList and rewriting the file at
 * HttpCodeTableSocketDelegate.FILE_PATH with one line per entry. The constructor drives the chain
 * handleStockList, getStockListData, decompress, byteToString, filterStockListAndSave and
 * writeStockDataToTxt. zlength and the decoder's read position decide which bytes get inflated, so
 * the whole header has to be read first. I/O and decompression errors are logged rather than
 * thrown.
 */
package com.bridelia.quota.data;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.HttpCodeTableSocketDelegate;
import com.bridelia.quota.util.BitCompressHandlerUtil;
import com.bridelia.quota.util.CodeTableUtil;
import com.bridelia.quota.util.PinYinUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class CodeTableVO {
	public static String TAG = "CodeTableVO";
	
	public SKCodeListVO allCodeList;
	public int stamp;
	public byte data;
	public int datalength;
	public int zlength;
	
	
	/**
	 * Only packets of type 10080 are decoded; any other type leaves every field at its default.
	 */
	public CodeTableVO(DdePacket packet, int oldstamp) {
		ByteBuffer b = packet.data.toByteBuffer();
		if (null != b) {
			short type = packet.type;
			int len = packet.length;
            short id = packet.id;

            short reserved = packet.unused;
            // Start of the payload in b, later added to the decoder's read position to locate the
            // compressed block.
            int pos = b.position();
            if(type == 10080){
            	BitCompress decoder = BitCompressHandlerUtil.getBitCompressData(b, len);
                // Five header ints in wire order; zlength is the byte length of the compressed
                // block, and the second and third values are read only to move past them.
                stamp = decoder.uncompressInt();
                int serviceStamp = decoder.uncompressInt();
                int totalCount = decoder.uncompressInt();
                datalength = decoder.uncompressInt();
                zlength = decoder.uncompressInt();
                
                handleStockList(b, pos, oldstamp, decoder);
            }
		}
	}

	private void handleStockList(ByteBuffer b, int pos, int oldstamp,
			BitCompress decoder) {
		File f = new File(HttpCodeTableSocketDelegate.FILE_PATH);
		//将数据解压缩后的byte[]转化为String类型
		byte[] dstObj = getStockListData(b, pos, decoder);
		String StockList = byteToString(dstObj, "UTF-8");
		filterStockListAndSave(oldstamp, f, StockList);
		
		try {
			// The line count is only logged.
			int totalLines = getTotalLines(f);
			Log.i(TAG, "totalLines:" + totalLines);
		} catch (IOException e) {
			Log.i(TAG, e.toString());
		}
	}

	private void filterStockListAndSave(int oldstamp, File f, String StockList) {
		//将字符串转化为 SKCodeListVO
		allCodeList = CodeTableUtil.getAllCodeList(StockList);
		// 将数据写入TXT
		writeStockDataToTxt(f, allCodeList, Charset.forName("UTF-8"));
	}
	
	//给对象设置股票代码拼音后写入txt文件
	private void writeStockDataToTxt(File f, SKCodeListVO allCodeList, Charset charset) {
		ArrayList<SKCodeListVO.SKCodeInfoVO> skCodeList = allCodeList.skCodeList;
		
		try {
			// Opening without append replaces any earlier content of the file.
			FileWriter fw = new FileWriter(f.getAbsoluteFile());
		    BufferedWriter bw = new BufferedWriter(fw);
		    SKCodeListVO.SKCodeInfoVO thisSkCodeInfo = null;
		    for (int i = 0; i < skCodeList.size(); i++) {
		    	thisSkCodeInfo = skCodeList.get(i);
		    	// Entries with a non-blank stored pinyin keep it, and the rest get
		    	// PinYinUtil.getFirstSpell of the name. Each line is
		    	// symbolNo,symbolName,symbolPrefix,pinyin followed by CRLF.
		    	if(thisSkCodeInfo.symbolPinyin != null && !"".equals(thisSkCodeInfo.symbolPinyin.trim())){
		    		bw.write(thisSkCodeInfo.symbolNo + ","+thisSkCodeInfo.symbolName + ","+thisSkCodeInfo.symbolPrefix + "," + thisSkCodeInfo.symbolPinyin + "\r\n");
		    	}else{
		    		bw.write(thisSkCodeInfo.symbolNo + ","+thisSkCodeInfo.symbolName + ","+thisSkCodeInfo.symbolPrefix + "," + PinYinUtil.getFirstSpell(thisSkCodeInfo.symbolName) + "\r\n");
		    	}
			}
		    bw.close();
		    fw.close();
		} catch (IOException e) {
			Log.i(TAG, e.toString());
		}
	}

	/**
	 * Returns null if the charset name is not supported.
	 */
	private String byteToString(byte[] dstObj, String code){
		String StockList = null;
		try {
			StockList = new String(dstObj, code);
		} catch (UnsupportedEncodingException e) {
			Log.i(TAG, e.toString());
		}
		return StockList;
	}
	
	/**
	 * 截取压缩数据并解压缩为byte[]
	 */
	private byte[] getStockListData(ByteBuffer b, int pos,
			BitCompress decoder) {
		// The view's position is the decoder's read position after the header, which the code
		// treats as counted from pos; b must be array-backed for b.array() to work.
		ByteBuffer data = decoder.buffer.toByteBuffer();
		int offset = data.position();// 指向data字段的首字节
		byte[] srcObj = b.array();
		// Throws if pos + offset + zlength runs past the end of the array.
		byte[] compressBytes = subBytes(srcObj, pos + offset, zlength);
		
		byte[] dstObj = decompress(compressBytes);
		return dstObj;
	}
	
	/**
	 * Counts lines by reading to the end of the file.
	 */
	private int getTotalLines(File f) throws IOException{
		FileReader in = new FileReader(f);
		LineNumberReader reader = new LineNumberReader(in);
		String s = reader.readLine();
		int lines = 0;
		while (s != null) {
		lines++;
		s = reader.readLine();
		}
		reader.close();
		in.close();
		return lines;
	}
	
	/**
	 * 
	 * @param src 源byte数组
	 * @param begin　从第几位开始截取
	 * @param count　截取多长
	 */
    public byte[] subBytes(byte[] src, int begin, int count) {
        // The range begin to begin+count-1 must lie inside src, and count must not be negative.
        byte[] bs = new byte[count];
        for (int i=begin; i<begin+count; i++) bs[i-begin] = src[i];
        return bs;
    }
    
	/**
	 * Copies data into f in 100-byte chunks and replaces the file's contents.
	 */
	@SuppressLint("SdCardPath")
    private void writeToTxt(File f, byte[] data) {
		ByteArrayInputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			inputStream=new ByteArrayInputStream(data);
			fos=new FileOutputStream(f.getAbsolutePath());
			byte[] tempbytes=new byte[100];
			int byteread=0;
			while((byteread=inputStream.read(tempbytes)) != -1)
			{
				fos.write(tempbytes,0,byteread);
			}
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}finally{
			try {
				inputStream.close();
				fos.close();
			} catch (IOException e) {
				Log.i(TAG, e.toString());
			}
		}
	}
	
    /**
     * Inflates zlib data in 1024-byte steps until the stream ends. On any error it logs and
     * returns an empty array, so callers get zero bytes instead of an exception.
     */
    public byte[] decompress(byte[] data) {   
        byte[] output = new byte[0];   
      
        Inflater decompresser = new Inflater();   
        decompresser.reset();   
        decompresser.setInput(data);
      
        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);   
        try {   
            byte[] buf = new byte[1024];   
            while (!decompresser.finished()) {   
                int i = decompresser.inflate(buf);   
                // With no output while the inflater needs more input or a dictionary, looping
                // again would never finish, so truncated data becomes an error here.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete compressed data");
                }
                o.write(buf, 0, i);   
            }   
            output = o.toByteArray();   
        } catch (Exception e) {   
            Log.i(TAG, e.toString());
        } finally {   
            try {   
                o.close();   
            } catch (IOException e) {   
            	Log.i(TAG, e.toString());
            }   
        }   
        decompresser.end();   
        return output;   
    } 
}
