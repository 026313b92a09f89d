/*
 * Serializable event holding a Constant.MenuType value; with only the default constructor,
 * menuType stays null until setMenuType is called.
 */
package com.velvolor.possummary.model.event;

import com.velvolor.possummary.base.Constant;

import java.io.Serializable;

public class EventMenuClick implements Serializable {

    private Constant.MenuType menuType;

    public Constant.MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(Constant.MenuType menuType) {
        this.menuType = menuType;
    }
}
