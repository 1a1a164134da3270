package app.callbacks;

/**
 * Ignores every status; it holds no state, so one shared instance suffices.
 */
public final class NoOpAdListener implements c.c.b.a.a.t.c_2 {

    public static final NoOpAdListener instance =
            new NoOpAdListener();

    @Override
    public final void a(c.c.b.a.a.t.b_2 status) {
    }
}
