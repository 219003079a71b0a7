/*
 * Has no state of its own; TestItem is a non-static inner class with getters only, so one is made
 * through a model, as in model.new TestItem().
 */
package com.wellatra.itgirlhoc.ui.discuss.model;

/**
 * 测试列表（item_test布局用）
 */
public class TestModel {

    public class TestItem {
        private String nickName;
        private String signature;

        public String getNickName() {
            return nickName;
        }

        public String getSignature() {
            return signature;
        }
    }
}
