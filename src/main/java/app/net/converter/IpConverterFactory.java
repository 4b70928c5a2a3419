/*
 * Retrofit converter factory that handles only YtccIpEntity. Request bodies are written as UTF-8
 * JSON with Gson. Response bodies are read as page text and searched for a quoted coreUrlPrefix
 * assignment; the value found becomes the entity's ip and is also stored under the YTCC_IP
 * preference for later reads. For any other type, both factory methods return null, so Retrofit
 * moves on to the next factory.
 */
package app.net.converter;

import android.text.TextUtils;

import app.common.PrefsUtils;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.YtccIpEntity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.ByteString;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义的extends Converter.Factory用于提供自定义的反馈转化类
 */
public class IpConverterFactory extends Converter.Factory {
    /**
     * Used only for JSON request bodies; the response converter is given it but keeps nothing.
     */
    public final Gson gson;

    public IpConverterFactory(Gson gson) {
        // Rejects null at construction rather than on the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /**
     * 用于处理请求体
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                          Annotation[] parameterAnnotations,
                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        // Compares the raw class exactly, so subclasses of YtccIpEntity are not handled here.
        if (typeToken.getRawType() != YtccIpEntity.class) return null;

        TypeAdapter<YtccIpEntity> adapter = (TypeAdapter<YtccIpEntity>) gson.getAdapter(TypeToken.get(type));

        return new JsonRequestConverter(gson, adapter);
    }

    /**
     * 用于处理响应体
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                          Annotation[] annotations,
                          Retrofit retrofit) {

        TypeToken<?> typeToken = TypeToken.get(type);

        if (typeToken.getRawType() != YtccIpEntity.class) return null;

        TypeAdapter<YtccIpEntity> adapter = (TypeAdapter<YtccIpEntity>) gson.getAdapter(TypeToken.get(type));

        // Creates a new converter on each lookup; because it is an inner class, each one also
        // holds a reference to this factory.
        return new IpResponseConverter<>(gson, adapter);
    }

    /**
     * 自定义请求体转化类
     */
    public static class JsonRequestConverter<T> implements Converter<T, RequestBody> {
        /**
         * Content type sent with every request body.
         */
        public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public JsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // request中对象
            okio.Buffer buffer = new okio.Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            // Serializes into an in-memory buffer; closing the JsonWriter flushes the underlying
            // writer, so every byte is in the buffer before it is read out.
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            ByteString content = buffer.readByteString();

            // 将 Json String 包装成RequestBody
            return RequestBody.create(JSON_MEDIA_TYPE, content);
        }
    }

    /**
     * 自定义响应体转化类
     */
    public class IpResponseConverter<T> implements Converter<ResponseBody, T> {

        /**
         * Both arguments are accepted to match the request converter, but neither is stored.
         */
        public IpResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // 获取ResponseBody对象
            String body = value.string();
            // The whole body has already been read as one string. The pattern captures the
            // shortest quoted text after var coreUrlPrefix =, so for var coreUrlPrefix = "abc";
            // the group is abc.
            Pattern pattern = Pattern.compile("var coreUrlPrefix\\s*=\\s*\"(.+?)\"");
            YtccIpEntity ytccIpEntity = new YtccIpEntity(null);
            Matcher matcher = pattern.matcher(body);
            // Only the first match counts; with no match, the entity is returned as constructed
            // with null.
            boolean found = matcher.find();
            try {
                if (found) {
                    String ip = matcher.group(1);
                    ytccIpEntity.setIp(ip);
                    // The value is saved through PrefsUtils.putValue, so it may be written with
                    // apply rather than commit; any exception here is swallowed and the entity is
                    // still returned.
                    if (!TextUtils.isEmpty(ip))
                        PrefsUtils.putValue(BaseApp.getInstance(), "YTCC_IP", ip);
                }
            } catch (Exception e) {
            }
            // Unchecked cast that holds because the factory only returns this converter when T is
            // YtccIpEntity.
            return (T) ytccIpEntity;
        }
    }
}
