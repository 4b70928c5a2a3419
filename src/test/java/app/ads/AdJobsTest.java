/*
 * Robolectric tests that drive the app's banner, native, interstitial, open, rewarded and billing
 * paths, with the first config switching every ad kind on. Setup rebuilds the AdConfig, nulls the
 * managers' static instances and creates a fresh AdSdk on this test's application, so nothing
 * carries over from an earlier test. Each test triggers a load or show through AdUtils, a view or
 * a listener, runs the main looper with idle, then checks what the SDK objects, views, preferences
 * and callbacks were left with. Ready ads are injected as small subclasses of the SDK's ad types
 * that show or fail at once.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.core.gamecore.AdSdk;
import com.free.mp3.IDownloadAidlInterface;
import com.free.mp3.activity.BackFeedActivity;
import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.ads.BannerView;
import com.free.mp3.ads.NativeView;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.FirstEntity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.fuwu.PlayerService;
import com.free.mp3.fuwu.XiaZaiService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.mp3.download.music.downloader.download.mp3.free.R;

import ads.callbacks.AdVisibilityCallback;
import ads.callbacks.PurchaseCallback;
import ads.network.AdManager;
import ads.unity.UnityAdsHelper;
import app.ads.vungle.VungleAdManager;
import app.ads.vungle.VungleEndListener;
import app.ads.vungle.VungleRewardListener;
import app.ads2.AdConfig;
import app.ads2.AdHub;
import app.ads2.InterstitialContinuation;
import app.admob.AdmobManager;
import app.admob.CachedNativeAd;
import app.admob.InterstitialAdmobLoadListener;
import app.common.PrefsUtils;
import app.ui.ad.AdEventAdapter;
import billing.BillingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad, billing and analytics jobs with ads switched on by the server's first config. The
 * stand-in SDKs never fill and billing answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * review_num 15 appears in the download offer text and is the amount the reward adds (0 + 15 -
     * 1 = 14 in the download test); promotion_pks gives NativeView the one promotion it falls back
     * to.
     */
    static final String FIRST = "{\"media_type\":2,\"ad_review\":1,\"ad_inter\":1,\"ad_open\":1,\"ad_banner\":1,"
            + "\"ad_native\":1,\"ad_reward\":1,\"review_num\":15,\"ad_inter_time\":30,\"loading_interval\":1,"
            + "\"promotion_pks\":[{\"appname\":\"Promo Player\",\"desc\":\"Another player\","
            + "\"packagename\":\"com.example.promo\"}]}";
    /**
     * The banner tag lists ids for types 0, 1 and 3 in that order, the order the banner test sees
     * walked; the pay items carry num 1, 2 and 3, the numbers billing reports per item.
     */
    static final String ADS = "{\"unityId\":\"\",\"ads\":["
            + "{\"tag\":\"banner\",\"ids\":[{\"type\":0,\"id\":\"banner-admob\"},{\"type\":1,\"id\":\"banner-fb\"},"
            + "{\"type\":3,\"id\":\"banner-vungle\"}]},"
            + "{\"tag\":\"inter\",\"ids\":[{\"type\":0,\"id\":\"inter-admob\"},{\"type\":2,\"id\":\"\"}]},"
            + "{\"tag\":\"native\",\"ids\":[{\"type\":0,\"id\":\"native-admob\"},{\"type\":1,\"id\":\"\"}]},"
            + "{\"tag\":\"reward\",\"ids\":[{\"type\":0,\"id\":\"reward-admob\"},{\"type\":2,\"id\":\"\"}]},"
            + "{\"tag\":\"open\",\"ids\":[{\"type\":0,\"id\":\"open-admob\"}]}],"
            + "\"pay\":[{\"id\":\"vip\",\"type\":0,\"num\":1},{\"id\":\"no_ads\",\"type\":1,\"num\":2},"
            + "{\"id\":\"coins\",\"type\":2,\"num\":3}]}";

    BaseApp app;
    AdSdk sdk;

    @Before
    public void adsOnAsTheServerConfigSays() {
        app = BaseApp.getInstance();
        app.firstEntity = new Gson().fromJson(FIRST, FirstEntity.class);
        // Ad ids for every network; the SDK objects are built on this test's application as
        // BaseApp builds them (the statics outlive an earlier test's application).
        AdHub.config = AdConfig.instance = new AdConfig(app, ADS, "");
        // Nulled so no manager built for an earlier test's application is reused.
        AdmobManager.instance = null;
        AdManager.instance = null;
        UnityAdsHelper.instance = null;
        VungleAdManager.instance = null;
        // One AdSdk is stored in AdHub, in AdSdk.instance and in sdk, so the tests inspect exactly
        // the object the app code uses.
        AdHub.adSdk = AdSdk.instance = sdk = new AdSdk(app, AdHub.adListener);
        AdHub.addListener(new AdEventAdapter());
        // Reset so the interstitial test can check that it stays 0 until an ad is shown.
        AdUtils.lastInterShowTime = 0;
        // AdUtils makes its toast with null text, which Robolectric's Toast shadow cannot take
        AdUtils.toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
    }

    @After
    public void forgetTestPurchases() {
        e.a.a.a.c_2.clearPurchases();
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted load results and callbacks arrive
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plain screen of the app with a BannerView; the player and download services stay unbound. */
    ActivityController<BackFeedActivity> feedbackScreen() {
        // Binding to either service fails, so the screen starts with no connected service and a
        // test can set downloadService itself.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayerService.class));
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, XiaZaiService.class));
        return Robolectric.buildActivity(BackFeedActivity.class).setup();
    }

    @Test
    public void bannerWalksAdmobFacebookVungleAndStaysEmpty() {
        ActivityController<BackFeedActivity> screen = feedbackScreen();
        BannerView banner = screen.get().findViewById(R.id.c9);
        // the window gains focus: the screen's banner asks for an ad
        screen.windowFocusChanged(true);
        idle();
        // No network delivered a banner, so nothing is added; the asserts below show all three
        // were tried in turn: AdMob initialized, a Facebook load time recorded, and the walk
        // ending on the Vungle id with its iterator cleared.
        assertEquals(0, banner.getChildCount());
        assertTrue(sdk.admobManager.initialized);
        assertTrue(sdk.admobManager.bannerViews.isEmpty());
        assertTrue(sdk.facebookManager.bannerLoadTime > 0);
        assertNull(sdk.facebookManager.banner);
        assertEquals("banner-vungle", sdk.bannerItem.getId());
        assertNull(sdk.bannerIterator);
    }

    @Test
    public void aFreshCachedAdmobBannerIsShownBeforeAnyWaterfall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView cached = new AdView(activity);
        // A cached AdView with a current load time is fresh, so loadBanner attaches it directly
        // and never starts the network walk, as the null bannerIterator shows.
        sdk.admobManager.bannerViews.put("banner-admob", cached);
        sdk.admobManager.bannerLoadTime = System.currentTimeMillis();
        FrameLayout container = new FrameLayout(activity);
        AdUtils.loadBanner(activity, container);
        assertEquals(container, cached.getParent());
        assertNull(sdk.bannerIterator);
    }

    @Test
    public void nativeViewWithoutAdShowsThePromotionThatOpensStoreOrApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // nv_d_showAd true asks the view for an ad; with none available, the promotion from
        // promotion_pks is shown in its place.
        NativeView view = new NativeView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nv_d_showAd, "true").build());
        activity.setContentView(view);
        idle();
        assertEquals(View.GONE, view.nativeAdView.getVisibility());
        assertEquals(View.VISIBLE, view.promotionView.getVisibility());
        assertEquals("Promo Player", ((TextView) view.findViewById(R.id.jf)).getText().toString());
        assertNull(sdk.nativeIterator);

        // not installed: the button opens the store page
        view.findViewById(R.id.jb).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Without the package installed, the click opens a store details page for the promoted
        // package name.
        assertTrue(store.getDataString().endsWith("details?id=com.example.promo"));

        // installed: the card opens the app
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.promo";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.example.promo", "com.example.promo.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher filter lets a launch intent resolve to main, so the card click starts that
        // activity instead of the store.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        view.promotionView.performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    static class BlankNativeAd extends NativeAd {
        @Override public void destroy() {}
        @Override public MediaContent getMediaContent() { return null; }
        @Override public String getHeadline() { return "Ad"; }
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return null; }
        @Override public Image getIcon() { return null; }
        @Override public String getPrice() { return null; }
        @Override public String getStore() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getAdvertiser() { return null; }
    }

    @Test
    public void aNativeLoadLeavesAViewWithoutAdsOnItsPromotion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built without nv_d_showAd, so this view is not one that asks for ads.
        NativeView view = new NativeView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view);
        idle();
        // another view's load succeeds
        sdk.admobManager.nativeCache.put("native-admob",
                new ArrayList<>(List.of(new CachedNativeAd(System.currentTimeMillis(), new BlankNativeAd()))));
        // Reports a successful native load for the native tag, as if another view's request had
        // filled the cache.
        view.adListener.onNativeLoaded("native", true);
        assertEquals(View.GONE, view.nativeAdView.getVisibility());
        assertEquals(View.VISIBLE, view.promotionView.getVisibility());
        // This view did not take the cached ad, so it remains available to a view that shows ads.
        assertTrue(sdk.admobManager.hasCachedNative("native-admob"));
    }

    /**
     * An interstitial that needs no network load: show marks it shown and reports the show to the
     * callback the app set.
     */
    static class ReadyInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        boolean shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown = true;
            callback.onAdShowedFullScreenContent();
        }
    }

    @Test
    public void interstitialAndOpenAdFailWithoutAShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.loadInterstitial(true);
        // Non-null while the network walk runs; idle delivers every network's failure and the
        // iterator is cleared.
        assertNotNull(sdk.interstitialIterator);
        idle();
        assertNull(sdk.interstitialIterator);
        assertFalse(sdk.isInterstitialReady("inter", false));
        AdUtils.loadInterstitial(true);
        idle();

        AdUtils.loadOpenAd();
        idle();
        FrameLayout openView = new FrameLayout(app);
        // With no open ad loaded, nothing is added: the view stays unattached and empty, and
        // neither show time is written.
        AdUtils.showOpenAd(openView, true);
        assertNull(openView.getParent());
        assertEquals(0, openView.getChildCount());
        assertEquals(0L, AdUtils.lastInterShowTime);
        assertEquals(0L, PrefsUtils.getLong(app, "FULL_AD_TIME", 0L));

        // A loaded interstitial (as AdMob would report one) reaches the listeners and is shown
        // with the full-ad time recorded.
        ReadyInterstitial ad = new ReadyInterstitial();
        // Passing the load result straight to the listener, with a continuation for the inter tag,
        // makes the ad ready as an AdMob load would; lastInterShowTime is already set by this
        // alone, before loadInterstitial(false) runs.
        new InterstitialAdmobLoadListener(sdk.admobManager, "inter-admob",
                new InterstitialContinuation(sdk, "inter", null, null)).onAdLoaded(ad);
        assertTrue(AdUtils.lastInterShowTime > 0);
        AdUtils.loadInterstitial(false);
        assertTrue(ad.shown);
        assertTrue(PrefsUtils.getLong(app, "FULL_AD_TIME", 0L) > 0);
        // Once shown the ad is used up, so the tag is no longer ready.
        assertFalse(sdk.isInterstitialReady("inter", false));
    }

    @Test
    public void usedUpDownloadsOfferAnAdThenTheRewardAddsReviewNum() {
        BackFeedActivity screen = feedbackScreen().get();
        List<Object> downloads = new ArrayList<>();
        // A dynamic proxy implements the AIDL interface, recording the first argument of every
        // method whose name starts with download and returning null for every call.
        screen.downloadService = (IDownloadAidlInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDownloadAidlInterface.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("download")) downloads.add(args[0]);
                    return null;
                });
        // A count of 0 means no downloads are left, so downloadMusic offers a rewarded ad instead
        // of downloading.
        PrefsUtils.putValue(app, "DOWNLOAD_COUNT", 0);
        MusicEntity music = new MusicEntity();
        music.setId("v1");
        music.setTitle("Morning Light");
        EditPopup edit = new EditPopup(screen);
        edit.downloadMusic(music);
        idle();

        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        assertEquals(app.getString(R.string.download_ad_msg, 15),
                ((TextView) offer.getContentView().findViewById(R.id.rc)).getText().toString());
        // Accepting starts a rewarded load; with no ad available a no_ad toast shows, and after
        // idle the iterator is cleared, the count stays 0 and nothing is downloaded.
        offer.getContentView().findViewById(R.id.rf).performClick();
        assertEquals(app.getString(R.string.no_ad), ShadowToast.getTextOfLatestToast());
        assertNotNull(sdk.rewardedIterator);
        idle();
        assertNull(sdk.rewardedIterator);
        assertFalse(sdk.isRewardedReady("reward", false));
        // The default 20 differs from every expected value, so a missing key cannot pass the
        // check.
        assertEquals(0, PrefsUtils.getInt(app, "DOWNLOAD_COUNT", 20));
        assertTrue(downloads.isEmpty());

        // a rewarded ad closing with its reward, as AdSdk reports it
        sdk.videoNotifier.onResult("reward", true);
        // The reward adds review_num and the held download uses one: 0 + 15 - 1 = 14, and song v1
        // reaches the service.
        assertEquals(14, PrefsUtils.getInt(app, "DOWNLOAD_COUNT", 20));
        assertEquals(1, downloads.size());
        assertEquals("v1", ((MusicEntity) downloads.get(0)).getId());
    }

    /**
     * A rewarded ad whose show fails at once through the callback the app set.
     */
    static class UnshowableRewarded extends RewardedAd {
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
        }
    }

    @Test
    public void aRewardedAdThatFailsToShowReportsNoReward() {
        List<String> results = new ArrayList<>();
        AdHub.addListener(new AdEventAdapter() {
            @Override
            public void onAdRewarded(String tag, boolean rewarded) {
                results.add(tag + ":" + rewarded);
            }
        });
        // Put in the cache as a loaded ad for reward-admob, so showRewardAd picks it without any
        // load.
        sdk.admobManager.rewardedAds.put("reward-admob", new UnshowableRewarded());
        AdUtils.showRewardAd();
        // A failed show is reported once, as no reward, and leaves nothing ready for the tag.
        assertEquals(List.of("reward:false"), results);
        assertFalse(sdk.isRewardedReady("reward", false));
    }

    @Test
    public void vunglePlayErrorsReportTheAdClosed() {
        List<Boolean> closed = new ArrayList<>();
        AdVisibilityCallback callback = new AdVisibilityCallback() {
            @Override
            public void onShown(boolean shown) {
            }

            @Override
            public void onClosed(boolean rewarded) {
                closed.add(rewarded);
            }
        };
        // Both listener kinds turn a play error into onClosed(false), so the caller learns the ad
        // ended without a reward.
        new VungleRewardListener(sdk.vungleManager, callback).onError("reward-vungle", new com.vungle.warren.error.VungleException("play failed"));
        new VungleEndListener(sdk.vungleManager, callback).onError("inter-vungle", new com.vungle.warren.error.VungleException("play failed"));
        assertEquals(List.of(false, false), closed);
    }

    @Test
    public void billingConnectsQueriesAndReportsEachPayItemUnpaid() throws Exception {
        List<String> results = new ArrayList<>();
        PurchaseCallback callback = new PurchaseCallback() {
            @Override
            public void onPurchaseResult(boolean result, int num, String orderid, String purchseToken, String signature) {
                results.add(num + ":" + result + ":" + purchseToken);
            }

            @Override
            public void onSetupFinished() {
                results.add("setup");
            }
        };
        // Creating the manager connects and queries; idle delivers onSetupFinished, then one
        // unpaid result per pay item in num order, and no SKU lists are filled.
        BillingManager billing = new BillingManager(app, callback);
        idle();
        assertEquals(List.of("setup", "1:false:null", "2:false:null", "3:false:null"), results);
        assertTrue(billing.inAppSkus.isEmpty());
        assertTrue(billing.subsSkus.isEmpty());

        // a test's own purchase of the non-consumable is acknowledged, then reported paid
        results.clear();
        // An unacknowledged in-app purchase of no_ads, the item with num 2, carrying token t1.
        e.a.a.a.c_2.addPurchase("inapp", new Purchase("{\"productId\":\"no_ads\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":1,\"acknowledged\":false}", "sig"));
        billing.connectBilling();
        // Waits up to about one second (100 passes of 10 ms), idling the looper each pass, since
        // the paid result is not delivered by a single idle.
        for (int i = 0; i < 100 && !results.contains("2:true:t1"); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(results.contains("2:true:t1"));
        // The vip item, num 1, is still reported unpaid alongside the paid no_ads.
        assertTrue(results.contains("1:false:null"));
    }
}
