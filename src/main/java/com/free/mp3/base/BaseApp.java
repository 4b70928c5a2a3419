/*
 * Application class that, in the main process only, builds the dependency graph, records whether
 * popups should react to a system navigation bar, wires up the ad, analytics and billing
 * singletons, asks the server whether each ad type stays enabled, starts the player and download
 * services, and seeds the song-list table on first launch. Server replies from saveIp flow into
 * the ad flags, which getFirstEntity copies into a lazily built FirstEntity. A process lifecycle
 * observer stamps the time the app leaves the foreground and, on return, shows an open ad once the
 * time away exceeds that entity's open-ad interval.
 */
package com.free.mp3.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.JobIntentService;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.ui.ad.AdEventAdapter;
import app.ads.AdUtils;
import app.ads2.AdConfig;
import app.ads2.AdHub;
import app.ads2.FirebaseHelper;
import billing.BillingManager;
import ads.callbacks.PurchaseCallback;
import app.callback.AppLifecycleCallbacks;
import app.callback.ForegroundCheckTask;
import app.callback.IpInfoObserver;
import app.callback.ClassicsHeaderCreator;
import app.callback.ClassicsFooterCreator;
import app.common.AppUtils;
import app.common.DebugLog;
import app.common.PrefsUtils;
import app.common.ResponseTransformer;
import app.common.SchedulerTransformer;
import app.constant.MusicConstants;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.AppModule;
import app.music.data.MusicRepository;

import com.core.gamecore.AdSdk;
import com.free.mp3.activity.LoadingActivity;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.FirstEntity;
import com.free.mp3.entity.MusicCache;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.fuwu.PlayerService;
import com.free.mp3.fuwu.XiaZaiService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mp3.download.music.downloader.download.mp3.free.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.core.Observable;

import dagger.internal.Preconditions;

import org.greenrobot.greendao.AbstractDao;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BaseApp extends MultiDexApplication implements LifecycleObserver {
    public WindowManager windowManager;
    /**
     * Returns the instance stored by onCreate; it stays null in any process other than the main
     * one, because onCreate returns before assigning it there.
     */
    public static synchronized BaseApp getInstance() {
        return instance;
    }
    public int screenWidthDp = 0;
    public int startedActivities = 0;

    static {

        // A static initializer runs when the class loads, before onCreate, so these default header
        // and footer creators are in place before any refresh layout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(ClassicsHeaderCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(ClassicsFooterCreator.INSTANCE);
    }

    public static BaseApp instance;

    public FirstEntity firstEntity;
    /**
     * Both start non-empty, so getCountry returns "jp" and getFirstEntity picks the "ja" topic
     * unless these fields are changed first.
     */
    public String language = "ja";
    public String country = "jp";
    public MusicRepository apiService;
    public Handler mainHandler;
    /**
     * Read by onAppForeground; null, finishing or destroyed means no open ad is shown.
     */
    public BaseActivity currentActivity;
    /**
     * Wall-clock time of the last process pause; it is 0 until the first pause, so the away-time
     * check in onAppForeground passes on any resume before one.
     */
    public long backgroundTime;
    /**
     * Ad-type switches, all on by default; saveIp turns one off when the server replies with
     * anything but 1, and getFirstEntity applies them when it builds the entity.
     */
    public boolean nativeAdEnabled = true;
    public boolean bannerAdEnabled = true;
    public boolean interAdEnabled = true;
    public DaoSession daoSession;
    public AppComponent appComponent;
    public int createdActivities = 0;
    public int adOpenCount = 0;
    public ViewGroup openAdView;
    public Runnable timeoutTask = new ForegroundCheckTask(this);

    public String getCountry() {
        // The device locale is read only when country is empty; on API 24 and above the first
        // entry of the default locale list is used, and language is overwritten too, both
        // lowercased.
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        Locale locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        language = locale.getLanguage().toLowerCase();
        country = locale.getCountry().toLowerCase();
        return country;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install loads the secondary dex files, so it has to run here, before onCreate
        // uses classes that may live in them.
        MultiDex.install(this);
    }

    /**
     * Builds the entity once and caches it; later calls return the same object, which saveIp may
     * then edit in place.
     */
    public FirstEntity getFirstEntity() {
        if (firstEntity == null) {
            // Either stored flag selects FirstEntity(2, 1) with each disabled ad type zeroed; with
            // neither flag set, FirstEntity(1, 0) is used and the ad flags are not applied.
            if (PrefsUtils.getBoolean(this, "MUMA", false)||PrefsUtils.getBoolean(this, "MUMA_B", false)) {
                firstEntity = new FirstEntity(2, 1);
                if (!bannerAdEnabled) {
                    firstEntity.setAd_banner(0);
                }
                if (!interAdEnabled) {
                    firstEntity.setAd_inter(0);
                }
                if (!nativeAdEnabled) {
                    firstEntity.setAd_native(0);
                }
                // The FIREBASE_SUB1 flag makes the topic subscription happen once per install:
                // "ja" and "ko" get their own topics and every other language falls to the "_en"
                // topic.
                if (!PrefsUtils.getBoolean(this, "FIREBASE_SUB1", false)) {
                    if (TextUtils.equals(language, "ja")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("open_download_ja");
                    } else if (TextUtils.equals(language, "ko")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("open_download_ko");
                    } else {
                        FirebaseMessaging.getInstance().subscribeToTopic("open_download_en");
                    }
                    PrefsUtils.putValue(this, "FIREBASE_SUB1", true);
                }
            } else {
                firstEntity = new FirstEntity(1, 0);
            }
        }
        return firstEntity;
    }

    /**
     * Posts the tag, the Android ID and the two numbers to the server and, on a reply other than
     * 1, turns off the matching ad type; nothing is sent while apiService is null.
     */
    public void saveIp(final String tag, int num1, int num2) {
        DebugLog.logDebug(tag + "------saveip==1=" + num1);
        if (apiService != null) {
            String androidId = AppUtils.getAndroidId();
            Observable observable = apiService.api.saveIp(tag, androidId, num1, num2);
            observable.compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).subscribe(new BaseObserver<Integer>(null) {
                @Override
                public void onNext(Integer num) {
                    super.onNext(num);
                    DebugLog.logDebug("------saveip=2==" + num);
                    if (num != 1) {
                        // The tag is lowercased, so saveIp("Banner", 0, 2) matches "banner": a
                        // reply of 0 sets bannerAdEnabled false and zeroes the banner value of an
                        // entity already built. Any other tag changes nothing.
                        switch (tag.toLowerCase()) {
                            case "inter":
                                interAdEnabled = false;
                                // When the entity is not built yet, the flag alone carries the
                                // change and getFirstEntity applies it later.
                                if (firstEntity != null) {
                                    firstEntity.setAd_inter(0);
                                }
                                break;
                            case "banner":
                                bannerAdEnabled = false;
                                if (firstEntity != null) {
                                    firstEntity.setAd_banner(0);
                                }
                                break;
                            case "native":
                                nativeAdEnabled = false;
                                if (firstEntity != null) {
                                    firstEntity.setAd_native(0);
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only initialise in the main process
        if (!getPackageName().equals(getCurrentProcessName())) {
            // getCurrentProcessName may return null, which also fails the equals check, so a
            // process whose name is not found skips all setup and instance stays null.
            return;
        }
        instance = this;

        // Registers the @OnLifecycleEvent methods below against the whole process rather than a
        // single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AppModule appModule = new AppModule(this);
        // checkBuilderRequirement throws if the module is null; the component then injects this
        // application's fields.
        Preconditions.checkBuilderRequirement(appModule, AppModule.class);
        (appComponent = new DaggerAppComponent(appModule, null)).inject(this);

        Resources resources = this.getResources();
        // The framework resource is looked up by name; an id of 0 means it does not exist and the
        // default false is kept.
        int id = resources.getIdentifier("config_showNavigationBar", "bool",
                "android");
        boolean isActionBar = false;

        if (id > 0) {
            isActionBar = resources.getBoolean(id);
        }
        // qemu.hw.mainkeys overrides the navigation bar resource value
        try {
            // SystemProperties is hidden, hence reflection; "1" forces no bar, "0" forces a bar,
            // and any other value or a reflection failure keeps the resource answer.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                isActionBar = false;
            } else if ("0".equals(navBarOverride)) {
                isActionBar = true;
            }
        } catch (Exception e) {

        }
        // On API 29 and above the stored flag is always false, so BasePopup.onViewCreated, which
        // reads this key, never adds its listener there.
        PrefsUtils.putValue(this, "IS_ACTION_BAR", Build.VERSION.SDK_INT > 28 ? false : isActionBar);
        AdHub.context = getApplicationContext();

        // Each singleton is created only while its static instance is still null, and AdHub's
        // static fields are then pointed at whichever instance exists.
        if (AdConfig.instance == null)
            AdConfig.instance = new AdConfig(this, "{\"unityId\":\"\",\"ads\":[{\"tag\":\"inter\",\"ids\":[{\"type\":0,\"id\":\"YOUR_INTER_AD_UNIT_ID\"},{\"type\":2,\"id\":\"\"}]},{\"tag\":\"banner\",\"ids\":[{\"type\":0,\"id\":\"YOUR_BANNER_AD_UNIT_ID\"},{\"type\":1,\"id\":\"\"}]},{\"tag\":\"native\",\"ids\":[{\"type\":0,\"id\":\"YOUR_NATIVE_AD_UNIT_ID\"},{\"type\":1,\"id\":\"\"}]},{\"tag\":\"reward\",\"ids\":[{\"type\":0,\"id\":\"YOUR_REWARD_AD_UNIT_ID\"},{\"type\":2,\"id\":\"\"}]},{\"tag\":\"open\",\"ids\":[{\"type\":0,\"id\":\"YOUR_OPEN_AD_UNIT_ID\"}]}]}", "http://api.example/Api/data");
        AdHub.config = AdConfig.instance;
        if (FirebaseHelper.instance == null)
            FirebaseHelper.instance = new FirebaseHelper(this);
        AdHub.analytics = FirebaseHelper.instance;
        if (AdSdk.instance == null)
            AdSdk.instance = new AdSdk(this, AdHub.adListener);
        AdHub.adSdk = AdSdk.instance;
        PurchaseCallback initListener = AdHub.initListener;
        if (BillingManager.instance == null)
            BillingManager.instance = new BillingManager(this, initListener);
        UMConfigure.init(AdHub.context, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        AdHub.addListener(new AdEventAdapter());
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        UMConfigure.setProcessEvent(true);
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        // mainHandler stays null until this line, so nothing earlier in onCreate can post through
        // it.
        mainHandler = new Handler(Looper.getMainLooper());
        // Replies arrive later through saveIp's observer, so the ad flags may change after
        // onCreate returns.
        saveIp("Banner", 0, 2);
        saveIp("inter", 0, 2);
        saveIp("native", 0, 2);
        if (apiService != null) {
            HashMap<String, String> map = new HashMap<>();
            // An empty map goes with the request; IpInfoObserver handles the reply.
            Observable observable = apiService.api.fetchIpInfo(map, "https://ytmp3.cc/");
            observable.compose(SchedulerTransformer.INSTANCE)
                    .subscribe(new IpInfoObserver(this, null));
        }
        MusicCache.get().init(this);
        // From API 26, startForegroundService is required here. The service must then call
        // startForeground promptly, or the system stops it. From API 31 a process started in the
        // background may not start it; the screens then create the service when they bind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForegroundService(new Intent(this, PlayerService.class));
            } catch (IllegalStateException e) {
                // A refused start is only logged and onCreate carries on.
                e.printStackTrace();
            }
        } else {
            startService(new Intent(this, PlayerService.class));
        }
        Intent intent = new Intent();
        // Job id 1 with an empty intent queues work for the download service; JobIntentService
        // expects the same id for every enqueue of one service class.
        JobIntentService.enqueueWork(this, new ComponentName(this, XiaZaiService.class), 1, intent);
        // FIRST_LUNCH is unset only on the first launch, when five song lists with fixed ids are
        // seeded.
        if (!PrefsUtils.getBoolean(this, "FIRST_LUNCH", false)) {
            AbstractDao songListEntityDao = daoSession.getSongListEntityDao();
            SongListEntity entity1 = new SongListEntity();
            entity1.set_id(MusicConstants.DOWNLOAD_LIST_ID);
            SongListEntity entity2 = new SongListEntity();
            entity2.set_id(MusicConstants.TYPE_2);
            SongListEntity entity3 = new SongListEntity();
            entity3.set_id(MusicConstants.RECENT_LIST_ID);
            SongListEntity entity4 = new SongListEntity();
            entity4.set_id(MusicConstants.TYPE_4);
            SongListEntity entity5 = new SongListEntity();
            entity5.set_id(MusicConstants.RECENT_MV_LIST_ID);
            // insertOrReplace replaces a row whose key clashes rather than adding a copy.
            songListEntityDao.insertOrReplace(entity1);
            songListEntityDao.insertOrReplace(entity2);
            songListEntityDao.insertOrReplace(entity3);
            songListEntityDao.insertOrReplace(entity4);
            songListEntityDao.insertOrReplace(entity5);
            Calendar date = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1: month 0 is written as 1 in the
            // year-month-day string sent with the install event.
            AdHub.trackEvent("新用户安装", date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH));
            PrefsUtils.putValue(this, "INSTALL_TIME", System.currentTimeMillis());
            PrefsUtils.putValue(this, "FIRST_LUNCH", true);
            // Setting UPDATE_RECENT_VIDEO here makes the next block skip on a fresh install, since
            // the RECENT_MV_LIST_ID row was just written.
            PrefsUtils.putValue(this, "UPDATE_RECENT_VIDEO", true);
        }
        // When this flag is unset, only the RECENT_MV_LIST_ID row is added to the existing lists, then the
        // flag is set.
        if (!PrefsUtils.getBoolean(this, "UPDATE_RECENT_VIDEO", false)) {
            AbstractDao songListEntityDao = daoSession.getSongListEntityDao();
            SongListEntity entity = new SongListEntity();
            entity.set_id(MusicConstants.RECENT_MV_LIST_ID);
            songListEntityDao.insertOrReplace(entity);
            PrefsUtils.putValue(this, "UPDATE_RECENT_VIDEO", true);
        }

    }

    /**
     * Scans the running processes for this pid; returns null when the list is null or no entry
     * matches.
     */
    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        String processName = null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        return processName;
    }

    /**
     * Runs when the process lifecycle reaches ON_PAUSE; the stamp feeds the away-time check and
     * the open ad is loaded ahead of the next resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onAppBackground() {
        backgroundTime = System.currentTimeMillis();
        AdUtils.loadOpenAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onAppForeground() {
        // No open ad without a live current screen, nor over LoadingActivity.
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        if (currentActivity instanceof LoadingActivity) return;
        // ad_open_time is in seconds and 0 means 15 s. With 30, the ad shows only when more than
        // 30000 ms passed since backgroundTime; a return after 20 s shows nothing.
        long adTime = getFirstEntity().getAd_open_time() * 1000L;
        if (adTime == 0) {
            adTime = 15000;
        }
        if (openAdView == null) {
            // Inflated once with no parent and reused for every later open ad.
            openAdView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.a3, null);
        }
        if (System.currentTimeMillis() - backgroundTime > adTime) {
            // A view can have only one parent, so it is detached from its previous container,
            // taken as a FrameLayout, before showOpenAd places it again.
            FrameLayout viewParent = (FrameLayout) openAdView.getParent();
            if (viewParent != null) {
                viewParent.removeView(openAdView);
            }
            AdUtils.showOpenAd(openAdView, true);
        }
    }
}
