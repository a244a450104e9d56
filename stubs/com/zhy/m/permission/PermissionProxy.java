/*
 * Stand-in for hongyangAndroid's MPermissions PermissionProxy (not served by any registry):
 * written from the app's hand-written *$$PermissionProxy classes.
 */
package com.zhy.m.permission;

/**
 * Routes permission results of a target to its annotated methods, by request code. MPermissions
 * finds the proxy of a target class by the name target class name + "$$PermissionProxy".
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
