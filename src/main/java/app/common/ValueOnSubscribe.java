/*
 * For each subscriber, emits one fixed value and then completes; an exception thrown while
 * emitting is passed on as an error. ResponseToDataMapper only builds it with non-null data.
 */
package app.common;

public final class ValueOnSubscribe implements io.reactivex.rxjava3.core.ObservableOnSubscribe {

    public final Object value;

    public ValueOnSubscribe(Object value) {
        this.value = value;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch(Exception error) {
            emitter.onError(error);
        }
    }
}
