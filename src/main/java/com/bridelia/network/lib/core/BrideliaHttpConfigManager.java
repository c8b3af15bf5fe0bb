/*
 * Loads per-environment key/value settings from an XML asset and publishes selected values as base
 * URLs. setHttpEnvironment picks the asset name from the environment, initHttpConfig opens it and
 * initXmlConfig parses it into configMap, then assignmentConfigValue copies nine known keys into
 * BrideliaHttpConfigValueModel. One lazily created instance holds the map, a cached
 * DocumentBuilder and the HTTPS verification flag, which BrideliaNetworkManager reads when it
 * builds its client.
 */
package com.bridelia.network.lib.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bridelia.network.lib.model.core.BrideliaHttpConfigValueModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 请求配置管理器
 */

public class BrideliaHttpConfigManager {
    private static final String TAG = "BrideliaHttpConfigManager";
    private Context mContext;
    /**
     * Static and overwritten by every setHttpEnvironment call; "config/dev.xml" is only the
     * starting value and is not loaded unless an environment is set.
     */
    private static String ADDRESS_CONFIG_VALUE = "config/dev.xml";//默认测试地址配置文件
    private static BrideliaHttpConfigManager instance = null;
    private DocumentBuilder builder;
    /**
     * Filled with put, so keys loaded from an earlier environment remain unless the new file
     * redefines them.
     */
    private Map<String, String> configMap = new HashMap<>();
    // 是否验证Https证书
    private boolean needsVerifyHttpsServer = true;

    /**
     * 环境枚举
     */
    public enum Type{
        DEV,//开发环境
        STAGING,//联调环境
        PRE_PRODUCTION,//预生产环境
        PRODUCTION;//生产环境
    }

    /**
     * Created on first use; every caller shares this one instance and so one configMap.
     */
    public static BrideliaHttpConfigManager getInstance(){
        if(instance == null){
            instance = new BrideliaHttpConfigManager();
        }
        return instance;
    }

    public void setCotext(Context context){
        mContext = context;
    }

    /**
     * 设置是否验证https证书
     * @param need
     */
    public void setNeedsVerifyHttpsServer(boolean need){
        // Read only when BrideliaNetworkManager builds its client, so this must be set before init.
        needsVerifyHttpsServer = need;
    }

    public boolean getNeedsVerifyHttpsServer(){
        return needsVerifyHttpsServer;
    }


    /**
     * 设置网络配置环境
     * @param type
     */
    public void setHttpEnvironment(Type type, AssetManager assetManager){
        if(Type.PRE_PRODUCTION.equals(type)){
            ADDRESS_CONFIG_VALUE = "config/pre-production.xml";
        } else {
            ADDRESS_CONFIG_VALUE = "config/" + type.toString().toLowerCase(Locale.ROOT) + ".xml";
        }
        // Order matters: the map must be filled before assignmentConfigValue reads from it.
        initHttpConfig(assetManager, ADDRESS_CONFIG_VALUE);
        assignmentConfigValue();
    }

    public DocumentBuilder getBuilder() {
        // The builder is created once and reused; if factory setup fails the field stays null,
        // parse then throws in initXmlConfig, and initHttpConfig catches and logs it.
        if (builder == null) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                builder = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                Log.e(TAG, e.getMessage(), e);

            }
        }
        return builder;
    }

    /**
     * 获取配置文件中对应配置项值
     *
     * @param key
     * @return
     */
    public String getValueByKey(String key) {
        // Null for any key that no loaded file defined.
        return configMap.get(key);
    }


    /**
     * 初始化http配置
     * @param assetManager
     * @param assertFileName
     */
    public void initHttpConfig(AssetManager assetManager, String assertFileName) {
        InputStream configIn = null;
        try {
            // If the asset cannot be opened, configIn stays null, the parse below throws, and the
            // failure is only logged, leaving configMap unchanged.
            configIn = assetManager.open(assertFileName);
        } catch (IOException e) {
            Log.e(TAG, "读取配置文件失败！");
        }
        try {
            // Parses through the singleton, which is the same object whenever this method is
            // reached via getInstance.
            getInstance().initXmlConfig(configIn);
        } catch (Exception e) {
            Log.e(TAG, "初始化配置失败！");
        }
        // Runs whether or not parsing succeeded, so the asset stream is released in both cases.
        if (configIn != null) {
            try {
                configIn.close();
            } catch (Exception e) {
                Log.e(TAG, "配置文件引用释放失败！");
            }
        }
    }

    /**
     * 获取配置文件
     *
     * @throws Exception
     */
    public void initXmlConfig(InputStream in) throws Exception {
        final Document document;
        document = getBuilder().parse(in);
        // getElementsByTagName searches all descendants, and only the first item element found is
        // read; any later ones are ignored.
        NodeList itemNodeList = document.getDocumentElement().getElementsByTagName("item");
        if (itemNodeList == null || itemNodeList.getLength() == 0) {
            return;
        }
        Element itemTagElement = (Element) itemNodeList.item(0); // <item>标签
        NodeList nodeList = itemTagElement.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            // For example, an item element containing a getInfoUrl child with text X yields the
            // entry getInfoUrl to X; a repeated element name keeps the last value.
            if (node.getNodeType() == Node.ELEMENT_NODE) { // 需要处理的节点，去掉空格和其它操作的干扰
                String name = node.getNodeName();
                // getTextContent joins all descendant text without trimming, so whitespace around
                // a value in the XML is kept in the value.
                String value = node.getTextContent();
                configMap.put(name, value);
                // Each pair is logged with the key as the log tag.
                Log.d(name, value);
            }
        }
    }

    /**
     * Keys missing from the file set the matching field to null; some XML names differ from field
     * names, e.g. getResourceUrl fills getUrlForResourceValue.
     */
    private void assignmentConfigValue() {
        BrideliaHttpConfigValueModel.instance().getUrlForPublicValue = getValueByKey("getUrlForPublic");
        BrideliaHttpConfigValueModel.instance().getUrlForAppValue = getValueByKey("getUrlForApp");
        BrideliaHttpConfigValueModel.instance().getUrlForResourceValue = getValueByKey("getResourceUrl");
        BrideliaHttpConfigValueModel.instance().getUrlForJpushValue = getValueByKey("getUrlForJPush");
        BrideliaHttpConfigValueModel.instance().getUrlForDealValue = getValueByKey("getUrlForDeal");
        BrideliaHttpConfigValueModel.instance().getUrlForTargetValue = getValueByKey("getUrlForTarget");
        BrideliaHttpConfigValueModel.instance().getUrlForStockValue = getValueByKey("getUrlForStock");
        BrideliaHttpConfigValueModel.instance().getInfoUrlValue = getValueByKey("getInfoUrl");
        BrideliaHttpConfigValueModel.instance().httpsUrlValue = getValueByKey("httpsUrl");
    }
}
