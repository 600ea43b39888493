/*
 * A process-wide list of selected ids, reached through static methods and holding duplicates.
 */
package com.sollador.squad.Constants;

import java.util.ArrayList;
import java.util.List;

public class ItemList {

    private  static final List<Integer> data = new ArrayList<>();

    public static void addItem(Integer string){
        data.add(string);
    }

    public static void removeItem(Integer string){
        // An Integer argument picks remove(Object), which drops the first equal value.
        data.remove(string);
    }
    public static List<Integer> getData() {
        return data;
    }

}
