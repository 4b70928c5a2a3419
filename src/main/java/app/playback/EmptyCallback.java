/*
 * A stateless RxJava function that discards its input and returns an empty string, shared through
 * INSTANCE.
 */
package app.playback;

import io.reactivex.rxjava3.functions.Function;

public final class EmptyCallback implements Function {
    public final static EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final Object apply(Object o) {
        return "";
    }
}
