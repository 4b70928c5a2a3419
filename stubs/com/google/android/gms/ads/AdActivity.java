// Stand-in for Google Mobile Ads' AdActivity: the app only tests activities against it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
