/*
 * Retrofit interface whose methods each return an RxJava Observable that sends its request when
 * subscribed, and again on every new subscription. Backend calls use relative paths and answer in
 * BaseResponse wrappers. Calls taking @Url go to whatever full address the caller builds.
 * Form-encoded POSTs carry their @Field values in the body, while GETs carry @Query values in the
 * address. The multi-step resolvers chain these calls in order: getMp3NowToken then getMp3NowLink,
 * and getH5, then getH5Js, then getH5Sign.
 */
package app.music.api;

import com.free.mp3.entity.BaseResponse;
import com.free.mp3.entity.FirstEntity;
import com.free.mp3.entity.H5Entity;
import com.free.mp3.entity.H5SignEntity;
import com.free.mp3.entity.Mp3NowEntity;
import com.free.mp3.entity.Mp3NowTokenEntity;
import com.free.mp3.entity.SearchEntity;
import com.free.mp3.entity.SuggestEntity;
import com.free.mp3.entity.YtccEntity;
import com.free.mp3.entity.YtccIpEntity;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every request the app makes. Paths are relative to the backend base URL; requests to other hosts
 * take the full address as the @Url argument (the resolver bases come from prefs).
 */
public interface MusicApi {

    /**
     * First config, read by LoadingActivity and handed to FirstConfigObserver.
     */
    @GET("Api/first")
    Observable<BaseResponse<FirstEntity>> getFirstConfig(@Query("version") int versionCode, @Query("lang") String language);

    /**
     * data 1 keeps the ad type named by tag on; anything else turns it off.
     */
    @FormUrlEncoded
    @POST("Api/saveip")
    Observable<BaseResponse<Integer>> saveIp(@Field("tag") String tag, @Field("androidid") String androidId,
                                             @Field("num1") int num1, @Field("num2") int num2);

    /**
     * The ytmp3 page; IpConverterFactory reads its coreUrlPrefix.
     */
    @GET
    Observable<YtccIpEntity> fetchIpInfo(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Suggestion lookup on the address in url. The five query parameters are sent as given, and
     * Retrofit leaves out any whose value is null, so callers may omit optional ones that way. The
     * reply is converted straight into SuggestEntity, with no BaseResponse wrapper around it.
     */
    @GET
    Observable<SuggestEntity> getSuggestions(@Url String url, @Query("output") String output, @Query("q") String query,
                                             @Query("hl") String language, @Query("gl") String country,
                                             @Query("ds") String dataSource);

    /**
     * The search results page; its converter fills SearchEntity from the page's ytInitialData.
     */
    @GET
    Observable<SearchEntity> search(@Url String url, @Query("search_query") String query);

    /**
     * Sends email, content and the app's version code as form fields to the backend. The reply's
     * data field is a String inside the usual BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST("Api/feedback")
    Observable<BaseResponse<String>> submitFeedback(@Field("email") String email, @Field("content") String content,
                                                    @Field("version") int versionCode);

    /**
     * YTCC: url is the YTCC_IP prefix plus the config's ytcc_apiname; the mp3 path in the reply is
     * appended to the same prefix.
     */
    @GET
    Observable<YtccEntity> getYtcc(@Url String url, @Query("v") String videoId);

    /**
     * MP3NOW step 1 on MP3NOW_FIRST_URL: the key is links.mp3.mp3128.k.
     */
    @FormUrlEncoded
    @POST
    Observable<Mp3NowTokenEntity> getMp3NowToken(@Url String url, @Field("vid") String videoId);

    /**
     * MP3NOW step 2 on MP3NOW_SECOND_URL: answers the dlink.
     */
    @FormUrlEncoded
    @POST
    Observable<Mp3NowEntity> getMp3NowLink(@Url String url, @Field("vid") String videoId, @Field("k") String key);

    /**
     * H5 step 1: url is the unsigned audio URL, sig the ciphered signature, jsname the script whose
     * decipher(sig) gives the signature for step 2.
     */
    @GET("Api/h5")
    Observable<H5Entity> getH5(@Query("v") String videoId);

    /**
     * H5: the script named by jsname, as text.
     */
    @GET
    Observable<ResponseBody> getH5Js(@Url String url);

    /**
     * H5 step 2: url is the signed audio URL.
     */
    @GET("Api/h5sign")
    Observable<H5SignEntity> getH5Sign(@Query("v") String videoId, @Query("sig") String sig);
}
