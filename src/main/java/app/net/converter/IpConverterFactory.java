package app.net.converter;

import android.text.TextUtils;

import app.common.PrefsUtils;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.YtccIpEntity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import j.b0;
import j.h0;
import j.k0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import k.i_2;

import n.c0;

/**
 * 自定义的extends Converter.Factory用于提供自定义的反馈转化类
 */
public class IpConverterFactory extends n.h_2.a {
    /**
     * Shared by both converter directions; the constructor rejects null, so it is always set.
     */
    public final Gson gson;

    public IpConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /**
     * 用于处理请求体
     */
    @Override
    public n.h_2<?, h0> a(Type type,
                          Annotation[] parameterAnnotations,
                          Annotation[] methodAnnotations, c0 retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        // Returns null for any other raw type so that other factories handle it. Only YtccIpEntity
        // is claimed here.
        if (typeToken.getRawType() != YtccIpEntity.class) return null;

        TypeAdapter<YtccIpEntity> adapter = (TypeAdapter<YtccIpEntity>) gson.getAdapter(TypeToken.get(type));

        return new JsonRequestConverter(gson, adapter);
    }

    /**
     * 用于处理响应体
     */
    @Override
    public n.h_2<k0, ?> b(Type type,
                          Annotation[] annotations,
                          c0 retrofit) {

        TypeToken<?> typeToken = TypeToken.get(type);

        // Same rule for responses: only YtccIpEntity is handled, and anything else returns null.
        if (typeToken.getRawType() != YtccIpEntity.class) return null;

        TypeAdapter<YtccIpEntity> adapter = (TypeAdapter<YtccIpEntity>) gson.getAdapter(TypeToken.get(type));

        return new IpResponseConverter<>(gson, adapter);
    }

    /**
     * 自定义请求体转化类
     */
    public static class JsonRequestConverter<T> implements n.h_2<T, h0> {
        public static final b0 JSON_MEDIA_TYPE = b0.b("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public JsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public h0 a(T value) throws IOException {
            // request中对象
            k.e_2 buffer = new k.e_2();
            Writer writer = new OutputStreamWriter(new k.f_2(buffer), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the UTF-8 writer into the buffer, so this must happen before the
            // buffer's contents are read.
            jsonWriter.close();
            i_2 content = buffer.B();

            // 将 Json String 包装成RequestBody
            return h0.c(JSON_MEDIA_TYPE, content);
        }
    }

    /**
     * 自定义响应体转化类
     */
    public class IpResponseConverter<T> implements n.h_2<k0, T> {

        public IpResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        }

        @Override
        public T a(k0 value) throws IOException {
            // 获取ResponseBody对象
            String body = value.x();
            // The body is read as plain text, not JSON. The IP is the first double-quoted value
            // assigned to coreUrlPrefix, e.g. var coreUrlPrefix = "x" yields x.
            Pattern pattern = Pattern.compile("var coreUrlPrefix\\s*=\\s*\"(.+?)\"");
            // An entity is always returned; when nothing matches, its IP keeps its constructed
            // value.
            YtccIpEntity ytccIpEntity = new YtccIpEntity(null);
            Matcher matcher = pattern.matcher(body);
            boolean flag = matcher.find();
            try {
                if (flag) {
                    String jjsdfjj = matcher.group(1);
                    ytccIpEntity.setIp(jjsdfjj);
                    // Only a matched value is stored under YTCC_IP, so a failed match leaves the
                    // stored value unchanged.
                    if (!TextUtils.isEmpty(jjsdfjj))
                        PrefsUtils.putValue(BaseApp.getInstance(), "YTCC_IP", jjsdfjj);
                }
            } catch (Exception e) {
            }
            // The factory builds this converter only for YtccIpEntity, so T is that type here.
            return (T) ytccIpEntity;
        }
    }
}
