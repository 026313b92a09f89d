/*
 * Holds a list of CustomerListData entries together with the posname and postypeid strings that
 * come with them, plus an isShowList flag.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;
import java.util.List;

//用户分期列表   从服务器读取客户
public class CustomerData implements Serializable {
    /*
    "info":[]
    "posname":""
    "postypeid":""
    */
    private String posname;
    private String postypeid;
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<CustomerListData> info;
    /**
     * Defaults to false and changes only through setShowList. It is part of the serialized state,
     * so a serialized copy keeps its current value.
     */
    private boolean isShowList=false;

    public String getPosname() {
        return posname;
    }

    public void setPosname(String posname) {
        this.posname = posname;
    }

    public String getPostypeid() {
        return postypeid;
    }

    public void setPostypeid(String postypeid) {
        this.postypeid = postypeid;
    }

    public List<CustomerListData> getInfo() {
        return info;
    }

    public void setInfo(List<CustomerListData> info) {
        this.info = info;
    }

    public boolean isShowList() {
        return isShowList;
    }

    public void setShowList(boolean showList) {
        isShowList = showList;
    }
}
