/*
 * Keeps per-user session settings in one mutable bean: identifiers, display and login names,
 * business area and entity, several boolean switches, remaining-day and overdue fields, and a
 * price. Every accessor is a direct read or write with no checks or derived values. Unset booleans
 * therefore read false, ints 0 and object fields null.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 用户，员工信息
 */
public class UserState {
    private String busAreaCode;
    private String busId;
    /**
     * id and userId are separate String fields, and the class does not relate them.
     */
    private String id;
    private String userId;
    /**
     * These boolean switches default to false until a setter runs.
     */
    private boolean userPrintStatus;
    private boolean clearCache;
    private boolean deBugState;
    private boolean userProductionBatchStatus;
    /**
     * residueDay is an int stored as given; nothing here keeps it consistent with OverDueStatus.
     */
    private int residueDay;
    /**
     * OverDueStatus and OverDueType start with a capital letter, yet their accessors are
     * isOverDueStatus and getOverDueType. JavaBeans tools therefore see the properties as
     * overDueStatus and overDueType.
     */
    private boolean OverDueStatus;
    private int OverDueType;
    /**
     * Uses the Double wrapper, so it is null until set, and unboxing it to a double while null
     * throws NullPointerException.
     */
    private Double price;
    private boolean hasAreaCombo;
    private boolean administrator;
    private String imP;
    private String imN;
    private String userName;
    private String loginName;
    /**
     * userType is an int code, and administrator is a separate boolean not derived from it.
     */
    private int userType;
    private String busEntName;

    public String getBusAreaCode() {
        return busAreaCode;
    }

    public void setBusAreaCode(String busAreaCode) {
        this.busAreaCode = busAreaCode;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isUserPrintStatus() {
        return userPrintStatus;
    }

    public void setUserPrintStatus(boolean userPrintStatus) {
        this.userPrintStatus = userPrintStatus;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public void setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
    }

    public boolean isDeBugState() {
        return deBugState;
    }

    public void setDeBugState(boolean deBugState) {
        this.deBugState = deBugState;
    }

    public boolean isUserProductionBatchStatus() {
        return userProductionBatchStatus;
    }

    public void setUserProductionBatchStatus(boolean userProductionBatchStatus) {
        this.userProductionBatchStatus = userProductionBatchStatus;
    }

    public int getResidueDay() {
        return residueDay;
    }

    public void setResidueDay(int residueDay) {
        this.residueDay = residueDay;
    }

    public boolean isOverDueStatus() {
        return OverDueStatus;
    }

    public void setOverDueStatus(boolean overDueStatus) {
        // The parameter overDueStatus differs from the field OverDueStatus only in case. Java
        // names are case-sensitive, so this assignment writes the field, and setOverDueType relies
        // on the same rule.
        OverDueStatus = overDueStatus;
    }

    public int getOverDueType() {
        return OverDueType;
    }

    public void setOverDueType(int overDueType) {
        OverDueType = overDueType;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public boolean isHasAreaCombo() {
        return hasAreaCombo;
    }

    public void setHasAreaCombo(boolean hasAreaCombo) {
        this.hasAreaCombo = hasAreaCombo;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public String getImP() {
        return imP;
    }

    public void setImP(String imP) {
        this.imP = imP;
    }

    public String getImN() {
        return imN;
    }

    public void setImN(String imN) {
        this.imN = imN;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getBusEntName() {
        return busEntName;
    }

    public void setBusEntName(String busEntName) {
        this.busEntName = busEntName;
    }
}
