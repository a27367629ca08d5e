// Stand-in for the Alexa VSK agent client's com.amazon.alexa.router.common.utils.LogTag (written from this project's callers).
package com.amazon.alexa.router.common.utils;

public final class LogTag {

    private LogTag() {
    }

    /** The class's simple name, cut to the 23 characters Android log tags allow. */
    public static String forClass(Class<?> clazz) {
        String name = clazz.getSimpleName();
        return name.length() > 23 ? name.substring(0, 23) : name;
    }
}
