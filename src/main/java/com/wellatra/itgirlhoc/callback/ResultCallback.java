/*
 * Single-method callback that receives one value of type T, usable as a lambda.
 */
package com.wellatra.itgirlhoc.callback;

public interface ResultCallback<T> {
    void onResult(T t);
}
