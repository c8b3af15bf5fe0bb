/*
 * Builds a map of layer records from a reply packet. The byte-array constructor walks every
 * dataset row with the inherited cursor and copies each row's marker, marker name, code count and
 * parsed market list into a LayerInfo. It stores the map in a static field that getLayerInfos
 * exposes to all callers. Each such construction replaces the whole map, so the most recently
 * parsed reply wins.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.macs.bean.LayerInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MacsLayerInfoPacket extends MacsCommBiz{
	public static final int FUNCTION_ID = 654;
	/**
	 * Stays null until a packet is built from bytes; the no-argument constructor leaves it
	 * unchanged.
	 */
	private static Map<String, LayerInfo> layerInfos;
	
	public MacsLayerInfoPacket(byte[] bt) {
		super(bt);
		setFunctionId(FUNCTION_ID);
		
		beforeFirst();
		// LinkedHashMap keeps the rows in order; a repeated marker name replaces the earlier value
		// but keeps its first position.
		Map<String, LayerInfo> map=new LinkedHashMap<String, LayerInfo>();
        while (this.nextRow()) {
        	LayerInfo info=new LayerInfo();
        	String markerName = getMarkerName();
        	info.setMarker(getMarker());
        	info.setMarkerName(markerName);
        	info.setCodeNum(getCodeNum());
        	info.setMarkets(getMarkets());
        	map.put(markerName, info);
        }
        layerInfos=map;
	}
	
	public MacsLayerInfoPacket() {
		super(FUNCTION_ID);
	}
	
	/**标识**/
	public long getMarker() { return mBizDataset != null ? mBizDataset.getLong("marker") : 0; }

	/**标识名称**/
	public String getMarkerName() { return mBizDataset != null ? mBizDataset.getString("marker_name") : ""; }

	/**代码个数**/
	public int getCodeNum() { return mBizDataset != null ? mBizDataset.getInt("code_num") : 0; }

	/**市场信息**/
	public List<Short> getMarkets() {
		List<Short> mm=null;
		String markets=(mBizDataset != null) ? mBizDataset.getString("markets") : null;
		// Returns null, not an empty list, when the column is absent or empty; "1,2" yields [1,
		// 2], and any item that parseShort rejects throws NumberFormatException.
		if(markets != null && markets.length()>0){
			String[] maList=markets.split(",");
			mm=new ArrayList<Short>();
			for(String ma:maList){
				mm.add(Short.parseShort(ma));
			}
		}
		return mm; 
	}

	public static Map<String, LayerInfo> getLayerInfos() {
		return layerInfos;
	}

}
