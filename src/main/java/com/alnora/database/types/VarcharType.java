/*
 * A text type declared as varchar(length), e.g. varchar(256); all value handling comes from
 * TextType.
 */
package com.alnora.database.types;

/**
 * 字符串类型
 */
public final class VarcharType extends TextType {
    private int length;

    public VarcharType(int length) {
        this.length = length;
    }

    @Override
    public final String getTypeName() {
        return "varchar(" + length + ")";
    }
}
