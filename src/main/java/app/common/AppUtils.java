/*
 * Static helpers for device and app facts: the Android ID from secure settings, the installed
 * version code, a network check through the connectivity service, and a helper that sizes a view
 * to the status bar height. The ID and network helpers take their context from the BaseApp
 * singleton, so that must exist before they are called.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdUtils;

import com.free.mp3.base.BaseApp;

public class AppUtils {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(){
        // Read through the application's content resolver, so no caller context is needed; the
        // value is also written to the error log under tag jfymac.
        String androidID = Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("jfymac","====a="+androidID);
        return androidID;
    }

    /**
     * 获取app版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so callers get 0 instead of an exception.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 监测当前网络是否可用
     */
    public static boolean isNetworkAvailable() {
        Context context = BaseApp.getInstance().getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取NetworkInfo对象
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever any active network is reported, whatever its connected state;
        // getActiveNetworkInfo gives null when there is no default network, which yields false.
        return networkInfo != null;

    }

    //状态栏透明后 view高度处理
    public static void setFullScreenHeight(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        int statusHeight = AdUtils.getStatusBarHeight(context);
        // The view must already have layout params, because they are edited in place and then set
        // again so the new height takes effect.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = statusHeight;
        view.setLayoutParams(layoutParams);
    }

}
