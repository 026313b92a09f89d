/*
 * Pairs a drawable resource id with a ModuleType. getAllData builds a fixed list of eight such
 * pairs, one for each ModuleType constant. Each call returns a new ArrayList, so a caller may
 * change its copy without affecting later calls.
 */
package com.velvolor.possummary.model;

import com.velvolor.possummary.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModuleData implements Serializable {
    /**
     * Holds an R.mipmap resource id as an int, so an instance made with the no-argument
     * constructor reads 0 until setSrc is called.
     */
    private int src;
    private ModuleType type;

    public ModuleData() {
    }

    /**
     * Neither argument is checked, so a null type is stored as is.
     */
    public ModuleData(int src, ModuleType type) {
        this.src = src;
        this.type = type;
    }

    /**
     * The entries are added in the same order as the ModuleType constants are declared, so index i
     * here matches ModuleType.values()[i] as long as both lists keep their order.
     */
    public static List<ModuleData> getAllData() {
        List<ModuleData> moduleData = new ArrayList<>();
        moduleData.add(new ModuleData(R.mipmap.img_module_team_extend, ModuleType.TEAM_EXTEND));
        moduleData.add(new ModuleData(R.mipmap.img_module_team_manager, ModuleType.TEAM_MANAGER));
        moduleData.add(new ModuleData(R.mipmap.img_module_material_mall, ModuleType.MATERIAL_MALL));//终端申领
        moduleData.add(new ModuleData(R.mipmap.img_module_material_manager, ModuleType.MATERIAL_MANAGER));//机具管理
        moduleData.add(new ModuleData(R.mipmap.img_module_shop_extend, ModuleType.SHOP_EXTEND));//商户拓展
        moduleData.add(new ModuleData(R.mipmap.img_module_recommend_handle_card, ModuleType.RECOMMEND_HANDLE_CARD));
        moduleData.add(new ModuleData(R.mipmap.img_module_mine_msg, ModuleType.MINE_MSG));
        moduleData.add(new ModuleData(R.mipmap.img_module_training_school, ModuleType.TRAINING_SCHOOL));//培训学堂

        return moduleData;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public ModuleType getType() {
        return type;
    }

    public void setType(ModuleType type) {
        this.type = type;
    }
}
