/*
 * Channel types with fixed ids. valueOf(int) scans values() and returns the first match, so
 * valueOf(13) gives HotTopic; an unknown id throws Resources.NotFoundException.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import android.content.res.Resources;

public enum ChannelType {
    Recommend(1),
    Follow(2),
    HotTopic(13),
    Buy(14),;

    private static int nextValue;
    private int value = 0;

    private ChannelType(int value) {
        this.value = value;
        // 枚举类的构造函数被声明为私有的，也就是无法对它们进行实例化了。
        Counter.nextValue = value + 1;
        // 如果人为的在构造函数中初始化枚举类，那么只能将value递增下去。
    }

    private ChannelType() {
        this(Counter.nextValue);
    }

    /**
     * Nested so the enum constructors can read and write it, since they may not touch the enum's
     * own non-constant statics.
     */
    private static class Counter {
        private static int nextValue = 0;
    }

    public static ChannelType valueOf(int value) throws Resources.NotFoundException {
        for (ChannelType s : values()) {
            if (s.value == value) return s;
        }
        throw new Resources.NotFoundException();
    }

    public int getValue() {
        return value;
    }
}
