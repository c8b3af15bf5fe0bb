/*
 * Loads key-value server settings from an XML asset named in app metadata. A lazily created
 * singleton also holds shared HTTP settings: the response handler, parameter filter and
 * certificate-check flag. setCotext must be called before init, because init reads the asset name
 * from the ENV_ADDRESS_CONFIG meta-data of the context's package. initConfig parses the stream
 * with a cached DocumentBuilder, takes the first item element, and stores each child element's
 * name and text in configMap for getValueByKey. Failures in init are logged, not thrown.
 */
package com.bridelia.common.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.data.core.IHttpParamFilter;
import com.bridelia.data.core.IHttpResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 描述：服务器地址配置管理
 */
public class BrideliaUrlConfigureManager {
    private static final String TAG = "BrideliaUrlConfigureManager";
    private static BrideliaUrlConfigureManager instance = null;
    /**
     * xml文件转化file
     **/
    private DocumentBuilder builder;

    private IHttpResponseHandler responser;

    private IHttpParamFilter paramFilter;


    private boolean needsVerifyHttpsServer;

    public void setCotext(Context context) {
        mContext = context;
    }

    private Context mContext;

    public void setNeedsVerifyHttpsServer(boolean need) {
        needsVerifyHttpsServer = need;
    }

    public boolean getNeedsVerifyHttpsServer() {
        return needsVerifyHttpsServer;
    }

    /**
     * 描述：设置表单结果处理器
     *
     * @param aResponser
     */
    public void setResponseHandler(IHttpResponseHandler aResponser) {
        responser = aResponser;
    }


    public IHttpResponseHandler getResponseHandler() {
        return responser;
    }

    /**
     * 描述：设置参数封装器，可以在表单发送网络请求之前对表单参数进行设置。
     *
     * @param aParamFilter
     */
    public void setParamFilter(IHttpParamFilter aParamFilter) {
        paramFilter = aParamFilter;
    }

    public IHttpParamFilter getParamFilter() {
        return paramFilter;
    }


    public static BrideliaUrlConfigureManager getInstance() {
        if (instance == null) {
            instance = new BrideliaUrlConfigureManager();
        }
        return instance;
    }

    /**
     * Created on first use and cached; if the factory fails, the error is logged, null is
     * returned, and the next call tries again.
     */
    public DocumentBuilder getBuilder() {
        if (null == builder) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                builder = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                BrideliaLogUtil.e("ConfigureManager", e.getMessage(), e);
            }
        }
        return builder;
    }

    /**
     * Filled by initConfig; a later call overwrites equal keys and never removes entries.
     */
    private Map<String, String> configMap = new HashMap<>();


    public String getValueByKey(String key) {
        return configMap.get(key);
    }

    /**
     * 描述：初始化接口地址配置
     *
     * @param aAssetManager
     */
    public void init(AssetManager aAssetManager) {
        InputStream aConfigStream = null;
        String configFilePath = getUrlConfigAddress();
        try {
            // If opening fails, the stream stays null and is still passed to initConfig, whose
            // failure is then logged as well.
            aConfigStream = aAssetManager.open(configFilePath);
        } catch (IOException e) {
            BrideliaLogUtil.e("ConfigureManager", "读取配置文件失败！");
        }

        try {
            // Goes through getInstance, so the singleton's map is the one filled.
            getInstance().initConfig(aConfigStream);
        } catch (Exception e) {
            BrideliaLogUtil.e("ConfigureManager", "初始化配置失败！");
        }

        // Closed after parsing, whether or not initConfig failed.
        if (aConfigStream != null) {
            try {
                aConfigStream.close();
            } catch (Exception e) {
                BrideliaLogUtil.e("ConfigureManager", "配置文件引用释放失败！");
            }
        }
    }

    private String getUrlConfigAddress() {
        ApplicationInfo appInfo = null;
        String address = "";
        try {
            // Any failure, such as a null context or a missing meta-data bundle, is logged, and
            // the address is returned unchanged.
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            address = appInfo.metaData.getString("ENV_ADDRESS_CONFIG");
        } catch (Exception e) {
            BrideliaLogUtil.e(TAG, e.toString());
        }
        return address;
    }

    /**
     * 描述：初始化数据
     * <p/>
     * aConfigStream 流
     *
     * @throws Exception
     */
    public void initConfig(InputStream aConfigStream) throws Exception {
        //将XML文件转成DOM树
        Document document = getBuilder().parse(aConfigStream);
        // getElementsByTagName searches all descendants, and only the first match is used.
        // Example: <item><a>x</a><b>y</b></item> yields a→x and b→y.
        NodeList itemNodeList = document.getDocumentElement().getElementsByTagName("item");
        if (null == itemNodeList || 0 == itemNodeList.getLength()) {
            return;
        }
        //获取item标签
        Element itemTagElement = (Element) itemNodeList.item(0);
        //获取item标签下面的所有子节点
        NodeList nodeList = itemTagElement.getChildNodes();

        //循环遍历子节点
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            // Text and comment nodes between elements are skipped. getTextContent joins all nested
            // text, so a child with its own children stores their combined text.
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String name = node.getNodeName();
                String value = node.getTextContent();
                configMap.put(name, value);
                BrideliaLogUtil.d(name, value);
            }
        }
    }
}
