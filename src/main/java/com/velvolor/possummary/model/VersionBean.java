/*
 * Wraps a list of config entries, each holding one configValue string. Reading a value means
 * taking an entry from the list, which is null until set and may be empty, so check for null and
 * size before indexing.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 系统配置 (download address of the app)
 */
public class VersionBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String configValue;

        public String getConfigValue() {
            return configValue;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
        }
    }
}
