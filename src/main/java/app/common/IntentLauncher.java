/*
 * Opens external targets with view intents. launchIntent starts a prepared intent at a URI in a
 * new task and shows the exception text as a toast on failure. openAppStore turns a store link or
 * package id into either a browser link or a Play Store app link, then hands it to launchIntent.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * 启动其他APP工具
 */
public class IntentLauncher {
    //启动其他APP
    public static void launchIntent(Context context, String data, Intent intent) {
        intent.setData(Uri.parse(data));
        try {
            // setFlags replaces any flags the caller set, leaving only NEW_TASK, which lets a
            // non-activity context start the intent.
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //打开应用商店
    public static void openAppStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (url == null) return;
        String uri = "https://play.google.com/store/apps/details?id=";
        // A full store link is cut down to its package id; for example, the details URL ending
        // id=com.x becomes com.x. Any other http link stays a URL and opens in the browser.
        if (url.startsWith("http")) {
            url = url.replace("https://play.google.com/store/apps/details?id=", "");
            if (url.startsWith("http")) { //跳转到浏览器
                launchIntent(context, url, intent);
                return;
            }
        }
        try {
            // Throws when the store app is absent; the catch then keeps the web URL so the link
            // still opens. Only the default or enabled state switches to the market scheme pinned
            // to the store package.
            int enabledState = context.getPackageManager().getApplicationEnabledSetting("com.android.vending");
            if (enabledState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || enabledState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                uri = "market://details?id=";
                intent.setPackage("com.android.vending");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        launchIntent(context, uri + url, intent);
    }
}
