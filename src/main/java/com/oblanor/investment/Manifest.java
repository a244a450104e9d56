package com.oblanor.investment;

public final class Manifest {

    /**
     * Permission name begins with the package name, matching APPLICATION_ID in BuildConfig.
     */
    public static final class permission {
        /** Custom permission for JPush messages */
        public static final String JPUSH_MESSAGE = "com.oblanor.investment.permission.JPUSH_MESSAGE";
    }
}
