/*
 * Keeps sample university records in two shared static collections, an ordered list and a map
 * keyed by university id, which addItem fills together.
 */
package com.mz47.iscurapp.sample;

import com.mz47.iscurapp.model.UniversityDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SampleDataProvider {

    public static List<UniversityDataModel> univDataModelList = new ArrayList<UniversityDataModel>();

    public static Map<String, UniversityDataModel> univDataModelMap = new HashMap<>();

    /**
     * A repeated id adds a second list entry, but the map keeps only the latest item for that id.
     */
    private static void addItem(UniversityDataModel item) {
        univDataModelList.add(item);
        univDataModelMap.put(item.getUnivId(), item);
    }
}
