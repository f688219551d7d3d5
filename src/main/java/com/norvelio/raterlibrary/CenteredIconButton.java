/*
 * Keeps a button's left and right compound drawables next to its text rather than at the button's
 * edges, so icon and label appear as one centered group. After each changed layout it measures the
 * text with the button's paint and shifts each drawable's bounds sideways by half the free width,
 * corrected by the compound drawable padding.
 */
package com.norvelio.raterlibrary;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CenteredIconButton extends AppCompatButton {

    private Rect textBounds = new Rect();
    private Rect drawableBounds = new Rect();

    public CenteredIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CenteredIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds are shifted from where they already are, so running this again on an unchanged
        // layout would push the drawables further each pass.
        if (!changed) return;

        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            getPaint().getTextBounds(text.toString(), 0, text.length(),
                    textBounds);
        } else {
            textBounds.setEmpty();
        }

        int width = getWidth() - (getPaddingLeft() + getPaddingRight());

        Drawable[] compoundDrawables = getCompoundDrawables();

        if (compoundDrawables[0] != null) {
            compoundDrawables[0].copyBounds(drawableBounds);
            // Example: content width 200, text 80, icon 24, padding offset 0 and drawable padding
            // 8 give (200 - 104) / 2 - 8 = 40, moving the left icon 40 px to the right.
            int offset = ((width - (textBounds.width() + drawableBounds.width()))
                    + getRightPaddingOffset()) / 2 - getCompoundDrawablePadding();
            drawableBounds.offset(offset, 0);
            compoundDrawables[0].setBounds(drawableBounds);
        }

        if (compoundDrawables[2] != null) {
            compoundDrawables[2].copyBounds(drawableBounds);
            // With the same numbers this gives (104 - 200) / 2 + 8 = -40, moving the right icon 40
            // px to the left, toward the text.
            int offset = ((textBounds.width() + drawableBounds.width() - width)
                    + getLeftPaddingOffset()) / 2 + getCompoundDrawablePadding();
            drawableBounds.offset(offset, 0);
            compoundDrawables[2].setBounds(drawableBounds);
        }
    }
}
