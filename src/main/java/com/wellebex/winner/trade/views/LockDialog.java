/*
 * A lock-screen dialog that asks for the current session's password through a PwdEditText and
 * reports the outcome through InputDialogListener. Call setCurSession and setListener before the
 * dialog is first shown, because onCreate reads both. A correct entry calls onOK, a wrong one
 * shows a red tip and clears the input, the logout button calls onLogOut, back calls onBackPress,
 * and a missing session at creation calls onError.
 */
package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.common.model.Session;
import com.wellebex.widget.pwdedittext.PwdEditText;
import com.wellebex.winner.business.utils.MyCount;
import com.wellebex.winner.trade.R;

public class LockDialog extends Dialog {

	public LockDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The constructors that take layoutRes supply the layout that onCreate inflates, which must
	 * contain the views with ids lock_tips, pwdEt, client_id, username and logout_btn.
	 */
	public LockDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;

	}

	public LockDialog(Context context, int theme, int layoutRes) {
		super(context, theme);
		this.context = context;
		this.layoutRes = layoutRes;
	}

	int layoutRes;
	private PwdEditText pwdEditText;
	private TextView lockTipsTv;
	Context context;
	private Session curSession;
	private TextView clientView;
	private TextView userNameView;
	private Button cancelBtn;
	private Button confirmBtn;
	private Button logoutBtn;
	private String passwordStr = "";
	private int[] gridIndexes;
	private PwdEditText gridpassword;

	public void setCurSession(Session curSession) {
		this.curSession = curSession;
	}

	public void setListener(InputDialogListener listener) {
		this.mDialogListener = listener;
	}

	public static boolean falg = false;

	public static PopupWindow pop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_RESIZE shrinks the window so the password box stays above the keyboard, and
		// ALWAYS_VISIBLE opens the keyboard as soon as the dialog appears.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		this.setContentView(layoutRes);
		lockTipsTv = (TextView) this.findViewById(R.id.lock_tips);
		pwdEditText = (PwdEditText) this.findViewById(R.id.pwdEt);
		pwdEditText.initStyle(R.drawable.edit_num_bg, 18, 6, 1.0F, R.color._cccccc,
				R.color._999999, 16);
		showSoftInputFromWindow(pwdEditText);
		//输入密码的响应
		pwdEditText.setOnTextFinishListener(new PwdEditText.OnTextFinishListener() {
			@Override
			public void onFinish(String str) {
				// Runs once the password field reports finished input; with no session nothing can
				// be checked, so the user is only told to log out and in again.
				if (curSession == null) {
					Toast.makeText(context, "当前会话失效,请注销后重新登录!", Toast.LENGTH_LONG)
							.show();
				} else {
					// The check is a plain string comparison with the stored password; on a match
					// the typed text goes to onOK, and the dialog does not dismiss itself here, so
					// the listener must.
					if (curSession.getPassword().equals(str)) {
						// 输入密码正确后回调
						if(mDialogListener!=null) {
							mDialogListener.onOK(str);
						}
					} else {
						lockTipsTv.setText("您输入的密码错误");
						lockTipsTv.setTextColor(context.getResources()
								.getColor(R.color._f24957));
						// Clearing the field lets the user re-enter the password from the first
						// digit.
						pwdEditText.clearText();
					}
				}
			}
		});
		//加载界面显示
		clientView = (TextView) this.findViewById(R.id.client_id);
		// With no session, only onError is called and the account labels and logout button are
		// left unbound.
		if (curSession == null) {
			if (mDialogListener != null) {
				mDialogListener.onError();
			}
		} else {
			if (curSession != null && curSession.getAccountContent() != null) {
				clientView.setText(curSession.getAccountContent());
			}
			userNameView = (TextView) this.findViewById(R.id.username);
			if (curSession != null && curSession.getAccountName() != null) {
				userNameView.setText(curSession.getAccountName() + ":");
			}
			//退出事件监听
			logoutBtn = (Button) this.findViewById(R.id.logout_btn);
			logoutBtn.setOnClickListener(listener);
			// Called only when a session exists, after the labels and logout listener are set.
			MyCount.getInstance().clean();
		}
	}

	/**
	 * super is not called, so the back key never closes the dialog by itself; the listener decides
	 * what happens.
	 */
	@Override
	public void onBackPressed() {
		if(mDialogListener!=null){
			mDialogListener.onBackPress();
		}
	}

	/**
	 * setFocus returns the inner EditText, which is made focusable in touch mode so the input
	 * method can attach to it before the keyboard is requested.
	 */
	public void showSoftInputFromWindow(PwdEditText pwdEditText2) {
		EditText editText = pwdEditText2.setFocus();
		editText.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}


	public interface InputDialogListener {
		void onOK(String pwd);

		void onLogOut();

		void onError();

		void onBackPress();
	}

	private InputDialogListener mDialogListener;

	/**
	 * Shared click handler bound only to the logout button.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			if (mDialogListener != null) {
				mDialogListener.onLogOut();
			}
		}
	};

}
