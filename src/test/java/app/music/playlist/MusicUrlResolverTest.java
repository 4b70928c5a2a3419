/*
 * Plays search results through PlayerService and checks the address its URL lookup settles on,
 * engine by engine, against the server named by the app.server system property. Setup starts the
 * player, runs LoadingActivity until it has stored its first config and YTCC_IP, then searches to
 * get real songs. Each test steers which engine runs by changing preferences, then starts playback
 * and waits with Device.idleUntil for the song's url to be set. For the WebView engine, the test
 * reads the page the WebView loaded and answers through the JavaScript bridge in place of the
 * script.
 */
package app.music.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.webkit.WebView;
import android.widget.Toast;

import com.free.mp3.activity.LoadingActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.fuwu.PlayerService;
import com.mp3.download.music.downloader.download.mp3.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AdUtils;
import app.common.PrefsUtils;
import start.Device;
import testing.Services;
import webview.bridge.JsBridge;


/**
 * Finding the address of a search result for PlayerService, engine after engine, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicUrlResolverTest {
    /**
     * Expected urls are built by appending "audio/" to this value, so it must end with a slash.
     */
    String server = System.getProperty("app.server");
    BaseApp app;
    PlayerService player;
    List<MusicEntity> songs;

    @Before
    public void startWithConfig() throws Exception {
        app = BaseApp.getInstance();
        // makeText(.., null, ..), where AdUtils.showToast starts, is more than Robolectric's shadow takes
        AdUtils.toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
        player = Services.start();
        // The launcher stores the first config (resolver addresses); start-up stores YTCC_IP.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Both conditions are needed: the launcher moving on shows the config was handled, and a
        // non-empty YTCC_IP shows start-up has saved the engine address.
        Device.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null
                && !PrefsUtils.getPreferences(app).getString("YTCC_IP", "").isEmpty());
        // blockingFirst waits for the search response. Tests pick songs by index from this list.
        songs = app.apiService.api.search("https://youtube.com/results", "light").blockingFirst().getMusicEntityList();
    }

    void play(List<MusicEntity> list) throws Exception {
        // Starts playback at the first song of the given list.
        player.binder.play(list, 0);
    }

    @Test
    public void ytccGivesPlayableUrl() throws Exception {
        MusicEntity song = songs.get(0);
        play(songs);
        Device.idleUntil(() -> song.getUrl() != null);
        assertEquals(server + "audio/" + song.getId() + ".wav", song.getUrl());
    }

    @Test
    public void ytccFailingTriesH5ThenMp3NowInTwoSteps() throws Exception {
        // Points YTCC at a path under "gone/", so that engine fails and the lookup falls through
        // to the next one.
        PrefsUtils.putValue(app, "YTCC_IP", server + "gone/");
        MusicEntity song = songs.get(1);
        play(songs.subList(1, 2));
        // H5 gets as far as running player.js's decipher(sig) in the WebView; the page reports a
        // script error, so MP3NOW is next.
        String page = waitForPage();
        assertTrue(page, page.contains("function decipher(") && page.contains(";\\ndecipher(\\'"));
        bridge().returnResultToJava("evgeniiJsEvaluatorExceptionReferenceError");
        Device.idleUntil(() -> song.getUrl() != null);
        assertEquals(server + "audio/" + song.getId() + ".wav", song.getUrl());
    }

    @Test
    public void h5SignsWithTheDecipheredSig() throws Exception {
        // With JIEXI_TYPE 2 the lookup reaches the WebView page without waiting on a YTCC failure.
        PrefsUtils.putValue(app, "JIEXI_TYPE", 2);
        MusicEntity song = songs.get(0);
        play(songs.subList(0, 1));
        // The page source holds the call with escaped quotes, decipher(\'...\'), so the pattern
        // matches backslash-quote on both sides and captures the signature between them.
        Matcher sig = Pattern.compile("decipher\\(\\\\'([^'\\\\]*)\\\\'\\)").matcher(waitForPage());
        assertTrue(sig.find());
        // What the stand-in's player.js would answer.
        bridge().returnResultToJava(new StringBuilder(sig.group(1)).reverse().toString());
        Device.idleUntil(() -> song.getUrl() != null);
        // Only the prefix is fixed; the signed query value follows "?sig=".
        assertTrue(song.getUrl(), song.getUrl().startsWith(server + "audio/" + song.getId() + ".wav?sig="));
    }

    @Test
    public void allEnginesFailingSkipsTheSongWithToast() throws Exception {
        MusicEntity unknown = new MusicEntity();
        // An id the server has no answer for, so every engine fails for it.
        unknown.setId("zzzzzzzzzzz");
        MusicEntity next = songs.get(0);
        play(Arrays.asList(unknown, next));
        // Identity comparison: playback must have moved on to the very object from the list.
        Device.idleUntil(() -> player.currentMusic == next);
        assertEquals(app.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
    }

    String waitForPage() throws Exception {
        // Waits until the decipher wrapper exists and a URL has been loaded into its WebView,
        // because either can still be null early on.
        Device.idleUntil(() -> player.urlFetcher.jsDecipher != null && player.urlFetcher.jsDecipher.webViewWrapper != null
                && shadowOf(webView()).getLastLoadedUrl() != null);
        String url = shadowOf(webView()).getLastLoadedUrl();
        // The loaded URL carries the page as Base64 after its first comma. Decoding that part as
        // UTF-8 gives the page text.
        return new String(Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    WebView webView() {
        return player.urlFetcher.jsDecipher.webViewWrapper.getWebView();
    }

    JsBridge bridge() {
        // The object registered with the WebView under that interface name. Calling it stands in
        // for the page script returning a result.
        return (JsBridge) shadowOf(webView()).getJavascriptInterface("evgeniiJsEvaluator");
    }
}
