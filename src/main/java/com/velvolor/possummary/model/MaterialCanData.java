/*
 * Wraps a list of MatterlistBean entries, each pairing a serial string with an int matterid. The
 * list stays null until set.
 */
package com.velvolor.possummary.model;

import java.util.List;

public class MaterialCanData {

    private List<MatterlistBean> matterlist;

    public List<MatterlistBean> getMatterlist() {
        return matterlist;
    }

    public void setMatterlist(List<MatterlistBean> matterlist) {
        this.matterlist = matterlist;
    }

    /**
     * Static nested class, so entries can be created without an outer MaterialCanData instance.
     */
    public static class MatterlistBean {
        /**
         * serial : JPDXS000678
         * matterid : 1
         */

        private String serial;
        /**
         * Primitive int, so an entry whose matterid was never set reads 0.
         */
        private int matterid;

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public int getMatterid() {
            return matterid;
        }

        public void setMatterid(int matterid) {
            this.matterid = matterid;
        }
    }
}
