package com.github.kr328.clash.banana.utils;

import com.blankj.utilcode.util.SPUtils;

public abstract class NetworkConstantKt {
    public static String curDomain = "";

    public static final String getCurDomain() {
        return curDomain.length() > 0 ? curDomain : SPUtils.getInstance("domain").sp.getString("curDomain", "");
    }

    public static final String getLinkUrl(String str) {
        return getCurDomain().concat(str);
    }
}
