package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.core.gamecore.AdSdk;
import com.core.gamecore.data.ItemEntity;
import com.free.mp3.base.BaseApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ads2.AdHub;
import app.ads2.BannerAdListener;
import app.ads2.FirebaseHelper;
import app.ads2.OpenAdListener;
import app.admob.AdmobManager;
import app.admob.CachedNativeAd;
import app.common.DebugLog;
import app.common.PrefsUtils;
import app.common.SchedulerTransformer;
import app.common.glide.GlideRequestProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Static helpers for ads, WorkManager enum codes, duration and size text, files, image headers and
 * remote flags. Every ad entry point first returns early when ad_review is 0, then checks its own
 * per-format flag.
 */
public final class AdUtils {
    public static Toast toast;

    /**
     * Throws a NullPointerException if AndroidSchedulers.mainThread() is null. Otherwise returns the
     * one shared SchedulerTransformer instance, cast to whatever T the caller asks for.
     */
    public static <T> ObservableTransformer<T, T> mainThreadTransformer() {
        Objects.requireNonNull(AndroidSchedulers.mainThread(), "scheduler == null");
        return (ObservableTransformer<T, T>) SchedulerTransformer.INSTANCE;
    }



    /**
     * Always returns null. The banner is shown into container through AdHub.adSdk. container must
     * be a FrameLayout, or the cast below throws ClassCastException.
     */
    public static AdView loadBanner(Activity activity, ViewGroup container, AdListener... adListener) {
        // Screen width in dp is computed once and cached on the application
        BaseApp app = BaseApp.getInstance();
        // Width is cached on the app only on the first call. For example, 1080 px at density 2.75
        // gives (int) 392.7 = 392 dp.
        if (app.windowManager == null) {
            app.windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            app.windowManager.getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            app.screenWidthDp = (int) (metrics.widthPixels / density);
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            return null;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_banner()==0){
            return null;
        }
        BaseApp.getInstance().getFirstEntity().getBanner_invalid();
        FrameLayout bannerLayout = (FrameLayout) container;
        AdSdk adSdk = AdHub.adSdk;
        if (adSdk.adIdsByTag.containsKey("banner")) {
            // These are stored on the SDK first because the show calls below read the activity and
            // container back from adSdk.
            adSdk.bannerActivity = activity;
            adSdk.bannerContainer = bannerLayout;
            List<ItemEntity> list = adSdk.adIdsByTag.get("banner");
            if (list != null) {
                // A null iterator means no waterfall is running. In that case, units are tried in
                // list order for an ad that can show now, and only then does a new waterfall
                // start. A non-null iterator continues where it stopped, but only while
                // bannerItem is set.
                Iterator<ItemEntity> iterator = adSdk.bannerIterator;
                if (iterator == null) {
                    // First try to show a banner that is already available
                    for (ItemEntity entity : list) {
                        if (TextUtils.isEmpty(entity.getId())) {
                            continue;
                        }
                        int type = entity.getType();
                        if (type == 0) {
                            AdmobManager admobManager = adSdk.admobManager;
                            String id = entity.getId();
                            boolean cached = false;
                            if (admobManager.bannerViews.containsKey(id)) {
                                // A cached AdMob banner stays usable for 900000 ms (15 minutes).
                                // An older one is paused and detached before destroy() and removed
                                // from the map, so the next pass loads a fresh one.
                                if (System.currentTimeMillis() - admobManager.bannerLoadTime < 900000L) {
                                    cached = true;
                                } else {
                                    ViewGroup parent = (ViewGroup) admobManager.bannerViews.get(id).getParent();
                                    if (parent != null) {
                                        admobManager.bannerViews.get(id).pause();
                                        parent.removeView(admobManager.bannerViews.get(id));
                                    }
                                    admobManager.bannerViews.get(id).destroy();
                                    admobManager.bannerViews.remove(id);
                                }
                            }
                            if (cached) {
                                adSdk.admobManager.showBanner(adSdk.bannerActivity, id,
                                        adSdk.bannerContainer, BannerAdListener.INSTANCE);
                                return null;
                            }
                        } else if (type == 1) {
                            if (adSdk.facebookManager.attachBanner(adSdk.bannerContainer)) {
                                return null;
                            }
                        } else if (type == 3 && adSdk.vungleManager.isBannerAvailable(entity.getId())) {
                            adSdk.vungleManager.showBanner(entity.getId(), adSdk.bannerContainer,
                                    BannerAdListener.INSTANCE);
                            return null;
                        }
                    }
                    // The iterator is kept on the SDK so later calls resume the waterfall instead
                    // of restarting it.
                    adSdk.bannerIterator = list.iterator();
                    adSdk.tryShowBanner("banner", adSdk.bannerIterator, false);
                    return null;
                }
                if (adSdk.bannerItem != null) {
                    adSdk.tryShowBanner("banner", iterator, true);
                }
            }
        }
        return null;
    }



    /**
     * ad_inter_time is in seconds, and 0 or less falls back to 60000 ms. For example, 30 gives
     * 30000 ms. FULL_AD_TIME is a millisecond timestamp, and its default of 0 always passes the
     * check.
     */
    public static void loadInterstitial(boolean withLoadingDialog) {
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            return;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_inter()==0){
            return;
        }
        int interval = BaseApp.getInstance().getFirstEntity().getAd_inter_time();
        if(interval<=0){
            interval = 60000;
        }else {
            interval = interval*1000;
        }
        long lastFullAdShow=  PrefsUtils.getLong(BaseApp.getInstance(), "FULL_AD_TIME", 0L);
        long current = System.currentTimeMillis();
        // withLoadingDialog skips the minimum gap since the last full-screen ad.
        if(!withLoadingDialog && current - lastFullAdShow < interval) {
            return;
        }
        DebugLog.logDebug("======loadad==3=");
        // If no ad is ready, a load is requested. If one is ready, lastInterShowTime more than one
        // hour (3600000 ms) ago requests a new load instead of showing it. While lastInterShowTime
        // stays 0, that request branch is taken every time. Otherwise the "inter" units are walked
        // from the start to show one.
        boolean result = AdHub.adSdk.isInterstitialReady("inter",false);
        if(!result){
            requestInterstitial();
        }else {
            result = AdHub.adSdk.isInterstitialReady("inter",true);
            if(result &&current-lastInterShowTime > 1 * 60*60*1000L){
                DebugLog.logDebug("======loadad==4=");
                requestInterstitial();
            }else {
                AdSdk adSdk = AdHub.adSdk;
                if (adSdk.adIdsByTag.containsKey("inter")) {
                    adSdk.tryShowInterstitial("inter", adSdk.adIdsByTag.get("inter").iterator(), false);
                }
            }
        }
    }
    /**
     * Millisecond timestamp compared in loadInterstitial; 0 until assigned.
     */
    public static long lastInterShowTime=0;
    /**
     * Same flag gates and minimum gap as loadInterstitial, with no bypass. It returns without
     * requesting while the gap since FULL_AD_TIME is shorter than the interval.
     */
    public static void requestInterstitial() {
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            return;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_inter()==0){
            return;
        }
        int interval = BaseApp.getInstance().getFirstEntity().getAd_inter_time();
        if(interval<=0){
            interval = 60000;
        }else {
            interval = interval*1000;
        }
        long lastFullAdShow=  PrefsUtils.getLong(BaseApp.getInstance(), "FULL_AD_TIME", 0L);
        long current = System.currentTimeMillis();
        if(current - lastFullAdShow < interval) {
            return;
        }
        AdHub.loadAdIfNeeded("inter",null);
    }

    /**
     * Shows a loaded rewarded ad. Otherwise it starts a load and shows the no_ad toast, so the
     * user has to trigger it again once loading finishes.
     */
    public static void showRewardAd(){
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            return;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_reward()==0){
            return;
        }
        boolean loaded = AdHub.adSdk.isRewardedReady("reward",false);
        if(loaded){
            AdSdk adSdk = AdHub.adSdk;
            if (adSdk.adIdsByTag.containsKey("reward")) {
                adSdk.tryShowRewarded("reward", adSdk.adIdsByTag.get("reward").iterator(), false);
            }
        }else {
            AdHub.adSdk.loadRewarded("reward");
            showToast(BaseApp.getInstance().getString(R.string.no_ad));
        }
    }
    /**
     * num is passed unchanged to tryLoadNative. Nothing happens while an ad is already loaded, or
     * while an iterator exists but nativeItem is null.
     */
    public static void loadNativeAd(int num){
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            return;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_native()==0){
            return;
        }
        boolean loaded = AdHub.adSdk.hasCachedAdmobAd("native");
        if(!loaded){
            AdSdk adSdk = AdHub.adSdk;
            if (adSdk.adIdsByTag.containsKey("native")) {
                List<ItemEntity> list = adSdk.adIdsByTag.get("native");
                Iterator<ItemEntity> iterator = adSdk.nativeIterator;
                if (iterator == null) {
                    adSdk.nativeIterator = list.iterator();
                    adSdk.tryLoadNative("native", num, adSdk.nativeIterator, false, true);
                } else if (adSdk.nativeItem != null) {
                    adSdk.tryLoadNative("native", num, iterator, true, true);
                }
            }
        }
    }
    public static boolean isNativeReady(){
        return AdHub.adSdk.hasCachedAdmobAd("native");
    }
    /**
     * Always starts from the first "open" unit, never from a stored iterator.
     */
    public static void loadOpenAd(){
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            return;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_open()==0){
            return;
        }
        DebugLog.logDebug("==loadopen===");
        AdSdk adSdk = AdHub.adSdk;
        if (adSdk.adIdsByTag.containsKey("open")) {
            adSdk.preloadAdmobAds("open", adSdk.adIdsByTag.get("open").iterator());
        }
    }

    /**
     * Only the first "open" unit is considered, and only when its id is non-empty and its type is
     * 0. Other types are never shown here.
     */
    public static void  showOpenAd(ViewGroup container,boolean forceShow){
        if(BaseApp.getInstance().getFirstEntity().getAd_review()==0){
            return;
        }
        if(BaseApp.getInstance().getFirstEntity().getAd_open()==0){
            return;
        }
        AdSdk adSdk = AdHub.adSdk;
        if (adSdk.adIdsByTag.containsKey("open")) {
            Iterator<ItemEntity> iterator = adSdk.adIdsByTag.get("open").iterator();
            if (iterator.hasNext()) {
                ItemEntity entity = iterator.next();
                if (!TextUtils.isEmpty(entity.getId()) && entity.getType() == 0) {
                    adSdk.admobManager.showOpenAd(entity.getId(), container, adSdk.currentActivity,
                            new OpenAdListener(adSdk, "open"), forceShow);
                }
            }
        }
    }

    // Puts a shown native ad back into the cache while it is still fresh, otherwise destroys it
    public static void recycleNativeAd(CachedNativeAd nativeAd) {
        // Requires a "native" entry in adIdsByTag and a list in nativeCache for the chosen id. Only the
        // first type-0 unit with an id is used, because of the break. Fresh means loaded within
        // 3600000 ms (one hour) and shown at most twice.
        AdSdk adSdk = AdHub.adSdk;
        for (ItemEntity entity : adSdk.adIdsByTag.get("native")) {
            if (TextUtils.isEmpty(entity.getId()) || entity.getType() != 0) {
                continue;
            }
            AdmobManager admobManager = adSdk.admobManager;
            String id = entity.getId();
            if (System.currentTimeMillis() - nativeAd.loadTime <= 3600000L && nativeAd.showCount <= 2) {
                List<CachedNativeAd> list = admobManager.nativeCache.get(id);
                // The contains check keeps the same ad from entering the cache twice.
                if (!list.contains(nativeAd)) {
                    list.add(nativeAd);
                }
            } else {
                List<CachedNativeAd> list = admobManager.nativeCache.get(id);
                if (list.contains(nativeAd)) {
                    nativeAd.nativeAd.destroy();
                    list.remove(nativeAd);
                } else {
                    nativeAd.nativeAd.destroy();
                }
            }
            break;
        }
    }

    /**
     * One Toast is reused, so repeated calls replace its text instead of creating more. Any
     * exception is swallowed.
     */
    public static void showToast(String pInfo) {
        try {
            if (toast == null) {
                toast = Toast.makeText(BaseApp.getInstance(), null, Toast.LENGTH_SHORT);
            }
            toast.setText(pInfo);
            toast.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * These codes must stay in step with intToState, since each maps back to the other.
     */
    public static int stateToInt(WorkInfo.State state) {
        switch (state) {
            case ENQUEUED: return 0;
            case RUNNING: return 1;
            case SUCCEEDED: return 2;
            case FAILED: return 3;
            case BLOCKED: return 4;
            case CANCELLED: return 5;
            default: throw new IllegalArgumentException("Could not convert " + state + " to int");
        }
    }

    public static BackoffPolicy intToBackoffPolicy(int value) {
        switch (value) {
            case 0: return BackoffPolicy.EXPONENTIAL;
            case 1: return BackoffPolicy.LINEAR;
            default: throw new IllegalArgumentException("Could not convert " + value + " to BackoffPolicy");
        }
    }

    /**
     * Code 5 is accepted only on API 30 and above, and it throws below that.
     */
    public static NetworkType intToNetworkType(int value) {
        switch (value) {
            case 0: return NetworkType.NOT_REQUIRED;
            case 1: return NetworkType.CONNECTED;
            case 2: return NetworkType.UNMETERED;
            case 3: return NetworkType.NOT_ROAMING;
            case 4: return NetworkType.METERED;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && value == 5) {
                    return NetworkType.TEMPORARILY_UNMETERED;
                }
                throw new IllegalArgumentException("Could not convert " + value + " to NetworkType");
        }
    }

    public static OutOfQuotaPolicy intToOutOfQuotaPolicy(int value) {
        switch (value) {
            case 0: return OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
            case 1: return OutOfQuotaPolicy.DROP_WORK_REQUEST;
            default: throw new IllegalArgumentException("Could not convert " + value + " to OutOfQuotaPolicy");
        }
    }

    public static WorkInfo.State intToState(int value) {
        switch (value) {
            case 0: return WorkInfo.State.ENQUEUED;
            case 1: return WorkInfo.State.RUNNING;
            case 2: return WorkInfo.State.SUCCEEDED;
            case 3: return WorkInfo.State.FAILED;
            case 4: return WorkInfo.State.BLOCKED;
            case 5: return WorkInfo.State.CANCELLED;
            default: throw new IllegalArgumentException("Could not convert " + value + " to State");
        }
    }



    @SuppressLint("DefaultLocale")
    public static String formatDurationHms(long millisecond) {
        long totalSec=millisecond /1000;
        if(totalSec>=3600) {

            int hours = (int) totalSec / 3600;
            int minutes = (int) (totalSec % 3600) / 60;
            long seconds = totalSec % 60;

            return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }else {
            int minutes = (int) totalSec / 60;
            long seconds = totalSec % 60;
            return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatDurationMs(long totalSec) {

        int minutes = (int) totalSec / 60;
        long seconds = totalSec % 60;
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * Tries three sources in order: the system dimen, then the top system-bar inset on API 30+,
     * then 24 dp converted to px (72 px at density 3.0).
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
            // 获取系统窗口insets
            final android.graphics.Insets insets = metrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            result = insets.top;
        } else {

            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    /**
     * Logs an event named screen with a single parameter name=value. A null AdHub.analytics throws
     * outside the try. A failure inside logEvent is only logged.
     */
    public  static  void trackEvent(String screen, String name, String value) {
        DebugLog.logDebug("track=="+name+"===="+value);
        FirebaseHelper helper = AdHub.analytics;
        Objects.requireNonNull(helper);
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        try {
            FirebaseAnalytics firebaseAnalytics;
            synchronized (helper) {
                firebaseAnalytics = helper.firebaseAnalytics;
            }
            firebaseAnalytics.logEvent(screen, bundle);
        } catch (Exception e) {
            Log.e("jsdk", "firebase init failed");
        }
    }

    /**
     * Both branches return a path ending in the file separator, so callers can append a name
     * directly.
     */
    public static String getStorageRootPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 有SD卡，SD卡存在状态
            return Environment.getExternalStorageDirectory().toString()
                    + File.separator;
        } else {
            // 无SD卡，外部存储状态
            return Environment.getExternalStoragePublicDirectory("")
                    .toString() + File.separator;
        }
    }

    /**
     * Sums file lengths recursively. If listFiles returns null, or file itself is null, the
     * exception is caught and the total gathered so far is returned, so a missing directory counts
     * as 0.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    /**
     * Picks the largest unit whose value is at least 1, with two decimals rounded half-up
     * (RoundingMode.HALF_UP). For example, 1572864 bytes gives "1.50M" and 512000 bytes gives
     * "500.00K". A null external cache dir adds 0.
     */
    public static String getCacheSizeText(Context context) throws Exception{
        long size = 0;
        size += getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            size += getFolderSize(context.getExternalCacheDir());
        }
        String fileSizeString = "";
        double byteSize = size;

        double kbSize = (byteSize / 1024.0D);
        double mbSize = kbSize / 1024.0D;
        double gbSize = mbSize / 1024.0D;
        double tbSize = gbSize / 1024.0D;
        if(mbSize < 1.0D) {
            fileSizeString = new BigDecimal(Double.toString(kbSize)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "K";
        } else if(gbSize < 1.0D) {
            fileSizeString = new BigDecimal(Double.toString(mbSize)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";
        } else if(tbSize < 1.0D) {
            fileSizeString = new BigDecimal(Double.toString(gbSize)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "G";
        } else {
            fileSizeString = new BigDecimal(tbSize).setScale(2, RoundingMode.HALF_UP).toPlainString() + "T";
        }

        return fileSizeString;
    }
    /**
     * Check if the URI is a media content URI.
     *
     * @param uri The URI to check.
     * @return true if uri is a media uri; false otherwise
     */
    public static boolean isMediaContentUri(@Nullable Uri uri) {
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
    /**
     * A null activity throws NullPointerException with the message below before any load starts.
     */
    public static GlideRequestProvider getRequestManager(@NonNull Activity activity) {
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() "
                + "returns null (which usually occurs when getActivity() is called before "
                + "the Fragment is attached or after the Fragment is destroyed).");
        return (GlideRequestProvider) Glide.get(activity).getRequestManagerRetriever().get(activity);
    }
    public static GlideRequestProvider getRequestManagerFromContext(@NonNull Context context) {

        return (GlideRequestProvider) Glide.with(context);

    }
    public static GlideRequestProvider getRequestManagerFromFragmentActivity(@NonNull FragmentActivity context) {

        return (GlideRequestProvider) Glide.get(context).getRequestManagerRetriever().get(context);

    }
    /**
     * The message is thrown exactly as given; no placeholders are filled in.
     */
    public static void checkArgument(boolean b, String errorMessageTemplate) {
        if (!b) {
            throw new IllegalArgumentException(errorMessageTemplate);
        }


    }
    /**
     * Integer.MIN_VALUE in either dimension is rejected. Otherwise only the upper bounds of 512 by
     * 384 apply, so negatives pass.
     */
    public static boolean isValidAdSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && width <= 512 && height <= 384;
    }
    @Nullable
    public static <T> ArrayList<T> addUnique(@Nullable ArrayList<T> list, T id) {
        list = list == null ? new ArrayList<T>() : list;
        if (!list.contains(id)) {
            list.add(id);
        }
        return list;
    }

    @Nullable
    public static <T> ArrayList<T> removeAndNullIfEmpty(@Nullable ArrayList<T> list, T id) {
        if (list != null) {
            list.remove(id);
            if (list.isEmpty()) {
                list = null;
            }
        }
        return list;
    }

    /**
     * Expected format: an int count, then for each entry a UTF string URI followed by a boolean.
     * Null bytes or a count of 0 or less give an empty list. An IOException part way through keeps
     * the entries read so far.
     */
    public static ContentUriTriggers deserializeUris(byte[] bytes) {

        ContentUriTriggers uriList = new ContentUriTriggers();
        if (bytes == null) {
            return uriList;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bis);
            int len=ois.readInt();
            while(len>0){
               Uri uri=Uri.parse(ois.readUTF());
                boolean visible = ois.readBoolean();
                uriList.add(uri, visible);
                len--;
            }
        }catch (IOException io){
            io.printStackTrace();
        }finally {
            if(ois!=null){
                try {
                    ois.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            try{
                bis.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return uriList;
    }
    /**
     * A null stream gives UNKNOWN_ORIENTATION. Streams without mark support are wrapped first,
     * because mark() below must succeed; the limit is 5 MiB = 5242880 bytes.
     */
    public static int readOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Mark the current position in the stream before we start reading.
        is.mark(5 * 1024 * 1024);

        return readOrientationFrom(parsers, is, byteArrayPool);
    }
    /**
     * The first parser reporting a known orientation wins, so list order sets priority. An empty
     * list gives UNKNOWN_ORIENTATION. The stream is reset after each parser.
     */
    public static int readOrientationFrom(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }

        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Same null handling, wrapping and 5 MiB mark as readOrientation.
     */
    public static ImageType readImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Mark the current position in the stream before we start reading.
        is.mark(5 * 1024 * 1024);

        return readImageTypeFrom(parsers, is);
    }
    /**
     * The first parser reporting a known type wins. An empty list gives UNKNOWN. The stream is
     * reset after each parser.
     */
    public static ImageType readImageTypeFrom(List<ImageHeaderParser> parsers, InputStream is)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }

    /**
     * For "url_type_h5", the JIEXI_TYPE pref overrides remote config: 1 forces false and 2 forces
     * true. Any other value, and every other key, falls through to remote config, which is read
     * under the helper's lock.
     */
    public static boolean getRemoteBoolean(String key){
        if(TextUtils.equals(key,"url_type_h5")){
            int type = PrefsUtils.getInt(BaseApp.getInstance(), "JIEXI_TYPE", 0);
            if(type==1){
                return false;
            }else if(type==2){
                return true;
            }
        }
        FirebaseHelper helper = AdHub.analytics;
        FirebaseRemoteConfig remoteConfig;
        synchronized (helper) {
            remoteConfig = helper.remoteConfig;
        }
        return remoteConfig.getBoolean(key);

    }
    /**
     * Any existing target is deleted and recreated. Returns false when the source is missing, not
     * a file or unreadable, and on any exception, including a target path with no parent
     * directory.
     */
    public static boolean copyFile(String fileSrc, String fileTar) {
        try {
            File oldFile = new File(fileSrc);
            if (!oldFile.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }


            File newFile = new File(fileTar);

            if (!newFile.exists()) {
                File parentFolder = newFile.getParentFile();
                parentFolder.mkdirs();
                newFile.createNewFile();
            } else {
                newFile.delete();
                newFile.createNewFile();
            }
            /* 如需处理重名等情况，可以在此进行判断和重命名等处理 */

            try (FileInputStream fileInputStream = new FileInputStream(fileSrc);    //读入原文件
                 FileOutputStream fileOutputStream = new FileOutputStream(fileTar)) {
                byte[] buffer = new byte[1024];
                int byteRead;
                while (-1 != (byteRead = fileInputStream.read(buffer))) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileOutputStream.flush();
            }

            Log.e("--Method--", "copyFile:  成功");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("--Method--", "copyFile:  失败" + e.toString());
            return false;

        }
    }

    /**
     * Children are deleted before their directory, and the walk stops at the first child that
     * fails, returning false.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();

            for(int i = 0; i < children.length; ++i) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return file.delete();
    }


}
