/*
 * Joins strings with commas, e.g. a, b, c into "a,b,c".
 */
package com.welmeza.any.anyordergoods.tools;

import java.util.List;

public class Tools {

    /** 用","连接，无空格 */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            // The check is on the built length, so leading empty items add no comma: ["", "b"]
            // gives "b".
            if (sb.length() > 0) sb.append(",");
            sb.append(s);
        }
        return sb.toString();
    }
}
