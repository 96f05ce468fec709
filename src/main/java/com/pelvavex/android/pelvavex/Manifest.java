/*
 * Declares one permission-name string constant under a nested permission class.
 */
package com.pelvavex.android.pelvavex;

public final class Manifest {
    public static final class permission {
        public static final String pelvavex ="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.pelvavex.android.pelvavex";
    }
}
