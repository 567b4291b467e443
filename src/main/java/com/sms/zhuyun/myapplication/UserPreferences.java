package com.sms.zhuyun.myapplication;

import android.content.SharedPreferences;

public class UserPreferences {
    private static UserPreferences instance;
    private SharedPreferences preferences;

    private UserPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static UserPreferences getInstance(SharedPreferences preferences) {
        if (instance == null) {
            instance = new UserPreferences(preferences);
        }

        return instance;
    }

    private void putValue(String key, Object value, SharedPreferences.Editor editor) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        putValue(key, value, editor);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void save(String key, Object value) {
        put(key, value);
    }

    public String getString(String key) {
        return preferences.getString(key, "-1");
    }
}
