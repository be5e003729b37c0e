/*
 * Tests membership with equals; a null array throws NullPointerException.
 */
package com.eltator.game.sdk.utils;

import java.util.Arrays;

public class TWArrays {

    public static boolean contain(String[] array, String item) {
        return Arrays.asList(array).contains(item);
    }
}
