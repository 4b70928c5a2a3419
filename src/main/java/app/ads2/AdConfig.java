/*
 * Parses one JSON string twice with one Gson. Data takes ads, vungleId and pay; Settings takes
 * unityId and testMode, each ignoring the other's keys. instance is a static slot for a shared
 * config.
 */
package app.ads2;

import android.content.Context;

import com.core.gamecore.data.AdsEntity;
import com.core.gamecore.data.ItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad ids, Vungle and Unity ids and pay items, parsed at construction from the JSON the app passes
 * in. Nothing is fetched from url.
 */
public class AdConfig {
    public static AdConfig instance;
    public Data data;
    public Settings settings;

    public AdConfig(Context context, String defaultJson, String url) {
        Gson gson = new Gson();
        // Gson builds Data through its no-arg constructor, so the field initializers run and keys
        // missing from the JSON leave the lists empty. A missing vungleId stays null.
        data = gson.fromJson(defaultJson, Data.class);
        settings = gson.fromJson(defaultJson, Settings.class);
    }

    public static class Data {
        private List<AdsEntity> ads = new ArrayList<>();
        private String vungleId;
        private List<ItemEntity> pay = new ArrayList<>();

        public List<AdsEntity> getAds() {
            return ads;
        }

        public String getVungleId() {
            return vungleId;
        }

        public List<ItemEntity> getPay() {
            return pay;
        }
    }

    public static class Settings {
        private String unityId;
        /**
         * False when the key is absent.
         */
        private boolean testMode;

        public String getUnityId() {
            return unityId;
        }

        public boolean isTestMode() {
            return testMode;
        }
    }
}
