/*
 * Callback interface through which an implementer is handed a float position together with an int
 * offset.
 */
package com.jcodecraeer.xrecyclerview.listener;

public interface OffsetListener {
    void onOffsetChanged(float position, int offset);
}
