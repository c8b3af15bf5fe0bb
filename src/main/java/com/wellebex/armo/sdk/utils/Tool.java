/*
 * Turns a TablePacket into one log string of title, direction marker, subsystem/function numbers
 * and one line per dataset row, then puts the dataset cursor back.
 */
package com.wellebex.armo.sdk.utils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;

/**
 * 报文日志工具
 */
public class Tool {
    /**
     * 把数据集报文转成可读文本：标题、子系统号/功能号，再逐行列出 列名=值。
     * 游标位置在输出后恢复。
     */
    public static String tablePacketToString(String title, TablePacket packet, boolean request) {
        StringBuilder sb = new StringBuilder();
        // A null packet still logs its title and direction, e.g. "login << null" for a response.
        sb.append(title).append(request ? " >> " : " << ");
        if (packet == null) {
            return sb.append("null").toString();
        }
        sb.append(packet.getSubSystemNo()).append('/').append(packet.getFunctionId());
        CommonDataset ds = packet.getDataset();
        if (ds == null) {
            return sb.append(" (no dataset)").toString();
        }
        int saved = ds.getIndex();
        int rows = ds.getRowCount();
        for (int r = 1; r <= rows; r++) {
            ds.locateLine(r);
            sb.append("\n[").append(r).append("]");
            for (int c = 1; c <= ds.getColumnCount(); c++) {
                sb.append(' ').append(ds.getColumnName(c)).append('=').append(ds.getString(c));
            }
        }
        if (rows > 0) {
            if (saved < 0) {
                ds.beforeFirst();
            } else {
                ds.locateLine(Math.min(saved + 1, rows));
            }
        }
        return sb.toString();
    }
}
