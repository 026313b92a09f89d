/*
 * Holds a list of bank card entries and picks out the one marked as selected. Each entry carries
 * card details plus an isSelect flag that the shown code changes only through setSelect and reads
 * only through isSelect. getSelectPayBank scans a list for that flag, so callers mark an entry
 * with setSelect before asking for the selected card.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

public class BankListData {

    private List<BankcardlistBean> bankcardlist;

    public List<BankcardlistBean> getBankcardlist() {
        return bankcardlist;
    }

    public void setBankcardlist(List<BankcardlistBean> bankcardlist) {
        this.bankcardlist = bankcardlist;
    }

    /**
     * Scans from the start and returns the first entry whose isSelect is true. If two entries are
     * marked, the earlier one wins. An empty list, or one with nothing marked, returns null. A
     * null list, or a null element reached before a match, throws NullPointerException.
     */
    public static BankcardlistBean getSelectPayBank(List<BankcardlistBean> list) {
        for (BankcardlistBean item : list) {
            if (item.isSelect()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Serializable, so when an entry is serialized all its fields are written with it, the
     * isSelect flag included.
     */
    public static class BankcardlistBean implements Serializable {

        private String cardid;
        private String bankname;
        private String bankcard;
        private String userid;
        private int issetting;
        private int istacitly;
        private String icon;
        private String bkgd;
        /**
         * Defaults to false. The accessors are named isSelect and setSelect, so bean-style tools
         * see a property called select rather than isSelect.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getIssetting() {
            return issetting;
        }

        public void setIssetting(int issetting) {
            this.issetting = issetting;
        }

        public int getIstacitly() {
            return istacitly;
        }

        public void setIstacitly(int istacitly) {
            this.istacitly = istacitly;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBkgd() {
            return bkgd;
        }

        public void setBkgd(String bkgd) {
            this.bkgd = bkgd;
        }

    }

}
