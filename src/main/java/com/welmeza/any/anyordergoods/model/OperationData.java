/*
 * Immutable record whose three strings are fixed in the constructor. Values are not checked, so
 * null or empty strings are kept as given.
 */
package com.welmeza.any.anyordergoods.model;

/**
 * 统计的页面或操作：编号、页面类名、操作名称
 */
public class OperationData {
    private String id;
    private String className;
    private String operationName;

    public OperationData(String id, String className, String operationName) {
        this.id = id;
        this.className = className;
        this.operationName = operationName;
    }

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getOperationName() {
        return operationName;
    }
}
