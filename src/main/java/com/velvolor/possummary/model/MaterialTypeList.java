/*
 * Holds the list of terminal types. Each entry is a nested TypelistBean with an int classify id, a
 * name and a local selection flag.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 机具类型列表（getMaterialTypeList）
 */
public class MaterialTypeList implements Serializable {

    private List<TypelistBean> typelist;

    public List<TypelistBean> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<TypelistBean> typelist) {
        this.typelist = typelist;
    }

    public static class TypelistBean implements Serializable {

        // 类型id
        private int classify;
        private String name;
        // 本地选中状态
        private boolean selected;

        public int getClassify() {
            return classify;
        }

        public void setClassify(int classify) {
            this.classify = classify;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The flag lives only on this object and starts false. Selecting one type does not clear
         * the others, so single-choice behaviour is up to whoever calls setSelected.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
