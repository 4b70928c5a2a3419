/*
 * Turns one decoded BaseResponse into either a one-item stream of its data or an error stream;
 * ResponseTransformer flat-maps this function over each response.
 */
package app.common;

import android.text.TextUtils;

import com.free.mp3.entity.BaseResponse;

public final class ResponseToDataMapper implements io.reactivex.rxjava3.functions.Function {

    public static final ResponseToDataMapper INSTANCE = new ResponseToDataMapper();

    @Override
    public final Object apply(Object h) {
        io.reactivex.rxjava3.core.Observable flowable;
        BaseResponse response = (BaseResponse) h;
        // All four conditions must hold: status 1, non-null data, data not equal to the empty
        // string, and a reported network. For example, status 1 with data "" falls through to the
        // error branches.
        if (response.getStatus() == 1 && response.getData()!= null && !"".equals(response.getData()) && AppUtils.isNetworkAvailable()) {
            Object realData = response.getData();
            // Same effect as Observable.create with the assembly hook applied: it emits realData
            // once and then completes.
            flowable = io.reactivex.rxjava3.plugins.RxJavaPlugins.onAssembly(new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(new ValueOnSubscribe(realData)));
        } else {

            // Error message order: status 700 always gives "700", then the server msg if it is
            // non-empty, otherwise an exception with no message.
            if (response.getStatus() == 700){
                flowable = io.reactivex.rxjava3.core.Observable.error(new Exception("700"));
            } else if (!TextUtils.isEmpty(response.getMsg())) {
                flowable = io.reactivex.rxjava3.core.Observable.error(new Exception(response.getMsg()));
            } else {
                flowable = io.reactivex.rxjava3.core.Observable.error(new Exception());
            }

        }
        return flowable;
    }
}
