/*
 * Wraps one int in a public, mutable field set by the constructor.
 */
package com.wellatra.itgirlhoc.bean;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
