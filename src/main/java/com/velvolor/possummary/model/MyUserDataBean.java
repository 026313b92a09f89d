/*
 * Holds one user's summary figures, all as strings, including amounts, counts and an id. The field
 * names match the keys in the sample in the class comment. Numeric values such as total 1161.00 or
 * avgMoney 2184.3559 must be parsed by callers before any arithmetic. Any field may be null until
 * set.
 */
package com.velvolor.possummary.model;

public class MyUserDataBean  {


    /**
     * total : 1161.00
     * avgMoney : 2184.3559
     * userAccount
     * totalActivtion : 18
     * dayActivtion : 0
     * id : 797
     * totalUnBind : 148
     * totalUnstand : 129
     * userName
     * totalBind : 59
     * totalPos : 33
     * count : 18
     * uniqueNo : 206
     */

    private String total;
    /**
     * Kept as a string, so the four decimal places in the sample survive unchanged. Parsing into
     * BigDecimal keeps them exact, while parsing into double does not represent 2184.3559 exactly.
     */
    private String avgMoney;
    private String userAccount;
    /**
     * Spelled totalActivtion and dayActivtion, as the sample keys are. A renamed field would no
     * longer match those keys.
     */
    private String totalActivtion;
    private String dayActivtion;
    /**
     * The id is a string here, unlike the Integer id of the team rows, so compare values with
     * equals.
     */
    private String id;
    /**
     * totalUnBind and totalUnstand are separate string counts, 148 and 129 in the sample. No
     * relation between them is checked.
     */
    private String totalUnBind;
    private String totalUnstand;
    private String userName;
    private String totalBind;
    /**
     * In the sample, totalPos 33 is smaller than totalBind 59, so these counts need not add up to
     * one another.
     */
    private String totalPos;
    private String count;
    /**
     * A string even though the sample value is 206.
     */
    private String uniqueNo;

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getTotalPos() {
        return totalPos;
    }

    public void setTotalPos(String totalPos) {
        this.totalPos = totalPos;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTotalBind() {
        return totalBind;
    }

    public void setTotalBind(String totalBind) {
        this.totalBind = totalBind;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalActivtion() {
        return totalActivtion;
    }

    public void setTotalActivtion(String totalActivtion) {
        this.totalActivtion = totalActivtion;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getTotalUnstand() {
        return totalUnstand;
    }

    public void setTotalUnstand(String totalUnstand) {
        this.totalUnstand = totalUnstand;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDayActivtion() {
        return dayActivtion;
    }

    public void setDayActivtion(String dayActivtion) {
        this.dayActivtion = dayActivtion;
    }

    public String getTotalUnBind() {
        return totalUnBind;
    }

    public void setTotalUnBind(String totalUnBind) {
        this.totalUnBind = totalUnBind;
    }
}
