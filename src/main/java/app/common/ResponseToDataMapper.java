package app.common;

import android.text.TextUtils;

import com.free.mp3.entity.BaseResponse;

public final class ResponseToDataMapper implements g.a.a.e.d_2 {

    public static final ResponseToDataMapper INSTANCE = new ResponseToDataMapper();

    @Override
    public final Object apply(Object h) {
        g.a.a.b.g_2 flowable;
        BaseResponse response = (BaseResponse) h;
        // Data passes only if status is 1, data is non-null and not "", and a network is
        // available. Anything else becomes an error.
        if (response.getStatus() == 1 && response.getData()!= null && !"".equals(response.getData()) && AppUtils.isNetworkAvailable()) {
            Object realData = response.getData();
            flowable = e.l.a.b.c.a.a.R(new g.a.a.f.d.c.d_2<>(new ValueOnSubscribe(realData)));
        } else {

            // Status 700 is checked before the server message, and its error message is exactly
            // "700".
            if (response.getStatus() == 700){
                flowable = g.a.a.b.g_2.d(new Exception("700"));
            } else if (!TextUtils.isEmpty(response.getMsg())) {
                flowable = g.a.a.b.g_2.d(new Exception(response.getMsg()));
            } else {
                // With no server message, the error carries a null message.
                flowable = g.a.a.b.g_2.d(new Exception());
            }

        }
        return flowable;
    }
}
