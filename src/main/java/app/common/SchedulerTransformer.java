/*
 * Moves a stream's subscription and work onto the io scheduler, runs NetworkCheckConsumer as the
 * subscribe hook, and delivers results on the Android main thread. It builds the same chain as
 * subscribeOn(io), observeOn(io), doOnSubscribe and observeOn(mainThread), but by constructing the
 * operator classes directly.
 */
package app.common;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;

public final class SchedulerTransformer implements ObservableTransformer {

    public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    @Override
    public final io.reactivex.rxjava3.core.ObservableSource apply(io.reactivex.rxjava3.core.Observable flowable) {
        Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Upstream subscription and its work run on an io thread.
        ObservableSubscribeOn source = new ObservableSubscribeOn(flowable, scheduler);
        int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");

        // Both observeOn stages use the shared buffer size, which verifyPositive rejects unless it
        // is above zero.
        ObservableObserveOn observed = new ObservableObserveOn(source, scheduler, false, bufferSize);
        // A failed network check disposes upstream and signals the error downstream, so it reaches
        // the subscriber on the main thread; the empty action means disposal needs no extra step.
        io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle checked = new io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle(observed, NetworkCheckConsumer.INSTANCE, Functions.EMPTY_ACTION);
        Scheduler observeScheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        return new ObservableObserveOn(checked, observeScheduler, false, bufferSize);
    }
}
