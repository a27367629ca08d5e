/*
 * Null-tolerant string helpers for path normalising, null defaults, case-insensitive comparison,
 * substring splitting around a character, a combined hash and a name/value formatter. The
 * substring helpers return null or empty input unchanged.
 */
package com.zendanor.readersdk.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtil {

    /**
     * Splits on '/', drops empty and "." parts, and cancels each name with a following "..", then
     * restores a leading '/'. For example, "/a/./b/../c" becomes "/a/c". The last part is never
     * examined, and split drops trailing empties, so a trailing '/' is lost.
     */
    public static String collapsePathDots(String aPath) {
        String[] dirs = aPath.split("/");
        List<String> pathComponents = new ArrayList<String>(
                Arrays.asList(dirs));
        for (int i = 0; i < pathComponents.size() - 1; i++) {
            String dir = pathComponents.get(i);
            if (dir.length() == 0 || dir.equals(".")) { // skip empty components and single dots
                pathComponents.remove(i);
                i--;
            } else if (dir.equals("..") && i > 0 && !pathComponents.get(i - 1).equals("..")) {
                // Only a ".." with a real name before it is cancelled; one at the start or after
                // another ".." stays. The two entries sat at i-1 and i, so i -= 2 plus the loop's
                // i++ resumes at whatever slid into i-1.
                pathComponents.remove(i - 1);
                pathComponents.remove(i - 1);
                i -= 2;
            }
        }

        StringBuilder result = new StringBuilder();
        if (aPath.startsWith("/")) {
            result.append('/');
        }
        for (int i = 0; i < pathComponents.size(); i++) {
            result.append(pathComponents.get(i));
            if (i < pathComponents.size() - 1) {
                result.append('/');
            }
        }
        return result.toString();
    }

    public static String convertBoolToString(Boolean aFlag) {
        // A null Boolean throws NullPointerException when unboxed.
        if (aFlag)
            return "1";
        else
            return "0";
    }

    public static String defaultIfNull(String aString) {
        return defaultIfNull(aString, "");
    }

    public static String defaultIfNull(String aString, String aDefault) {
        if (aString == null) {
            return aDefault;
        } else {
            return aString;
        }
    }
    

    public static boolean endsWithIgnoreCase(String aString, String aEnd) {

        // An empty suffix matches anything, even a null string.
        if (isEmpty(aEnd))
            return true;
        if (isEmpty(aString))
            return false;
        if (aEnd.length() > aString.length())
            return false;

        String v_Test = aString.substring(aString.length() - aEnd.length());

        return (v_Test.toLowerCase().endsWith(aEnd.toLowerCase()));

    }

    public static boolean equals(String aValue1, String aValue2) {
        if (aValue1 == null) {
            return aValue2 == null;
        } else {
            return aValue1.equals(aValue2);
        }
    }

    public static boolean equalsIgnoringCase(String aValue1, String aValue2) {
        if (aValue1 == null) {
            return aValue2 == null;
        } else {
            return aValue1.equalsIgnoreCase(aValue2);
        }
    }

    /**
     * XOR makes the result independent of order and lets equal parts cancel, so hashCode("a", "a")
     * is 31. A null part hashes as the string "null".
     */
    public static int hashCode(final String... aParts) {
        int result = 31;
        for (int n = 0; n < aParts.length; ++n) {
            result = result ^ String.valueOf(aParts[n]).hashCode();
        }
        return result;
    }
    public static boolean isBlank(String aStr) {
        // Blank means null, empty, or only characters that Character.isWhitespace accepts.
        if (isEmpty(aStr))
            return true;
        for (int n = 0; n < aStr.length(); ++n) {
            if (!Character.isWhitespace(aStr.charAt(n)))
                return false;
        }
        return true;
    }
    public static boolean isEmpty(String aStr) {
        return aStr == null || aStr.length() == 0;
    }

    public static boolean isNotBlank(String aStr) {
        return !isBlank(aStr);
    }


    /**
     * A missing character gives "" here and in substringAfterLast, but gives the whole string in
     * both substringBefore methods. For example, substringAfterLast("a/b/c", '/') is "c".
     */
    public static String substringAfter(String aStr, char aChar) {
        if (isEmpty(aStr))
            return aStr;
        int index = aStr.indexOf(aChar);
        if (index < 0)
            return "";
        return aStr.substring(index + 1);
    }

    public static String substringAfterLast(String aStr, char aChar) {
        if (isEmpty(aStr))
            return aStr;
        int index = aStr.lastIndexOf(aChar);
        if (index < 0)
            return "";
        return aStr.substring(index + 1);
    }

    public static String substringBefore(String aStr, char aChar) {
        if (isEmpty(aStr))
            return aStr;
        int index = aStr.indexOf(aChar);
        if (index < 0)
            return aStr;
        return aStr.substring(0, index);
    }

    public static String substringBeforeLast(String aStr, char aChar) {
        if (isEmpty(aStr))
            return aStr;
        int index = aStr.lastIndexOf(aChar);
        if (index < 0)
            return aStr;
        return aStr.substring(0, index);
    }
    public static String toString(Object... aProps) {
        StringBuilder result = new StringBuilder().append('[');
        // Arguments alternate name and value, so toString("id", 5, "n", null) gives "[id: '5', n:
        // <null>]". An odd count leaves the last name with <null>.
        for (int n = 0; n < aProps.length; n += 2) {
            if (n > 0)
                result.append(", ");
            result.append(aProps[n]).append(": ");
            Object value = n + 1 < aProps.length ? aProps[n + 1] : null;
            if (value == null) {
                result.append("<null>");
            } else {
                result.append('\'').append(value).append('\'');
            }
        }
        return result.append(']').toString();
    }
}
