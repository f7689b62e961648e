/*
 * Rebuilds OkHttp cookies from values saved in a SPUtils preferences store, one cookie for each of
 * five fixed names: uid, email, key, ip and expire_in. Each value is read from "cookie_<name>" and
 * its domain from "cookie_<name>_domain".
 */
package com.github.kr328.clash.banana.utils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;

import okhttp3.Cookie;

public abstract class CookieUtils {
    /**
     * Builds a new list on every call, always in the order uid, email, key, ip, expire_in. A name
     * whose saved value is missing or empty is skipped, so with nothing saved the list is empty.
     */
    public static ArrayList<Cookie> getLocalCookie() {
        ArrayList<Cookie> arrayList = new ArrayList<>();
        if (SPUtils.getInstance("").getString("cookie_uid", "").length() > 0) {
            // Only the value key is checked before building; the domain is read from its own key
            // without a check.
            arrayList.add(new Cookie.Builder().name("uid").value(SPUtils.getInstance("").getString("cookie_uid", "")).domain(SPUtils.getInstance("").getString("cookie_uid_domain", "")).build());
        }
        if (SPUtils.getInstance("").getString("cookie_email", "").length() > 0) {
            arrayList.add(new Cookie.Builder().name("email").value(SPUtils.getInstance("").getString("cookie_email", "")).domain(SPUtils.getInstance("").getString("cookie_email_domain", "")).build());
        }
        if (SPUtils.getInstance("").getString("cookie_key", "").length() > 0) {
            arrayList.add(new Cookie.Builder().name("key").value(SPUtils.getInstance("").getString("cookie_key", "")).domain(SPUtils.getInstance("").getString("cookie_key_domain", "")).build());
        }
        if (SPUtils.getInstance("").getString("cookie_ip", "").length() > 0) {
            arrayList.add(new Cookie.Builder().name("ip").value(SPUtils.getInstance("").getString("cookie_ip", "")).domain(SPUtils.getInstance("").getString("cookie_ip_domain", "")).build());
        }
        if (SPUtils.getInstance("").getString("cookie_expire_in", "").length() > 0) {
            arrayList.add(new Cookie.Builder().name("expire_in").value(SPUtils.getInstance("").getString("cookie_expire_in", "")).domain(SPUtils.getInstance("").getString("cookie_expire_in_domain", "")).build());
        }
        return arrayList;
    }
}
