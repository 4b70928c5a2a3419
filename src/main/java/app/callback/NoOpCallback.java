package app.callback;

public final class NoOpCallback implements e.l.a.b.d.d.c_2 {
    /**
     * Stateless shared instance; use INSTANCE instead of creating new ones.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
