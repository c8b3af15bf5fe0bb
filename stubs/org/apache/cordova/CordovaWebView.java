// Stand-in for Apache Cordova (org.apache.cordova): the hybrid web view; sendJavascript runs script in the page,
// and the page's cordova.exec reaches the plugins that res/xml/config.xml names through the _cordovaNative bridge.
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class CordovaWebView extends WebView {
    private String lastJavascript;

    private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();

    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_cordovaNative");
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_cordovaNative");
    }

    /** The page's side of cordova.exec: runs the service's action on the main thread. */
    public class Bridge {
        /**
         * bridgeSecret is ignored here, while Cordova's bridge rejects a call whose secret does
         * not match.
         */
        @JavascriptInterface
        public String exec(int bridgeSecret, final String service, final String action, final String callbackId,
                final String arguments) {
            // Plugins run on the main thread here; Cordova calls execute on the bridge's own
            // thread instead.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try {
                        CordovaPlugin plugin = plugin(service);
                        // An unknown service is skipped silently; Cordova sends a class-not-found
                        // error to the callback.
                        if (plugin != null) {
                            plugin.execute(action, new JSONArray(arguments), new CallbackContext(callbackId));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Cordova returns pending replies for the page here.
            return "";
        }
    }

    /** The plugin that config.xml's feature of that name gives, made and initialised on first use. */
    private CordovaPlugin plugin(String service) throws Exception {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin != null) {
            return plugin;
        }
        Context context = getContext();
        XmlResourceParser xml = context.getResources().getXml(
                context.getResources().getIdentifier("config", "xml", context.getPackageName()));
        String feature = null;
        for (int e = xml.getEventType(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
            if (e == XmlResourceParser.START_TAG && "feature".equals(xml.getName())) {
                feature = xml.getAttributeValue(null, "name");
            } else if (e == XmlResourceParser.START_TAG && "param".equals(xml.getName()) && service.equals(feature)
                    && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                plugin = (CordovaPlugin) Class.forName(xml.getAttributeValue(null, "value")).newInstance();
            }
        }
        if (plugin != null) {
            final Activity activity = (Activity) context;
            plugin.initialize(new CordovaInterface() {
                public Activity getActivity() {
                    return activity;
                }
            });
            plugins.put(service, plugin);
        }
        return plugin;
    }

    public void sendJavascript(String statement) {
        lastJavascript = statement;
        evaluateJavascript(statement, null);
    }

    public String getLastJavascript() {
        return lastJavascript;
    }
}
