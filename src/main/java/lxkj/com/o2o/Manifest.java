/*
 * Holds the custom permission name used for JPush messages.
 */
package lxkj.com.o2o;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="lxkj.com.o2o.permission.JPUSH_MESSAGE";
    }
}
