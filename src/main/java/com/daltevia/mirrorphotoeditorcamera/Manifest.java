/*
 * Declares the app's C2D_MESSAGE permission name as a constant in a nested class.
 */
package com.daltevia.mirrorphotoeditorcamera;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.daltevia.mirrorphotoeditorcamera.permission.C2D_MESSAGE";
    }
}
