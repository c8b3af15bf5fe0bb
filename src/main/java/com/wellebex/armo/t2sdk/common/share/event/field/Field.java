/*
 * Holds a column's fixed name and changeable type character; this class accepts any character,
 * while FieldCreator.getField checks codes.
 */
package com.wellebex.armo.t2sdk.common.share.event.field;

/**
 * 数据集的一个字段：名称和类型（'S','I','L','D','R','A','C','F'）
 */
public class Field {
    private String name;
    private char type;

    public Field(String name, char type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        this.type = type;
    }
}
