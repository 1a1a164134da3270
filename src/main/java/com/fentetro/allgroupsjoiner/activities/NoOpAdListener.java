package com.fentetro.allgroupsjoiner.activities;

import c.c.b.a.a.t.b_2;
import c.c.b.a.a.t.c_2;

/**
 * One shared instance serves every caller. Status is ignored.
 */
public final class NoOpAdListener implements c_2 {
    public static final NoOpAdListener INSTANCE;

    @Override
    public final void a(b_2 status) {
    }

    static {
        NoOpAdListener listener = new NoOpAdListener();
        INSTANCE = listener;
    }
}
