/*
 * Holds two public, mutable boolean flags set by the constructor.
 */
package com.wellatra.itgirlhoc.bean;

public class FlagPair {
    public boolean first;
    public boolean second;

    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
