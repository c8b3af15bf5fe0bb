/*
 * Formats network events into readable log entries and shows them in an on-screen log window. When
 * logging is initialized, handSendEventMsg logs an outgoing request and wraps the caller's handler
 * in a MacsNetLogHandler, so each reply delivered through the returned handler is logged before it
 * is forwarded. Both directions fill a StringBuffer with a timestamp, the header fields from
 * baseEventMsg and, for subsystems accepted by isTrade, the dataset as JSON. printLog then passes
 * the text to MacsNetLogUtils on the main thread.
 */
package com.wellebex.common.utils.print;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.manager.HsActivityManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MacsNetLogHelp {

    /**
     * These labels and separators are joined into every entry; they are public, static and not
     * final, so a change made anywhere applies to all entries built afterwards.
     */
    public static String eventId = "eventId:";
    public static String lineSeparator = "\n";
    public static String separator = "---";
    public static String separator1 = ":";
    public static String systemId = "SubSystemNo:";
    public static String functionId = "FunctionId:";
    public static String returnCode = "ReturnCode:";
    public static String errorInfo = "ErrorInfo:";
    public static String errorNo = "ErrorNo:";
    public static String keyKey = "key:";
    public static String keyValue = "value:";
    public static String keySend = "Send:\n";
    public static String keyReturn = "Return:\n";

    public static void printLogInit() {
        MacsNetLogUtils.getInstance().init();
    }

    /**
     * Ends the entry with a blank line, then runs addText on the main thread, because the text
     * goes into views of the log window. With no handler, or a handler on a background looper, the
     * text goes through the top activity's runOnUiThread and is dropped when no activity is on
     * top. With a main-looper handler it is posted to a new wrapper on that looper; posted
     * Runnables run directly, so the wrapper's handleMessage does not run for them.
     */
    private static void printLog(Handler handler, StringBuffer content, final boolean isSend) {
        content.append(lineSeparator);
        content.append(lineSeparator);
        final String str = content.toString();
        if (handler == null) {
            if (HsActivityManager.getInstance().getTopActivity() != null) {
                HsActivityManager.getInstance().getTopActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MacsNetLogUtils.getInstance().addText(str,isSend);
                    }
                });
            }
        } else {
            if (handler.getLooper() == Looper.getMainLooper()) {
                new MacsNetLogHandler(handler, handler.getLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MacsNetLogUtils.getInstance().addText(str,isSend);
                    }
                });
            } else {
                if (HsActivityManager.getInstance().getTopActivity() != null) {
                    HsActivityManager.getInstance().getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MacsNetLogUtils.getInstance().addText(str,isSend);
                        }
                    });
                }
            }
        }

    }


    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * logging threads; the stamp is year, month, day, hour, minute and second joined by hyphens.
     */
    private static String getTime() {
        SimpleDateFormat fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String time = fileName.format(Calendar.getInstance().getTime());
        return time;
    }

    /**
     * 发送消息封装
     */
    public static Handler handSendEventMsg(INetworkEvent event, Handler handler) {
        // Until printLogInit has run, the handler is returned unchanged and nothing is built or
        // logged.
        if (MacsNetLogUtils.getInstance().isInit()) {
            StringBuffer content = new StringBuffer();
            content.append(keySend);
            content.append(getTime());
            content.append(lineSeparator);
            baseEventMsg(event, content,true);
            tradeEventMsg(event, content,true);
            // The wrapper runs on the caller's looper and forwards each reply after logging it, so
            // replies are logged only if the caller routes them through the returned handler; a
            // null handler is returned as null.
            if (handler != null) {
                handler = new MacsNetLogHandler(handler, handler.getLooper());
            }
            printLog(handler, content,true);
        }
        return handler;
    }

    /**
     * 公共部分底层封装
     */
    public static StringBuffer baseEventMsg(INetworkEvent event, StringBuffer content,boolean isSend) {
        // A null buffer is replaced by a new one, so a caller that passes null must use the
        // returned buffer.
        if(content == null){
            content = new StringBuffer();
        }

        content.append(eventId);
        content.append(event.getEventId());
        content.append(lineSeparator);
        content.append(systemId);
        // Outgoing events carry their numbers in the business packet, and replies carry them on
        // the event itself; on the send side that packet must not be null.
        if(isSend){
            content.append(event.getBizPacket().getSubSystemNo());
        }else{
            content.append(event.getSubSystemNo());
        }
        content.append(separator);
        content.append(functionId);
        // Reply entries add return code, error number and error info, giving a second line
        // SubSystemNo:n---FunctionId:f---ReturnCode:r and then ErrorNo:e---ErrorInfo:text.
        if(isSend){
            content.append(event.getBizPacket().getFunctionId());
        }else{
            content.append(event.getFunctionId());
            content.append(separator);
            content.append(returnCode);
            content.append(event.getReturnCode());
            content.append(lineSeparator);
            content.append(errorNo);
            content.append(event.getErrorNo());
            content.append(separator);
            content.append(errorInfo);
            content.append(event.getErrorInfo());
        }
        content.append(lineSeparator);
        return content;
    }

    /**
     * For a sent event, the business packet is cast to TablePacket. For a reply, the message body
     * is parsed into a new TablePacket. Any subsystem not accepted by isTrade leaves content
     * unchanged.
     */
    public static StringBuffer tradeEventMsg(INetworkEvent event, StringBuffer content, boolean isSend) {
        TablePacket packet = null;
        if(isSend){
            if(isTrade(event.getBizPacket().getSubSystemNo())){
                packet = (TablePacket) event.getBizPacket();
            }
        }else{
            if(isTrade(event.getSubSystemNo())){
                packet = new TablePacket(event.getMessageBody());
            }
        }
        if(packet!=null){
            // Any exception while reading or serializing the dataset is swallowed, and the entry
            // keeps only its header; the cast and parsing above are outside this try.
            try {
                content.append(packet.getDataset().toJSON().toString());
            }catch (Exception e){

            }
        }
        return content;
    }

    /**
     * Returns true for exactly four subsystem numbers; only these get their dataset logged.
     */
    private static boolean isTrade(int subSystemNo){
        return subSystemNo == 103 || subSystemNo == 18 || subSystemNo==112 ||subSystemNo==5003;
    }

    /**
     * Logs each returned event, then forwards a copy to the wrapped handler. The wrapped handler is
     * held strongly: it may be a wrapper that nothing else holds (the trade connection's token
     * handler, which itself holds the caller's handler weakly), and a weak hold here let it be
     * collected before the reply, dropping the reply.
     */
    public static class MacsNetLogHandler extends Handler {

        private final Handler mHandler;

        public MacsNetLogHandler(Handler messageHandler, Looper looper) {
            super(looper);
            mHandler = messageHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages whose obj is an INetworkEvent are logged and forwarded; any other
            // message, including one with a null obj, reaches neither the log nor the wrapped
            // handler.
            if (msg != null && msg.obj != null && msg.obj instanceof INetworkEvent) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                StringBuffer content = new StringBuffer();
                content.append(keyReturn);
                content.append(getTime());
                content.append(lineSeparator);
                baseEventMsg(event, content,false);
                // Dataset JSON is added only for replies with return code 0; other replies log
                // just the header and error fields.
                if (event.getReturnCode() == 0) {
                    tradeEventMsg(event, content, false);
                }
                printLog(this, content,false);

                if (mHandler != null) {
                    // A dispatched message is recycled once handleMessage returns, so its fields
                    // are copied into a fresh message targeted at mHandler. sendMessage queues
                    // that copy, and the wrapped handler receives it after this method returns.
                    Message message = mHandler.obtainMessage();
                    message.copyFrom(msg);
                    mHandler.sendMessage(message);
                }
            }
        }
    }


}
