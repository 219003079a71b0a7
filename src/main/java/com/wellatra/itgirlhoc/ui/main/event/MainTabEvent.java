package com.wellatra.itgirlhoc.ui.main.event;

/**
 * 切换主页底部标签。tab为0时position是要选中的频道ID。
 */
public class MainTabEvent {
    public int tab;//底部标签
    public int position;//频道ID

    public MainTabEvent(int tab, int position) {
        this.tab = tab;
        this.position = position;
    }
}
