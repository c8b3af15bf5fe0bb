/*
 * Lets the user view and change the reserved message kept on the current trade session. On setup,
 * the current message is shown from the Session. Pressing OK sends the edited text through
 * TradeRequestAPI, using a subsystem number chosen by trade type. The reply handler then writes
 * that text into the session and, once the success dialog is confirmed, into the display. The info
 * button opens a dialog whose WebView renders HTML that getContentHtml builds from the
 * "trade_safe_info" config value. editInfo is the state shared between the click listener and the
 * reply handler.
 */
package com.wellebex.trade.other.uniauth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ReservedInfoEditActivity extends AbstractTradeActivity{
	private TextView currentInfoTv;
	private EditText editText;
	private Button confirmButton;
	private Button showInfoButton;
	private Session session;
	private String editInfo;

	/**
	 * Handles the reply to the edit request. The progress dialog opened before sending is closed
	 * on both success and error, and only success updates the session.
	 */
	private Handler mHander = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			// editInfo holds the text from the most recent OK click, so the session gets the text
			// that was sent, not whatever the field holds now.
			session.setUserReserveMesg(editInfo);
			TradeDialogUtils.showSimpleDialog(ReservedInfoEditActivity.this, "预留信息修改成功!", new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dlg) {
					// The displayed message and the cleared input change only when the user
					// confirms the success dialog.
					currentInfoTv.setText(editInfo);
					editText.setText("");
					dlg.dismiss();
				}
			});
			}

		@Override
		public void errorResult() {
			dismissProgressDialog();
		}
	};
	
	/**
	 * One listener serves both buttons and dispatches on the view id.
	 */
	private View.OnClickListener btnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			int id = v.getId();
			if (id == R.id.ok_button) {
				// Re-fetches the session if it is still null, so the reply handler has a session
				// to write to.
				if (session == null) {
					session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
				}
				editInfo = editText.getText().toString();
				TradeType tt = session.getTradeType();
				// TextUtils.isEmpty only rejects null or zero length, so whitespace-only text
				// passes and is sent.
				if (TextUtils.isEmpty(editInfo)) {
					TradeDialogUtils.showSimpleDialog(ReservedInfoEditActivity.this, "预留信息不能为空!");
				}else {
					showProgressDialog();
					// Subsystem 103 is the default, and a trade type whose value is 3 switches the
					// request to 112.
					int subNo = 103;
					if (3 == tt.getTypeValue()) {
						subNo = 112;
					}
				
					TradeRequestAPI.requestEditReserveInfo(editInfo, mHander, subNo);
				}
			}else if (id == R.id.info) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ReservedInfoEditActivity.this);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.webview_only, null);
				WebView mWebView = (WebView) layout.findViewById(R.id.container);
				// No base URL is given, so the page is exactly the HTML string from
				// getContentHtml, declared as utf-8.
				mWebView.loadDataWithBaseURL(null, getContentHtml(), "text/html", "utf-8", null);
				builder.setTitle("提示说明");
				builder.setView(layout);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();

				
			}
		}
	};
	@Override
	protected void onSetContentView(Context context, ViewGroup mainlayout) {
		View.inflate(context, R.layout.trade_safety_modify_reserve, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		currentInfoTv = (TextView)findViewById(R.id.current_message_tv);
		editText = (EditText)findViewById(R.id.modify_message_et);
		confirmButton = (Button)findViewById(R.id.ok_button);
		showInfoButton = (Button)findViewById(R.id.info);
		confirmButton.setOnClickListener(btnClickListener);
		showInfoButton.setOnClickListener(btnClickListener);
		session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		String userReserveMessage = session.getUserReserveMesg();
		currentInfoTv.setText(userReserveMessage);
	}

	/**
	 * Turns the multi-line "trade_safe_info" config value into an HTML page with one div per line.
	 * A line whose trimmed text starts with "答" gets four non-breaking spaces prepended to the
	 * untrimmed line and the content style; every other line gets the title style. For example,
	 * the lines "Q" and "答 ok" give a title div "Q" and a content div "&nbsp;&nbsp;&nbsp;&nbsp;答
	 * ok".
	 */
	private String getContentHtml() {
		String info ="";
		String htmlInfo = HsConfiguration.getInstance().getParamConfig().getConfig("trade_safe_info");
		// The header is built before the try as well, so if encoding fails the page still has the
		// style block and an empty body.
		String result = "<html><head><meta charset=\"utf-8\" /><style type=\"text/css\">"+ 
						".title {background:gray;font-size:15px;WORD-BREAK:break-all}" + 
						".content{font-size:15px;WORD-BREAK:break-all}" + 
						 "</style></head><body>";
		InputStream is;
		try {
			is = new ByteArrayInputStream(htmlInfo.getBytes("utf-8"));
			// Without a charset, InputStreamReader uses the platform default, which on Android is
			// UTF-8 and matches the bytes encoded above.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			result = "<html><head><meta charset=\"utf-8\" /><style type=\"text/css\">"+ 
					".title {background:gray;font-size:15px;WORD-BREAK:break-all}" + 
					".content{font-size:15px;WORD-BREAK:break-all}" + 
					 "</style></head><body>";
			// readLine splits on \n, \r or \r\n, so each config line becomes one div, and an empty
			// config gives a body with no divs.
			while ((info=br.readLine())!=null) {
				String classStyle = "\"title\"";
				if (info.trim().startsWith("答")) {
					info="&nbsp;&nbsp;&nbsp;&nbsp;"+info;
					classStyle = "\"content\"";
				}
				result +="<div class="+classStyle+">"+info+"</div>";
			}			
		} catch (UnsupportedEncodingException e) {			
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (IOException e) {			
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}	
		// The body is closed whether or not reading succeeded.
		result +="</body></html>";
		return result;
	}
}
