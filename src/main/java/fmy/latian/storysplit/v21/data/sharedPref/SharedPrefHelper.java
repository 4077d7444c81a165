/*
 * Wraps one SharedPreferences instance with typed get and put overloads for strings, ints, floats
 * and booleans, plus removal of a single key. Every write opens a fresh editor and saves with
 * apply, so each call stores exactly one key and does not wait for the disk write.
 */
package fmy.latian.storysplit.v21.data.sharedPref;

import android.content.SharedPreferences;

public class SharedPrefHelper {

    private SharedPreferences mSharedPreferences;

    public SharedPrefHelper(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void deleteSavedData(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    /**
     * The overload is picked by the type of the default argument, so get(key, 0) reads an int and
     * get(key, 0f) reads a float; reading a key that was stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String get(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public int get(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public void put(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public Float get(String key, float defaultValue) {
        return mSharedPreferences.getFloat(key, defaultValue);
    }

    public void put(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    public Boolean get(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }
}
