/*
 * Holds the app's feature configuration: the running app type, which desktop entries and added
 * functions are enabled, and parsed per-function field layouts. init runs loadDemandConfig, which
 * reads the decoded requirements XML into the desktop and function-added maps, then
 * loadRequirmentUpdate, which applies local database rows on top and finally lets a configured
 * desktop list replace the desktop map. The needFilted and isSupport checks read appType and these
 * maps, so they expect init or setAppType to have run first. getTradeConfig works on its own,
 * parsing a raw XML resource into a FuncObj and caching it per function id.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.database.Cursor;

import com.wellebex.common.R;
import com.wellebex.common.model.FuncObj;
import com.wellebex.common.model.FuncParam;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.HsEncrypt;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.IOException;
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

public class RequirmentConfig {
	
	public static final String VERSION = "1.0";
	public static int smsChecktype = 1;
	
	public static final String DomainName = "@192.168.71.27";

	/**
	 * Fixed function ids that stay hidden unless enabled; getAllFunAddSet returns one of these two
	 * static sets by app type, and the same set object is shared by every instance.
	 */
	private static final Set<String> allFunAddIdFORSTOCKAPP = new HashSet<String>();
	private static final Set<String> allFunAddIdFORFUTUREAPP = new HashSet<String>();
	
	public static final String APPTYPE_STOCK = "stock";
	public static final String APPTYPE_FUTURE = "future";
	public static final String APPTYPE_TRADE = "trade";
	public static final String APPTYPE_STOCK_AND_FUTURE = "stock_future";
	
	public static final String KEY_PARAMSVERSION = "param_version";
	
	public static final String KEY_SMSNUMBER = "sms_number";
	public static final String KEY_SMSCONTENT = "sms_content";
	
	/**
	 * Cache filled by getTradeConfig, keyed by the id attribute of each parsed XML root.
	 */
	private Map<String, FuncObj> funcMap = new HashMap<String, FuncObj>();
	private HashMap<String, String> funAddHashMap;
	private Context context;
	private String appType;
	/**
	 * Created as a LinkedHashMap, so iteration follows insertion order: XML order, then database
	 * additions appended, or the desktop_function order after a resort.
	 */
	private HashMap<String,DeskTopItem> desktopHashMap;
	static boolean hasInit = false;
	public static final String DEVELOPVERSION = "1.0.1.1";
	
	public RequirmentConfig(Context context) {
		this.context = context;
	}

	/**
	 * Returns the cached FuncObj for id, otherwise parses the raw resource: the root's id
	 * attribute becomes the func id and each child with attributes becomes a FuncParam. The result
	 * is cached under the XML id, not the id argument, so a later call hits the cache only when
	 * the two match. A child lacking name or value throws, the outer catch logs it, and the partly
	 * built object is returned uncached; synchronized keeps concurrent callers from parsing into
	 * funcMap at once.
	 */
	public synchronized FuncObj getTradeConfig(String id, int resId) {
		FuncObj tobj = this.funcMap.get(id);
		if (tobj == null) {
			InputStream in = context.getResources().openRawResource(resId);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			try {
				DocumentBuilder docBuilder = factory.newDocumentBuilder();
				if (in != null) {
					Document doc = docBuilder.parse(in);
					Element rootEle = doc.getDocumentElement();
					tobj = new FuncObj();
					NamedNodeMap attrs = rootEle.getAttributes();
					tobj.setFuncId(attrs.getNamedItem("id").getNodeValue());
					if (rootEle.hasChildNodes()) {
						NodeList pnodes = rootEle.getChildNodes();
						// odd indices skip the whitespace text nodes between the elements
						for (int i = 1; i < pnodes.getLength(); i = i + 2) {
							Node node = pnodes.item(i);
							NamedNodeMap nmp = node.getAttributes();

							if (nmp != null) {
								FuncParam fitem = new FuncParam();
								fitem.setDetail(true);
								fitem.setName(nmp.getNamedItem("name").getNodeValue());
								fitem.setValue(nmp.getNamedItem("value").getNodeValue());

								if (nmp.getNamedItem("pclick") != null) {
									String temp = nmp.getNamedItem("pclick").getNodeValue();
									if (temp != null) {
										// pclick="a,b" becomes the array {a, b}.
										fitem.setPclick(temp.split(","));
									}
								}

								// Only presence counts here: st="false" still sets show type 1.
								if (nmp.getNamedItem("st") != null) {
									fitem.setShowType(1);
								}
								Node cptemp = nmp.getNamedItem("cp");
								if (cptemp != null) {
									fitem.setCp(cptemp.getNodeValue());
								}
								Node itemtagValueString = nmp.getNamedItem("tag");
								// tagvalue must be present when tag is true; it is handed to
								// Tools.str2Map with ';' and ':' as separators.
								if (itemtagValueString != null && "true".equals(itemtagValueString.getNodeValue())) {
									fitem.setTag(true);
									fitem.setMap(Tools.str2Map(nmp.getNamedItem("tagvalue").getNodeValue(), ";", ":"));
								}
								Node diejiaFlag = nmp.getNamedItem("diejia");
								if (diejiaFlag != null) {
									fitem.setmDiejia(diejiaFlag.getNodeValue());
								}
								Node clFlag = nmp.getNamedItem("cl");
								if (clFlag != null) {
									try {
										// A non-numeric cl is logged and leaves the type unset;
										// the param is still kept.
										int cl = Integer.parseInt(clFlag.getNodeValue());
										fitem.setType(cl);
									} catch (Exception e) {
										LogUtils.e("HSEXCEPTION", e.getMessage());
									}
								}
								Node colorValueFlag = nmp.getNamedItem("color");
								if (colorValueFlag != null) {
									try {
										// Parsed as hexadecimal, so color="FF0000" gives 16711680.
										int colorValue = Integer.parseInt(colorValueFlag.getNodeValue(), 16);
										fitem.setColor(colorValue);
									} catch (Exception e) {
										LogUtils.e("HSEXCEPTION", e.getMessage());
									}
								}
								Node nfNode = nmp.getNamedItem("nf");
								// An empty nf is skipped before parsing instead of being logged as
								// a format error.
								if(nfNode != null && nfNode.getNodeValue() != null&& nfNode.getNodeValue().length()!=0){
									try {
										int nf = Integer.parseInt(nfNode.getNodeValue());
										fitem.setNf(nf);
									} catch (NumberFormatException e) {
										LogUtils.e("HSEXCEPTION", e.getMessage());
									}
								}
								Node detailsNode = nmp.getNamedItem("detail");
								// detail and show are checked independently, so a param can land
								// in both lists, one, or neither.
								if (detailsNode != null && "true".equals(detailsNode.getNodeValue())) {
									tobj.addDParam(fitem);
								}
								Node showNode = nmp.getNamedItem("show");
								if (showNode != null && "true".equals(showNode.getNodeValue())) {
									tobj.addSParam(fitem);
								}
							}
						}
						// Only roots with children are cached; a childless root is returned but
						// parsed again on the next call.
						funcMap.put(tobj.getFuncId(), tobj);
					}
				}
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}
		return tobj;
	}
	
	static {
		// A Set keeps one copy of ids added twice, such as 1-16 and 1-18 below.
		allFunAddIdFORSTOCKAPP.add("1-13");
		allFunAddIdFORSTOCKAPP.add("1-14");
		allFunAddIdFORSTOCKAPP.add("1-15");
		allFunAddIdFORSTOCKAPP.add("1-16");
		allFunAddIdFORSTOCKAPP.add("1-17");
		allFunAddIdFORSTOCKAPP.add("1-21-10");
		allFunAddIdFORSTOCKAPP.add("1-18");
		
		allFunAddIdFORSTOCKAPP.add("1-21-4-19");
		allFunAddIdFORSTOCKAPP.add("1-21-5");
		allFunAddIdFORSTOCKAPP.add("1-21-66-1");
		allFunAddIdFORSTOCKAPP.add("1-21-66-2");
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
		
		allFunAddIdFORSTOCKAPP.add("1-16");
		allFunAddIdFORSTOCKAPP.add("1-27");
		allFunAddIdFORSTOCKAPP.add("1-18");
		allFunAddIdFORSTOCKAPP.add("1-21-13");
		
		
		allFunAddIdFORFUTUREAPP.add("2-11");
		allFunAddIdFORFUTUREAPP.add("1-21-20");
		allFunAddIdFORFUTUREAPP.add("1-34");
		allFunAddIdFORFUTUREAPP.add("1-33");
	}
	
	/**
	 * stock and trade share the stock set and future has its own; stock_future, any other type, or
	 * an unset type yield null, which makes needFilted return false.
	 */
	public Set<String> getAllFunAddSet(){
		if(appType==null||"".equals(appType))
			return null;
		if(appType.equals(APPTYPE_STOCK)||appType.equals(APPTYPE_TRADE))
			return allFunAddIdFORSTOCKAPP;
		if(appType.equals(APPTYPE_FUTURE))
			return allFunAddIdFORFUTUREAPP;
		return null;
	
	}
	
	
	/**
	 * Order matters: loadRequirmentUpdate edits the maps that loadDemandConfig creates.
	 */
	public void init(){
		loadDemandConfig();
		loadRequirmentUpdate();
	}
	
	/**
	 * Only the first apptype element is used; its type attribute names the section to read, e.g.
	 * type="stock" selects the first stock element, whose desktop and function-added children fill
	 * the two maps. Each such child replaces its map with a fresh one; a missing id or name
	 * attribute throws, is logged, and stops parsing there. Without that section the maps stay
	 * null.
	 */
	public void loadDemandConfig(){
		InputStream in = HsEncrypt.decodeResourceReturnInputSource(context, R.raw.requirementscfg);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			if (in != null) {
				Document doc = docBuilder.parse(in);
				Element rootEle = doc.getDocumentElement();
				if(rootEle.hasChildNodes()){
					NodeList apptypeList = rootEle.getElementsByTagName("apptype");
					if(apptypeList!=null&&apptypeList.getLength()>0){
						Node apptypeNode = apptypeList.item(0);
						
						if(apptypeNode!=null){
							appType = apptypeNode.getAttributes().getNamedItem("type").getNodeValue();
							
							if(appType!=null&&appType.trim().length()>0){
							NodeList allAppTypeList = rootEle.getElementsByTagName(appType);
								if(allAppTypeList!=null&&allAppTypeList.getLength()>0){
									Node allAppType = allAppTypeList.item(0);
									if(allAppType!=null){
										if(allAppType.hasChildNodes()){
											
											NodeList childList = allAppType.getChildNodes();
											for(int childNodeInx=0;childNodeInx<childList.getLength();childNodeInx++){
												Node childNode = childList.item(childNodeInx);
												String childNodeName = childNode.getNodeName();
												// The Element check drops whitespace text and
												// comment nodes lying between elements.
												if(childNode instanceof Element){
													if(childNodeName.equals("desktop")){
														if(childNode.hasChildNodes()){
															NodeList desktopNodeLsit =  childNode.getChildNodes();
															desktopHashMap = new LinkedHashMap<String, DeskTopItem>();
															for(int inx=0;inx<desktopNodeLsit.getLength();inx++){
																Node desktopNode = desktopNodeLsit.item(inx);																
																if(desktopNode instanceof Element){
																	NamedNodeMap nnm = desktopNode.getAttributes(); 
																	String desktopNodeId = nnm.getNamedItem("id").getNodeValue();																	
																	DeskTopItem item = new DeskTopItem();
																	item.setName(nnm.getNamedItem("name").getNodeValue());
																	desktopHashMap.put(desktopNodeId, item);
																}
															}
														}
													}else if(childNodeName.equals("function-added")){
														if(childNode.hasChildNodes()){
															NodeList functionLsit =  childNode.getChildNodes();
															funAddHashMap = new HashMap<String,String>();
															for(int inx=0;inx<functionLsit.getLength();inx++){
																Node functionNode = functionLsit.item(inx);
																if(functionNode instanceof Element){
																	NamedNodeMap nnm = functionNode.getAttributes();
																	String functionNodeId = nnm.getNamedItem("id").getNodeValue();
																	String functionNodeName = nnm.getNamedItem("name").getNodeValue();
																	funAddHashMap.put(functionNodeId, functionNodeName);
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
			}
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} 
	}
	
	/**
	 * Value type of the desktop map; the loaders here fill only its name, taken from XML, the
	 * database or desktop_function.
	 */
	public static class DeskTopItem{
		private String name;
		private String imgName;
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
	
	public HashMap<String, DeskTopItem> getDesktopHashMap(){
		return desktopHashMap;		
	}
	
	public HashMap<String, String> getFunAddHashMap(){
		return funAddHashMap;		
	}
	
	/**
	 * Needs funAddHashMap to exist, that is, loadDemandConfig found a function-added section.
	 */
	public boolean hasThisRequirment(String funAddId){
		return funAddHashMap.containsKey(funAddId);
	}
	
	public String getAppType(){		
		return appType;
	}
	
	public void setAppType(String appType){
		this.appType = appType;
	}
	
	/**
	 * stock_future counts as both stock and future; appType must be non-null.
	 */
	public boolean isSupportStockTrade(){
		return appType.equals(APPTYPE_STOCK)||appType.equals(APPTYPE_STOCK_AND_FUTURE)||appType.equals(APPTYPE_TRADE);
	}
	
	public boolean isSupportFutureTrade(){
		return appType.equals(APPTYPE_FUTURE)||appType.equals(APPTYPE_STOCK_AND_FUTURE);
	}
	
	/**
	 * Reads app_type from the parameter configuration, not the appType field.
	 */
	public boolean isSupportFangZhengTrade(){
		return HsConfiguration.getInstance().getParamConfig().getConfig("app_type").equals("fzzq");
	}
	
	public boolean isSupportOnlyTrade(){
		return appType.equals(APPTYPE_TRADE);
	}
	
	/**
	 * True when funcid is one of the app type's fixed ids but is not enabled in funAddHashMap.
	 * E.g. appType future, funcid 2-11 and no 2-11 entry under function-added gives true, so the
	 * function is filtered out.
	 */
	public boolean needFilted(String funcid){		
		return (funcid!=null)
				&&!"".equals(funcid)
				&&getAllFunAddSet()!=null
				&&getAllFunAddSet().contains(funcid)
				&&!funAddHashMap.containsKey(funcid);
	}

	/**
	 * Applies database rows on top of the XML maps, reading columns 0, 2, 3 and 5 as id, name,
	 * type and visible flag. A visible d row sets a desktop name, keeping the entry's position if
	 * present and appending it otherwise; a visible a row enables a function; an invisible row
	 * removes the id from its map. Rows of other types are ignored.
	 */
	public void loadRequirmentUpdate() {
		Cursor c = DBUtils.getInstance(context).queryFunction(null, 3);
		if (c == null)
			return;
		int menuvisionable = 5;
		int menutype = 3;
		int menuname = 2;
		int menuid = 0;
		c.moveToFirst();
		try {
		if (c.getCount() > 0 && c.getColumnCount() > 0) {
			do {
				String menuId = c.getString(menuid);
				// continue inside a do-while still evaluates moveToNext, so the loop advances past
				// this row.
				if(menuId.equals("version")){
					continue;
				}
				String type = c.getString(menutype);
				String visionableString = c.getString(menuvisionable);
				// Only "true", in any letter case, counts as visible; null or any other text
				// removes the entry.
				boolean visionable = Boolean.parseBoolean(visionableString);
				if (visionable) {
					String menunameString = c.getString(menuname);
					if (type.equals("d")) {
						
						DeskTopItem deskTopItem = null;
						if (desktopHashMap.containsKey(menuId)) {
							deskTopItem = desktopHashMap.get(menuId);
						}else {
							deskTopItem = new DeskTopItem();
						}
						deskTopItem.setName(menunameString);
						desktopHashMap.put(menuId, deskTopItem);
					}else if(type.equals("a")){
						funAddHashMap.put(menuId, menunameString);
					}
					
				}else {
					if (type.equals("d")) {						
						desktopHashMap.remove(menuId);
					}else if (type.equals("a")) {
						funAddHashMap.remove(menuId);
					}
				}
			} while (c.moveToNext());
			
		}
		} finally {
		c.close();
		}
		// Runs even when the query returned no rows.
		desktopHashMapReSort();
	}
	
	/**
	 * When desktop_function is set, e.g. "x:Home, y:Mine", the desktop map is cleared and rebuilt
	 * as x→Home then y→Mine, discarding the XML and database entries. Each comma-separated entry
	 * must contain ':', or item[1] throws.
	 */
	public void desktopHashMapReSort() {
		String desktopFunction = HsConfiguration.getInstance().getParamConfig().getConfig("desktop_function");
		if (!Tools.isEmpty(desktopFunction)) {
			String[] desktopItems = desktopFunction.split(",");
			// Splitting a non-empty string always yields at least one element, so the map is
			// cleared whenever this point is reached.
			if (desktopItems.length>0) {
				desktopHashMap.clear();
			}
			for (int i = 0; i < desktopItems.length; i++) {
				String[] item = desktopItems[i].split(":");
				DeskTopItem deskTopItem = new DeskTopItem();
				deskTopItem.setName(item[1].trim());
				desktopHashMap.put(item[0].trim(), deskTopItem);
			}			
		}
	}
}
