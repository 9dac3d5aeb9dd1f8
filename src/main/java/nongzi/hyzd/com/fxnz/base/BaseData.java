/*
 * An id and name pair set once through the constructor. There are no setters and no checks, so
 * either value may be null.
 */
package nongzi.hyzd.com.fxnz.base;

/**
 * 一项基础数据：id 与名称（如商品分类）。
 */
public class BaseData {
    private String id;
    private String name;

    public BaseData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
