/*
 * Runs a margin collateral screen in one of two modes chosen by the launching intent: submitting
 * holdings as collateral (isSubmit true) or returning them (isSubmit false). The
 * margin_guarantee_submit setting, held in dbwType, decides which account lookups and freeze steps
 * apply. Typing a six-character code or tapping a holdings row sends a code query, and its answer
 * drives onlyQueryResult, which sets the exchange type, requests accounts, qualification or
 * holdings, and on some paths the stock type. Every network reply lands in mHandler, which
 * branches on event id and function id to fill the form or chain the next request. Pressing OK
 * validates the input and asks for confirmation, may freeze the collateral first, then hands off
 * to BuyOperationHelper, whose Operation.submit calls sendEntruest; a failed submission can
 * release the freeze again using the stored serial.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.MarginQueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockTypePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.newstock.base.BuyOperationHelper;
import com.wellebex.winner.trade.biz.newstock.base.Operation;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.TradeQueryListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Form state is kept in fields that both the view listeners and the mHandler reply code read and
 * update, so a reply that arrives between two clicks can change what the next click submits.
 */
public class DanBWDActivity extends AbstractTradeActivity {
   /**
    * Set when the code field holds a partial code (length neither 0 nor 6); the next time the
    * field becomes empty, this flag triggers one full form reset and is then cleared.
    */
   private boolean firstmStockCodeIsNotEmpty = false;
   /**
    * True in submit mode and false in return mode; it is set in onWellebexInitPage before
    * loadViews, which reads it to decide which rows and views exist.
    */
   private boolean isSubmit = false;
   /**
    * Set by the watcher's onTextOther callback when the text is "-"; the next size callback only
    * clears it and skips all code handling.
    */
   private boolean isLock;
   /**
    * Enable amount per stock code, filled by the two holdings handlers; a later row for the same
    * code overwrites an earlier one.
    */
   private HashMap<String, String> mAccountAndStockEnableAmountMap;
   private Map<String, String> mUserInfo = null;
   private Session session;
   private boolean needtradeset = false;
   /**
    * Exchange type of the stock being handled. The code watcher resets it to empty on each new
    * code and onlyQueryResult sets it from the query row; account filters, packets and queries all
    * read it.
    */
   private String mCurExchangeType;
   private String seatNo;
   private String stockAccount;
   private String curPrice;
   /**
    * Serial from a successful freeze reply (function 711). It is attached to the submit packet and
    * used by unFreezeCollateralDo, and the OK handler blanks it each time the submit confirmation
    * is opened.
    */
   private String freezeSerialNo;
   /**
    * Starts true and becomes false in onWellebexInitPage for any non-zero dbwType, so the
    * freeze-before-submit path runs only when dbwType is 0.
    */
   private boolean mFrozenFlag = true;
   private boolean isCheckQualify = false;
   /**
    * Copy of the margin_guarantee_submit setting, taken once at page init. Values 0 and 4 are
    * treated alike in many branches, while 1, 2 and 3 each get their own account and holdings
    * handling.
    */
   private int dbwType = 0;
   private Spinner mMarginAccountSpinner;
   private TextView mStockName;
   private AutoCompleteTextView mStockCode;
   private TextView mDFZJAccount;
   private TextView mDFXWAccont;
   private EditText mComStockAccount;
   private TextView mStockAccountEditText;
   private EditText mShuLiang;
   private EditText mComSeat;
   private TextView mBuyableSellableAmount;
   private Button mOkBtn;
   private TableRow comSeatTableRow;
   private TableRow comStockAccountTableRow;
   private MacsStockExQuery macsStockExQuery;
   private StockType stockType;
   private StockInfo mStockInfo;
   private BuyOperationHelper buyOperationHelper;
   /**
    * Event id of the last holdings request. mHandler matches replies against it before any
    * function id test and resets it to -1, which means no holdings request is pending.
    */
   private int mStockHoldEventId = -1;
   /**
    * Last holdings result. The code watcher scans it for cost_price and, in return mode, for
    * enable_amount of the typed code.
    */
   private TradeQuery mTradeQuery;
   private TradeQueryListView mTradeQueryListView;
   /**
    * Cost price taken from the holdings row of the typed code and sent as a parameter of the
    * submit packet; it stays empty when no row matched.
    */
   private String cost_price = "";
   /**
    * Display strings in the form market name, dash, account. The account picker offers them when
    * dbwType is not 0 or 4, and several reply handlers replace the list.
    */
   private ArrayList<String> ptStockAccounts = new ArrayList<String>();
   private View.OnClickListener mOnClickListener = new View.OnClickListener() {
      public void onClick(View v) {
         // Only the OK button is handled. The two checks below test for trim-emptiness, so a code
         // or amount made only of spaces is rejected before any dialog is built.
         if (v.getId() == R.id.ok_button) {
            if (Tools.isTrimEmpty(mStockCode.getText().toString())) {
               TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this, "\u80a1\u7968\u4ee3\u7801\u4e0d\u80fd\u4e3a0\u6216\u7a7a\uff0c\u8bf7\u786e\u8ba4\u5e76\u91cd\u65b0\u8f93\u5165");
            } else if (Tools.isTrimEmpty(mShuLiang.getText().toString())) {
               TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this, "\u80a1\u7968\u6570\u91cf\u4e0d\u80fd\u4e3a0\u6216\u7a7a\uff0c\u8bf7\u786e\u8ba4\u5e76\u91cd\u65b0\u8f93\u5165");
            } else {
               // The five label/value rows shown in the confirmation dialog, in display order.
               MiddleListMenuItem dialog0 = new MiddleListMenuItem("\u80a1\u7968\u4ee3\u7801", mStockCode.getText().toString());
               MiddleListMenuItem dialog1 = new MiddleListMenuItem("\u80a1\u7968\u540d\u79f0", mStockName.getText().toString());
               MiddleListMenuItem dialog2 = new MiddleListMenuItem("\u59d4\u6258\u6570\u91cf", mShuLiang.getText().toString());
               MiddleListMenuItem dialog3 = new MiddleListMenuItem("\u666e\u901a\u80a1\u4e1c", mStockAccountEditText.getText().toString());
               MiddleListMenuItem dialog4 = new MiddleListMenuItem("\u666e\u901a\u5e2d\u4f4d", mComSeat.getText().toString());
               ArrayList<MiddleListMenuItem> entrustConfirmContent = new ArrayList<MiddleListMenuItem>();
               entrustConfirmContent.add(dialog0);
               entrustConfirmContent.add(dialog1);
               entrustConfirmContent.add(dialog2);
               entrustConfirmContent.add(dialog3);
               entrustConfirmContent.add(dialog4);
               String entrustConfirmContent1 = "\u80a1\u7968\u4ee3\u7801" + mStockCode.getText();
               entrustConfirmContent1 = entrustConfirmContent1 + "\n\u80a1\u7968\u540d\u79f0" + mStockName.getText();
               entrustConfirmContent1 = entrustConfirmContent1 + "\n\u59d4\u6258\u6570\u91cf" + mShuLiang.getText().toString();
               entrustConfirmContent1 = entrustConfirmContent1 + "\n\u666e\u901a\u80a1\u4e1c" + mStockAccountEditText.getText().toString();
               entrustConfirmContent1 = entrustConfirmContent1 + "\n\u666e\u901a\u5e2d\u4f4d" + mComSeat.getText().toString();
               // Submit mode validates again and parses the amount as an int: "100" gives 100 and
               // goes on, "0" or "-5" shows the zero-amount toast, and "1.5" or any text throws
               // and shows the parse toast.
               if (DanBWDActivity.this.isSubmit) {
                  if (!DanBWDActivity.this.checkInput()) {
                     return;
                  }

                  int amount = 0;

                  try {
                     amount = Integer.parseInt(mShuLiang.getText().toString());
                  } catch (Exception e) {
                     Tools.showToast("\u8f93\u5165\u7684\u6570\u91cf\u4e0d\u6b63\u786e\uff01");
                     return;
                  }

                  if (amount <= 0) {
                     Tools.showToast(R.string.amountiszero);
                  } else {
                     // The freeze path is used only when mFrozenFlag is true (dbwType 0).
                     // Confirming sends the freeze request, and the trade itself is started later
                     // from the 711 reply once a serial arrives.
                     if (DanBWDActivity.this.isSubmit && DanBWDActivity.this.isNeedFrozen()) {
                        // The button stays disabled while this dialog is open; both the cancel and
                        // the confirm callbacks enable it again.
                        mOkBtn.setEnabled(false);
                        TradeDialogUtils.getTradeConfirmDialog(new OnDialogClickListener() {
                           public void onClickListener(MiddleRealMiddleList dialog) {
                              if (dialog != null) {
                                 dialog.dismiss();
                              }

                              mOkBtn.setEnabled(true);
                           }
                        }, new OnDialogClickListener() {
                           public void onClickListener(MiddleRealMiddleList dialog) {
                              if (dialog != null) {
                                 dialog.dismiss();
                              }

                              DanBWDActivity.this.freezeDbw();
                              mOkBtn.setEnabled(true);
                           }
                        }, DanBWDActivity.this.getActivity(), entrustConfirmContent, "").create().show();
                     } else {
                        // Without the freeze step, confirming goes straight to doTrade, and the
                        // button is not disabled while the dialog is open.
                        TradeDialogUtils.getTradeConfirmDialog(new OnDialogClickListener() {
                           public void onClickListener(MiddleRealMiddleList dialog) {
                              if (dialog != null) {
                                 dialog.dismiss();
                              }

                           }
                        }, new OnDialogClickListener() {
                           public void onClickListener(MiddleRealMiddleList dialog) {
                              if (dialog != null) {
                                 dialog.dismiss();
                              }

                              DanBWDActivity.this.doTrade();
                           }
                        }, DanBWDActivity.this.getActivity(), entrustConfirmContent, "").create().show();
                     }
                  }

                  // Runs as soon as the dialog is shown, before the user answers, and also after
                  // an invalid amount. The 711 reply stores a new serial once the freeze request
                  // has been answered.
                  freezeSerialNo = "";
               } else {
                  // Return mode skips the amount parsing above, but doTrade still runs checkInput.
                  // Its cancel callback enables the button again only when it receives a dialog.
                  mOkBtn.setEnabled(false);
                  TradeDialogUtils.getTradeConfirmDialog(new OnDialogClickListener() {
                     public void onClickListener(MiddleRealMiddleList dialog) {
                        if (dialog != null) {
                           dialog.dismiss();
                           mOkBtn.setEnabled(true);
                        }

                     }
                  }, new OnDialogClickListener() {
                     public void onClickListener(MiddleRealMiddleList dialog) {
                        if (dialog != null) {
                           dialog.dismiss();
                        }

                        DanBWDActivity.this.doTrade();
                        mOkBtn.setEnabled(true);
                     }
                  }, DanBWDActivity.this.getActivity(), entrustConfirmContent, "").create().show();
               }
            }
         }

      }
   };
   /**
    * Dispatches every reply for this screen. Each message is handled in a runOnUiThread block that
    * first closes the progress dialog, then branches on the return code and the function id.
    */
   private Handler mHandler = new Handler() {
      public void handleMessage(final Message msg) {
         super.handleMessage(msg);
         runOnUiThread(new Runnable() {
            public void run() {
               dismissProgressDialog();
               final INetworkEvent networkEvent = (INetworkEvent)msg.obj;
               // A non-zero return code means the request failed. Only functions 714 and 712 get
               // special handling; any other failure shows the server's error text when there is
               // any.
               if (networkEvent.getReturnCode() != 0) {
                  int functionId = networkEvent.getFunctionId();
                  // A failed 714 clears the whole form before reporting, so the user has to enter
                  // the code again.
                  if (functionId == 714) {
                     doClearDataSuccessful();
                     String message = "\u8be5\u80a1\u7968\u4e0d\u5177\u5907\u62c5\u4fdd\u8d44\u683c!" + networkEvent.getErrorInfo();
                     TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this.getActivity(), "\u9a8c\u8bc1\u5931\u8d25", message);
                  } else if (functionId == 712) {
                     // In submit mode a failed 712 also releases the frozen collateral when the
                     // freeze path is in use.
                     if (DanBWDActivity.this.isSubmit) {
                        String message = "\u62c5\u4fdd\u54c1\u63d0\u4ea4\u5931\u8d25!\n\u53ef\u80fd\u539f\u56e0:" + networkEvent.getErrorInfo();
                        DanBWDActivity.generalMethodShowClewDialog(DanBWDActivity.this, message);
                        if (DanBWDActivity.this.mFrozenFlag) {
                           DanBWDActivity.this.unFreezeCollateralDo();
                        }
                     } else {
                        TradeDialogUtils.getEntrustResultDialog(DanBWDActivity.this, false, networkEvent.getErrorInfo(), "", null, "\u786e\u8ba4", new EntrustResultDialog.OnResultClickListener() {
                           public void OnClick(Dialog dialog) {
                              if (dialog != null) {
                                 dialog.dismiss();
                              }

                           }
                        });
                     }
                  } else if (!TextUtils.isEmpty(networkEvent.getErrorInfo())) {
                     TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this, networkEvent.getErrorInfo());
                  }
               } else {
                  int functionId = networkEvent.getFunctionId();
                  byte[] messageBody = networkEvent.getMessageBody();
                  // Successful replies without a body are ignored.
                  if (messageBody != null) {
                     // Holdings replies are recognised by event id before any function id test, so
                     // they reach processStocksHolds whatever their function id. Resetting to -1
                     // lets later replies fall through to the function id checks.
                     if (networkEvent.getEventId() == DanBWDActivity.this.mStockHoldEventId) {
                        DanBWDActivity.this.processStocksHolds(networkEvent);
                        DanBWDActivity.this.mStockHoldEventId = -1;
                     } else if (functionId == 28035) {
                        // Parses seat info rows, stores them as the current stock account of the
                        // stock session, then re-reads session so the fund account, client id and
                        // branch written below go into that stock session.
                        MarginCorssSysSeatInfoPacket seatInfoPacket = new MarginCorssSysSeatInfoPacket(messageBody);
                        if (seatInfoPacket.getAnsDataObj() != null) {
                           if (seatInfoPacket.getRowCount() == 0) {
                              Tools.showToast("\u8be5\u8d44\u91d1\u8d26\u53f7\u4e0d\u5b58\u5728\u80a1\u4e1c\u5e10\u53f7\uff01");
                           } else {
                              int rowCount = seatInfoPacket.getRowCount();
                              HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession().setCurStockAccount(seatInfoPacket);
                              session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession();
                              ArrayList<String> accountList = new ArrayList<String>(rowCount);
                              boolean found = false;

                              // With no exchange type set, every row becomes a picker entry and
                              // row 0 supplies the seat and fund account. Otherwise only rows of
                              // the current exchange type are listed, and the first of them
                              // supplies those values. Example: rows typed A, B, A with current
                              // type A give two entries, with the seat and fund account from row
                              // 0.
                              for (int i = 0; i < rowCount; ++i) {
                                 seatInfoPacket.setIndex(i);
                                 String exchangeType = seatInfoPacket.getExchangeType();
                                 if (mCurExchangeType == null) {
                                    if (i == 0) {
                                       seatNo = seatInfoPacket.getSeatNo();
                                       // In dbwType 3 an empty seat hides the seat row instead of
                                       // writing an empty value.
                                       if (dbwType == 3 && TextUtils.isEmpty(seatNo)) {
                                          comSeatTableRow.setVisibility(8);
                                       } else {
                                          mComSeat.setText(seatNo);
                                       }

                                       mDFZJAccount.setText(seatInfoPacket.getFundAccount());
                                       DanBWDActivity.this.session.setFundAccount(seatInfoPacket.getFundAccount());
                                       DanBWDActivity.this.session.setClientId(seatInfoPacket.getClientId());
                                       DanBWDActivity.this.session.setBranchNo(seatInfoPacket.getBranchNo());
                                    }

                                    accountList.add(TradeTools.getMarketName(seatInfoPacket.getExchangeType()) + "-" + seatInfoPacket.getStockAccount());
                                    found = true;
                                 } else if (exchangeType.equals(mCurExchangeType)) {
                                    if (!found) {
                                       seatNo = seatInfoPacket.getSeatNo();
                                       if (dbwType == 3 && TextUtils.isEmpty(seatNo)) {
                                          comSeatTableRow.setVisibility(8);
                                       } else {
                                          mComSeat.setText(seatNo);
                                       }

                                       mDFZJAccount.setText(seatInfoPacket.getFundAccount());
                                       DanBWDActivity.this.session.setFundAccount(seatInfoPacket.getFundAccount());
                                       DanBWDActivity.this.session.setClientId(seatInfoPacket.getClientId());
                                       DanBWDActivity.this.session.setBranchNo(seatInfoPacket.getBranchNo());
                                       found = true;
                                    }

                                    accountList.add(TradeTools.getMarketName(seatInfoPacket.getExchangeType()) + "-" + seatInfoPacket.getStockAccount());
                                 }
                              }

                              // found stays false only when an exchange type is set and no row
                              // matched it.
                              if (!found) {
                                 Tools.showToast("\u8be5\u80a1\u7968\u627e\u4e0d\u5230\u5bf9\u5e94\u80a1\u4e1c\u8d26\u53f7\uff01");
                              } else {
                                 ptStockAccounts = accountList;
                                 // The first listed account is preselected; it is turned back into
                                 // the bare account form before it is sent.
                                 mStockAccountEditText.setText((CharSequence)ptStockAccounts.get(0));
                                 // Submit mode queries cross-system holdings only for dbwType 3;
                                 // return mode queries margin stocks for the code when a stock is
                                 // known.
                                 if (DanBWDActivity.this.isSubmit) {
                                    if (DanBWDActivity.this.dbwType == 3) {
                                       TradeRequestAPI.queryCorssSysSMarginStocks(mHandler, mCurExchangeType, TradeAccountUtils.reConvertAccountToDisplay(mStockAccountEditText.getText().toString()), mStockInfo.getStockCode());
                                    }
                                 } else if (DanBWDActivity.this.mStockInfo != null) {
                                    TradeRequestAPI.queryMarginStocks(mHandler, mCurExchangeType, mStockInfo.getStockCode());
                                 }
                              }
                           }
                        }
                     } else if (functionId == 407) {
                        // Uses the same row selection as the 28035 branch, but always writes the
                        // seat field and leaves the session's client and branch unchanged.
                        StockholderQuery holderQuery = new StockholderQuery(messageBody);
                        if (holderQuery.getAnsDataObj() != null) {
                           if (holderQuery.getRowCount() == 0) {
                              Tools.showToast("\u8be5\u8d44\u91d1\u8d26\u53f7\u4e0d\u5b58\u5728\u80a1\u4e1c\u5e10\u53f7\uff01");
                           } else {
                              int rowCount = holderQuery.getRowCount();
                              HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession().setCurStockAccount(holderQuery);
                              ArrayList<String> accountList = new ArrayList<String>(rowCount);
                              session.setCurStockAccount(holderQuery);
                              boolean found = false;

                              for (int i = 0; i < rowCount; ++i) {
                                 holderQuery.setIndex(i);
                                 String exchangeType = holderQuery.getExchangeType();
                                 if (mCurExchangeType == null) {
                                    if (i == 0) {
                                       seatNo = holderQuery.getSeatNo();
                                       mComSeat.setText(seatNo);
                                       mDFZJAccount.setText(holderQuery.getFundAccount());
                                    }

                                    accountList.add(TradeTools.getMarketName(holderQuery.getExchangeType()) + "-" + holderQuery.getStockAccount());
                                    found = true;
                                 } else if (exchangeType.equals(mCurExchangeType)) {
                                    if (!found) {
                                       seatNo = holderQuery.getSeatNo();
                                       mComSeat.setText(seatNo);
                                       mDFZJAccount.setText(holderQuery.getFundAccount());
                                       found = true;
                                    }

                                    accountList.add(TradeTools.getMarketName(holderQuery.getExchangeType()) + "-" + holderQuery.getStockAccount());
                                 }
                              }

                              if (!found) {
                                 Tools.showToast("\u8be5\u80a1\u7968\u627e\u4e0d\u5230\u5bf9\u5e94\u80a1\u4e1c\u8d26\u53f7\uff01");
                              } else {
                                 ptStockAccounts = accountList;
                                 mStockAccountEditText.setText((CharSequence)ptStockAccounts.get(0));
                                 // For a dbwType other than 0 and 4, the holdings for the code are
                                 // queried, in submit mode with the chosen account and the
                                 // session. For 0 and 4 the qualification check runs only when
                                 // Tools.isHXZQ() is true.
                                 if (DanBWDActivity.this.dbwType != 0 && DanBWDActivity.this.dbwType != 4) {
                                    if (DanBWDActivity.this.isSubmit) {
                                       TradeRequestAPI.queryMarginStocks(mHandler, mStockInfo.getStockCode(), TradeAccountUtils.reConvertAccountToDisplay(mStockAccountEditText.getText().toString()), session, false);
                                    } else {
                                       TradeRequestAPI.queryMarginStocks(mHandler, mStockInfo.getStockCode());
                                    }
                                 } else if (Tools.isHXZQ()) {
                                    DanBWDActivity.this.hasStockQualified(mStockCode.getText().toString());
                                 }
                              }
                           }
                        }
                     } else if (functionId == 217) {
                        // Code query replies are handled only when the packet carries data.
                        MacsStockExQuery codeQuery = new MacsStockExQuery(messageBody);
                        if (codeQuery.getAnsDataObj() != null) {
                           DanBWDActivity.this.handleCodeQueryResult(codeQuery);
                        }
                     } else if (functionId == 711) {
                        // A freeze counts as done only when there is at least one row and a
                        // non-blank serial. The serial is stored before doTrade so that
                        // sendEntruest can attach it.
                        SecuCreditFreezePacket freezePacket = new SecuCreditFreezePacket(messageBody);
                        if (freezePacket.getAnsDataObj() != null) {
                           if (freezePacket.getRowCount() > 0) {
                              String serialNo = freezePacket.getSerialNo();
                              if (serialNo != null && serialNo.trim().length() > 0) {
                                 freezeSerialNo = serialNo;
                                 doTrade();
                              } else {
                                 TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this.getActivity(), "\u62c5\u4fdd\u7269\u51bb\u7ed3\u8fd4\u56de\u6d41\u6c34\u53f7\u5931\u8d25!");
                              }
                           } else {
                              TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this.getActivity(), "\u62c5\u4fdd\u7269\u51bb\u7ed3\u5931\u8d25!");
                           }
                        }
                     } else if (functionId == 714) {
                        // An assure status of "0" goes on to the holdings query for the code. "1"
                        // clears the form and shows the code, name and both ratios. Any other
                        // status, or no rows at all, clears the form and shows a failure message.
                        MarginSecuAssureInfoQuery assureQuery = new MarginSecuAssureInfoQuery(messageBody);
                        if (assureQuery.getAnsDataObj() != null) {
                           new AlertDialog.Builder(DanBWDActivity.this);
                           if (assureQuery.getRowCount() > 0) {
                              String stockCode = assureQuery.getStockCode();
                              String stockName = assureQuery.getStockName();
                              String assureRatio = assureQuery.getAssureRatio();
                              String assureRatioStd = assureQuery.getAssureRatioStd();
                              String assureStatus = assureQuery.getAssureStatus();
                              if (assureStatus.equals("0")) {
                                 if (DanBWDActivity.this.isSubmit) {
                                    if (DanBWDActivity.this.mHandler != null && DanBWDActivity.this.mStockInfo != null) {
                                       TradeRequestAPI.queryMarginStocks(mHandler, mStockInfo.getStockCode(), TradeAccountUtils.reConvertAccountToDisplay(mStockAccountEditText.getText().toString()), session, false);
                                    }
                                 } else if (DanBWDActivity.this.mHandler != null && DanBWDActivity.this.mStockInfo != null) {
                                    TradeRequestAPI.queryMarginStocks(mHandler, mStockInfo.getStockCode());
                                 }
                              } else if (assureStatus.equals("1")) {
                                 doClearDataSuccessful();
                                 String message = "\u80a1\u7968\u4ee3\u7801:" + stockCode;
                                 message = message + "\n\u80a1\u7968\u540d\u79f0:" + stockName;
                                 message = message + "\n\u62c5\u4fdd\u6bd4\u7387:" + assureRatio;
                                 message = message + "\n\u6807\u51c6\u62c5\u4fdd\u6bd4\u7387:" + assureRatioStd;
                                 message = message + "\n\u5f53\u524d\u72b6\u6001\u4e3a\u6682\u505c\u62c5\u4fdd";
                                 TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this.getActivity(), "\u6e29\u99a8\u63d0\u793a", message, new CommonSelectDialog.OnDialogClickListener() {
                                    public void onClickListener(CommonSelectDialog dialog) {
                                       if (dialog != null && dialog.isShowing()) {
                                          dialog.dismiss();
                                       }

                                    }
                                 });
                              } else {
                                 doClearDataSuccessful();
                                 TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this.getActivity(), "\u9a8c\u8bc1\u5931\u8d25");
                              }
                           } else {
                              doClearDataSuccessful();
                              String message = "\u8be5\u80a1\u7968\u4e0d\u5177\u5907\u62c5\u4fdd\u8d44\u683c!";
                              TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this.getActivity(), "\u9a8c\u8bc1\u5931\u8d25", message);
                           }
                        }
                     } else if (functionId == 403) {
                        // Holdings for the code; rows are filtered to the typed code and offered
                        // as accounts.
                        QueryStockPacket stockPacket = new QueryStockPacket(messageBody);
                        DanBWDActivity.this.handleStockHolds(stockPacket);
                     } else if (functionId == 28036) {
                        MarginCorssSysStocksQuery stocksQuery = new MarginCorssSysStocksQuery(messageBody);
                        DanBWDActivity.this.handleCorssSysStockHolds(stocksQuery);
                     } else if (functionId == 712) {
                        // With rows and a non-blank entrust number, the holdings list is
                        // refreshed, the entrust number is shown and the form is cleared. Rows
                        // with a blank entrust number produce no message.
                        MarginSecuCreditSubmitPacket submitPacket = new MarginSecuCreditSubmitPacket(messageBody);
                        if (submitPacket.getAnsDataObj() != null) {
                           if (submitPacket.getRowCount() > 0) {
                              String entrustNo = submitPacket.getEntrustNo();
                              if (entrustNo != null && entrustNo.trim().length() > 0) {
                                 DanBWDActivity.this.requestChiCang();
                                 String message;
                                 if (DanBWDActivity.this.isSubmit) {
                                    message = "\u59d4\u6258\u7f16\u53f7:" + entrustNo;
                                    TradeDialogUtils.getEntrustResultDialog(DanBWDActivity.this, true, message, "", null, "\u786e\u8ba4", new EntrustResultDialog.OnResultClickListener() {
                                       public void OnClick(Dialog dialog) {
                                          if (dialog != null) {
                                             dialog.dismiss();
                                          }

                                       }
                                    });
                                    DanBWDActivity.this.doClearDataSuccessful();
                                 } else {
                                    message = "\u59d4\u6258\u7f16\u53f7:" + entrustNo;
                                    TradeDialogUtils.getEntrustResultDialog(DanBWDActivity.this, true, message, "", null, "\u786e\u8ba4", new EntrustResultDialog.OnResultClickListener() {
                                       public void OnClick(Dialog dialog) {
                                          if (dialog != null) {
                                             dialog.dismiss();
                                          }

                                       }
                                    });
                                    DanBWDActivity.this.doClearDataSuccessful();
                                 }
                              }
                           } else if (DanBWDActivity.this.isSubmit) {
                              String message;
                              if (DanBWDActivity.this.mFrozenFlag) {
                                 message = "\u62c5\u4fdd\u54c1\u63d0\u4ea4\u5931\u8d25!\n\u53ef\u80fd\u539f\u56e0:" + submitPacket.getErrorInfo();
                                 TradeDialogUtils.getEntrustResultDialog(DanBWDActivity.this, false, message, "", null, "\u786e\u8ba4", new EntrustResultDialog.OnResultClickListener() {
                                    public void OnClick(Dialog dialog) {
                                       if (dialog != null) {
                                          dialog.dismiss();
                                       }

                                       DanBWDActivity.this.unFreezeCollateralDo();
                                    }
                                 });
                              } else {
                                 message = "\u62c5\u4fdd\u54c1\u63d0\u4ea4\u5931\u8d25!\n\u53ef\u80fd\u539f\u56e0:" + submitPacket.getErrorInfo();
                                 DanBWDActivity.generalMethodShowClewDialog(DanBWDActivity.this, message);
                                 if (DanBWDActivity.this.freezeSerialNo != null && DanBWDActivity.this.freezeSerialNo.trim().length() > 0) {
                                    DanBWDActivity.this.unFreezeCollateralDo();
                                 }
                              }
                           } else {
                              DanBWDActivity.generalMethodShowClewDialog(DanBWDActivity.this, "\u62c5\u4fdd\u54c1\u8fd4\u8fd8\u5931\u8d25!");
                           }
                        }
                     } else if (functionId == 718) {
                        SecuCreditUnfreezePacket unfreezePacket = new SecuCreditUnfreezePacket(messageBody);
                        if (unfreezePacket.getAnsDataObj() != null) {
                           // the unfreeze result text is built and shown to the user
                           if (unfreezePacket.getRowCount() > 0) {
                              String serialNo = unfreezePacket.getSerialNo();
                              String currentAmount = unfreezePacket.getCurrentAmount();
                              String enableAmount = unfreezePacket.getEnableAmount();
                              String message = "\u89e3\u51bb\u6210\u529f!";
                              // A missing serial drops its line, while missing amounts are shown
                              // as 0 rather than left out.
                              if (serialNo != null && !"".equals(serialNo)) {
                                 message = message + "\n\u89e3\u51bb\u5e8f\u5217\u53f7:" + serialNo;
                              }

                              if (currentAmount != null && !"".equals(currentAmount)) {
                                 message = message + "\n\u5f53\u524d\u6570\u91cf:" + currentAmount;
                              } else {
                                 message = message + "\n\u5f53\u524d\u6570\u91cf:0";
                              }

                              if (enableAmount != null && !"".equals(enableAmount)) {
                                 message = message + "\n\u53ef\u7528\u6570\u91cf:" + enableAmount;
                              } else {
                                 message = message + "\n\u53ef\u7528\u6570\u91cf:0";
                              }

                              TradeDialogUtils.showCommonSelectDialog(DanBWDActivity.this, message);
                           } else {
                              String message = "\u89e3\u51bb\u5931\u8d25!";
                              message = message + "\n\u9519\u8bef\u539f\u56e0:" + unfreezePacket.getErrorInfo();
                              DanBWDActivity.generalMethodShowClewDialog(DanBWDActivity.this, message);
                           }
                        }
                     } else if (functionId != 301) {
                        if (functionId == 701) {
                           MarginSloEntrustCodePacket entrustCodePacket = new MarginSloEntrustCodePacket(messageBody);
                           DanBWDActivity.this.mBuyableSellableAmount.setText(entrustCodePacket.getEnableAmount());
                        } else if (functionId == 105) {
                           QueryStockTypePacket stockTypePacket = new QueryStockTypePacket(messageBody);
                           DanBWDActivity.this.delStockType(stockTypePacket);
                        }
                     }
                  }
               }

            }
         });
      }
   };

   /**
    * Reads the same setting as dbwType, but fresh on each call, so the layout choice and the
    * submit packet follow the current configuration value.
    */
   private int getDbwSubmitType() {
      return HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_guarantee_submit");
   }

   public boolean isCheckQualify() {
      return false;
   }

   /**
    * Inflates the screen layout into the base activity's main container rather than replacing the
    * content view.
    */
   protected void onSetContentView(Context context, ViewGroup parent) {
      View.inflate(context, R.layout.trade_securitiesmargin_dbw_activity, this.getMainLayout());
   }

   /**
    * The intent's next_activity_id picks the mode: "1-21-9-4-1" is submit, "1-21-9-4-2" is return,
    * and any other value keeps isSubmit false. When the matching login check is true, the intent
    * is forwarded to "1-21-9-4-6" with dbw_login set, and this screen finishes before any view is
    * loaded.
    */
   protected void onWellebexInitPage() {
      super.onWellebexInitPage();
      Intent obj = this.getIntent();
      String dialog = obj.getStringExtra("next_activity_id");
      if (dialog.equals("1-21-9-4-1")) {
         if (this.isDbwSubmitLogin()) {
            obj.putExtra("dbw_login", true);
            TradeForwardUtils.forward(this, "1-21-9-4-6", obj);
            this.finish();
            return;
         }

         this.isSubmit = true;
      } else if (dialog.equals("1-21-9-4-2")) {
         if (this.isDbwBackLogin()) {
            obj.putExtra("dbw_login", false);
            TradeForwardUtils.forward(this, "1-21-9-4-6", obj);
            this.finish();
            return;
         }

         this.isSubmit = false;
      }

      // Read once the mode is known and before loadViews, because the freeze flag, loadViews and
      // requestChiCang all depend on it.
      this.dbwType = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_guarantee_submit");
      if (this.dbwType != 0) {
         this.mFrozenFlag = false;
      }

      this.session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession();
      // Order matters: views are bound first, then the enable-amount map is created, then the
      // watcher and button are wired, and finally the holdings request is sent; its reply fills
      // the list view.
      this.loadViews();
      this.mAccountAndStockEnableAmountMap = new HashMap<String, String>();
      this.loadInitData();
      this.requestChiCang();
      // The Operation answers the helper from the current form: code and name come from
      // mStockInfo, the exchange type from mCurExchangeType, and the account from the margin
      // spinner in submit mode or from the common account field in return mode. submit() sends the
      // entrust packet.
      this.buyOperationHelper = new BuyOperationHelper(this, new Operation() {
         public void cancelSubmit() {
         }

         public String getCode() {
            return mStockInfo.getCode();
         }

         public String getStockName() {
            return mStockInfo.getStockName();
         }

         public String getExchangeType() {
            return mCurExchangeType;
         }

         public String getAccount() {
            return isSubmit ? getSelectedAccount(mMarginAccountSpinner) : mComStockAccount.getText().toString();
         }

         public void submit() {
            sendEntruest();
         }
      });
   }

   protected void onDestroy() {
      super.onDestroy();
      // Drops queued replies so that no reply handler runs against a destroyed screen.
      this.mHandler.removeCallbacksAndMessages(null);
   }

   /**
    * True when the submit setting is 0 or 4 and no stock session exists; onWellebexInitPage then
    * forwards to page 1-21-9-4-6.
    */
   private boolean isDbwSubmitLogin() {
      int dbwSubmitType = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_guarantee_submit");
      return (dbwSubmitType == 0 || dbwSubmitType == 4) && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession() == null;
   }

   /**
    * The same test for return mode, driven by margin_guarantee_back instead of
    * margin_guarantee_submit.
    */
   private boolean isDbwBackLogin() {
      int dbwBackType = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_guarantee_back");
      return (dbwBackType == 0 || dbwBackType == 4) && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession() == null;
   }

   /**
    * Binds views and decides which account inputs appear. It reads isSubmit and the submit
    * setting, so both must be set before it runs.
    */
   private void loadViews() {
      this.mMarginAccountSpinner = (Spinner)this.findViewById(R.id.myStockAccountSp);
      this.mStockName = (TextView)this.findViewById(R.id.name_tv);
      this.mStockCode = (AutoCompleteTextView)this.findViewById(R.id.code_et);
      this.mStockCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position is used directly as the row index into the kept code query
            // result.
            DanBWDActivity.this.macsStockExQuery.setIndex(position);
            DanBWDActivity.this.onlyQueryResult(DanBWDActivity.this.macsStockExQuery);
         }
      });
      this.mDFZJAccount = (TextView)this.findViewById(R.id.duiFangZiJinAccount);
      TableRow comStockAccountTableRowNo = (TableRow)this.findViewById(R.id.com_num_no);
      // mBuyableSellableAmount is bound only in return mode. Every other use of it is guarded by
      // !isSubmit or follows a request that is only made in return mode.
      if (!this.isSubmit) {
         this.mBuyableSellableAmount = (TextView)this.findViewById(R.id.buy_sell_amount);
      } else {
         comStockAccountTableRowNo.setVisibility(8);
      }

      LinearLayout ptstockaccountline = (LinearLayout)this.findViewById(R.id.ptstockaccountline);
      this.mStockAccountEditText = (TextView)this.findViewById(R.id.pt_sa_editText);
      this.findViewById(R.id.pt_sa_btn);
      LinearLayout backbtnbac = (LinearLayout)this.findViewById(R.id.pt_sa_btn_bac);
      this.mShuLiang = (EditText)this.findViewById(R.id.shuLiang);
      this.mOkBtn = (Button)this.findViewById(R.id.ok_button);
      this.mComStockAccount = (EditText)this.findViewById(R.id.com_stockaccoutn_et);
      this.comSeatTableRow = (TableRow)this.findViewById(R.id.input_com_seat_no_row);
      this.comStockAccountTableRow = (TableRow)this.findViewById(R.id.com_stock_account);
      this.mComSeat = (EditText)this.findViewById(R.id.com_seat_no_et);
      ScrollView sv = (ScrollView)this.findViewById(R.id.sv);
      this.mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
      this.mSoftKeyBoardForEditText.init(sv);
      this.mSoftKeyBoardForEditText.addEditViewListener(this.mStockCode);
      this.mSoftKeyBoardForEditText.addEditViewListener(this.mShuLiang);
      // Setting 2 shows an editable common account field and hides the picker line; any other
      // value shows the picker line instead. The seat row is shown in both cases, and the seat
      // field gets the soft keyboard.
      if (this.getDbwSubmitType() == 2) {
         ptstockaccountline.setVisibility(8);
         this.mComStockAccount.setVisibility(0);
         this.comSeatTableRow.setVisibility(0);
         this.mSoftKeyBoardForEditText.addEditViewListener(this.mComStockAccount);
         this.mSoftKeyBoardForEditText.addEditViewListener(this.mComSeat);
      } else {
         ptstockaccountline.setVisibility(0);
         this.mComStockAccount.setVisibility(8);
         this.comSeatTableRow.setVisibility(0);
         this.mSoftKeyBoardForEditText.addEditViewListener(this.mComSeat);
      }

      backbtnbac.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            String[] accounts;
            CharSequence[][] account;
            // For a dbwType other than 0 and 4 the picker lists ptStockAccounts. Otherwise it
            // builds "market-account" entries from the session's two-row account array, with
            // exchange types in row 0 and accounts in row 1 at the same index.
            if (DanBWDActivity.this.dbwType != 0 && DanBWDActivity.this.dbwType != 4) {
               if (DanBWDActivity.this.ptStockAccounts != null) {
                  int size = DanBWDActivity.this.ptStockAccounts.size();
                  accounts = new String[size];

                  for(int i = 0; i < size; ++i) {
                     accounts[i] = DanBWDActivity.this.ptStockAccounts.get(i);
                  }

                  DanBWDActivity.this.showCommAccount(accounts);
               }
            } else if (DanBWDActivity.this.session != null && DanBWDActivity.this.session.getStockAccounts() != null) {
               account = DanBWDActivity.this.session.getStockAccounts();
               if (account != null) {
                  accounts = new String[account[0].length];

                  for(int i = 0; i < account[0].length; ++i) {
                     accounts[i] = TradeTools.getMarketName(account[0][i].toString()) + "-" + account[1][i].toString();
                  }

                  DanBWDActivity.this.showCommAccount(accounts);
               }
            }

         }
      });
      this.mMarginAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
               TextView va = (TextView)view;
               if (va != null) {
                  String testString = String.valueOf(va.getText());
                  if (va != null) {
                     Tools.isTrimEmpty(testString);
                  }
               }
            } catch (Exception e) {
               LogUtils.e("HSEXCEPTION", e.getMessage());
            }

         }

         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
      this.mTradeQueryListView = (TradeQueryListView)this.findViewById(R.id.chicang_view);
      this.mTradeQueryListView.initViews();
      this.mTradeQueryListView.setOnChiCangItemClickListener(new TradeQueryListView.OnChiCangItemClickListener() {
         // Tapping a holdings row closes the suggestion drop-down and puts the row's code into the
         // code field, which restarts the code lookup through the watcher.
         public final void onClick(String stockName, String stockCode, String sellVolume, String positionFloat) {
            mStockCode.setDropDownHeight(0);
            doChiCangItemClick(stockName, stockCode, sellVolume, positionFloat);
         }
      });
   }

   /**
    * Shows the entries in a single-choice dialog. Choosing one writes that exact string into the
    * common account text; cancel leaves the text unchanged.
    */
   private void showCommAccount(final String[] successAccounts) {
      ContextThemeWrapper normalAlertDialog = new ContextThemeWrapper(this, android.R.style.Theme_Light);
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(normalAlertDialog, android.R.layout.simple_list_item_1, successAccounts);
      AlertDialog.Builder builder = new AlertDialog.Builder(normalAlertDialog);
      builder.setTitle("\u9009\u62e9\u80a1\u4e1c\u8d26\u53f7");
      builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            DanBWDActivity.this.mStockAccountEditText.setText(successAccounts[which]);
         }
      });
      builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      });
      AlertDialog dialog1 = builder.create();
      dialog1.show();
   }

   /**
    * Only return mode with dbwType 4 asks the server for the available amount. Each field is set
    * only when it is non-empty, and the reply arrives as function 701.
    */
   private void requestEnableAmount() {
      if (!this.isSubmit && this.dbwType == 4) {
         MarginSloEntrustCodePacket pack = new MarginSloEntrustCodePacket();
         if (!TextUtils.isEmpty(this.mCurExchangeType)) {
            pack.setExchangeType(this.mCurExchangeType);
         }

         String code = this.mStockCode.getText().toString();
         if (!TextUtils.isEmpty(code)) {
            pack.setStockCode(code);
         }

         String account = this.getSelectedAccount(this.mMarginAccountSpinner);
         if (!TextUtils.isEmpty(account)) {
            pack.setStockAccount(account);
         }

         pack.setEntrustProp("R1");
         TradeRequestAPI.sendJYrequest(pack, this.mHandler);
      }

   }

   public CharSequence getCustomeTitle() {
      return this.isSubmit ? this.getResources().getString(R.string.rr_dbwdtj) : this.getResources().getString(R.string.rr_dbwdfh);
   }

   /**
    * Wires the code watcher and the OK button. The watcher is built with 1 and 6, and its size
    * callback treats a length of 6 as a complete code.
    */
   private void loadInitData() {
      this.setStockAccount(true);
      TextViewWatcher watcher = new TextViewWatcher(1, 6);
      watcher.setTextSizeListener(new TextSizeListener() {
         public void handler(CharSequence textResouce) {
            if (isLock) {
               isLock = false;
            } else {
               if (textResouce.length() == 6) {
                  // A six-character code triggers a lookup only when it differs from the stock
                  // already loaded, so retyping the same code does nothing until mStockInfo is
                  // cleared.
                  if (DanBWDActivity.this.mStockInfo == null || !DanBWDActivity.this.mStockInfo.getStockCode().equals(textResouce)) {
                     DanBWDActivity.this.doClearDataOnCodeChanged();
                     // Cleared before the query so that the reply sets a fresh exchange type.
                     DanBWDActivity.this.mCurExchangeType = "";
                     TradeRequestAPI.requestJyCodeQuery(DanBWDActivity.this.mHandler, 4, textResouce.toString());

                     cost_price = "";
                     if (mTradeQuery != null) {
                        // The last matching holdings row wins. When no row matches, cost_price
                        // stays empty.
                        for(int i = 0; i < mTradeQuery.getRowCount(); ++i) {
                           mTradeQuery.setIndex(i);
                           if (textResouce.equals(mTradeQuery.getInfoByParam("stock_code"))) {
                              cost_price = mTradeQuery.getInfoByParam("cost_price");
                           }
                        }
                     }

                     // In return mode, except for dbwType 4 which asks the server instead, the
                     // available amount comes from the holdings row of the code; when several rows
                     // match, the last one is shown.
                     if (!DanBWDActivity.this.isSubmit && DanBWDActivity.this.dbwType != 4 && mTradeQuery != null) {
                        for(int i = 0; i < mTradeQuery.getRowCount(); ++i) {
                           mTradeQuery.setIndex(i);
                           if (textResouce.equals(mTradeQuery.getInfoByParam("stock_code"))) {
                              String enableAmount = mTradeQuery.getInfoByParam("enable_amount");
                              if (!isSubmit) {
                                 mBuyableSellableAmount.setText(enableAmount);
                              }
                           }
                        }
                     }
                  }
               }

               // A partial code blanks the dependent fields and records that the field was used;
               // returning to empty after that does one full reset. Example: typing "12" blanks
               // the name and amount, and deleting both characters then calls
               // doClearDataSuccessful once.
               if (textResouce.length() != 0 && textResouce.length() != 6) {
                  DanBWDActivity.this.firstmStockCodeIsNotEmpty = true;
                  DanBWDActivity.this.mStockName.setText("");
                  mShuLiang.setText("");
                  mStockInfo = null;
                  if (!isSubmit) {
                     DanBWDActivity.this.mBuyableSellableAmount.setText("");
                  }

                  mComStockAccount.setText("");
                  mComSeat.setText("");
                  mStockCode.setDropDownHeight(0);
               } else if (DanBWDActivity.this.firstmStockCodeIsNotEmpty && textResouce.length() == 0) {
                  DanBWDActivity.this.firstmStockCodeIsNotEmpty = false;
                  DanBWDActivity.this.doClearDataSuccessful();
               }
            }

         }
      });
      watcher.setTextCodeListener(new TextCodeListener() {
         public void onTextOther(CharSequence textResouce) {
            // A "-" from the other-text callback makes the next size callback do nothing.
            if (textResouce.toString().equals("-")) {
               DanBWDActivity.this.isLock = true;
            }

         }
      });
      this.mStockCode.addTextChangedListener(watcher);
      this.mOkBtn.setOnClickListener(this.mOnClickListener);
   }

   /**
    * Keeps the stock, selects the margin account for its exchange type and clears the amount. A
    * null stock shows the not-found dialog and is replaced by a placeholder StockInfo that holds
    * only the typed code. A stock whose kind is 0 shows the same dialog and is dropped.
    */
   private void requestCodeQuote(StockInfo stockInfo) {
      this.mStockInfo = stockInfo;
      String code = this.mStockCode.getText().toString();
      this.selectStockAccount(code);
      this.mShuLiang.setText("");
      this.doClearData();
      if (this.mStockInfo == null) {
         this.mStockName.setText("");
         TradeDialogUtils.showCommonSelectDialog(this, "\u65e0\u6b64\u4ee3\u7801\uff0c\u6216\u8be5\u8d26\u53f7\u4e0d\u652f\u6301\u6b64\u7c7b\u80a1\u7968\u4ea4\u6613");
         this.mStockInfo = new StockInfo();
         this.mStockInfo.setStockCode(code);
      } else {
         this.mStockName.setText(this.mStockInfo.getStockName());
         if (this.mStockInfo.getKind() == (short)0) {
            TradeDialogUtils.showCommonSelectDialog(this, "\u65e0\u6b64\u4ee3\u7801\uff0c\u6216\u8be5\u8d26\u53f7\u4e0d\u652f\u6301\u6b64\u7c7b\u80a1\u7968\u4ea4\u6613");
            this.mStockInfo = null;
            this.doClearData();
         }

         this.mShuLiang.requestFocus();
      }

   }

   /**
    * Sends the collateral freeze. The fund account comes from the displayed label; client, branch,
    * password and session number come from session; the validity date is the current session's
    * init_date. The reply is function 711.
    */
   private void freezeDbw() {
      if (this.checkInput()) {
         this.showProgressDialog();
         SecuCreditFreezePacket addFinancePacket = new SecuCreditFreezePacket();
         addFinancePacket.setFundAccount(this.mDFZJAccount.getText().toString());
         addFinancePacket.setPassword(this.session.getPassword());
         addFinancePacket.setBranchNo(this.session.getBranchNo());
         addFinancePacket.setClientId(this.session.getClientId());
         addFinancePacket.setStockAccount(TradeAccountUtils.reConvertAccountToDisplay(this.mStockAccountEditText.getText().toString()));
         addFinancePacket.setExchangeType(this.mCurExchangeType);
         addFinancePacket.setStockCode(this.mStockCode.getText().toString());
         addFinancePacket.setOccurAmount(this.mShuLiang.getText().toString());
         addFinancePacket.setSessionNo(this.session.getUserInfo().get("SessionNo"));
         addFinancePacket.setValidDate(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("init_date"));
         addFinancePacket.setInfoByParam("UserCode", this.session.getUserInfo().get("UserCode"));
         addFinancePacket.setInfoByParam("op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
         addFinancePacket.setInfoByParam("op_station", HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
         MacsNetManager.GetJYIns(addFinancePacket, this.mHandler, false);
      }

   }

   /**
    * Clears only the amount.
    */
   private void doClearData() {
      this.mShuLiang.setText("");
   }

   /**
    * Used when a new code is typed: blanks the name and amount and rebuilds the margin account
    * spinner.
    */
   private void doClearDataOnCodeChanged() {
      this.mStockName.setText("");
      this.mShuLiang.setText("");
      this.setStockAccount(true);
   }

   /**
    * Full reset after an operation ends or is rejected. It clears the code, name, amount, common
    * account and seat, returns focus to the code field and resets the partial-code flag.
    */
   private void doClearDataSuccessful() {
      this.mStockName.setText("");
      this.mStockCode.setText("");
      this.mShuLiang.setText("");
      this.mStockInfo = null;
      this.mStockInfo = null;
      if (!this.isSubmit) {
         this.mBuyableSellableAmount.setText("");
      }

      this.mStockCode.requestFocus();
      this.mComStockAccount.setText("");
      this.mComSeat.setText("");
      this.firstmStockCodeIsNotEmpty = false;
   }

   /**
    * Reloads the margin account spinner from the current session's account array.
    */
   private void setStockAccount(boolean flag) {
      this.setAccountToSpinner(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts(), this.mMarginAccountSpinner);
   }

   /**
    * accounts is a two-row array, with exchange types in row 0 and account numbers at matching
    * indexes in row 1; each entry shows the market name, a dash and the account. A null array
    * leaves the spinner untouched.
    */
   private void setAccountToSpinner(CharSequence[][] accounts, Spinner spinner) {
      if (accounts != null) {
         CharSequence[] infoAry = new CharSequence[accounts[0].length];

         for(int i = 0; i < accounts[0].length; ++i) {
            infoAry[i] = TradeTools.getMarketName(accounts[0][i]).toString() + "-" + accounts[1][i];
         }

         ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, infoAry);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner.setAdapter(adapter);
      }

   }

   private void setAccountToSpinner(ArrayList<String> accounts, Spinner spinner) {
      this.setAccountToSpinner(accounts, spinner, true);
   }

   /**
    * When visible is true, each account is converted to its display form; when false, the strings
    * are used as given.
    */
   private void setAccountToSpinner(ArrayList<String> accounts, Spinner spinner, boolean visible) {
      CharSequence[] infoAry = new CharSequence[accounts.size()];

      for(int i = 0; i < accounts.size(); ++i) {
         if (visible) {
            infoAry[i] = TradeAccountUtils.convertAccountToDisplay(accounts.get(i));
         } else {
            infoAry[i] = accounts.get(i);
         }
      }

      ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, infoAry);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinner.setAdapter(adapter);
   }

   /**
    * With app_type "hxzq" in return mode, the holdings query is sent directly. Otherwise an
    * assure-info query for the code and exchange type is sent, and it is answered as function 714.
    */
   private void hasStockQualified(String code) {
      if ("hxzq".equals(HsConfiguration.getInstance().getParamConfig().getConfig("app_type")) && !this.isSubmit) {
         if (this.mHandler != null && this.mStockInfo != null) {
            TradeRequestAPI.queryMarginStocks(this.mHandler, this.mStockInfo.getStockCode());
         }
      } else {
         MarginSecuAssureInfoQuery query = new MarginSecuAssureInfoQuery();
         query.setStockCode(code);
         query.setExchangeType(this.mCurExchangeType);
         TradeRequestAPI.dbwQualified(query, this.mHandler);
      }

   }

   /**
    * Selects the first spinner row whose exchange type matches. This relies on the spinner having
    * been filled from the same account array in the same order; without a match the selection
    * stays as it was.
    */
   private void selectStockAccount(String code) {
      CharSequence[][] accounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
      if (accounts != null) {
         for(int i = 0; i < accounts[0].length; ++i) {
            if (accounts[0][i].equals(this.mCurExchangeType)) {
               this.mMarginAccountSpinner.setSelection(i);
               return;
            }
         }
      }

   }

   /**
    * Checks in order: the code is present, a known stock has a non-empty name, and
    * TradeValidator.validateAmount returns 0. The placeholder StockInfo from requestCodeQuote has
    * no name set, so an unknown code fails here.
    */
   private boolean checkInput() {
      if (TextUtils.isEmpty(this.mStockCode.getText())) {
         TradeDialogUtils.showCommonSelectDialog(this, "\u80a1\u7968\u4ee3\u7801\u4e0d\u80fd\u4e3a0\u6216\u7a7a,\u8bf7\u786e\u8ba4\u5e76\u91cd\u65b0\u8f93\u5165");
         return false;
      } else if (this.mStockInfo == null || TextUtils.isEmpty(this.mStockInfo.getStockName())) {
         Tools.showToast("\u65e0\u6b64\u8bc1\u5238\u4ee3\u7801\uff01");
         return false;
      } else if (TradeValidator.validateAmount(this.mShuLiang.getText().toString()) != 0) {
         TradeDialogUtils.showCommonSelectDialog(this, "\u80a1\u7968\u6570\u91cf\u4e0d\u80fd\u4e3a0\u6216\u7a7a,\u8bf7\u786e\u8ba4\u5e76\u91cd\u65b0\u8f93\u5165");
         return false;
      } else {
         return true;
      }
   }

   /**
    * Submit mode passes the current session and return mode passes the stock session. The helper's
    * dbw-back flag is set after the call: false for submit and true for return.
    */
   private void doTrade() {
      if (this.checkInput()) {
         if (this.isSubmit) {
            Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            this.buyOperationHelper.submitBuyOperation(this.stockType, currentSession);
            this.buyOperationHelper.setDbwBack(false);
         } else {
            this.buyOperationHelper.submitBuyOperation(this.stockType, this.session);
            this.buyOperationHelper.setDbwBack(true);
         }
      }

   }

   /**
    * Builds the collateral transfer. The credit side comes from the current session and the margin
    * spinner; the common side comes from the fund account label and, depending on the setting, the
    * common account and seat fields. The reply is function 712.
    */
   public void sendEntruest() {
      HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
      this.showProgressDialog();
      MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket();
      TradeRequestAPI.setFixedParams(packet);
      packet.setFundAccountCrdt(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount());
      packet.setStockCode(this.mStockInfo.getStockCode());
      packet.setExchangeType(this.mCurExchangeType);
      packet.setStockAccountCrdt(this.getSelectedAccount(this.mMarginAccountSpinner));
      packet.setOccurAmount(this.mShuLiang.getText().toString());
      // The serial is attached only when a freeze reply supplied a non-blank one.
      if (this.freezeSerialNo != null && this.freezeSerialNo.trim().length() > 0) {
         packet.setSerialNo(this.freezeSerialNo);
      }

      packet.setClientIdCrdt(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId());
      // The credit seat is looked up in the current session by exchange type and selected account.
      packet.setSeatNoCrdt(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getSeatNo(this.mCurExchangeType, this.getSelectedAccount(this.mMarginAccountSpinner)));
      packet.setBranchNoCrdt(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getBranchNo());
      packet.setFundAccountComm(this.mDFZJAccount.getText().toString());
      // Setting 2 requires a typed common account except for exchange types "1" and "D"; a blank
      // one closes the progress dialog and stops before anything is sent.
      if (this.getDbwSubmitType() == 2) {
         if (this.mComStockAccount.getText().toString().trim().length() <= 0 && !this.mCurExchangeType.equals("1") && !this.mCurExchangeType.equals("D")) {
            this.dismissProgressDialog();
            TradeDialogUtils.showCommonSelectDialog(this.getActivity(), "\u63d0\u793a", "\u666e\u901a\u80a1\u4e1c\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a!", "\u5173\u95ed", new CommonSelectDialog.OnDialogClickListener() {
               public void onClickListener(CommonSelectDialog dialog) {
                  if (dialog != null && dialog.isShowing()) {
                     dialog.dismiss();
                  }

               }
            });
            return;
         }

         packet.setStockAccountComm(this.mComStockAccount.getText().toString());
         packet.setSeatNoComm(this.mComSeat.getText().toString());
      } else if (this.dbwType != 1 || !HsConfiguration.getInstance().getParamConfig().getConfig("trade_dbw_one_stockaccount").equals("0") || !this.mCurExchangeType.equals("1") && !this.mCurExchangeType.equals("D")) {
         packet.setSeatNoComm(this.mComSeat.getText().toString());
         packet.setStockAccountComm(TradeAccountUtils.reConvertAccountToDisplay(this.mStockAccountEditText.getText().toString()));
      } else {
         packet.setSeatNoComm("");
         packet.setStockAccountComm("");
      }

      packet.setClientIdComm(this.session.getClientId());
      packet.setBranchNoComm(this.session.getBranchNo());
      packet.setOpStation(HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
      // The gh type is "1" in submit mode and "2" in return mode.
      if (this.isSubmit) {
         packet.setGhType("1");
      } else {
         packet.setGhType("2");
      }

      this.showProgressDialog();
      packet.setInfoByParam("cost_price", this.cost_price);
      MacsNetManager.GetJYIns(packet, this.mHandler, false);
   }

   /**
    * Asks whether to continue when a stock has no usable holdings; the message differs by mode.
    * The reset button clears the form and refocuses the code field, and the continue button only
    * closes the dialog.
    */
   private void showUnEnableCollateralInfo(boolean isPartialSuccessed, String stockCode, String stockName) {
      String dialogMessage;
      if (this.isSubmit) {
         dialogMessage = "\u4ee3\u7801\u4e3a:" + stockCode + "\u7684\u80a1\u7968 " + stockName + " \u5f53\u524d\u6ca1\u6709\u6301\u4ed3,\u4e0d\u80fd\u505a\u62c5\u4fdd\u63d0\u4ea4!";
      } else {
         dialogMessage = "\u4ee3\u7801\u4e3a:" + stockCode + "\u7684\u80a1\u7968 " + stockName + " \u5f53\u524d\u6ca1\u6709\u6301\u4ed3,\u4e0d\u80fd\u505a\u62c5\u4fdd\u8fd4\u8fd8!";
      }

      dialogMessage = dialogMessage + "\u662f\u5426\u7ee7\u7eed\u59d4\u6258?";
      TradeDialogUtils.showCommonSelectDialog(this.getActivity(), "\u6e29\u99a8\u63d0\u793a", dialogMessage, "\u91cd\u7f6e", new CommonSelectDialog.OnDialogClickListener() {
         public void onClickListener(CommonSelectDialog dialog) {
            if (dialog != null) {
               dialog.dismiss();
            }

            DanBWDActivity.this.doClearDataSuccessful();
            mStockCode.requestFocus();
            mStockCode.requestFocusFromTouch();
         }
      }, "\u7ee7\u7eed", new CommonSelectDialog.OnDialogClickListener() {
         public void onClickListener(CommonSelectDialog dialog) {
            if (dialog != null) {
               dialog.dismiss();
            }

         }
      });
   }

   private boolean isNeedLogin() {
      return this.dbwType != 1 && this.dbwType != 2;
   }

   /**
    * Looks for the row whose code equals the typed text. With more than one row, the whole result
    * is kept for the drop-down and the method returns before requestEnableAmount; with a single
    * matching row, the row is applied directly. Example: three rows with the second matching give
    * a three-entry drop-down, while a single matching row calls onlyQueryResult and then
    * requestEnableAmount.
    */
   private void handleCodeQueryResult(MacsStockExQuery macsStockExQuery) {
      if (macsStockExQuery.getRowCount() <= 0) {
         Tools.showToast("\u67e5\u627e\u80a1\u7968\u4ee3\u7801\u5931\u8d25");
      } else {
         int rowCount = macsStockExQuery.getRowCount();
         String inputStockCode = this.mStockCode.getText().toString();

         for(int i = 0; i < rowCount; ++i) {
            macsStockExQuery.setIndex(i);
            String stockCode = macsStockExQuery.getStockCode();
            if (inputStockCode.equals(stockCode)) {
               if (rowCount > 1) {
                  this.macsStockExQuery = macsStockExQuery;
                  // The drop-down gets a quarter of the value from Tools.getHeight(), and the
                  // query is kept so that a tap can set the row index.
                  this.mStockCode.setDropDownHeight(Tools.getHeight() / 4);
                  this.doCodeAssociate(macsStockExQuery);
                  return;
               }

               this.onlyQueryResult(macsStockExQuery);
               break;
            }
         }

         this.requestEnableAmount();
      }

   }

   /**
    * Applies one code row. When both name and exchange type are present, it loads the stock and
    * fetches accounts according to dbwType; a blank name or exchange type is treated as not found.
    * The stock type is requested only when the method reaches its end with a stock set.
    */
   private void onlyQueryResult(MacsStockExQuery macsStockExQuery) {
      StockInfo stockInfo = new StockInfo(macsStockExQuery.getStockCode(), (short)macsStockExQuery.getStockType());
      stockInfo.setStockName(macsStockExQuery.getStockName());
      this.mStockName.setText(macsStockExQuery.getStockName());
      boolean isFoundInputStockCode = false;
      String exchangeType = macsStockExQuery.getExchangeType();
      // isFoundInputStockCode is true only when the row's non-empty exchange type equals the one
      // held before this call; when true, the picker accounts are not replaced below.
      if (exchangeType.length() > 0 && exchangeType.equals(this.mCurExchangeType)) {
         isFoundInputStockCode = true;
      }

      // From here on the new exchange type drives every request.
      this.mCurExchangeType = exchangeType;
      if (macsStockExQuery.getStockName().trim().length() > 0 && this.mCurExchangeType.trim().length() > 0) {
         this.requestCodeQuote(stockInfo);
         Map<String, List<String>> stockAccountMap = this.session.getStockAccountMap();
         HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession().getStockAccounts();
         // dbwType 1 hides the common account and seat rows for exchange "1" or "D" when
         // trade_dbw_one_stockaccount is "0", then asks for the account of the selected spinner
         // row and returns.
         if (this.dbwType == 1) {
            if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_dbw_one_stockaccount").equals("0") && (this.mCurExchangeType.equals("1") || this.mCurExchangeType.equals("D"))) {
               this.comStockAccountTableRow.setVisibility(8);
               this.comSeatTableRow.setVisibility(8);
            } else {
               this.comStockAccountTableRow.setVisibility(0);
               this.comSeatTableRow.setVisibility(0);
            }

            CharSequence[][] selectedAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
            if (selectedAccount != null) {
               // The spinner position indexes row 1 of the account array, which is correct when
               // the spinner was filled from that same array.
               TradeRequestAPI.getStockAccount(this.mHandler, HsConfiguration.getInstance().getTradeConfig().getCurrentSession(), this.mCurExchangeType, selectedAccount[1][this.mMarginAccountSpinner.getSelectedItemPosition()].toString());
            }
            return;
         }

         // dbwType 3 sends the same account request without changing the rows and returns.
         if (this.dbwType == 3) {
            CharSequence[][] selectedAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
            if (selectedAccount != null) {
               TradeRequestAPI.getStockAccount(this.mHandler, HsConfiguration.getInstance().getTradeConfig().getCurrentSession(), this.mCurExchangeType, selectedAccount[1][this.mMarginAccountSpinner.getSelectedItemPosition()].toString());
            }
            return;
         }

         // dbwType 2 only toggles the rows, and 0 and 4 ask for the session's accounts when its
         // map is empty. Each return in these branches skips requestStockType at the end.
         if (this.dbwType != 0 && this.dbwType != 4) {
            if (this.dbwType == 2) {
               if (!this.mCurExchangeType.equals("1") && !this.mCurExchangeType.equals("D")) {
                  this.comStockAccountTableRow.setVisibility(0);
                  this.comSeatTableRow.setVisibility(0);
                  return;
               }

               this.comStockAccountTableRow.setVisibility(8);
               this.comSeatTableRow.setVisibility(8);
               return;
            }
         } else if (stockAccountMap == null || stockAccountMap.size() == 0) {
            TradeRequestAPI.getStockAccount(this.mHandler, this.session);
            return;
         }

         // Reached for 0 and 4 with a filled map, and for any other dbwType value. Only the map
         // entry keyed by the current exchange type is used: its first account fills the seat,
         // common account and fund account, and all its accounts become picker entries.
         Iterator<String> keyIterator = stockAccountMap.keySet().iterator();
         ArrayList<String> accountList = new ArrayList<String>();
         boolean found = false;

         while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            List<String> accounts = stockAccountMap.get(key);
            if (key.equals(this.mCurExchangeType)) {
               if (!found) {
                  // The seat comes from session.getSeatNo for the first account of that exchange.
                  this.seatNo = this.session.getSeatNo(this.mCurExchangeType, accounts.get(0));
                  this.mComSeat.setText(this.seatNo);
                  this.mComStockAccount.setText(accounts.get(0));
                  this.mDFZJAccount.setText(this.session.getFundAccount());
                  found = true;
               }

               for (String account : accounts) {
                  accountList.add(TradeTools.getMarketName(key) + "-" + account);
               }
            }
         }

         if (!found) {
            Tools.showToast("\u8be5\u80a1\u7968\u627e\u4e0d\u5230\u5bf9\u5e94\u80a1\u4e1c\u8d26\u53f7\uff01");
            return;
         }

         if (!isFoundInputStockCode) {
            this.ptStockAccounts = accountList;
            this.mStockAccountEditText.setText(this.ptStockAccounts.get(0));
         }

         if (this.dbwType != 0 && this.dbwType != 4) {
            if (this.dbwType == 1) {
               this.showProgressDialog();
               if (this.isSubmit) {
                  TradeRequestAPI.queryCorssSysSMarginStocks(this.mHandler, this.mCurExchangeType, TradeAccountUtils.reConvertAccountToDisplay(this.mStockAccountEditText.getText().toString()), this.mStockInfo.getStockCode());
               } else {
                  TradeRequestAPI.queryMarginStocks(this.mHandler, exchangeType, this.mStockInfo.getStockCode());
               }
            }
         } else if (Tools.isHXZQ()) {
            // Reached for dbwType 0 or 4 when Tools.isHXZQ() is true.
            this.hasStockQualified(this.mStockCode.getText().toString());
         }
      } else {
         this.requestCodeQuote(null);
      }

      if (this.mStockInfo != null) {
         this.requestStockType();
      }
   }

   /**
    * Strips the display formatting from the selected spinner item to get the bare account.
    */
   private String getSelectedAccount(Spinner spinner) {
      String selectedAccount = (String)spinner.getSelectedItem();
      return TradeAccountUtils.reConvertAccountToDisplay(selectedAccount);
   }

   /**
    * Reverse lookup of an account's exchange type in the session map. It returns the first key
    * whose list contains the account, or null when none does; the map itself must not be null.
    */
   private String getStockAccountType(String stockAcount) {
      Map<String, List<String>> stockAccountMap = this.session.getStockAccountMap();
      if (stockAccountMap.size() > 0) {
         Iterator<String> keyIterator = stockAccountMap.keySet().iterator();

         while(keyIterator.hasNext()) {
            String key = keyIterator.next();
            List<String> accounts = stockAccountMap.get(key);
            if (accounts != null && accounts.size() > 0) {
               Iterator<String> accountIterator = accounts.iterator();

               while(accountIterator.hasNext()) {
                  String value = accountIterator.next();
                  if (stockAcount.equals(value)) {
                     return key;
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Filters cross-system holdings to the typed code. Submit mode labels each account with the
    * market of its exchange type from getStockAccountType and offers them in the picker; return
    * mode selects the matching margin spinner row. When no row matches, the user is asked whether
    * to continue.
    */
   private void handleCorssSysStockHolds(MarginCorssSysStocksQuery queryPacket) {
      String stockCode = this.mStockCode.getText().toString();
      String stockName = this.mStockName.getText().toString();
      if (queryPacket != null && queryPacket.getRowCount() > 0) {
         int rowCount = queryPacket.getRowCount();
         ArrayList<String> accountList = new ArrayList<String>();

         for(int i = 0; i < rowCount; ++i) {
            queryPacket.setIndex(i);
            if (queryPacket.getStockCode().equals(stockCode)) {
               String enableAmount = queryPacket.getEnableAmount();
               String stocAccount = queryPacket.getStockAccount();
               accountList.add(this.isSubmit ? TradeTools.getMarketName(this.getStockAccountType(stocAccount)) + "-" + stocAccount : TradeAccountUtils.convertAccountToDisplay(stocAccount));
               this.mAccountAndStockEnableAmountMap.put(stockCode, enableAmount);
            }
         }

         if (accountList.size() > 0) {
            if (this.isSubmit) {
               this.ptStockAccounts = accountList;
               this.mStockAccountEditText.setText(this.ptStockAccounts.get(0));
            } else {
               this.selectAccount(accountList, this.mMarginAccountSpinner);
            }
         } else {
            this.showUnEnableCollateralInfo(false, stockCode, stockName);
         }
      } else {
         this.showUnEnableCollateralInfo(false, stockCode, stockName);
      }

   }

   /**
    * Fills an empty spinner with the accounts. Otherwise, for each account in order, it selects
    * the first spinner row whose text without the market name equals that account, so the last
    * account with a match decides the selection.
    */
   private void selectAccount(ArrayList<String> accountList, Spinner spinner) {
      if (spinner != null) {
         if (spinner.getAdapter() == null) {
            this.setAccountToSpinner(accountList, spinner);
         } else {
            Iterator<String> accountIterator = accountList.iterator();

            while(accountIterator.hasNext()) {
               String item = accountIterator.next();
               if (spinner.getAdapter() != null) {
                  int count = spinner.getAdapter().getCount();

                  for(int i = 0; i < count; ++i) {
                     if (item.equals(TradeTools.deleteMarketName((String)spinner.getAdapter().getItem(i)))) {
                        spinner.setSelection(i);
                        break;
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Works like handleCorssSysStockHolds, except that submit-mode labels use the current exchange
    * type for every row.
    */
   private void handleStockHolds(QueryStockPacket queryPacket) {
      String stockCode = this.mStockCode.getText().toString();
      String stockName = this.mStockName.getText().toString();
      if (queryPacket != null && queryPacket.getRowCount() > 0) {
         int rowCount = queryPacket.getRowCount();
         ArrayList<String> accountList = new ArrayList<String>();

         for(int i = 0; i < rowCount; ++i) {
            queryPacket.setIndex(i);
            if (queryPacket.getStockCode().equals(stockCode)) {
               String enableAmount = queryPacket.getEnableAmount();
               String stocAccount = queryPacket.getStockAccount();
               accountList.add(this.isSubmit ? TradeTools.getMarketName(this.mCurExchangeType) + "-" + stocAccount : TradeAccountUtils.convertAccountToDisplay(stocAccount));
               this.mAccountAndStockEnableAmountMap.put(stockCode, enableAmount);
            }
         }

         if (accountList.size() > 0) {
            if (this.isSubmit) {
               this.ptStockAccounts = accountList;
               this.mStockAccountEditText.setText(this.ptStockAccounts.get(0));
            } else {
               this.selectAccount(accountList, this.mMarginAccountSpinner);
            }
         } else {
            this.showUnEnableCollateralInfo(false, stockCode, stockName);
         }
      } else {
         this.showUnEnableCollateralInfo(false, stockCode, stockName);
      }

   }

   /**
    * Stores the stock type and sub type from the 105 reply; doTrade passes this object to
    * BuyOperationHelper.
    */
   public void delStockType(QueryStockTypePacket packet) {
      this.stockType = new StockType();
      this.stockType.setSubStockType(packet.getSubStockType());
      this.stockType.setStockType(packet.getStockType());
   }

   /**
    * Releases a freeze by serial and cancels the quantity currently in the amount field, so the
    * two match only while that field is unchanged. The reply is function 718.
    */
   private void unFreezeCollateralDo() {
      SecuCreditUnfreezePacket unfreezePacket = new SecuCreditUnfreezePacket();
      unfreezePacket.setSerialNo(this.freezeSerialNo);
      unfreezePacket.setCancelAmount(this.mShuLiang.getText().toString());
      unfreezePacket.setOccurDate(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("init_date"));
      unfreezePacket.setFundAccount(this.mDFZJAccount.getText().toString());
      unfreezePacket.setPassword(this.session.getPassword());
      unfreezePacket.setBranchNo(this.session.getBranchNo());
      unfreezePacket.setClientId(this.session.getClientId());
      unfreezePacket.setSessionNo(this.session.getUserInfo().get("SessionNo"));
      unfreezePacket.setInfoByParam("UserCode", this.session.getUserInfo().get("UserCode"));
      unfreezePacket.setInfoByParam("op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
      unfreezePacket.setInfoByParam("op_station", HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
      MacsNetManager.GetJYIns(unfreezePacket, this.mHandler, false);
   }

   /**
    * True only for dbwType 0, as set in onWellebexInitPage.
    */
   private boolean isNeedFrozen() {
      return this.mFrozenFlag;
   }

   /**
    * Static helper that shows a failure-styled result dialog with one confirm button, which only
    * closes it.
    */
   private static void generalMethodShowClewDialog(Activity activity, String dialogMessage) {
      TradeDialogUtils.getEntrustResultDialog(activity, false, dialogMessage, "", null, "\u786e\u8ba4", new EntrustResultDialog.OnResultClickListener() {
         public void OnClick(Dialog dialog) {
            if (dialog != null) {
               dialog.dismiss();
            }

         }
      });
   }

   /**
    * Clearing mStockInfo first makes the watcher's same-code check fail, so even the code already
    * loaded is looked up again. The code field receives the listener's first argument.
    */
   private void doChiCangItemClick(String profitSpread, String total, String frozenAmount, String floatProfit) {
      this.mStockInfo = null;
      this.mStockCode.setText(profitSpread);
   }

   /**
    * Parses the holdings reply and hands it to the list view and to mTradeQuery together on the UI
    * thread.
    */
   private void processStocksHolds(INetworkEvent messasge) {
      final TradeQuery result = new TradeQuery(messasge.getMessageBody());
      this.runOnUiThread(new Runnable() {
         public final void run() {
            mTradeQueryListView.setDataSet(result);
            DanBWDActivity.this.mTradeQuery = result;
         }
      });
   }

   /**
    * Picks the holdings request by mode. Submit mode with dbwType 0 or 4 queries margin stocks
    * with stockAccount and session, dbwType 3 uses queryDDMarginStocks, and dbwType 1 or 2 sends
    * nothing; return mode always queries. The returned event id routes the reply to
    * processStocksHolds.
    */
   private void requestChiCang() {
      if (this.isSubmit) {
         if (this.dbwType != 4 && this.dbwType != 0) {
            if (this.dbwType == 3) {
               this.showProgressDialog();
               this.mStockHoldEventId = TradeRequestAPI.queryDDMarginStocks(this.mHandler, null, null, null, true);
            } else if (this.dbwType != 1) {
               if (this.dbwType == 2) {
                  ;
               }
            }
         } else {
            this.showProgressDialog();
            this.mStockHoldEventId = TradeRequestAPI.queryMarginStocks(this.mHandler, null, this.stockAccount, this.session, true);
         }
      } else {
         this.showProgressDialog();
         this.mStockHoldEventId = TradeRequestAPI.querySTStocks(this.mHandler, null, true);
      }

   }

   /**
    * Builds the suggestion drop-down. Each entry reads code, dash, then the name converted by
    * Tools.ToDBC, and a map keyed by code lets the adapter resolve a choice. Rows sharing a code
    * keep all their entries, but only the last StockInfo stays in the map; the list is
    * pre-filtered with the typed text.
    */
   private void doCodeAssociate(MacsStockExQuery macsStockExQuery) {
      HashMap<String, StockInfo> stockMap = new HashMap<String, StockInfo>(macsStockExQuery.getRowCount());
      String[] infoAry = new String[macsStockExQuery.getRowCount()];
      macsStockExQuery.beforeFirst();

      for(int i = 0; macsStockExQuery.nextRow(); ++i) {
         StockInfo info = new StockInfo(macsStockExQuery.getStockCode(), (short)macsStockExQuery.getStockType());
         info.setStockName(macsStockExQuery.getStockName());
         stockMap.put(info.getCode(), info);
         infoAry[i] = macsStockExQuery.getStockCode() + "-" + Tools.ToDBC(macsStockExQuery.getStockName().trim());
      }

      CodeSearchAdapter adapter = new CodeSearchAdapter(this, stockMap, infoAry);
      adapter.getFilter().filter(this.mStockCode.getText());
      this.mStockCode.setAdapter(adapter);

      try {
         this.mStockCode.showDropDown();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Margin sessions use the margin variant of the stock type packet. mStockInfo must be set
    * before the call, and the reply is function 105.
    */
   public void requestStockType() {
      QueryStockTypePacket request;
      if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
         request = new MarginQueryStockTypePacket();
      } else {
         request = new QueryStockTypePacket();
      }

      request.setExchangeType(this.mCurExchangeType);
      request.setStockCode(this.mStockInfo.getStockCode());
      TradeRequestAPI.sendJYrequest(request, this.mHandler);
   }
}
