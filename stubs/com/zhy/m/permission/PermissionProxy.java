// Stand-in for the MPermissions library: the interface that each committed
// <Target>$$PermissionProxy implements to route a request code to the target's methods.
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
