/*
 * Shows one confirm button that, after a confirmation dialog, sends an assign request through
 * TradeRequestAPI.Assign and reports the reply as a toast. The reply comes back on mHandler, which
 * hides the progress dialog, shows the error text when the return code is nonzero, and for
 * function 302 parses the body as an EntrustConfirmPacket.
 */
package com.wellebex.winner.trade.biz.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

public class AssignTradeActivity extends AbstractTradeActivity {

	private Button okBtn;
	@Override
	protected void onSetContentView(Context mContext, ViewGroup mainLayout) {
		View.inflate(mContext, R.layout.assign_trade_layout, getMainLayout());
	}
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		okBtn = (Button) findViewById(R.id.ok_button);
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doTrade();
			}
		});
		
	}
    private void doTrade(){
        String message = "交易代码：" + "799999" + 
        "\n交易名称：" + "登记指定";
        // Disabling the button stops a second tap from opening another dialog; whichever dialog
        // button is pressed turns it back on.
        okBtn.setEnabled(false);
        TradeDialogUtils.showCommonSelectDialog(this, "确认委托", message, "取消",
                new CommonSelectDialog.OnDialogClickListener() {
					
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						okBtn.setEnabled(true);
					}
				}, "确定", new CommonSelectDialog.OnDialogClickListener() {
					
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
			        	// The progress dialog stays up until mHandler gets the reply, but the
			        	// button is enabled again as soon as the request is sent.
			        	showProgressDialog();
		        		TradeRequestAPI.Assign(mHandler);
		        		okBtn.setEnabled(true);
		        		dialog.dismiss();
					}
				});
    }
	private Handler mHandler = new Handler() {
		public void handleMessage(final android.os.Message msg) {
			super.handleMessage(msg);
			AssignTradeActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					INetworkEvent networkEvent = (INetworkEvent)msg.obj;
					dismissProgressDialog();
					// A nonzero return code is a failure, so the body is not parsed and only the
					// error text is shown.
					if(networkEvent.getReturnCode() != 0 ) {
						Toast.makeText(AssignTradeActivity.this, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
					} else {
						int nFunId = networkEvent.getFunctionId();
						byte[] data = networkEvent.getMessageBody();
						// A null body, or a packet with no answer object, ends here with no toast
						// at all.
						if(data==null)return;
						switch(nFunId) {
						 case 302:
							 EntrustConfirmPacket ent = new EntrustConfirmPacket(data);
								if(ent.getAnsDataObj() ==null)
									return;
								// Success is judged only by row count, so a reply with zero rows
								// shows the failure toast; other function ids fall through the
								// switch and show nothing.
								if(ent.getRowCount()>0){
									Tools.showToast("委托成功！");
								}else{
									Tools.showToast("委托失败！");
								}
						   break;
						}
					}
				}
			});
		}
	};


}
