/*
 * EditText that, outside the layout editor, reads one integer from its CustomFont attributes and
 * passes it with "en" to FontManager to style the field.
 */
package com.quanoza.tv.vootkids.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.util.FontManager;

/**
 * EditText where Font style can be applied from xml.
 **/

public class DroozerEditText extends EditText {

    public DroozerEditText(Context context) {
        this(context, null);
    }

    public DroozerEditText(Context context, AttributeSet attrs) {
        // The platform editTextStyle attribute makes the theme's text field style the default for
        // fields inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
        applyFont(context, attrs);
    }

    public DroozerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        // Index 0 of CustomFont, or -1 when the XML leaves it out.
        int font_type = array.getInt(0, -1);
        FontManager.getInstance().applyToEditText(this, font_type, "en");
        array.recycle();
    }
}
