/*
 * Handles the first config response. It subscribes to a language-specific messaging topic once,
 * records the first_in events once, applies stored overrides and the app's ad switches to the
 * FirstEntity, and starts rewarded and interstitial loading. It then stores the entity on BaseApp
 * and saves any non-empty endpoint values to preferences. The preference flags keep the
 * subscription and the event tracking to one run while they stay stored.
 */
package app.callback;

import android.text.TextUtils;

import app.ads2.AdHub;
import app.callback.mvp.BaseView;
import app.common.DebugLog;
import app.common.PrefsUtils;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.FirstEntity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

public class FirstConfigObserver extends BaseObserver {
    public final BaseApp app;
    public final Locale locale;
    public final String source;

    public FirstConfigObserver(BaseApp baseApp, BaseView baseView, String source, Locale locale) {
        // The baseView argument is not passed on; the base observer receives null.
        super(null);
        this.app = baseApp;
        this.source = source;
        this.locale = locale;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        DebugLog.logDebug("====e==" + th.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        // Any emitted value that is not a FirstEntity throws ClassCastException here.
        FirstEntity firstEntity = (FirstEntity) obj;
        super.onNext(firstEntity);
        DebugLog.logDebug("=======ad=" + firstEntity.getPromotion_pks().size());
        // The topic depends on app.language: "ja" and "ko" each have their own topic, and any
        // other value, including null, gets the English one.
        if (firstEntity.getMedia_type() == 2 && !PrefsUtils.getBoolean(this.app, "FIREBASE_SUB1", false)) {
            if (TextUtils.equals(this.app.language, "ja")) {
                FirebaseMessaging.getInstance().subscribeToTopic("open_download_ja");
            } else if (TextUtils.equals(this.app.language, "ko")) {
                FirebaseMessaging.getInstance().subscribeToTopic("open_download_ko");
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic("open_download_en");
            }
            PrefsUtils.putValue(this.app, "FIREBASE_SUB1", true);
        }
        if (!PrefsUtils.getBoolean(this.app, "FIRST_LUNCH4", false)) {
            if (firstEntity.getMedia_type() == 2) {
                AdHub.trackEvent("first_in", "ok");
            } else {
                AdHub.trackEvent("first_in", "no");
                // For source "home", an English locale and adOpenCount 3, the label is
                // "home_en_3".
                AdHub.trackEvent("first_in_no", this.source + "_" + this.locale.getLanguage() + "_" + this.app.adOpenCount);
            }
            PrefsUtils.putValue(this.app, "FIRST_LUNCH4", true);
        }
        if (firstEntity.getManagement() == 1 && !PrefsUtils.getBoolean(this.app, "FIRST_LUNCH5", false)) {
            PrefsUtils.putValue(this.app, "FIRST_LUNCH5", true);
        }
        // MUMA_B is sticky. Once a response has media type 2, every later response is forced to
        // media type 2 and ad_review 1 by the step below, whatever the server sends.
        if (firstEntity.getMedia_type() == 2) {
            PrefsUtils.putValue(this.app, "MUMA_B", true);
        }
        if (PrefsUtils.getBoolean(this.app, "MUMA", false)) {
            firstEntity.setMumaData();
        }
        if (PrefsUtils.getBoolean(this.app, "MUMA_B", false)) {
            firstEntity.setMedia_type(2);
            firstEntity.setAd_review(1);
        }
        // App-level switches override the server: a disabled format is set to 0 whatever the
        // response said.
        if (!this.app.bannerAdEnabled) {
            firstEntity.setAd_banner(0);
        }
        if (!this.app.interAdEnabled) {
            firstEntity.setAd_inter(0);
        }
        if (!this.app.nativeAdEnabled) {
            firstEntity.setAd_native(0);
        }
        // Rewarded loading needs review and reward both set to 1, and DOWNLOAD_COUNT at zero or
        // below (20 when unset). It is skipped when a rewarded ad is already ready.
        if (firstEntity.getAd_review() == 1
                && firstEntity.getAd_reward() == 1
                && PrefsUtils.getInt(this.app, "DOWNLOAD_COUNT", 20) <= 0
                && !AdHub.adSdk.isRewardedReady("reward", true)) {
            AdHub.adSdk.loadRewarded("reward");
        }
        BaseApp baseApp = BaseApp.getInstance();
        if (firstEntity.getAd_review() != 0
                && firstEntity.getAd_inter() != 0) {
            // A zero interval becomes 1 so the modulo below cannot divide by zero.
            if (firstEntity.getLoading_interval() == 0) {
                firstEntity.setLoading_interval(1);
            }
            int loadingCount = PrefsUtils.getInt(baseApp, "LOADING_FULL_JIANGE", 0);
            // With interval 3, loads happen at counter values 0, 3 and 6, so every third response.
            // The counter rises whether or not a load happened.
            if (loadingCount % firstEntity.getLoading_interval() == 0) {
                AdHub.loadAdIfNeeded("inter", null);
            }
            PrefsUtils.putValue(baseApp, "LOADING_FULL_JIANGE", loadingCount + 1);
        }
        // The entity is stored only after all overrides, so readers see the adjusted values.
        this.app.firstEntity = firstEntity;
        // A null or empty URL leaves the previously stored preference unchanged instead of
        // clearing it.
        if (!TextUtils.isEmpty(firstEntity.getApi1_url())) {
            PrefsUtils.putValue(this.app, "YT5S_FIRST_URL", firstEntity.getApi1_url());
        }
        if (!TextUtils.isEmpty(firstEntity.getApi2_url())) {
            PrefsUtils.putValue(this.app, "YT5S_SECOND_URL", firstEntity.getApi2_url());
        }
        if (!TextUtils.isEmpty(firstEntity.getRequest_key())) {
            PrefsUtils.putValue(this.app, "YT5S_SECOND_HEARED_KEY", firstEntity.getRequest_key());
        }
        if (!TextUtils.isEmpty(firstEntity.getRequest_val())) {
            PrefsUtils.putValue(this.app, "YT5S_SECOND_HEARED_VALUE", firstEntity.getRequest_val());
        }
        if (!TextUtils.isEmpty(firstEntity.getMp3now_url1())) {
            PrefsUtils.putValue(this.app, "MP3NOW_FIRST_URL", firstEntity.getMp3now_url1());
        }
        if (!TextUtils.isEmpty(firstEntity.getMp3now_url2())) {
            PrefsUtils.putValue(this.app, "MP3NOW_SECOND_URL", firstEntity.getMp3now_url2());
        }
        if (!TextUtils.isEmpty(firstEntity.getFastconv_url())) {
            PrefsUtils.putValue(this.app, "FAST_URL", firstEntity.getFastconv_url());
        }
    }
}
