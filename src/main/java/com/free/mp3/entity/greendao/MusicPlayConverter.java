/*
 * Converts a LinkedHashMap of String keys to Integer counts to Gson JSON text for storage and
 * back, with null passing through unchanged both ways.
 */
package com.free.mp3.entity.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class MusicPlayConverter implements PropertyConverter<LinkedHashMap<String, Integer>, String> {
    private final Gson mGson = new Gson();

    @Override
    public String convertToDatabaseValue(LinkedHashMap<String, Integer> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return mGson.toJson(entityProperty);
        }
    }

    @Override
    public LinkedHashMap<String, Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The TypeToken keeps the generic type, so Gson builds a LinkedHashMap with Integer
            // values instead of its default map and number types.
            Type type = new TypeToken<LinkedHashMap<String, Integer>>() {
            }.getType();
            return mGson.fromJson(databaseValue, type);
        }
    }
}
