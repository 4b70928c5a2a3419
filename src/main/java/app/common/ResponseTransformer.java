/*
 * Applies ResponseToDataMapper to every response in a stream, passing data through and turning
 * failed responses into errors.
 */
package app.common;

import io.reactivex.rxjava3.core.ObservableTransformer;

public final class ResponseTransformer implements ObservableTransformer {

    public static final ResponseTransformer INSTANCE = new ResponseTransformer();

    @Override
    public final io.reactivex.rxjava3.core.ObservableSource apply(io.reactivex.rxjava3.core.Observable flowable) {
        // There is no limit on concurrent inner streams and errors are not delayed, so the first
        // failed response ends the whole stream.
        return flowable.flatMap(ResponseToDataMapper.INSTANCE, false, Integer.MAX_VALUE);
    }
}
