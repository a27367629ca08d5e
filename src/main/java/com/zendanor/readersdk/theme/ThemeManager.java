/*
 * Applies styling to views from an assets.json file, read once into memory by a lazily created
 * singleton. Each apply method looks up config[section][key]. The drawable methods resolve its
 * fileName to a drawable resource by name and fall back to a transparent drawable. applyTextStyle
 * sets font, colour and size from fontFace, fontColor and fontSize. The JSON text is reparsed on
 * every call. A missing file, section, key or field is caught, giving a transparent drawable or
 * untouched text.
 */
package com.zendanor.readersdk.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendanor.readersdk.Utils.FontCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeManager {

    private static ThemeManager instance;
    /**
     * Raw assets.json text; stays null when the file is absent, which every lookup treats as no
     * theme.
     */
    private String configJson;

    private ThemeManager(Context context) {
        loadConfig(context);
    }

    /**
     * Returns 0 when there is no config, the section, key or fileName is missing, or getIdentifier
     * finds no drawable of that name; callers map 0 to transparent.
     */
    private int lookupDrawableId(Context context, String section, String key) {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject json = new JSONObject(configJson);
                String fileName = json.getJSONObject(section).getJSONObject(key).getString("fileName");
                return context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Only the first call's Context loads the file; later contexts are used per call but never
     * reload it.
     */
    public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    private void loadConfig(Context context) {
        try {
            // Returns early if the text is already held.
            if (!TextUtils.isEmpty(configJson)) return;

            // Lists the asset root first so an absent file is skipped rather than failing on open.
            String[] assetList = context.getAssets().list("");
            Objects.requireNonNull(assetList);
            if (Arrays.asList(assetList).contains("assets.json")) {
                InputStream is = context.getAssets().open("assets.json");
                // Sizes the buffer from available(), reads once and decodes the bytes as UTF-8.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                configJson = new String(buffer, "UTF-8");
            }

        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void applyBackground(Context context, View view, String section, String key) {
        int drawableId = lookupDrawableId(context, section, key);
        Drawable drawable = (drawableId != 0)
                ? ContextCompat.getDrawable(context, drawableId)
                : new ColorDrawable(Color.TRANSPARENT);
        view.setBackground(drawable);
    }

    public void applyThumb(Context context, SeekBar seekBar, String section, String key) {
        int drawableId = lookupDrawableId(context, section, key);
        Drawable thumbDrawable = (drawableId != 0)
                ? ContextCompat.getDrawable(context, drawableId)
                : new ColorDrawable(Color.TRANSPARENT);
        seekBar.setThumb(thumbDrawable);
    }

    public void applyTextStyle(Context context,TextView textView, String section, String key) {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject json = new JSONObject(configJson);
                String fontFamily = json.getJSONObject(section).getJSONObject(key).getString("fontFace");
                String textSize = json.getJSONObject(section).getJSONObject(key).getString("fontSize");
                String textColor = json.getJSONObject(section).getJSONObject(key).getString("fontColor");
                // Colour and size are parsed before any setter runs, so a bad colour or a
                // non-numeric size leaves the view untouched. NumberFormatException is an
                // IllegalArgumentException, so the same catch handles the size.
                int parsedColor = Color.parseColor(textColor);
                float parsedSize = Float.parseFloat(textSize);
                // The font is loaded from the fonts/ asset folder through FontCache; setTextSize
                // with one argument uses sp units.
                textView.setTypeface(FontCache.getTypeface("fonts/" + fontFamily, context));
                textView.setTextColor(parsedColor);
                textView.setTextSize(parsedSize);
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void applyProgressDrawable(Context context,SeekBar seekBar, String section, String key) {
        int drawableId = lookupDrawableId(context, section, key);
        Drawable progressDrawable = (drawableId != 0)
                ? ContextCompat.getDrawable(context, drawableId)
                : new ColorDrawable(Color.TRANSPARENT);
        seekBar.setProgressDrawable(progressDrawable);
    }
}
