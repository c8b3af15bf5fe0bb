/*
 * Shows the address from the "key_url" extra in a WinnerWebView, or a fixed default when that
 * extra is absent. The title comes from "activity_title_key" or, failing that, the app name. Every
 * download the page starts is routed to downLoad under a fixed apk name. downLoad builds a path
 * under external storage in a folder named after the package. It then asks before downloading with
 * DownLoadFileTools, opens an existing file, or lets the user choose between downloading again and
 * opening it anyway.
 */
package com.wellebex.winner.application.hsactivity.browser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.winner.business.utils.DownLoadFileTools;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.io.File;

/**
 * 用WebView显示传入的网址，页面触发下载时下载并安装apk
 */
public class HtmlActivity extends AbstractActivity {
	private String url;
	private WinnerWebView webView;
	private String titleStr = null;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		setContentView(R.layout.browser_html_activity);
		webView = (WinnerWebView)findViewById(R.id.help_contents);
		
		url = getIntent().getStringExtra("key_url");
		titleStr = getIntent().getStringExtra("activity_title_key");
		getIntent().getStringExtra("fromActivity");
		// searchBtn is inherited and may be null, so it is hidden only when present;
		// getCustomeTitle repeats this step.
		if(searchBtn != null)
			searchBtn.setVisibility(View.GONE);
		if(url == null)
			url = "http://www.baidu.com";
		webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
            	// Only the page's url is used. The fixed name already has an extension, so
            	// completeFileName keeps it unchanged.
            	downLoad(url, "kaihu.apk", "在线开户");
            }

        });
		
		webView.loadUrl(url);            
	}
	
	/**
	 * 下载apk
	 * 
	 * @param url
	 * @param fileName
	 * @param msg
	 */
	private void downLoad(final String url, final String fileName, final String msg) {
		if (Tool.sdCardIsAvailable()) {
			final DownLoadFileTools download = new DownLoadFileTools(this);
			// The package name serves both as the folder in the path below and as the directory
			// argument given to the downloader.
			final String fileDir = getPackageName();
			final File file = new File(Environment.getExternalStorageDirectory() + "/" + fileDir + "/"
					+ completeFileName(url, fileName));
			// When no file exists yet, the download runs only after the user confirms; cancel does
			// nothing.
			if (!file.exists()) {
				new AlertDialog.Builder(HtmlActivity.this).setTitle(msg).setMessage("是否下载" + msg + "客户端?")
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The downloader gets the same File checked above, and the task
								// arguments are url, folder, file name and a tag.
								download.setFile(file);
								download.execute(
										url,
										fileDir, completeFileName(url, fileName),
										"general_apk_file_tag");
							}
						}).setNegativeButton(android.R.string.cancel, null)
						.show();
			} else if(Tool.getUninatllApkInfo(HtmlActivity.this, file.getPath())){
				Tool.openFile(file, HtmlActivity.this);
			}else{
				new AlertDialog.Builder(HtmlActivity.this).setTitle(msg).setMessage("检测到已存在客户端不能安装，是否重新下载客户端")
				.setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The old file is deleted before downloading again to the same
								// path, and the delete result is not checked.
								file.delete();
								download.setFile(file);
								download.execute(
										url,
										fileDir, completeFileName(url, fileName),
										"general_apk_file_tag");
							}
						}).setNegativeButton("仍然直接安装", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Tool.openFile(file, HtmlActivity.this);
							}
						})
						.show();
			}
		} else {
			// Without usable external storage nothing is downloaded and only a short toast is
			// shown.
			Toast.makeText(HtmlActivity.this, "未检测到SD卡", Toast.LENGTH_SHORT)
					.show();
		}
	}
	/**
	 * 检测并根据url后缀补全文件名
	 * 
	 * @param url
	 *            下载的地址
	 * @param fileName
	 *            文件名
	 * @return
	 */
	private String completeFileName(String url, String fileName) {
		// A dot at index 0, or no dot at all, counts as no extension; then the url's text from its
		// last dot is appended. For example, "kaihu" with ".../setup.apk" gives "kaihu.apk". On
		// this path the url must contain a dot, since substring(-1) throws.
		int fileLastIndex = fileName.lastIndexOf(".");
		if (fileLastIndex <= 0) {
			int urlLastIndex = url.lastIndexOf(".");
			fileName += url.substring(urlLastIndex);
		}
		return fileName;
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		if(searchBtn != null)
			searchBtn.setVisibility(View.GONE);
		// Falls back to the app_name string when no title extra was passed.
		return 	titleStr == null ? WinnerApplication.getInstance().getResources().getString(R.string.app_name)	: titleStr;
    }

	/**
	 * Dismisses the progress dialog when a page finishes and loads every clicked link in the same
	 * view, returning true to mark the link as handled here.
	 */
	private final class HelpClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			dismissProgressDialog();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
