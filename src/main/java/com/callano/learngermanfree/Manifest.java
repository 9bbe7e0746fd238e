package com.callano.learngermanfree;

/**
 * Holds the permission string for receiving C2D messages, named under this package.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission that allows the app to receive C2D messages.
         */
        public static final String C2D_MESSAGE = "com.callano.learngermanfree.permission.C2D_MESSAGE";
    }
}
