/*
 * Defines two public string key constants and Pair2, a mutable holder whose two public String
 * fields are set by its constructor.
 */
package com.heytap.yolilivetab;

public class ConstantKeys {

    public static final String MODIFY_NAME_KEY = "modify_name";//修改昵称KEY

    public static final String PAY_STATE_KEY = "pay_state";

    public static class Pair2 {
        public String first;
        public String second;

        public Pair2(String f, String s) {
            first = f;
            second = s;
        }
    }
}
