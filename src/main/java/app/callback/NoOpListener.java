package app.callback;

public final class NoOpListener implements e.l.a.b.d.d.b {
    /**
     * Stateless shared instance; use INSTANCE instead of creating new ones.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();
}
