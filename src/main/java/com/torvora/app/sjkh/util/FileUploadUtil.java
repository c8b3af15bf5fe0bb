/*
 * Sends multipart uploads (photos and log files) and file downloads through one static
 * AsyncHttpClient, reporting results to an IFileUpload listener or a
 * BaseFileUploadCallbackActivity. uploadPhotos and uploadLog build RequestParams, set uploadType
 * and hand off to uploadFile. uploadFile sets SSL, circular redirects, cookies and timeout on the
 * client, then posts. Responses are read as JSON, unwrapping an optional "resMap" object and
 * reading "errorNo". The client is static, so every instance shares its cookie store, SSL factory
 * and timeout, and each call's settings stay in place for later requests. parseCookie turns a
 * "k=v; k=v" string into a CookieStore for these uploads.
 */
package com.torvora.app.sjkh.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torvora.app.sjkh.base.BaseFileUploadCallbackActivity;
import com.torvora.app.sjkh.common.WriteLogFile;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadUtil {

	private static String Tag = "FileUploadUtil";

	// 照片上传
	private final static short UPLOAD_TYPE_IMAGE = 1;
	// 日志文件上传
	private final static short UPLOAD_TYPE_TXT = 2;
	/**
	 * Picks the failure handling in uploadFile's onFailure, where 0 falls to the default message.
	 * uploadPhotos and uploadLog set it before delegating, so a direct uploadFile call keeps
	 * whatever type this instance last set.
	 */
	private short uploadType = 0;

	private final static String uploadLogUrl = "https://upload.example/uploadlog/";

	/**
	 * Shared by all instances; each request method reconfigures it before sending.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	private Context mContext;
	private IFileUpload iFileUpload;
	private ViewUtil vu;

	/**
	 * iFileUpload stays unset here; uploadFileStrengthen reports through its own callback activity
	 * instead.
	 */
	public FileUploadUtil(Activity context) {
		mContext = context;
		vu = new ViewUtil(context);
	}

	public FileUploadUtil(Context context, IFileUpload iFileUpload) {
		this.iFileUpload = iFileUpload;
		mContext = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		vu = new ViewUtil((Activity) mContext);
	}

	/**
	 * 上传完成监听事件
	 */
	public interface IFileUpload {

		public void onSuccess(String responseData);

		public void onFailed(String responseData, String errorInfo);

		public void onDownloadCompletion(byte[] response, String fileName);

		public void onDownError();

	}

	/**
	 * Returns null if obtaining the factory throws; callers then keep whatever factory the client
	 * already has.
	 */
	public static SSLSocketFactory createSSLSocketFactory() {
		SSLSocketFactory sf = null;
		try {
			// 使用系统信任的证书并校验主机名
			sf = SSLSocketFactory.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sf;
	}

	public void uploadFile(String url, RequestParams params, CookieStore cookies) {
		if (url == null) {
			Log.e(Tag, "url is nothing...");
		}
		Log.e(Tag, url);
		Log.e(Tag, ">>>>>uploading...");

		if (url.startsWith("https") || url.startsWith("HTTPS")) {
			SSLSocketFactory sf = createSSLSocketFactory();
			if (sf != null) {
				client.setSSLSocketFactory(sf);
			}
		}
		HttpClient httpClient = client.getHttpClient();
		// 设置重定向标识
		httpClient.getParams().setParameter(
				ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
		// 将cookie放入AsyncHttpClient类中
		client.setCookieStore(cookies);
		// 120000 ms, which is two minutes.
		client.setTimeout(120000);
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				// Decoded with the platform default charset.
				String json = new String(responseBody);

				JSONObject jsonObj = null;
				int errorNo = -1;
				String errorInfo = "";
				try {
					jsonObj = new JSONObject(json);

					// The server may wrap its payload in "resMap"; every later field is read from
					// the inner object when present.
					if (jsonObj.has("resMap")) {
						jsonObj = jsonObj.getJSONObject("resMap");
					}
					String fileType = jsonObj.optString("fileType");
					// A fileType of "0" returns at once, without dismissing the dialog or calling
					// the listener.
					if ("0".equals(fileType)) {
						// fileType为0时清空日志
						WriteLogFile.clearLog();
						return;
					}

					vu.dismissProgressDialog();

					// getInt throws when "errorNo" is missing or not numeric, which leaves errorNo
					// at -1 and sends the flow to onFailed.
					errorNo = jsonObj.getInt("errorNo");

				} catch (JSONException e) {
					System.out.println("Json parse error");
					e.printStackTrace();
					vu.dismissProgressDialog();

					if ("".equals(errorInfo)) {
					}
					WriteLogFile.witeLog(">>>>>解析服务响应数据异常，请检查返回的数据："
							+ json);

				}

				// For {"resMap":{"errorNo":0}} this calls onSuccess. For
				// {"errorNo":3,"errorInfo":"x"} it calls onFailed(json, "x"). Unparseable text
				// gives onFailed(json, "").
				if (errorNo == 0) {
					iFileUpload.onSuccess(json);
				} else {
					// jsonObj is null only when the body itself was not valid JSON.
					if (jsonObj != null) {
						errorInfo = jsonObj.optString("errorInfo");
					}
					iFileUpload.onFailed(json, errorInfo);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, java.lang.Throwable error) {

				// Only photo uploads close the dialog and show a toast; log uploads fail silently
				// apart from the log file.
				if (uploadType == UPLOAD_TYPE_IMAGE) {
					vu.dismissProgressDialog();
					Toast.makeText(mContext, "服务器无响应，请稍后再试",
							Toast.LENGTH_LONG).show();

					error.printStackTrace();

				}

				String errorInfo;
				// The logged message names the URL that was posted to, or the fixed log URL for
				// log uploads.
				switch (uploadType) {
				case UPLOAD_TYPE_IMAGE:
					errorInfo = "上传照片异常，服务无响应：" + url;
					break;

				case UPLOAD_TYPE_TXT:
					errorInfo = "上传日志文件异常，服务无响应："+uploadLogUrl;
					break;

				default:
					errorInfo = "上传照片异常，服务无响应";
					break;
				}

				WriteLogFile.witeLog(">>>>>>" + errorInfo);
				WriteLogFile.witeLog(error.getMessage());

			}
		});

	}

	// 上传到服务，并将结果回调给页面
	public void uploadFileStrengthen(final BaseFileUploadCallbackActivity fileUploadCallbackActivity,String url, RequestParams params, CookieStore cookies) {
		Log.e(Tag, "uploading...");

		// 设置SSL
		if (url.startsWith("https") || url.startsWith("HTTPS")) {
			SSLSocketFactory sf = createSSLSocketFactory();
			if (sf != null) {
				client.setSSLSocketFactory(sf);
			}
		}

		HttpClient httpClient = client.getHttpClient();
		// 设置重定向标识
		httpClient.getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);

		// 将cookie放入AsyncHttpClient类中
		client.setCookieStore(cookies);
		// 180000 ms, three minutes; it stays set on the shared client.
		client.setTimeout(180000);

		client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, java.lang.Throwable arg3) {
                System.out.println(">>>>>>>>>>arg0>>>>>>>>>>>>>>>>" + arg0);
                System.out.println(">>>>>>>>>>arg2>>>>>>>>>>>>>>>>" + (arg2 != null ? new String(arg2) : null));
                System.out.println(">>>>>>>>>>arg3.getMessage()>>>>>>>>>>>>>>>>" + arg3.getMessage());

                // -1 marks a transport failure, and -10 below marks an unparseable body; both go
                // to failDo.
                fileUploadCallbackActivity.failDo(-1, "可能网络问题，上传不成功");
                return;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);

                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(json);
                    if (jsonObj.has("resMap")) {
                        jsonObj = jsonObj.getJSONObject("resMap");
                    }

                    // Any errorNo, including nonzero ones, goes to successDo, so the activity
                    // decides what counts as a server-side error.
                    int errorNo = jsonObj.getInt("errorNo");
                    String errorInfo = jsonObj.optString("errorInfo");
                    fileUploadCallbackActivity.successDo(errorNo, errorInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    fileUploadCallbackActivity.failDo(-10, "解析服务响应数据异常");
                }
            }

        });
	}

	/**
	 * 上传照片
	 *
	 * @param uploadUrl
	 * @param file
	 * @param picType
	 * @param cookies
	 */
	public void uploadPhotos(String uploadUrl, File file, String picType,
							 CookieStore cookies) {

		uploadType = UPLOAD_TYPE_IMAGE;

		RequestParams params = new RequestParams();
		try {
			// If the file is missing, the toast shows and the request is still posted, without
			// "myFiles".
			params.put("myFiles", file);
		} catch (FileNotFoundException e) {
			Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		params.put("picType", picType);

		vu.showProgressDialog("正在上传和识别，请稍等...");

		uploadFile(uploadUrl, params, cookies);
	}

	public void uploadPhotos(String uploadUrl, File file, String picType,
			CookieStore cookies,String bizStr) {

		uploadType = UPLOAD_TYPE_IMAGE;

		RequestParams params = new RequestParams();
		try {
			params.put("myFiles", file);
		} catch (FileNotFoundException e) {
			Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		// "".equals(null) is false, so a null bizStr reaches the null check and is skipped; only
		// non-empty values are sent.
		if(!"".equals(bizStr)&&bizStr!=null){
			params.put("bizStr", bizStr);
		}
		params.put("picType", picType);

		vu.showProgressDialog("正在上传和识别，请稍等...");

		uploadFile(uploadUrl, params, cookies);
	}

	/**
	 * 上传日志文件
	 *
	 * @param file
	 * @param mobile
	 */
	public void uploadLog(File file, String mobile) {

		uploadType = UPLOAD_TYPE_TXT;

		RequestParams params = new RequestParams();
		try {
			params.put("myFiles", file);
		} catch (FileNotFoundException e) {
			Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		params.put("mobile", mobile);

		// Passing null cookies replaces the shared client's cookie store for this and later
		// requests.
		uploadFile(uploadLogUrl, params, null);

	}

	/**
	 * 解析cookie
	 *
	 * @param cookieDomain
	 * @param cookiePath
	 * @param cookieString
	 * @return
	 */
	public static CookieStore parseCookie(Context context,
			String cookieDomain, String cookiePath, String cookieString) {
		// The persistent store comes from the context, so cookies added here go into that store.
		CookieStore cookieStore = new PersistentCookieStore(context);
		// 解析cookie
		if (cookieString != null) {
			String[] kvs = cookieString.split(";");
			if (kvs != null) {
				BasicClientCookie newCookie;
				Calendar cld;
				int len = kvs.length;
				for (int i = 0; i < len; i++) {
					String tempKV = kvs[i];
					if (tempKV != null) {
						// Only the first two pieces are used. For example, "a=b=c" becomes cookie
						// "a" with value "b", and an entry with no "=" is skipped. The name is
						// trimmed but the value is not.
						String[] kv1 = tempKV.split("=");
						if (kv1 != null && kv1.length > 1) {
							newCookie = new BasicClientCookie(kv1[0].trim(), kv1[1]);
							newCookie.setDomain(cookieDomain);
							newCookie.setPath(cookiePath);
							// Each cookie expires five minutes after this parse.
							cld = Calendar.getInstance();
							cld.add(Calendar.MINUTE, 5);
							newCookie.setExpiryDate(cld.getTime());
							newCookie.setVersion(0);
							cookieStore.addCookie(newCookie);
						}

					}
				}
			}
		}
		return cookieStore;
	}

	/**
	 * 下载文件
	 *
	 * @param url
	 */
	public void downloadFile(String url) {
		// 保存到本地的文件名
		String fileName = null;
		try {
			URL urlObj = new URL(url);
			fileName = urlObj.getFile();
			Log.e("FileUpload", fileName);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		if (url.startsWith("https") || url.startsWith("HTTPS")) {
			SSLSocketFactory sf = createSSLSocketFactory();
			if (sf != null) {
				client.setSSLSocketFactory(sf);
			}
		}

		final String _fileName = fileName;
		RequestParams params = new RequestParams();
		// A 10 second timeout, which also applies to later requests on the shared client.
		client.setTimeout(10000);
		client.get(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {

				// The whole body arrives as one in-memory byte array; writing it to disk is left
				// to the listener.
				iFileUpload.onDownloadCompletion(response, _fileName);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				iFileUpload.onDownError();
			}
		});
	}
}
