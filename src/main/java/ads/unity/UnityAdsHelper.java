/*
 * Starts the Unity Ads SDK with the game id and test-mode flag from AdHub settings, and registers
 * one SDK-wide listener whose callbacks only log. isPlacementReady then asks the SDK for the state
 * of a placement. The constructor and isPlacementReady check the same id first. With an empty id
 * the SDK is never initialized here and every placement reports not ready.
 */
package ads.unity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.ads2.AdHub;

import java.util.ArrayList;
import java.util.HashMap;

public class UnityAdsHelper {
    public static UnityAdsHelper instance;

    public UnityAdsHelper(Context context) {
        new HashMap<>();
        new ArrayList<>();
        context.getApplicationContext();
        // A null or empty id returns before both initialize and addListener, so the SDK is left
        // untouched.
        if (TextUtils.isEmpty(AdHub.config.settings.getUnityId())) {
            return;
        }
        // The application context is passed, so the SDK does not keep a reference to the calling
        // activity.
        UnityAds.initialize(context.getApplicationContext(), AdHub.config.settings.getUnityId(), AdHub.config.settings.isTestMode(), new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.e("jsdk", "unity====onInitializationComplete");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                Log.e("jsdk", "unity====onInitializationFailed:"+message);
            }
        });

        // Start and finish events are ignored; only readiness and errors are logged.
        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                Log.e("jsdk", "unity====onUnityAdsReady:"+placementId);
            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                Log.e("jsdk", "unity====onUnityAdsError:"+message);

            }
        });
    }

    public boolean isPlacementReady(String placementId) {
        // Without an id the constructor never initialized the SDK, so false is returned without
        // querying it.
        if (TextUtils.isEmpty(AdHub.config.settings.getUnityId())) {
            return false;
        }
        // Any state other than READY, such as waiting or no fill, gives false.
        return UnityAds.getPlacementState(placementId) == UnityAds.PlacementState.READY;
    }

}
