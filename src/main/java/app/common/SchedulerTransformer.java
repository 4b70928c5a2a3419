package app.common;

import g.a.a.b.k_2;
import g.a.a.b.m_2;
import g.a.a.f.d.c.q;
import g.a.a.f.d.c.v;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;

public final class SchedulerTransformer implements k_2 {

    public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    @Override
    public final g.a.a.b.j_2 a(g.a.a.b.g_2 flowable) {
        m_2 scheduler = g.a.a.i.a.b_3;
        // Both schedulers are null-checked, and bufferSize is validated each time it is passed.
        Objects.requireNonNull(scheduler, "scheduler is null");
        v source = new v(flowable, scheduler);
        int bufferSize = g.a.a.b.c_2.a;
        g.a.a.f.b.a.a(bufferSize, "bufferSize");

        q observed = new q(source, scheduler, false, bufferSize);
        NetworkCheckConsumer networkCheckConsumer = NetworkCheckConsumer.INSTANCE;
        g.a.a.e.a action = Functions.c;
        // NetworkCheckConsumer is wrapped in here, after the first scheduler step and before the
        // stream is handed to the second scheduler.
        g.a.a.f.d.c.f_2 checked = new g.a.a.f.d.c.f_2(observed, networkCheckConsumer, action);
        m_2 observeScheduler = g.a.a.a.a.b.a_4;
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        g.a.a.f.b.a.a(bufferSize, "bufferSize");
        return new q(checked, observeScheduler, false, bufferSize);
    }
}
