/*
 * Shows a draggable overlay above other apps with two text panes, one for sent requests and one
 * for returned replies. The same root view is swapped between two window configurations: a panel
 * three fifths the screen's size and a wrap-content tab in the bottom-right corner. Buttons clear
 * the panes, resize the panel, write both panes to a timestamped file, and report stop and resume
 * to a PrintWindowListener.
 */
package com.wellebex.common.utils.print;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.common.R;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PrintWindowView implements View.OnClickListener {
    private Context mContext;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mParams;
    private WindowManager.LayoutParams mHideParams;
    View mView;
    private View showLayout;
    private View hideLayout;
    View resetLayout;
    View bottomLayout;
    private TextView sendTextView;

    private TextView returnTextView;
    /**
     * Holds the path of the most recent save file; it is static, so all instances share it, and
     * only createDir sets it.
     */
    private static String fileName = "";
    private PrintWindowListener printWindowListener;
    /**
     * Integer division runs before the multiplication: a width of 1080 from Tools.getWidth gives
     * 1080 / 5 = 216, then 216 * 3 = 648.
     */
    private int width = Tools.getWidth() / 5 * 3;
    private int height = Tools.getHeight() / 5 * 3;

    public PrintWindowView(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        mParams.width = width;
        mParams.height = height;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.setTitle("Print");
        // NOT_FOCUSABLE leaves key input with the app below, NOT_TOUCH_MODAL lets touches outside
        // the panel reach windows behind it, and KEEP_SCREEN_ON keeps the display awake while the
        // overlay is attached.
        mParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        // 设置Window flag
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        mParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // The later gravity assignment is the one in effect: the panel sits at the left edge,
        // centred vertically, with x and y as offsets from there.
        mParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        // 设置x、y初始值
        mParams.x = 0;
        mParams.y = 0;

        // These are the parameters for the collapsed state: the window shrinks to its content,
        // which is the visible hide layout, and sits in the bottom-right corner.
        mHideParams = new WindowManager.LayoutParams();
        mHideParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mHideParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mHideParams.format = PixelFormat.TRANSLUCENT;
        mHideParams.setTitle("Print");
        mHideParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        // 设置Window flag
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mHideParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        // From Android O onward, app overlays must use TYPE_APPLICATION_OVERLAY instead of
        // TYPE_SYSTEM_ALERT; either type needs permission to draw over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            mHideParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            mHideParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        mView = LayoutInflater.from(mContext).inflate(R.layout.print_log, null);
        sendTextView = (TextView) mView.findViewById(R.id.send_content_view);
        returnTextView = (TextView) mView.findViewById(R.id.return_content_view);
        showLayout = mView.findViewById(R.id.show_layout);
        bottomLayout = mView.findViewById(R.id.bottom_layout);
        resetLayout = mView.findViewById(R.id.reset_layout);
        View hideTv = mView.findViewById(R.id.hide_tv);
        hideTv.setOnClickListener(this);
        // A long press swaps the bottom button bar for the reset layout, and ok_tv swaps them
        // back.
        hideTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                bottomLayout.setVisibility(View.GONE);
                resetLayout.setVisibility(View.VISIBLE);
                return true;
            }
        });
        mView.findViewById(R.id.clear_tv).setOnClickListener(this);
        mView.findViewById(R.id.save_tv).setOnClickListener(this);
        mView.findViewById(R.id.stop_tv).setOnClickListener(this);
        mView.findViewById(R.id.resume_tv).setOnClickListener(this);
        mView.findViewById(R.id.add_btn).setOnClickListener(this);
        mView.findViewById(R.id.reduce_btn).setOnClickListener(this);
        hideLayout = mView.findViewById(R.id.hide_layout);
        hideLayout.setOnClickListener(this);
        mView.findViewById(R.id.ok_tv).setOnClickListener(this);
        // Whether the window is attached here depends on the show layout's initial visibility in
        // the inflated layout.
        if (showLayout.getVisibility() == View.VISIBLE) {
            if (mView.getParent() != null) {
                mWindowManager.removeView(mView);
            }
            mWindowManager.addView(mView, mParams);
        }
        regTouch();
    }

    /**
     * New text is placed in front of what the pane already holds, so entries read newest first:
     * with B shown, setText(A) leaves A followed by B. This must run on the main thread, because
     * it changes a view.
     */
    public void setText(String content, boolean isSend) {

        TextView contentTv = null;
        if (isSend) {
            contentTv = sendTextView;
        } else {
            contentTv = returnTextView;
        }
        StringBuffer str = new StringBuffer(content);

        if (!TextUtils.isEmpty(contentTv.getText())) {
            str.append(contentTv.getText());
        }
        contentTv.setText(str.toString());
    }

    @Override
    public void onClick(View v) {
        // Every registered view has its own branch except save_tv, which falls through to the
        // final else.
        if (v.getId() == R.id.hide_layout) {
            handleShow();
        } else if (v.getId() == R.id.hide_tv) {
            handleHide();
        } else if (v.getId() == R.id.clear_tv) {
            sendTextView.setText("");
            returnTextView.setText("");
        } else if (v.getId() == R.id.stop_tv) {
            if (printWindowListener != null) {
                printWindowListener.stop();
            }
        } else if (v.getId() == R.id.resume_tv) {
            if (printWindowListener != null) {
                printWindowListener.resume();
            }
        } else if (v.getId() == R.id.ok_tv) {
            bottomLayout.setVisibility(View.VISIBLE);
            resetLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.add_btn) {
            // Growing by a tenth and shrinking by a tenth both truncate, so the two steps do not
            // cancel out: 648 grows to 712, and 712 shrinks to 640.
            width = (int) (width * 1.1);
            height = (int) (height * 1.1);
            mParams.width = width;
            mParams.height = height;
            mWindowManager.updateViewLayout(mView, mParams);
        } else if (v.getId() == R.id.reduce_btn) {
            width = (int) (width * 0.9);
            height = (int) (height * 0.9);
            mParams.width = width;
            mParams.height = height;
            mWindowManager.updateViewLayout(mView, mParams);
        } else {
            saveCrashToFile(new StringBuffer(sendTextView.getText()).append(returnTextView.getText()).toString());
        }
    }

    /**
     * A view can be added to the window manager only while it is detached, so it is removed first
     * and added again with the panel parameters.
     */
    private void handleShow() {
        showLayout.setVisibility(View.VISIBLE);
        hideLayout.setVisibility(View.GONE);
        if (mView.getParent() != null) {
            mWindowManager.removeView(mView);
        }
        mWindowManager.addView(mView, mParams);
    }

    /**
     * The same remove-and-add step with the collapsed parameters shrinks the window to the hide
     * layout in the bottom-right corner.
     */
    private void handleHide() {
        showLayout.setVisibility(View.GONE);
        hideLayout.setVisibility(View.VISIBLE);
        if (mView.getParent() != null) {
            mWindowManager.removeView(mView);
        }
        mWindowManager.addView(mView, mHideParams);
    }



    /**
     * Builds the name log--<time>.txt in the app's internal files directory and records it in
     * fileName. Two saves within the same second get the same name, and the later one overwrites
     * the earlier file.
     */
    private void createDir() {
        SimpleDateFormat fileName =
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String time = fileName.format(Calendar.getInstance().getTime());
        String data = "log--" + time + ".txt";
        File filesDir = mContext.getFilesDir();
        String dir = filesDir.getAbsolutePath();
        this.fileName = dir + File.separator + data;
        File createDir = new File(dir);
        if (!createDir.exists()) {
            createDir.mkdirs();
        }
        File saveFile = new File(this.fileName);
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile(); //新建.txt
            } catch (IOException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
    }

    /**
     * Without append mode, FileOutputStream truncates the file, so each save holds only the panes'
     * contents at that moment, encoded in the platform default charset.
     */
    private void saveCrashToFile(final String msg) {
        createDir();
        File saveFile = new File(this.fileName);
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();//新建.txt
            } catch (IOException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(saveFile);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(msg);
            bw.flush();
            bw.close();
            fos.close();
        } catch (FileNotFoundException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        } catch (IOException e) {
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }


    /**
     * Raw screen position of the last touch event handled by the drag listener.
     */
    float mStartX;
    float mStartY;

    @SuppressLint("ClickableViewAccessibility")
    private void regTouch() {
        mView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public boolean onTouch(View v, MotionEvent event) {
                        // Each move adds only the distance since the previous event to the window
                        // offset, then resets the start point, so the panel follows the finger
                        // without jumping.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mStartX = event.getRawX();
                                mStartY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mParams.x += event.getRawX() - mStartX;
                                mParams.y += event.getRawY() - mStartY;
                                mWindowManager.updateViewLayout(mView, mParams);
                                mStartX = event.getRawX();
                                mStartY = event.getRawY();
                                break;
                            default:
                                break;
                        }

                        // Returning true keeps the root view receiving the rest of a gesture once
                        // ACTION_DOWN reaches it.
                        return true;
                    }
                });
    }

    public void setPrintWindowListener(PrintWindowListener printWindowListener) {
        this.printWindowListener = printWindowListener;
    }

    /**
     * Receives the stop and resume button presses; MacsNetLogUtils uses them to pause and restart
     * the display of new text.
     */
    public interface PrintWindowListener {
        void stop();

        void resume();
    }
}
