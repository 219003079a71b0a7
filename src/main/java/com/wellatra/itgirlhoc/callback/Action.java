/*
 * Callback with one method that takes no argument and returns nothing, usable as a lambda.
 */
package com.wellatra.itgirlhoc.callback;

public interface Action {
    void run();
}
