/*
 * Resolves a numeric style and a language to a font asset path under fonts/english, then caches
 * the Typeface loaded from that path so each asset is created once per process. getInstance lazily
 * creates a shared manager, and the cache is a static map shared by every instance. The apply
 * methods set the resolved typeface on a view, using that view's own Context.
 */
package com.quanoza.tv.vootkids.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

public class FontManager {

    private final String tag = FontManager.class.getSimpleName();

    private static FontManager instance;

    /**
     * Keyed by asset path, so styles that map to the same file share one Typeface; entries are
     * never removed.
     */
    private static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Styles 1, 2, 3, 6 and 7 map to the Black file, 4 to Medium and 5 to Light. Any other style
     * calls reportUnknownStyle and returns the name that was passed in, unchanged.
     */
    private String getFontFileName(int style, String fontFileName) {
        switch (style) {
            case 1:
                fontFileName = "GT_Walsheim_Pro_Black";
                break;

            case 2:
                fontFileName = "GT_Walsheim_Pro_Black";
                break;

            case 3:
                fontFileName = "GT_Walsheim_Pro_Black";
                break;

            case 4:
                fontFileName = "GT_Walsheim_Pro_Medium";
                break;

            case 5:
                fontFileName = "GT_Walsheim_Pro_Light";
                break;

            case 6:
                fontFileName = "GT_Walsheim_Pro_Black";
                break;

            case 7:
                fontFileName = "GT_Walsheim_Pro_Black";
                break;

            default:
                reportUnknownStyle();
                break;
        }
        return fontFileName;
    }

    private String getFontPath(String language, int style) {
        // Only the English fonts are bundled, so every language uses them
        String languageFont = "english";
        String fontFileName = "";
        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // language code.
        switch (language) {
            case "en":
                languageFont = "english";
                break;
        }
        fontFileName = getFontFileName(style, fontFileName);
        // For example, style 4 with "en" gives fonts/english/GT_Walsheim_Pro_Medium.otf, with
        // File.separator, which is / on Android.
        return "fonts" + File.separator + languageFont + File.separator + fontFileName + ".otf";
    }


    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Looks up the cache by resolved path and calls Typeface.createFromAsset only on a miss; the
     * Context is used only for its assets.
     */
    public Typeface getTypeface(Context context, int style, String language) {
        String font = getFontPath(language, style);
        Typeface toReturn = typefaceCache.get(font);
        if (toReturn == null) {
            toReturn = Typeface.createFromAsset(context.getAssets(), font);
            typefaceCache.put(font, toReturn);
        }
        return toReturn;
    }

    public void applyToEditText(EditText editText, int style, String language) {
        editText.setTypeface(getTypeface(editText.getContext(), style, language));
    }

    public void applyToTextView(TextView textView, int style, String language) {
        textView.setTypeface(getTypeface(textView.getContext(), style, language));
    }

    public void applyToButton(Button button, int style, String language) {
        button.setTypeface(getTypeface(button.getContext(), style, language));
    }

    private void reportUnknownStyle() {

    }
}
