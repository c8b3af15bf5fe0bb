/*
 * Builds Field and FieldValue objects for a dataset. getField accepts a column type only if its
 * character code is one of the eight keys in TYPE_MAP, which maps each code to itself and so
 * serves as the allowed set; the getFieldValue overloads box int, long and double or wrap any
 * object, each call giving a new FieldValue.
 */
package com.wellebex.armo.t2sdk.common.share.event.field;

import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDatasetAttribute;
import com.wellebex.armo.t2sdk.interfaces.share.exception.EventRuntimeException;

import java.util.HashMap;
import java.util.Map;

/**
 * 字段和字段值的工厂。列类型以字符编码传入，例如 83 即 'S'。
 */
public class FieldCreator {
    private static final Map<Integer, Integer> TYPE_MAP = new HashMap<Integer, Integer>();

    static {
        for (char c : new char[] { 'S', 'I', 'L', 'D', 'R', 'A', 'C', 'F' }) {
            TYPE_MAP.put((int) c, (int) c);
        }
    }

    /**
     * Kept only to be handed back by getAttribute; the factory methods here do not read it.
     */
    private final IDatasetAttribute attribute;

    private FieldCreator(IDatasetAttribute attribute) {
        this.attribute = attribute;
    }

    public static FieldCreator getNewInstance(IDatasetAttribute attribute) {
        return new FieldCreator(attribute);
    }

    public static Map<Integer, Integer> getTypeMap() {
        return TYPE_MAP;
    }

    public Field getField(String name, int colType) {
        Integer type = TYPE_MAP.get(colType);
        if (type == null) {
            // An unlisted code such as 120 ('x') fails here with error "69" carrying the code.
            throw new EventRuntimeException("69", Integer.valueOf(colType));
        }
        return new Field(name, (char) type.intValue());
    }

    public FieldValue getFieldValue(Object value) {
        return new FieldValue(value);
    }

    public FieldValue getFieldValue(int value) {
        return new FieldValue(Integer.valueOf(value));
    }

    public FieldValue getFieldValue(long value) {
        return new FieldValue(Long.valueOf(value));
    }

    public FieldValue getFieldValue(double value) {
        return new FieldValue(Double.valueOf(value));
    }

    /**
     * 新增列时为已有行补的值：空值，读取时返回数据集属性中的缺省值。
     */
    public FieldValue getDefaultValue(char type) {
        return new FieldValue(null);
    }

    public IDatasetAttribute getAttribute() {
        return attribute;
    }
}
