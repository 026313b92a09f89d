/*
 * Lists eight module kinds, each carrying a fixed Chinese label that getName returns.
 */
package com.velvolor.possummary.model;

public enum ModuleType {

    TEAM_EXTEND("团队扩建"),
    TEAM_MANAGER("团队管理"),
    MATERIAL_MALL("终端申领"),
    MATERIAL_MANAGER("机具管理"),
    SHOP_EXTEND("商户拓展"),
    RECOMMEND_HANDLE_CARD("推荐办卡"),
    MINE_MSG("我的消息"),
    TRAINING_SCHOOL("培训学堂");

    /**
     * Assigned only in the constructor, so each constant's label stays fixed at runtime.
     */
    private String name;

    ModuleType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
