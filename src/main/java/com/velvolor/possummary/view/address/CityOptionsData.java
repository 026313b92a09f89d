/*
 * Loads the province, city and district lists for a three-level picker from a JSON asset and
 * flattens them into three parallel lists. The constructor parses the file with Gson into the
 * private bean classes, then copies names level by level so the picker can index them by selected
 * positions. Reading happens once per instance, on the calling thread, and the getters return the
 * same mutable lists on each call.
 */
package com.velvolor.possummary.view.address;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择器的数据，读自 assets/city.json：
 * [{"name":省,"city":[{"name":市,"area":[区,...]}]}]。
 * 三个列表下标一一对应：options2Items.get(省) 是该省的市，options3Items.get(省).get(市) 是该市的区。
 */
public class CityOptionsData {

    private static final String CITY_FILE = "city.json";

    private final List<String> options1Items = new ArrayList<>();
    private final List<List<String>> options2Items = new ArrayList<>();
    private final List<List<List<String>>> options3Items = new ArrayList<>();

    public CityOptionsData(Context context) {
        List<ProvinceBean> provinces;
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_FILE), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so construction fails
            // instead of leaving the lists empty.
            throw new IllegalStateException("cannot read assets/" + CITY_FILE, e);
        }
        // Example: if the first province has two cities with three and four districts,
        // options1Items[0] is its name, options2Items[0] holds two city names, and
        // options3Items[0] holds district lists of sizes 3 and 4.
        for (ProvinceBean province : provinces) {
            options1Items.add(province.name);
            List<String> cityNames = new ArrayList<>();
            List<List<String>> cityAreas = new ArrayList<>();
            for (CityBean city : province.city) {
                cityNames.add(city.name);
                // Copied into a new list, so the picker's lists do not share the parsed bean
                // lists.
                cityAreas.add(new ArrayList<>(city.area));
            }
            options2Items.add(cityNames);
            options3Items.add(cityAreas);
        }
    }

    /**
     * 省
     */
    public List<String> getOptions1Items() {
        return options1Items;
    }

    /**
     * 每个省的市
     */
    public List<List<String>> getOptions2Items() {
        return options2Items;
    }

    /**
     * 每个省每个市的区
     */
    public List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }

    /**
     * The field names match the JSON keys, which Gson maps by name through reflection.
     */
    private static class ProvinceBean {
        String name;
        List<CityBean> city;
    }

    private static class CityBean {
        String name;
        List<String> area;
    }
}
