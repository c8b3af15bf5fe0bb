/*
 * Serializes datasets into a versioned big-endian byte layout and parses them back.
 * getPacker(version, charset) gives an empty Pack to fill with addDataset and turn into bytes with
 * Pack(); getPacker(bytes, charset) takes the version from the first byte, decodes every dataset
 * and returns null instead of throwing on any exception. Strings use the given charset, and every
 * count or length read is bounded by the input size before it is used.
 */
package com.wellebex.armo.t2sdk.common.share.event;

import com.wellebex.armo.t2sdk.common.share.dataset.CommonDataset;
import com.wellebex.armo.t2sdk.common.share.dataset.DatasetService;
import com.wellebex.armo.t2sdk.common.share.event.field.FieldValue;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.armo.t2sdk.interfaces.share.event.IPack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 打包器工厂。包格式（大端）：
 * <pre>
 * byte   版本
 * int    数据集个数
 * 每个数据集：str 名称, int 列数, 每列 (str 列名, byte 类型), int 行数,
 *            每行每列：byte 0 表示空值，1 后跟按列类型编码的值
 *            （I int, L long, D double, R int长度+字节, A int个数+str..., 其他类型 str）
 * str = int 字节长度 + 字节（长度 -1 表示 null）
 * </pre>
 */
public class PackService {

    public static IPack getPacker(int version, String charset) {
        return new Pack(version, normalize(charset));
    }

    /**
     * 解析字节流，格式不对时返回 null。
     */
    public static IPack getPacker(byte[] data, String charset) {
        // Five bytes is the smallest input: one version byte plus the four-byte dataset count, as
        // in a pack holding no datasets.
        if (data == null || data.length < 5) {
            return null;
        }
        Pack pack = new Pack(data[0], normalize(charset));
        try {
            pack.read(data);
        } catch (Exception e) {
            return null;
        }
        return pack;
    }

    private static String normalize(String charset) {
        // Example: null and "utf8" become "UTF-8", while "GBK" and "utf-8" pass through unchanged.
        if (charset == null || charset.equalsIgnoreCase("UTF8")) {
            return "UTF-8";
        }
        return charset;
    }

    static final class Pack implements IPack {
        private final int version;
        private final String charset;
        /**
         * Datasets in insertion order; Pack() writes them in this order and getDataset indexes
         * them from 0, unlike the 1-based rows inside a dataset.
         */
        private final List<IDataset> datasets = new ArrayList<IDataset>();

        Pack(int version, String charset) {
            this.version = version;
            this.charset = charset;
        }

        public void addDataset(IDataset dataset) {
            if (dataset != null) {
                datasets.add(dataset);
            }
        }

        public int getDatasetCount() {
            return datasets.size();
        }

        public IDataset getDataset(int index) {
            return index >= 0 && index < datasets.size() ? datasets.get(index) : null;
        }

        /**
         * Example: one dataset "d" with an 'I' column "a" and one row holding 7 takes 29 bytes: 1
         * version, 4 count, 5 name, 4 column count, 5 column name, 1 type, 4 row count, 1 flag and
         * 4 for the int.
         */
        public byte[] Pack() {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            try {
                out.writeByte(version);
                out.writeInt(datasets.size());
                for (IDataset ds : datasets) {
                    writeDataset(out, ds);
                }
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bos.toByteArray();
        }

        private void writeDataset(DataOutputStream out, IDataset ds) throws IOException {
            writeStr(out, ds.getDatasetName());
            int cols = ds.getColumnCount();
            out.writeInt(cols);
            for (int c = 1; c <= cols; c++) {
                writeStr(out, ds.getColumnName(c));
                // Only the low 8 bits of the type character are written; the reader widens it back
                // with & 0xff, so ASCII type codes round-trip.
                out.writeByte(ds.getColumnType(c));
            }
            int rows = ds.getRowCount();
            out.writeInt(rows);
            if (!(ds instanceof CommonDataset)) {
                // Values are not reachable here, so each cell is written as empty to keep the layout intact.
                for (int r = 1; r <= rows; r++) {
                    for (int c = 1; c <= cols; c++) {
                        out.writeByte(0);
                    }
                }
                return;
            }
            CommonDataset cds = (CommonDataset) ds;
            // The cursor is restored afterwards so packing does not disturb the caller.
            int savedIndex = cds.getIndex();
            for (int r = 1; r <= rows; r++) {
                cds.locateLine(r);
                // Cells are taken by position from the raw line; a short or missing line writes
                // the absent cells as empty.
                List<FieldValue> line = cds.getCurrentLine();
                for (int c = 1; c <= cols; c++) {
                    FieldValue fv = (line != null && c - 1 < line.size()) ? line.get(c - 1) : null;
                    writeValue(out, ds.getColumnType(c), fv);
                }
            }
            // Restores the cursor as Tool does: a negative saved index goes before the first row,
            // otherwise line index + 1, capped at rows.
            if (rows > 0) {
                if (savedIndex < 0) {
                    cds.beforeFirst();
                } else {
                    cds.locateLine(Math.min(savedIndex + 1, rows));
                }
            }
        }

        private void writeValue(DataOutputStream out, char type, FieldValue fv) throws IOException {
            // A missing cell and a null value both write flag 0, so the reader cannot tell them
            // apart and leaves the cell unset.
            if (fv == null || fv.getValue() == null) {
                out.writeByte(0);
                return;
            }
            out.writeByte(1);
            switch (type) {
            // Numeric types go through FieldValue conversion, so a String "12" in an 'I' column is
            // written as int 12, and text that cannot be parsed throws out of Pack().
            case 'I':
                out.writeInt(fv.getInt(0));
                break;
            case 'L':
                out.writeLong(fv.getLong(0));
                break;
            case 'D':
                out.writeDouble(fv.getDouble(0));
                break;
            case 'R': {
                byte[] b = fv.getByteArray(new byte[0]);
                out.writeInt(b.length);
                out.write(b);
                break;
            }
            case 'A': {
                String[] a = fv.getStringArray(new String[0]);
                out.writeInt(a.length);
                for (String s : a) {
                    writeStr(out, s);
                }
                break;
            }
            default:
                writeStr(out, fv.getString(null));
            }
        }

        private void writeStr(DataOutputStream out, String s) throws IOException {
            // Length -1 marks null, which readStr maps back to null; an empty string writes length
            // 0.
            if (s == null) {
                out.writeInt(-1);
                return;
            }
            byte[] b = s.getBytes(charset);
            out.writeInt(b.length);
            out.write(b);
        }

        void read(byte[] data) throws IOException {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // The version byte was already taken from data[0] by getPacker, so it is skipped here.
            in.readByte();
            int count = in.readInt();
            // Each dataset takes at least several header bytes, so a count above the total input
            // size cannot be valid and is rejected before any dataset is read.
            if (count < 0 || count > data.length) {
                throw new IOException("bad dataset count " + count);
            }
            for (int i = 0; i < count; i++) {
                datasets.add(readDataset(in, data.length));
            }
        }

        private IDataset readDataset(DataInputStream in, int limit) throws IOException {
            CommonDataset ds = DatasetService.getDefaultInstance().getDataset();
            ds.setDatasetName(readStr(in, limit));
            int cols = in.readInt();
            // Column and row counts are checked against the input size before the type array is
            // sized or rows are looped, so a corrupt count such as 0x7FFFFFFF fails fast.
            if (cols < 0 || cols > limit) {
                throw new IOException("bad column count " + cols);
            }
            // Types are kept per column because every cell's encoding depends on its column type.
            char[] types = new char[cols];
            for (int c = 0; c < cols; c++) {
                String name = readStr(in, limit);
                types[c] = (char) (in.readByte() & 0xff);
                ds.addColumn(name, types[c]);
            }
            int rows = in.readInt();
            if (rows < 0 || rows > limit) {
                throw new IOException("bad row count " + rows);
            }
            for (int r = 0; r < rows; r++) {
                // A row is appended before its cells are decoded; empty cells are not written and
                // stay as appendRow created them.
                ds.appendRow();
                for (int c = 0; c < cols; c++) {
                    Object v = readValue(in, types[c], limit);
                    if (v != null) {
                        ds.updateValue(c + 1, v);
                    }
                }
            }
            ds.beforeFirst();
            return ds;
        }

        private Object readValue(DataInputStream in, char type, int limit) throws IOException {
            // Flag 0 means null; any non-zero flag means a value follows.
            if (in.readByte() == 0) {
                return null;
            }
            switch (type) {
            case 'I':
                return Integer.valueOf(in.readInt());
            case 'L':
                return Long.valueOf(in.readLong());
            case 'D':
                return Double.valueOf(in.readDouble());
            case 'R': {
                int len = in.readInt();
                if (len < 0 || len > limit) {
                    throw new IOException("bad length " + len);
                }
                byte[] b = new byte[len];
                in.readFully(b);
                return b;
            }
            case 'A': {
                int n = in.readInt();
                if (n < 0 || n > limit) {
                    throw new IOException("bad length " + n);
                }
                String[] a = new String[n];
                for (int i = 0; i < n; i++) {
                    a[i] = readStr(in, limit);
                }
                return a;
            }
            default:
                return readStr(in, limit);
            }
        }

        private String readStr(DataInputStream in, int limit) throws IOException {
            int len = in.readInt();
            // Only -1 means null; other negative lengths are rejected as corrupt.
            if (len == -1) {
                return null;
            }
            if (len < 0 || len > limit) {
                throw new IOException("bad string length " + len);
            }
            byte[] b = new byte[len];
            in.readFully(b);
            return new String(b, charset);
        }
    }
}
