/*
 * Groups fixed values in nested holder classes, read by class name: one book type label, three
 * numbered page modes and two folder names.
 */
package com.zendanor.readersdk.constants;

public class AppConstants {

    public static class BookTypes {
        public static String BOOK = "Book";
    }

    public static class PageModes {
        public static int PAGE_MODE_1 = 1;
        public static int PAGE_MODE_2 = 2;
        public static int PAGE_MODE_3 = 3;
    }

    public static class FolderNames {
        public static String IMAGES_FOLDER = "images";
        public static String AUDIO_FOLDER = "audio";
    }

}
