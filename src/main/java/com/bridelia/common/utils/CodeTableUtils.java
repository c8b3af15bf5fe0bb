/*
 * Loads the stock code table into the shared HttpCodeTableSocketDelegate. initCodeTable makes sure
 * a cache file exists in the app's private shipan directory, stores its path in SharedPreferences,
 * then asks the delegate for the table over HTTP. On success it saves the returned stamp and hands
 * the code list to the delegate; on failure it loads the table from the local file instead.
 * getCodeTableSocketDelegate reruns this load whenever the delegate holds no codes, and it reads
 * the static field directly, so initCodeTable must have run once before it is called.
 */
package com.bridelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.CodeTableVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.HttpCodeTableSocketDelegate;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class CodeTableUtils
{

    public static HttpCodeTableSocketDelegate codeTableSocketDelegate;
    private static SharedPreferences codeTablePreferences;
    private static String absolutePath;

    private CodeTableUtils()
    {
    }

    public static HttpCodeTableSocketDelegate getCodeTableSocketDelegate(Context context)
    {
        // A missing or empty code list triggers a new load before the delegate is returned.
        if (codeTableSocketDelegate.getSkCodeListVO() == null
            || codeTableSocketDelegate.getSkCodeListVO().skCodeList.size() == 0)
        {
            initCodeTable(context);
        }
        return codeTableSocketDelegate;
    }

    public static void initCodeTable(Context context)
    {
        codeTablePreferences =
            context.getApplicationContext().getSharedPreferences("KeyCodeTableStampData",
                Context.MODE_PRIVATE);
        codeTableSocketDelegate = HttpCodeTableSocketDelegate.getIstance();
        // 获取shipan目录下的文件，不存在则创建
        File f = context.getApplicationContext().getDir("shipan", Context.MODE_PRIVATE);
        // The same file serves as the download target and as the offline fallback source.
        File file = new File(f, "SKcode_table.txt");
        // A creation failure is only printed; the path is still stored and passed to the delegate.
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        /** 文件的绝对路径 */
        absolutePath = file.getAbsolutePath();

        // 将文件的绝对路径放置到本机缓存
        codeTablePreferences.edit().putString("SKCODE_TABLE_ABSOLUTE_PATH", absolutePath).commit();
        codeTableSocketDelegate.getHttpStockData(absolutePath, 0,
            new ISocketResponseHandler<CodeTableVO>()
            {
                @Override
                public CodeTableVO parseData(DdePacket packet, Map<String, String> paramsMap)
                {
                    CodeTableVO codeTableVO = new CodeTableVO(packet, 0);
                    return codeTableVO;
                }

                @Override
                public void resultHandler(CodeTableVO _data, Map<String, String> params)
                {
                    BrideliaLogUtil.i("File", "完成");
                    int stamp = _data.stamp;
                    // Saves the server stamp under KeyCodeTableStamp in the same preferences file
                    // that holds the path.
                    codeTablePreferences.edit().putInt("KeyCodeTableStamp", stamp).commit();
                    // Hands allCodeList to the delegate; getCodeTableSocketDelegate checks this
                    // list to decide whether to reload.
                    codeTableSocketDelegate.setSkCodeListVO(_data.allCodeList);
                }

                // Falls back to the file at absolutePath, the static field set above; a later
                // initCodeTable call replaces it.
                @Override
                public void faultHandler(CodeTableVO _data, Map<String, String> params)
                {
                    /** 从本地加载码表 */
                    codeTableSocketDelegate.getLocalCodeTable(absolutePath);
                }
            });
    }
}
