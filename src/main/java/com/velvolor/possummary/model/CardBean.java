/*
 * Describes one card offering as a flat set of String fields and derives two integer totals from
 * its amount fields. Every field is a String, the numeric amounts included, so values stay
 * unparsed until getComAmountPrice or getMayComAmountPrice reads them. Each of those methods
 * parses four of the five amount slots in its series, truncates each to a whole number and adds
 * them. Both throw when any slot they read is null or not a number. toString prints every field by
 * name.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

//还款公式和打款公式
public class CardBean implements Serializable {
    /**
     * Fixes the version id of the serialized form. Changing it makes previously serialized
     * CardBean data fail to load with InvalidClassException. Adding or removing fields while
     * keeping it lets old data load, with new fields left at their defaults.
     */
    private static final long serialVersionUID = 6647592713367373381L;
    private String id;
    private String merCardId;
    private String merCardName;
    private String creditCardProgressedUrl;
    private String auditType;
    private String supportCity;
    private String notsupportCity;
    private String settlementRules;
    private String cardType;
    private String labelTitle;
    private String leadPageUrl;
    private String creditSingleUrl;
    /**
     * First of five amount slots, comAmount0 to comAmount4, each paired by index with an
     * amountNRemark text below. They are kept as strings and parsed only inside getComAmountPrice,
     * which reads slots 0 to 3.
     */
    private String comAmount0;
    private String comAmount1;
    private String comAmount2;
    private String comAmount3;
    private String comAmount4;
    private String amount0Remark;
    private String amount1Remark;
    private String amount2Remark;
    private String amount3Remark;
    private String amount4Remark;
    /**
     * A second, parallel series of five amount slots with their own mayAmountNRemark texts.
     * getMayComAmountPrice parses slots 0 to 3 of this series in the same way.
     */
    private String mayComAmount0;
    private String mayComAmount1;
    private String mayComAmount2;
    private String mayComAmount3;
    private String mayComAmount4;
    private String mayAmount0Remark;
    private String mayAmount1Remark;
    private String mayAmount2Remark;
    private String mayAmount3Remark;
    private String mayAmount4Remark;
    /**
     * Stored as a String, not a boolean, so it holds whatever text was set; nothing in this class
     * reads or interprets it.
     */
    private String isRequired;
    /**
     * Held as a String like the amounts, but no method in this class parses it or uses it in a
     * total.
     */
    private String quotaProportion;
    private String bankLogo;
    /**
     * incomingAmount and mayIncomingAmount, with their remark fields, sit outside both price
     * totals; nothing in this class parses them.
     */
    private String incomingAmount;
    private String incomingAmountRemark;
    private String mayIncomingAmount;
    private String mayIncomingAmountRemark;
    /**
     * recStatus and the creator and modify fields below are plain strings, times included. This
     * class neither parses them nor updates them on its own.
     */
    private String recStatus;
    private String creator;
    private String createTime;
    private String modifier;
    private String modifyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerCardId() {
        return merCardId;
    }

    public void setMerCardId(String merCardId) {
        this.merCardId = merCardId;
    }

    public String getMerCardName() {
        return merCardName;
    }

    public void setMerCardName(String merCardName) {
        this.merCardName = merCardName;
    }

    public String getCreditCardProgressedUrl() {
        return creditCardProgressedUrl;
    }

    public void setCreditCardProgressedUrl(String creditCardProgressedUrl) {
        this.creditCardProgressedUrl = creditCardProgressedUrl;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getSupportCity() {
        return supportCity;
    }

    public void setSupportCity(String supportCity) {
        this.supportCity = supportCity;
    }

    public String getNotsupportCity() {
        return notsupportCity;
    }

    public void setNotsupportCity(String notsupportCity) {
        this.notsupportCity = notsupportCity;
    }

    public String getSettlementRules() {
        return settlementRules;
    }

    public void setSettlementRules(String settlementRules) {
        this.settlementRules = settlementRules;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public String getLeadPageUrl() {
        return leadPageUrl;
    }

    public void setLeadPageUrl(String leadPageUrl) {
        this.leadPageUrl = leadPageUrl;
    }

    public String getCreditSingleUrl() {
        return creditSingleUrl;
    }

    public void setCreditSingleUrl(String creditSingleUrl) {
        this.creditSingleUrl = creditSingleUrl;
    }

    public String getComAmount0() {
        return comAmount0;
    }

    /**
     * Stores the raw text with no parsing. A value that is not a number is only caught later, when
     * getComAmountPrice throws NumberFormatException.
     */
    public void setComAmount0(String comAmount0) {
        this.comAmount0 = comAmount0;
    }

    public String getComAmount1() {
        return comAmount1;
    }

    public void setComAmount1(String comAmount1) {
        this.comAmount1 = comAmount1;
    }

    public String getComAmount2() {
        return comAmount2;
    }

    public void setComAmount2(String comAmount2) {
        this.comAmount2 = comAmount2;
    }

    public String getComAmount3() {
        return comAmount3;
    }

    public void setComAmount3(String comAmount3) {
        this.comAmount3 = comAmount3;
    }

    public String getComAmount4() {
        return comAmount4;
    }

    /**
     * comAmount4 is not part of the getComAmountPrice sum, so changing it leaves that total
     * unchanged.
     */
    public void setComAmount4(String comAmount4) {
        this.comAmount4 = comAmount4;
    }

    public String getAmount0Remark() {
        return amount0Remark;
    }

    public void setAmount0Remark(String amount0Remark) {
        this.amount0Remark = amount0Remark;
    }

    public String getAmount1Remark() {
        return amount1Remark;
    }

    public void setAmount1Remark(String amount1Remark) {
        this.amount1Remark = amount1Remark;
    }

    public String getAmount2Remark() {
        return amount2Remark;
    }

    public void setAmount2Remark(String amount2Remark) {
        this.amount2Remark = amount2Remark;
    }

    public String getAmount3Remark() {
        return amount3Remark;
    }

    public void setAmount3Remark(String amount3Remark) {
        this.amount3Remark = amount3Remark;
    }

    public String getAmount4Remark() {
        return amount4Remark;
    }

    public void setAmount4Remark(String amount4Remark) {
        this.amount4Remark = amount4Remark;
    }

    public String getMayComAmount0() {
        return mayComAmount0;
    }

    /**
     * Stores the raw text unparsed. A non-numeric value surfaces only when getMayComAmountPrice
     * throws NumberFormatException.
     */
    public void setMayComAmount0(String mayComAmount0) {
        this.mayComAmount0 = mayComAmount0;
    }

    public String getMayComAmount1() {
        return mayComAmount1;
    }

    public void setMayComAmount1(String mayComAmount1) {
        this.mayComAmount1 = mayComAmount1;
    }

    public String getMayComAmount2() {
        return mayComAmount2;
    }

    public void setMayComAmount2(String mayComAmount2) {
        this.mayComAmount2 = mayComAmount2;
    }

    public String getMayComAmount3() {
        return mayComAmount3;
    }

    public void setMayComAmount3(String mayComAmount3) {
        this.mayComAmount3 = mayComAmount3;
    }

    public String getMayComAmount4() {
        return mayComAmount4;
    }

    /**
     * mayComAmount4 is not read by getMayComAmountPrice, so changing it leaves that total
     * unchanged.
     */
    public void setMayComAmount4(String mayComAmount4) {
        this.mayComAmount4 = mayComAmount4;
    }

    public String getMayAmount0Remark() {
        return mayAmount0Remark;
    }

    public void setMayAmount0Remark(String mayAmount0Remark) {
        this.mayAmount0Remark = mayAmount0Remark;
    }

    public String getMayAmount1Remark() {
        return mayAmount1Remark;
    }

    public void setMayAmount1Remark(String mayAmount1Remark) {
        this.mayAmount1Remark = mayAmount1Remark;
    }

    public String getMayAmount2Remark() {
        return mayAmount2Remark;
    }

    public void setMayAmount2Remark(String mayAmount2Remark) {
        this.mayAmount2Remark = mayAmount2Remark;
    }

    public String getMayAmount3Remark() {
        return mayAmount3Remark;
    }

    public void setMayAmount3Remark(String mayAmount3Remark) {
        this.mayAmount3Remark = mayAmount3Remark;
    }

    public String getMayAmount4Remark() {
        return mayAmount4Remark;
    }

    public void setMayAmount4Remark(String mayAmount4Remark) {
        this.mayAmount4Remark = mayAmount4Remark;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getQuotaProportion() {
        return quotaProportion;
    }

    public void setQuotaProportion(String quotaProportion) {
        this.quotaProportion = quotaProportion;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getIncomingAmount() {
        return incomingAmount;
    }

    public void setIncomingAmount(String incomingAmount) {
        this.incomingAmount = incomingAmount;
    }

    public String getIncomingAmountRemark() {
        return incomingAmountRemark;
    }

    public void setIncomingAmountRemark(String incomingAmountRemark) {
        this.incomingAmountRemark = incomingAmountRemark;
    }

    public String getMayIncomingAmount() {
        return mayIncomingAmount;
    }

    public void setMayIncomingAmount(String mayIncomingAmount) {
        this.mayIncomingAmount = mayIncomingAmount;
    }

    public String getMayIncomingAmountRemark() {
        return mayIncomingAmountRemark;
    }

    public void setMayIncomingAmountRemark(String mayIncomingAmountRemark) {
        this.mayIncomingAmountRemark = mayIncomingAmountRemark;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Parses comAmount0 to comAmount3 each as a double, truncates each toward zero with intValue,
     * then adds the four ints. Truncation happens per slot before adding. For example "1.5",
     * "2.7", "3" and "0.9" give 1 + 2 + 3 + 0 = 6, not the 8 that adding first and truncating
     * after would give. A null slot becomes the text "null" through String.valueOf and, like any
     * other non-numeric text, makes Double.valueOf throw NumberFormatException. A value beyond int
     * range is clamped by intValue, and the int sum of large values can wrap around.
     */
    public int getComAmountPrice() {
        return Double.valueOf(String.valueOf(getComAmount0())).intValue() +
                Double.valueOf(String.valueOf(getComAmount1())).intValue() +
                Double.valueOf(String.valueOf(getComAmount2())).intValue() +
                Double.valueOf(String.valueOf(getComAmount3())).intValue();
    }

    /**
     * Applies the same steps as getComAmountPrice to mayComAmount0 through mayComAmount3: parse
     * each, truncate it to an int, then add. Truncation goes toward zero for negatives too. For
     * example "10.9", "0", "5.5" and "-1.5" give 10 + 0 + 5 + -1 = 14. A null or non-numeric slot
     * throws NumberFormatException.
     */
    public int getMayComAmountPrice() {
        return Double.valueOf(String.valueOf(getMayComAmount0())).intValue() +
                Double.valueOf(String.valueOf(getMayComAmount1())).intValue() +
                Double.valueOf(String.valueOf(getMayComAmount2())).intValue() +
                Double.valueOf(String.valueOf(getMayComAmount3())).intValue();
    }

    /**
     * Joins every field as name='value', and a null field shows as the text null. The field names
     * are written out by hand, so a field added to the class does not appear here until it is
     * added to this string as well.
     */
    @Override
    public String toString() {
        return "bankBean{" + "id='" + id + '\'' + ", merCardId='" + merCardId + '\'' + ", merCardName='"
                + merCardName + '\'' + ", creditCardProgressedUrl='" + creditCardProgressedUrl + '\''
                + ", auditType='" + auditType + '\'' + ", supportCity='" + supportCity + '\'' + ", notsupportCity='"
                + notsupportCity + '\'' + ", settlementRules='" + settlementRules + '\'' + ", cardType='" + cardType
                + '\'' + ", labelTitle='" + labelTitle + '\'' + ", leadPageUrl='" + leadPageUrl + '\''
                + ", creditSingleUrl='" + creditSingleUrl + '\'' + ", comAmount0='" + comAmount0 + '\''
                + ", comAmount1='" + comAmount1 + '\'' + ", comAmount2='" + comAmount2 + '\'' + ", comAmount3='"
                + comAmount3 + '\'' + ", comAmount4='" + comAmount4 + '\'' + ", amount0Remark='" + amount0Remark + '\''
                + ", amount1Remark='" + amount1Remark + '\'' + ", amount2Remark='" + amount2Remark + '\''
                + ", amount3Remark='" + amount3Remark + '\'' + ", amount4Remark='" + amount4Remark + '\''
                + ", mayComAmount0='" + mayComAmount0 + '\'' + ", mayComAmount1='" + mayComAmount1 + '\''
                + ", mayComAmount2='" + mayComAmount2 + '\'' + ", mayComAmount3='" + mayComAmount3 + '\''
                + ", mayComAmount4='" + mayComAmount4 + '\'' + ", mayAmount0Remark='" + mayAmount0Remark + '\''
                + ", mayAmount1Remark='" + mayAmount1Remark + '\'' + ", mayAmount2Remark='" + mayAmount2Remark + '\''
                + ", mayAmount3Remark='" + mayAmount3Remark + '\'' + ", mayAmount4Remark='" + mayAmount4Remark + '\''
                + ", isRequired='" + isRequired + '\'' + ", quotaProportion='" + quotaProportion + '\''
                + ", bankLogo='" + bankLogo + '\'' + ", incomingAmount='" + incomingAmount + '\''
                + ", incomingAmountRemark='" + incomingAmountRemark + '\'' + ", mayIncomingAmount='" + mayIncomingAmount
                + '\'' + ", mayIncomingAmountRemark='" + mayIncomingAmountRemark + '\'' + ", recStatus='" + recStatus
                + '\'' + ", creator='" + creator + '\'' + ", createTime='" + createTime + '\'' + ", modifier='"
                + modifier + '\'' + ", modifyTime='" + modifyTime + '\'' + '}';
    }
}
