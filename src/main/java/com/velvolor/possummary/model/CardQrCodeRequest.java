/*
 * Carries a single card id string for a request, with a toString that prints the id inside quotes.
 */
package com.velvolor.possummary.model;

//merch_card_id"String必填，卡片静态ID
public class CardQrCodeRequest {
    private String merchCardId;

    public String getMerchCardId() {
        return merchCardId;
    }

    public void setMerchCardId(String merchCardId) {
        this.merchCardId = merchCardId;
    }

    /**
     * Wraps the id in single quotes; a null id prints as 'null'.
     */
    @Override
    public String toString() {
        return "CardQrCodeRequest{" + "merchCardId='" + merchCardId + '\'' + '}';
    }
}
