/*
 * Anything that starts a user selection through a single run call.
 */
package com.bridelor.constrcalc.misc;

public interface Selector {
    void run();
}
