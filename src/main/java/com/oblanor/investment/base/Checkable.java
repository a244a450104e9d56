package com.oblanor.investment.base;

/**
 * Implementations report through isAvailable whether they can be used now.
 */
public interface Checkable {
    public boolean isAvailable();
}
