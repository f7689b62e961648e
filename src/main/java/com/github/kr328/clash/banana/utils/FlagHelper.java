/*
 * Picks a flag drawable for a text label such as a node name. A regex finds the first of a fixed
 * set of two-character prefixes in the text, FLAG_MAP turns that prefix into a drawable id, and
 * the launcher icon is returned when nothing matches.
 */
package com.github.kr328.clash.banana.utils;

import com.bananago.speed.R;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FlagHelper {
    /**
     * The alternatives here are exactly the keys of FLAG_MAP, so any match has a map entry; adding
     * a region needs an entry in both.
     */
    public static final Pattern PATTERN = Pattern.compile("(美国|香港|新加|日本|回国|中国|台湾|菲律|俄罗|韩国|德国|英国|法国|越南|印度|印尼|澳门|马来|荷兰|罗马|澳大)");
    /**
     * Two different keys map to the same cn drawable.
     */
    public static final Map<String, Integer> FLAG_MAP = MapsKt.mapOf(
            new Pair("美国", R.drawable.us),
            new Pair("香港", R.drawable.hk),
            new Pair("新加", R.drawable.sg),
            new Pair("日本", R.drawable.jp),
            new Pair("回国", R.drawable.cn),
            new Pair("中国", R.drawable.cn),
            new Pair("台湾", R.drawable.tw),
            new Pair("菲律", R.drawable.ph),
            new Pair("俄罗", R.drawable.ru),
            new Pair("韩国", R.drawable.kr),
            new Pair("德国", R.drawable.de),
            new Pair("英国", R.drawable.gb),
            new Pair("法国", R.drawable.fr),
            new Pair("越南", R.drawable.vn),
            new Pair("印度", R.drawable.in_),
            new Pair("印尼", R.drawable.id),
            new Pair("澳门", R.drawable.mo),
            new Pair("马来", R.drawable.my),
            new Pair("荷兰", R.drawable.nl),
            new Pair("罗马", R.drawable.ro),
            new Pair("澳大", R.drawable.au)
    );

    public static int getFlagResId(String input) {
        Matcher matcher = PATTERN.matcher(input);
        // find() takes the leftmost match, so a label holding two known prefixes gets the flag of
        // the earlier one.
        String key = matcher.find() ? matcher.group() : "";
        // With no match the key is "", which is not in the map, so get returns null and the
        // fallback below applies.
        Integer resId = FLAG_MAP.get(key);
        return resId != null ? resId : R.mipmap.ic_launcher;
    }
}
