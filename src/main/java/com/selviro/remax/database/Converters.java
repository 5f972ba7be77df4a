/*
 * Turns eq_info's list columns into JSON text and back with one shared Gson instance, so an empty
 * list becomes "[]" and null stays SQL NULL.
 */
package com.selviro.remax.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Column converters of eq_info: lists are stored as JSON arrays. null stays null both ways.
 */
public class Converters {

    private static final Gson GSON = new Gson();

    public static String listIntToStr(List<Integer> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static String listFloatToStr(List<Float> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static List<Integer> strToListInt(String value) {
        // The TypeToken keeps the element type that erasure would drop, so "[1,2]" comes back as
        // List<Integer> and not as a list of Double.
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<Integer>>() {}.getType());
    }

    public static List<Float> strToListFloat(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<Float>>() {}.getType());
    }
}
