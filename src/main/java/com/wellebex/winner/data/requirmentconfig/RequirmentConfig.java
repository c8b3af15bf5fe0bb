/*
 * Builds the app's feature configuration from XML resources and a database table. init parses an
 * encrypted raw resource to set appType and fill the desktop and added-function maps for that
 * type. It then applies add and remove rows from the database to both maps. Finally it rebuilds
 * the desktop map from the "desktop_function" parameter when that is set. Separately,
 * getTradeConfig parses one raw XML resource per function into a FuncObj cached in funcMap, and
 * the static id sets let needFilted hide functions the loaded configuration does not add.
 */
package com.wellebex.winner.data.requirmentconfig;

import android.content.Context;
import android.database.Cursor;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.FuncObj;
import com.wellebex.common.model.FuncParam;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.HsEncrypt;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 需求工厂配置数据
 *
 */
public class RequirmentConfig {

	public static final String VERSION = "1.0";
	public static final String DEVELOPVERSION = "1.0.1.1";
	
	/**
	 * 当前的域名
	 */
	public static final String DomainName = "@192.168.71.27";
	
	/** App支持的全业务类型*/
	public static final String APPTYPE_STOCK_AND_FUTURE = "stock_future";
	
	/** App支持的股票类型*/
	public static final String APPTYPE_STOCK = "stock";
	
	/** App支持的期货类型*/
	public static final String APPTYPE_FUTURE = "future";
	
	/** App支持的股票交易类型*/
	public static final String APPTYPE_TRADE = "trade";
	
	public static final String KEY_PARAMSVERSION = "param_version";
	
	public static final String KEY_SMSNUMBER = "sms_number";
	
	public static final String KEY_SMSCONTENT = "sms_content";	
	
	/**
	 *  设置短信的测试方法
	 */

	public static int smsChecktype = 1;
	
	
	
	/** 缓存全功能Add的ID*/
	private static final Set<String> allFunAddIdFORSTOCKAPP = new HashSet<String>();
	/**
	 * needFilted hides ids in these sets unless funAddHashMap contains them; the stock set serves
	 * the stock and trade app types, the future set the future type.
	 */
	private static final Set<String> allFunAddIdFORFUTUREAPP = new HashSet<String>();
	/** 需求工厂配置文件是否已经开始读取*/
	static boolean hasInit = false;
	static{		
		
		//股票类Funcid
		allFunAddIdFORSTOCKAPP.add("1-13");
		allFunAddIdFORSTOCKAPP.add("1-14");
		allFunAddIdFORSTOCKAPP.add("1-15");
		allFunAddIdFORSTOCKAPP.add("1-16");
		allFunAddIdFORSTOCKAPP.add("1-17");
		allFunAddIdFORSTOCKAPP.add("1-21-10");
		allFunAddIdFORSTOCKAPP.add("1-18");
		allFunAddIdFORSTOCKAPP.add("1-21-4-19");
		allFunAddIdFORSTOCKAPP.add("1-21-5");
		allFunAddIdFORSTOCKAPP.add("1-21-4-24");
		allFunAddIdFORSTOCKAPP.add("1-21-4-25");
		allFunAddIdFORSTOCKAPP.add("1-21-5-12");
		allFunAddIdFORSTOCKAPP.add("1-21-5-13");
		allFunAddIdFORSTOCKAPP.add("1-21-7");
		allFunAddIdFORSTOCKAPP.add("1-21-8");
		allFunAddIdFORSTOCKAPP.add("1-21-9");
		allFunAddIdFORSTOCKAPP.add("1-21-4-27");
		allFunAddIdFORSTOCKAPP.add("1-21-11");
		allFunAddIdFORSTOCKAPP.add("1-25");
		allFunAddIdFORSTOCKAPP.add("1-93");
		allFunAddIdFORSTOCKAPP.add("1-24");
		allFunAddIdFORSTOCKAPP.add("1-21-17");		 
		allFunAddIdFORSTOCKAPP.add("1-23");
		allFunAddIdFORSTOCKAPP.add("1-23-1");
		// Ids added twice, such as 1-16 and 1-18, are stored once because a set keeps each value
		// only once.
		allFunAddIdFORSTOCKAPP.add("1-16");
		allFunAddIdFORSTOCKAPP.add("1-27"); 
		allFunAddIdFORSTOCKAPP.add("1-18"); 
		
		allFunAddIdFORSTOCKAPP.add("1-21-13"); 
		
		
		//期货Id
		allFunAddIdFORFUTUREAPP.add("2-11");
		allFunAddIdFORFUTUREAPP.add("1-21-20");
		allFunAddIdFORFUTUREAPP.add("1-34");  
		allFunAddIdFORFUTUREAPP.add("1-33");  
	}	
	
	
	/** 需求工厂配置文件中桌面和功能菜单的Map*/
	private HashMap<String,DeskTopItem> desktopHashMap ;	
	/**
	 * Maps function id to name; stays null until loadDemandConfig reads a function-added element
	 * with children.
	 */
	private HashMap<String, String> funAddHashMap ;	
	/**
	 * Used to open raw resources and the database.
	 */
	private Context context;
	
	
	
	/** 当前显示的app类型
	 * 
	 * apptype:
			stock  ：App为股票行情
			stock_future：App为全业务
			future   : App为期货行情		
	 * 
	 */
	private String appType;	
	/**
	 * Cache for getTradeConfig, keyed by the root element's id attribute rather than by the fid
	 * argument, so later calls hit only when the two match.
	 */
	private Map<String, FuncObj> funcMap = new HashMap<String, FuncObj>();
	
	public RequirmentConfig(Context context){
		this.context = context;
	}
	
	/**
	 * Returns the cached FuncObj or parses the given raw XML resource into one; synchronized so
	 * concurrent callers do not parse and fill funcMap together. If parsing throws, the exception
	 * is printed and whatever ret holds at that point is returned without being cached.
	 */
	public synchronized FuncObj getTradeConfig(String fid,int resourceId){
		FuncObj ret = funcMap.get(fid);
		if(ret == null){
			// Opened before the try block, so a missing resource id throws out of this method
			// instead of being caught below.
			InputStream is=context.getResources().openRawResource(resourceId);
			Document doc;
			//获得DocumentBuilderFactory
			DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
			//由DocumentBuilderFactory得到DocumentBuilder
			try {
				DocumentBuilder dombuilder = domfac.newDocumentBuilder();
				if(is != null){
					doc = dombuilder.parse(is);
					Element node = doc.getDocumentElement();
					ret = new FuncObj();

					NamedNodeMap nodemap = node.getAttributes();
					Node idnode = nodemap.getNamedItem("id");
					String id = idnode.getNodeValue();
					ret.setFuncId(id);
					if(node.hasChildNodes()){
						NodeList tradelist = node.getChildNodes();
						// Starting at 1 and stepping by 2 reads the elements between whitespace
						// text nodes: children text, p, text, p, text are read at indexes 1 and 3.
						// The null attribute check skips non-element nodes that land on odd
						// indexes.
						for(int j=1; j<tradelist.getLength(); j=j+2){
							Node params = tradelist.item(j);
							NamedNodeMap paramsMap = params.getAttributes();
							if (paramsMap!=null) {
								FuncParam fp = new FuncParam();
								fp.setDetail(true);
								// The name and value attributes are required; if either is missing
								// the resulting exception ends the whole parse in the outer catch.
								fp.setName(paramsMap.getNamedItem("name").getNodeValue());	
								fp.setValue(paramsMap.getNamedItem("value").getNodeValue());	
								
								Node temp = paramsMap.getNamedItem("pclick");
								String pclick;
								if(temp != null ){
									pclick = paramsMap.getNamedItem("pclick").getNodeValue();
									if(pclick!=null){
										// For example, "a,b" becomes the array ["a","b"].
										String[] pclickarr = pclick.split(",");
										fp.setPclick(pclickarr);
									}
								}
								
								// Presence of the st attribute alone sets show type 1, whatever
								// its value.
								if(paramsMap.getNamedItem("st") != null){
									fp.setShowType(1);
								}
								
								temp = paramsMap.getNamedItem("cp");
								if(temp != null){
									fp.setCp(temp.getNodeValue());
								}
								
								temp = paramsMap.getNamedItem("tag");
								if(temp != null && "true".equals(temp.getNodeValue())  ){
									fp.setTag(true);
									String tagvalue = paramsMap.getNamedItem("tagvalue").getNodeValue();
									// tagvalue is converted by Tool.str2Map with ";" as the entry
									// separator and ":" as the key and value separator; it must be
									// present whenever tag is "true".
									fp.setMap(Tool.str2Map(tagvalue, ";", ":"));
								}
								
								temp = paramsMap.getNamedItem("diejia");
								if(temp != null ){
									fp.setmDiejia( temp.getNodeValue() );
								}
								
								temp = paramsMap.getNamedItem("cl");
								if(temp != null){
									try {
										// A non-numeric cl value is only logged, and the type is
										// left unset.
										fp.setType(Integer.parseInt(temp.getNodeValue()));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								
								temp = paramsMap.getNamedItem("color");
								if(temp != null){
									try {
										// Parsed as hexadecimal: "FF0000" gives 16711680, while
										// "FF000000" exceeds int range, so it throws and is only
										// logged.
										fp.setColor(Integer.parseInt(temp.getNodeValue(), 16));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								
								temp = paramsMap.getNamedItem("nf");
								// An empty nf value is skipped rather than parsed.
								if(temp != null && temp.getNodeValue() != null && temp.getNodeValue().length() != 0){
									try {
										fp.setNf(Integer.parseInt(temp.getNodeValue()));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}
								
								
								Node detail = paramsMap.getNamedItem("detail");
		
								// The detail and show flags are independent, so one parameter can
								// go into both lists or into neither.
								if(detail!=null && "true".equals(detail.getNodeValue())){
									ret.addDParam(fp);
								}
								
								Node show = paramsMap.getNamedItem("show");
								if(show!=null && "true".equals(show.getNodeValue())){
									ret.addSParam(fp);
								}
							}
						}
						// Cached only when the root element has children.
						funcMap.put(ret.getFuncId(), ret);	
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	
	/**
	 * 获得所有功能菜单的id
	 * @return
	 */
	public Set<String> getAllFunAddSet(){
		
		// Returns null for an unset or blank appType, for stock_future and for unknown types;
		// needFilted then filters nothing.
		if(appType==null || "".equals(appType)){
			return null;
		}
		
		if(appType.equals(APPTYPE_STOCK)||appType.equals(RequirmentConfig.APPTYPE_TRADE)){
			return allFunAddIdFORSTOCKAPP;
		}
		else if(appType.equals(RequirmentConfig.APPTYPE_FUTURE)){//这里只有期货行情
			return allFunAddIdFORFUTUREAPP;
		}
		return null;
	}
	
	/**
	 * The order matters: loadRequirmentUpdate edits the maps that loadDemandConfig creates.
	 */
	public void init(){
		loadDemandConfig();
		loadRequirmentUpdate();
	}
	
	
	/**
	 * 加载需求工厂配置文件
	 */
	public void loadDemandConfig() {

		// The configuration resource is decoded by HsEncrypt before it is parsed as XML.
		InputStream is = HsEncrypt.decodeResourceReturnInputSource(context, R.raw.requirementscfg);
		Document doc;
		//获得DocumentBuilderFactory
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		//由DocumentBuilderFactory得到DocumentBuilder
		try {
			DocumentBuilder dombuilder = domfac.newDocumentBuilder();
			if(is != null){
				doc = dombuilder.parse(is);
				Element node = doc.getDocumentElement();
				if(node.hasChildNodes()){


					///////////////////apptype:type///////////////////////////////
					
					NodeList apptypeNodeList=node.getElementsByTagName("apptype");
					if(apptypeNodeList != null && apptypeNodeList.getLength()>=1){
						Node apptypeNode=apptypeNodeList.item(0);
						if(apptypeNode!=null){
							NamedNodeMap typeNamedNodeMap=apptypeNode.getAttributes();
							Node typeNode=typeNamedNodeMap.getNamedItem("type");
							String type=typeNode.getNodeValue();
							// Stored before the blank check, so a blank type still replaces
							// appType.
							appType=type;
							if(type != null && type.trim().length() > 0){

								///////////////apptype:type的详细子节点///////////////////
								NodeList typedetailNodeList=node.getElementsByTagName(type);
								if(typedetailNodeList != null && typedetailNodeList.getLength()>=1){
									Node detailNode=typedetailNodeList.item(0);
									if(detailNode!=null && detailNode.hasChildNodes()){
										NodeList detailNodeList=detailNode.getChildNodes();
										for(int i=0; i<detailNodeList.getLength(); i=i+1){
											Node parmNode=detailNodeList.item(i);
											String name=parmNode.getNodeName();
											if(parmNode instanceof Element){
												if(name.equals("desktop")){
													///////////////桌面/////////////
													if(parmNode.hasChildNodes()){
														NodeList desktopNodeList=parmNode.getChildNodes();
														// A LinkedHashMap keeps the XML order of desktop
														// items; each desktop element creates a new map, so
														// a later one replaces an earlier one.
														desktopHashMap = new LinkedHashMap<String,DeskTopItem>();
														for(int j=0; j<desktopNodeList.getLength(); j=j+1){
															Node deskItem=desktopNodeList.item(j);
															if(deskItem instanceof Element){
																NamedNodeMap paramsMap = deskItem.getAttributes();
																String id = paramsMap.getNamedItem("id").getNodeValue();
																DeskTopItem item = new DeskTopItem();
																item.setName(paramsMap.getNamedItem("name").getNodeValue());
																desktopHashMap.put(id, item);
															}
															
														}
													}
													
												}else if(name.equals("function-added")){
													//////////功能菜单///////////
													if(parmNode.hasChildNodes()){
														NodeList funNodeList=parmNode.getChildNodes();
														// A plain HashMap, so the order of added functions
														// is not kept.
														funAddHashMap=new HashMap<String,String>();
														for(int j=0; j<funNodeList.getLength(); j=j+1){
															Node funItem=funNodeList.item(j);
															if(funItem instanceof Element){
																NamedNodeMap paramsMap = funItem.getAttributes();
																String id = paramsMap.getNamedItem("id").getNodeValue();
																String funName=paramsMap.getNamedItem("name").getNodeValue();
																funAddHashMap.put(id, funName);
															}
															
														}
													}
												}
											}
											
										}
									}
								}							

							}
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * 获得桌面数据
	 * @return 桌面数据
	 */
	public HashMap<String, DeskTopItem> getDesktopHashMap(){
		// Returns the live map, which later loads can change or replace; it is null if no desktop
		// element was loaded.
		return desktopHashMap;
	}
	
	public HashMap<String, String> getFunAddHashMap(){
		return funAddHashMap;
	}
	
	public boolean hasThisRequirment(String activityId){
		// Requires funAddHashMap to have been loaded by loadDemandConfig.
		return funAddHashMap.containsKey(activityId);
	}


	public String getAppType() {
		return appType;
	}


	public void setAppType(String type) {
		appType = type;
	}

	/**
	 * 是否支持股票交易
	 * @return
	 */
	public boolean isSupportStockTrade(){
		// appType must be non-null; stock_future counts as supporting both stock and futures
		// trading.
		return appType.equals(APPTYPE_STOCK)||appType.equals(APPTYPE_STOCK_AND_FUTURE)
				||appType.equals(APPTYPE_TRADE);
	}
	
	/**
	 * 是否支持期货交易
	 * @return
	 */
	public boolean isSupportFutureTrade(){
		return appType.equals(APPTYPE_FUTURE)||appType.equals(APPTYPE_STOCK_AND_FUTURE);
	}
	
	public boolean isSupportFangZhengTrade(){
		// Reads the "app_type" parameter, which must be set, and compares it with "fzzq".
		return WinnerApplication.getInstance().getParamConfig().
				getConfig("app_type").equals("fzzq")? true:false;
	}
	
	/**
	 * 是否仅支持交易
	 * @return
	 */
	public boolean isSupportOnlyTrade(){
		return appType.equals(APPTYPE_TRADE);
	}
	
	public boolean needFilted(String id){
		Set<String> allFunAddSet = getAllFunAddSet();
		// Example: with appType "stock", id "1-25" is in the stock set, so it is filtered unless
		// funAddHashMap contains "1-25". A null set short-circuits before funAddHashMap is read.
		return id!=null&&!"".equals(id)&&allFunAddSet!=null&&allFunAddSet.contains(id)&&!funAddHashMap.containsKey(id);
	}
		
	public void loadRequirmentUpdate() {
		// Column 0 holds the function id, column 2 the name, column 3 the kind ("d" desktop, "a"
		// added function) and column 5 the add flag.
		Cursor cursor = DBUtils.getInstance(context).queryFunction(null, 3);
		if (cursor==null) {
			return;
		}
		// The cursor is moved to the first row before the count check, so the do-while reads that
		// row first.
		cursor.moveToFirst();//游标指到开头
		try {
		if(cursor.getCount()>0 && cursor.getColumnCount()>0){//有数据
			do{
				String f_id;
				String type;
				f_id = cursor.getString(0);
				
				// continue in a do-while jumps to the loop condition, so moveToNext still advances
				// past the version row.
				if(f_id.equals("version")){//忽略
					continue;
				}
				type=cursor.getString(3);
				// Only "true" in any letter case means add; any other value, including null,
				// removes the id.
				if(Boolean.parseBoolean(cursor.getString(5))){//添加
					String name=cursor.getString(2);
					if(type.equals("d")){//desktop
						DeskTopItem item ;
						// An existing item is reused, so only its name is overwritten and its
						// image name is kept.
						if(desktopHashMap.containsKey(f_id)){//重复添加覆盖
							item=desktopHashMap.get(f_id);
						}else{
							item = new DeskTopItem();
						}
						item.setName(name);
						desktopHashMap.put(f_id, item);
					}else if(type.equals("a")){//addfun
						funAddHashMap.put(f_id, name);
					}
				}else{//删除
					if(type.equals("d")){//desktop
						desktopHashMap.remove(f_id);
					}else if(type.equals("a")){//addfun
						funAddHashMap.remove(f_id);
					}
				}							
			}while(cursor.moveToNext());
		}
		} finally {
		cursor.close();
		}
		
		// Runs after the database updates, so a set desktop_function parameter replaces their
		// desktop changes.
		desktopHashMapReSort();
	}
	
	//对桌面排序 ，根据ParamsConfig的这项指定
	public void desktopHashMapReSort()
	{
		// Expected format "id:name,id:name": "a:Quotes, b:Trade" yields keys "a" and "b" in that
		// order. Each entry needs a colon.
		String str = WinnerApplication.getInstance().getParamConfig().getConfig("desktop_function");
		if(!Tool.isEmpty(str))
		{
			String[] dskTopFuns = str.split(",");
			// A value of only commas splits to an empty array, which leaves the existing map
			// untouched.
			if(dskTopFuns.length>0)
			{
				// Clearing drops every desktop entry from the XML and the database, so the
				// parameter list alone defines the desktop.
				desktopHashMap.clear();				
				for(int i=0;i<dskTopFuns.length;i++)
				{
					// 每项格式为 id:名称
					String[] itemFun = dskTopFuns[i].split(":");
					
					DeskTopItem item = new DeskTopItem();
					item.setName(itemFun[1].trim());
					desktopHashMap.put( itemFun[0].trim(), item);
				}
			}
		}
	}
	
	/**
	 * 桌面Item对象
	 *
	 */
	public static class DeskTopItem{
		private String name;/** 桌面每一项的名称 */
		private String imgName;/** 桌面每一项的图标 */
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getImgName() {
			return imgName;
		}
		public void setImgName(String imgName) {
			this.imgName = imgName;
		}
		
	}
	
	
	
}
