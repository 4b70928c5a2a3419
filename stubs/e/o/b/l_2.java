// Stand-in for Vungle's Banners helper, under the name the app calls (e.o.b.l_2: a = canPlayAd,
// b = getBanner, c = loadBanner). Nothing is ever playable; a load ends in onError on the main looper.
package e.o.b;

import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.AdConfig;
import com.vungle.warren.VungleBanner;

public final class l_2 {
    private l_2() {
    }

    public static boolean a(String placementId, String markup, AdConfig.AdSize adSize) {
        return false;
    }

    public static VungleBanner b(String placementId, String markup, k_2 config, z playCallback) {
        return null;
    }

    public static void c(String placementId, String markup, k_2 config, w loadCallback) {
        new Handler(Looper.getMainLooper()).post(
                () -> loadCallback.onError(placementId, new e.o.b.m1.a("Vungle is not initialized")));
    }
}
