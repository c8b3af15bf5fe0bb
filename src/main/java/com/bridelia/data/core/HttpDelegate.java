/*
 * Runs one HTTP request per task off the main thread and passes the parsed JSON reply to a
 * response handler. Callers build a request with a getHttpRequest overload, store it in the
 * request field with a responseHandler, then execute the task. doInBackground sends it and parses
 * the body, and onPostExecute picks the result or fault callback from the status code and parse
 * outcome. Static state (app context, keystore asset path, cached version and keystore) is shared
 * by every instance and is set through setAppContext, which getKeyStore needs first. The
 * ConfigureManager param filter rewrites parameters while requests are built, and its global
 * handler takes faults when no response arrived.
 */
package com.bridelia.data.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Debug;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @Description: 自己封装的异步任务类，用于封装执行http请求
 */
public class HttpDelegate extends AsyncTask<String, Void, String> {
	public static final String TAG = "HttpDelegate";
	// 存储上下文
	private static Context appContext;
	// 证书相关内容
	private static String version;
	/**
	 * Built lazily by getKeyStore and reused by every instance; it stays null if the asset cannot
	 * be opened, so the next call tries again.
	 */
	private static KeyStore keyStore;
	/**
	 * Asset path of the certificate, set by setAppContext and opened through AssetManager in
	 * getKeyStore.
	 */
	private static String keyStorePath;
	// 请求对像
	protected HttpUriRequest request;
	// 客户端
	private final HttpClient httpClient;
	// 响应对像
	protected HttpResponse response;
	/**
	 * Parsed reply from doInBackground, reset in onPreExecute; a null value makes onPostExecute
	 * report a fault even on status 200.
	 */
	private JSONObject resultJsonObject;

	// 响应处理器
	protected IHttpResponseHandler responseHandler;

	// 请求上下文
	protected Map<String, String> requestContext;

	/**
	 * Caches versionName after the first successful lookup; returns null while no context is set
	 * or when the package lookup throws, and retries on the next call in both cases.
	 */
	public static String getVersion() {
		if (version == null && appContext != null) {
			PackageManager packageManager = appContext.getPackageManager();
			PackageInfo packInfo = null;
			try {
				packInfo = packageManager.getPackageInfo(
						appContext.getPackageName(), 0);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				return version;
			}
			version = packInfo.versionName;
		}
		return version;
	}

	/**
	 * Must run before getKeyStore, which uses appContext without a null check; getVersion and
	 * setProxy do nothing until it has run.
	 */
	public static void setAppContext(Context con, String thePath) {
		appContext = con;
		keyStorePath = thePath;
	}

	/**
	 * 初始化keystore
	 */
	public static KeyStore getKeyStore() {
		// Builds a one-entry keystore holding a single X.509 certificate from the assets under the
		// alias "trust".
		if (keyStore == null) {
			AssetManager am = appContext.getAssets();
			InputStream ins = null;
			try {
				ins = am.open(keyStorePath);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}

			if (ins != null) {
				try {
					CertificateFactory cerFactory = CertificateFactory
							.getInstance("X.509");
					Certificate cer = cerFactory.generateCertificate(ins);
					keyStore = KeyStore.getInstance("PKCS12", "BC");
					// load(null, null) initialises an empty store, which setCertificateEntry
					// requires before an entry can be added.
					keyStore.load(null, null);
					keyStore.setCertificateEntry("trust", cer);
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				} finally {
					try {
						ins.close();
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
		}
		return keyStore;
	}

	/**
	 * 设置代理
	 */
	private void setProxy() {
		// Reads the system http_proxy setting as host:port, e.g. "proxyhost:8080" gives host
		// proxyhost and port 8080; a value without a colon or with a non-numeric port throws,
		// which inside doInBackground lands in its catch and counts as a failed reply.
		String proxyString = null;
		if (appContext != null) {
			proxyString = Settings.Secure.getString(
					appContext.getContentResolver(), "http_proxy");
		}
		if (proxyString != null) {
			String proxyAddress = proxyString.split(":")[0];
			int proxyPort = Integer.parseInt(proxyString.split(":")[1]);
			HttpHost proxy = new HttpHost(proxyAddress, proxyPort);
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					proxy);
		}
	}

	public enum HttpMethod {
		GET, POST, DELETE, PUT
	}

	/**
	 * 构造函数
	 */
	public HttpDelegate() {
		// Each instance gets its own client, and doInBackground shuts down its connection manager,
		// so an instance serves a single request.
		this.httpClient = HttpsClientHelper.getHttpClient();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 强制清空
		resultJsonObject = null;
	}

	@Override
	protected String doInBackground(String... params) {

		// Without a request the task does nothing, and onPostExecute sees no response and takes
		// the fault path.
		if (request == null)
			return null;

		BufferedReader reader = null;

		try {
			// The system proxy is applied only while a debugger is attached.
			if (Debug.isDebuggerConnected()) {
				setProxy();
			}
			response = httpClient.execute(request);
			// Uses the platform default charset and drops line breaks, which JSON parsing
			// tolerates outside string values.
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			StringBuffer jsonStr = new StringBuffer();
			String line = "";
			while ((line = reader.readLine()) != null) {
				jsonStr.append(line);
			}

			// json 解析过程
			JSONTokener jsonParser = new JSONTokener(jsonStr.toString());
			// The cast throws when the top-level value is not an object, and an empty body throws
			// in nextValue; the catch turns both into a null result.
			resultJsonObject = (JSONObject) jsonParser.nextValue();

		} catch (Exception ex) {
			resultJsonObject = null;
		} finally {
			// Runs on success or failure, so after one run the request is cleared and the client's
			// connections are closed.
			request = null;
			httpClient.getConnectionManager().shutdown();
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}
		// The outcome travels in the response and resultJsonObject fields, not in the return
		// value.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// 处理成功的消息
		if (response != null) {
			// Status 200 with parsed JSON goes to resultHandler; 200 with an unparsable body, or
			// any other status, goes to the instance faultHandler. With no response at all, the
			// ConfigureManager handler is preferred and receives null as the response.
			if (response.getStatusLine().getStatusCode() == 200) {
				if (responseHandler != null) {
					// 如果解析成功
					if (resultJsonObject != null) {
						responseHandler
								.resultHandler(resultJsonObject, requestContext);
					} else {
						responseHandler.faultHandler(response, requestContext);
					}
				}
			} else {
				if (responseHandler != null) {
					responseHandler.faultHandler(response, requestContext);
				}
				resultJsonObject = null;
			}

		} else { // 处理失败消息
			if (ConfigureManager.getInstance().getResponseHandler() != null) {
				ConfigureManager.getInstance().getResponseHandler()
						.faultHandler(response, requestContext);
			} else {
				if (responseHandler != null) {
					responseHandler.faultHandler(response, requestContext);
				}
			}
			resultJsonObject = null;
		}
	}

	/**
	 * 根据QueryString获取新的URL
	 * 
	 * @param url
	 *            服务器地址
	 * @param params
	 *            请求参数
	 * @return
	 */
	public static String getUrlWithQueryString(String url,
			RequestParams params) {
		// Adds "?" when the url has no query yet and "&" otherwise; with params rendering "x=1",
		// "a/b" gives "a/b?x=1" and "a/b?y=2" gives "a/b?y=2&x=1".
		if (params != null) {
			String paramString = params.toString();

			// 附加在URL后面
			if (url.indexOf("?") == -1) {
				url += "?" + paramString;
			} else {
				url += "&" + paramString;
			}
		}

		return url;
	}

	/**
	 * 创建 Get Http Request
	 * 
	 * @param urlStr
	 * @return
	 */
	public HttpUriRequest getHttpRequest(String urlStr) {
		// Only the filter's output for a null input becomes query parameters; with no filter or an
		// empty result, the URL is used unchanged.
		Map<String, String> temp = ConfigureManager.getInstance()
				.getParamFilter() == null ? null : ConfigureManager
				.getInstance().getParamFilter().filterParam(null);
		// 是否已经有参数,有参数为true
		boolean exist_param = true;
		// 记录参数个数
		int i = 0;

		if (temp != null && !temp.isEmpty()) {
			// 先检查 服务器url 有没有参数
			// 没有参数,给url添加参数
			if (urlStr.indexOf("?") < 0) {
				urlStr += "?";
				exist_param = false;
			}

			Iterator<String> it = temp.keySet().iterator();
			while (it.hasNext()) {
				String paramsName = it.next();
				// 第一个参数,或者 url没有参数的时候
				if (i == 0 && !exist_param) {
					urlStr += paramsName + "=" + temp.get(paramsName);
				}
				// 其他的参数
				else {
					urlStr += "&" + paramsName + "=" + temp.get(paramsName);
				}
				i++;
			}
		}

		HttpUriRequest request = new HttpGet(urlStr);
		request.setHeader("Content-Type",
				"application/x-www-form-urlencoded; charset=utf-8");

		return request;
	}

	/**
	 * 创建 POST/PUT/GET/DELETE Http Request
	 * 
	 * @param urlstr
	 *            url地址
	 * @param temp
	 *            请求的参数
	 * @param type
	 *            请求方法类型
	 * @return Http Request
	 */
	public HttpUriRequest getHttpRequest(String urlstr,
			Map<String, String> temp, HttpMethod type) {
		HttpUriRequest request = null;

		// Handlers later receive this unfiltered caller map, so execute must run on this same
		// instance.
		requestContext = temp;

		// 运用传进来的参数过滤器过滤参数,如果没有过滤参数表示过滤器没有设置
		if (ConfigureManager.getInstance().getParamFilter() != null) {
			// The filter's return value replaces the map outright; a null return leaves no
			// parameters.
			temp = ConfigureManager.getInstance().getParamFilter()
					.filterParam(temp);
		}

		// post请求
		if (HttpMethod.POST.equals(type) || HttpMethod.PUT.equals(type)) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (temp != null) {
				// 将请求参数添加
				Iterator<String> it = temp.keySet().iterator();
				while (it.hasNext()) {
					String paramsName = it.next();
					params.add(new BasicNameValuePair(paramsName, temp
							.get(paramsName)));
				}
			}
			try {
				// The filtered map becomes a UTF-8 form body; a null map gives an empty body.
				HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
				HttpEntityEnclosingRequestBase postReq = HttpMethod.PUT.equals(type) ? new HttpPut(urlstr) : new HttpPost(urlstr);
				postReq.setEntity(entity);
				request = postReq;
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, e.getMessage(), e);
			}

		}

		// get 请求
		if (HttpMethod.GET.equals(type) || HttpMethod.DELETE.equals(type)) {
			if (temp != null && !temp.isEmpty()) {
				// 先检查 服务器url 有没有参数
				// 没有参数,给url添加参数
				if (urlstr.indexOf("?") < 0) {
					urlstr += "?";
				}
				Iterator<String> it = temp.keySet().iterator();
				while (it.hasNext()) {
					String paramsName = it.next();
					// Every pair gets a leading "&", including the first after "?": "u" with {k=v}
					// becomes "u?&k=v". Values are not URL-encoded.
					urlstr += "&" + paramsName + "=" + temp.get(paramsName);
				}
			}
			request = HttpMethod.DELETE.equals(type) ? new HttpDelete(urlstr) : new HttpGet(urlstr);
		}

		// The same form Content-Type is set for all four methods, including GET and DELETE, which
		// carry no body.
		request.setHeader("Content-Type",
				"application/x-www-form-urlencoded; charset=utf-8");

		return request;
	}
}
