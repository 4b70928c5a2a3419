package app.common;

public final class ValueOnSubscribe implements g.a.a.b.i_2 {

    public final Object value;

    public ValueOnSubscribe(Object value) {
        this.value = value;
    }

    /**
     * Emits the stored value once and then completes. An exception during emission is passed on as
     * an error instead.
     */
    @Override
    public final void a(g.a.a.b.h_2 e) {
        g.a.a.f.d.c.d_2.a emitter = (g.a.a.f.d.c.d_2.a) e;
        try {
            Object value = this.value;
            emitter.d(value);
            emitter.b();
        } catch(Exception error) {
            emitter.c(error);
        }
    }
}
