/*
 * Holds one node of an area tree. Each node carries an id, a name and an area code, and childrens
 * nests the next level down, so one object can hold a whole hierarchy.
 */
package nongzi.hyzd.com.fxnz.base;

import java.io.Serializable;
import java.util.List;

/**
 * 地区（省、市、县、乡镇、村），childrens 为下级地区
 */
public class AreaListData implements Serializable {
    private String id;
    private String name;
    private String areaCode;
    private List<AreaListData> childrens;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this node. It
     * stays null unless something set the field, since the class has no setter.
     */
    public List<AreaListData> getChildrens() {
        return childrens;
    }

    @Override
    public String toString() {
        // childrens is left out, so the text stays one line however large the subtree is.
        return "AreaListData{id=" + id + ", name=" + name + ", areaCode=" + areaCode + "}";
    }
}
