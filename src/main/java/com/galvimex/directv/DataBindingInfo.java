/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.galvimex.directv;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
