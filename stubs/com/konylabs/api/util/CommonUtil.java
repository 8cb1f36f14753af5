// Stand-in for the script host's value conversion: type 1 is a number, a script number is a Double.
package com.konylabs.api.util;

public class CommonUtil {

    public static Object Ч0427ЧЧ0427ЧЧ0427(Object value, int type) {
        return type == 1 && value instanceof Double ? value : null;
    }
}
