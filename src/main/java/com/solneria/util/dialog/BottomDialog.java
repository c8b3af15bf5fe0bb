/*
 * Builds and shows a bottom-anchored popup that lists text options plus an optional cancel row. A
 * single shared instance holds the builder state. Callers must run getInstance, setMessageArray
 * and setItemClickListener, then create, then show. create inflates the layout, adds one row per
 * option, and sets the dim on the host window. A click on any row passes its text to the listener
 * and closes the popup. The dismiss callback restores window opacity and clears the activity,
 * window, popup and listener. create must therefore run again before each show, while messageArray
 * and showCancel carry over to the next use.
 */
package com.solneria.util.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solneria.util.R;
import com.solneria.util.tabrow.TextTableRow;
import com.solneria.util.util.DisplayUtil;

@Keep
public class BottomDialog {
  private BottomDialog() {
  }

  /**
   * Static, so the activity is shared by every caller. It is cleared by dismiss and by the popup's
   * dismiss callback.
   */
  private static Activity context;
  /*
   * 单例
   *BottomDialog.getInstance(activity);
   */
  private static class SingletonHolder {
    /**
     * The holder class is loaded only on the first getInstance, and JVM class setup creates the
     * instance exactly once.
     */
    static final BottomDialog instance = new BottomDialog();
  }

  /**
   * Each call replaces the stored activity but keeps the options, cancel flag and listener set
   * before.
   */
  public static BottomDialog getInstance(Activity mContext) {
    context = mContext;
    return SingletonHolder.instance;
  }

  private WindowManager.LayoutParams params;// 窗体管理
  private Window window;// 窗体
  private LinearLayout llItem;
  private String[] messageArray;
  private PopupWindow mPopupWindow;// 弹窗
  /**
   * Not reset on dismiss, so a false set for one popup also applies to the next unless set again.
   */
  private boolean showCancel = true;
  /**
   * 设置是否有取消按钮
   * @param showCancel
   */
  public BottomDialog showCancel(boolean showCancel) {
    this.showCancel = showCancel;
    return this;
  }

  /**
   * 设置显示选项的文字
   * @param messageArray
   */
  public BottomDialog setMessageArray(String[] messageArray) {
    this.messageArray = messageArray;
    return this;
  }

  /**
   * 创建PopupWindow
   */
  public void create() {
    // Needs a non-null activity from getInstance and a non-null array from setMessageArray,
    // because initPopWindow below iterates it.
    window = context.getWindow();
    params = context.getWindow().getAttributes();
    //此处把自己写的布局窗体添加上去
    View view = View.inflate(context, R.layout.bottom_dialog_view, null);
    llItem = (LinearLayout) view.findViewById(R.id.ll_item);
    initPopWindow();

    // The dim takes effect only when show passes params to setAttributes.
    params.dimAmount = 0.5f;
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    //宽度为屏幕宽度
    mPopupWindow = new PopupWindow(view, DisplayUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
    // Clearing these fields means show after a dismiss fails until create runs again, and the
    // listener must be set again for each showing.
    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

      //在dismiss中恢复透明度
      @Override
      public void onDismiss() {
        params.alpha = 1.0f;
        window.setAttributes(params);
        context = null;
        window = null;
        params = null;
        llItem = null;
        mPopupWindow = null;
        itemClickListener = null;
      }
    });
    // These calls replace the screen-width size passed to the constructor with match-parent width
    // and content height.
    mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
    mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    //设置可以点击
    mPopupWindow.setTouchable(true);
    // Not focusable and not outside-touchable, so taps outside the popup do not close it; a row
    // click or dismiss() does.
    mPopupWindow.setFocusable(false);
    mPopupWindow.setOutsideTouchable(false);
    //进入退出的动画
    mPopupWindow.setAnimationStyle(R.style.jinhui_AnimBottom);

    llItem.setBackgroundColor(context.getResources().getColor(R.color.C1));
  }
  public void show(View v){
    // The anchor view only supplies the window to attach to. The popup sits at the bottom edge
    // with no offset, and the host window is set to half opacity until the dismiss callback
    // restores 1.0.
    mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    params.alpha = 0.5f;
    window.setAttributes(params);
  }
  /**
   * 关闭弹窗
   */
  public void dismiss() {
    // The null check covers a call after the dismiss callback has already cleared the popup. A
    // real dismiss runs that callback, which also clears the other fields.
    if (mPopupWindow != null && mPopupWindow.isShowing()) {
      mPopupWindow.dismiss();
    }
    context = null;
  }

  /**
   * 初始化控件
   */
  private void initPopWindow() {
    // For example, ["A", "B"] with showCancel true gives three rows: A with a divider, B without
    // one, then the cancel row.
    for (int i = 0; i < messageArray.length; i++) {
      addView(i, messageArray[i]);
    }
    if (showCancel) {
      addClose();
    }
  }

  /**
   * 添加关闭按钮
   */
  private void addClose() {
    TextTableRow mTextRow = new TextTableRow(context);
    // The cancel row reports the literal "取消" to the listener, so the listener cannot tell it
    // apart from an option with the same text.
    mTextRow.setTitleText("取消");
    mTextRow.setTitleColor(R.color.C8);
    mTextRow.setIsShowLine(false);
    mTextRow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        itemClickListener.onItemClickListener("取消");
        //关闭取消框
        mPopupWindow.dismiss();
      }
    });
    LinearLayout linearLayout = new LinearLayout(context);
    LinearLayout.LayoutParams paramslinearLayout = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayout.setLayoutParams(paramslinearLayout);
    mTextRow.setLayoutParams(paramslinearLayout);
    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.C16));
    linearLayout.setGravity(Gravity.CENTER);
    // Padding is in pixels; the 20-pixel top gap on the differently coloured wrapper separates the
    // cancel row from the options.
    linearLayout.setPadding(0, 20, 0, 0);
    linearLayout.addView(mTextRow);

    llItem.addView(linearLayout);
  }

  /**
   * 添加选项按钮
   */
  public void addView(int index, final String message) {
    // Public, but it reads llItem and messageArray, so it only works while create is running or
    // after it.
    TextTableRow mTextRow = new TextTableRow(context);
    mTextRow.setTitleText(message);
    // Every option except the last gets a divider: with three options, indexes 0 and 1 show a line
    // and index 2 does not.
    mTextRow.setIsShowLine(index != messageArray.length - 1 ? true : false);
    mTextRow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is called before the popup closes, and it must be non-null when the row is
        // clicked.
        itemClickListener.onItemClickListener(message);
        //关闭取消框
        mPopupWindow.dismiss();
      }
    });
    llItem.addView(mTextRow);
  }

  // 设置监听接口
  public BottomDialog setItemClickListener(ItemClickListener itemClickListener) {
    // Returns this so it can be chained with the other setters before create.
    this.itemClickListener = itemClickListener;
    return this;
  }

  private ItemClickListener itemClickListener;

  // 接口监听，若点击对应接口，则返回对应内容
  public interface ItemClickListener {
    /*
     * title:所点击标题
     */
    void onItemClickListener(String title);
  }

}
