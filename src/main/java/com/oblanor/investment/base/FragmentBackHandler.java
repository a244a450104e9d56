/*
 * Contract for the fragments that FragmentBackHelper offers the Back key to.
 */
package com.oblanor.investment.base;

/**
 * A fragment that takes the Back key: onBackPressed answers whether it has handled it.
 */
public interface FragmentBackHandler {
    public boolean onBackPressed();
}
