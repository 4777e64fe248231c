/*
 * Keeps an EditText's content in the shape of a mask while the user types. After each edit,
 * MaskWatcher strips the mask with unmask and lays the raw characters back in with format. If the
 * result differs, it swaps the text and uses cursorAfter to put the cursor after the same raw
 * character. The formatting flag stops that replacement from re-entering the watcher.
 */
package pro.zenroto.lifestory.android.view.maskedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import pro.zenroto.lifestory.android.R;

/**
 * EditText that lays what is typed into the layout attribute "mask", where each '#' takes one
 * letter or digit and every other character is shown as is, e.g. "(###) ###-##-##" turns 9001234567
 * into (900) 123-45-67. Without a mask it is a plain EditText.
 */
public class MaskedEditText extends EditText {

    private static final char SLOT = '#';

    /**
     * Null when the attribute is absent; then no watcher is added and getRawText returns the text
     * unchanged.
     */
    private final String mask;
    /**
     * True only while the watcher itself is replacing the text.
     */
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        mask = a.getString(R.styleable.MaskedEditText_mask);
        a.recycle();
        if (mask != null) {
            addTextChangedListener(new MaskWatcher());
        }
    }

    /**
     * The text without the mask's characters, e.g. 9001234567 for (900) 123-45-67.
     */
    public String getRawText() {
        return mask == null ? getText().toString() : unmask(getText());
    }

    private String unmask(CharSequence text) {
        StringBuilder raw = new StringBuilder();
        int maskIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A literal that matches the mask at this point is consumed silently, e.g. the
            // brackets and space in "(900) 1".
            if (maskIndex < mask.length() && mask.charAt(maskIndex) != SLOT && mask.charAt(maskIndex) == c) {
                maskIndex++;
            } else if (Character.isLetterOrDigit(c)) {
                // A letter or digit typed where the mask expects a literal skips ahead to the next
                // slot, so "9001" unmasks the same as "(900) 1".
                while (maskIndex < mask.length() && mask.charAt(maskIndex) != SLOT) {
                    maskIndex++;
                }
                if (maskIndex == mask.length()) {
                    // The mask is full; the rest is dropped.
                    break;
                }
                raw.append(c);
                maskIndex++;
            }
        }
        return raw.toString();
    }

    /**
     * Mask characters after the last raw one are left out, so deleting at the end removes a raw one.
     */
    private String format(String raw) {
        StringBuilder text = new StringBuilder();
        int rawIndex = 0;
        // Stops as soon as raw runs out, e.g. raw 900 gives "(900" without the closing bracket.
        for (int i = 0; i < mask.length() && rawIndex < raw.length(); i++) {
            text.append(mask.charAt(i) == SLOT ? raw.charAt(rawIndex++) : mask.charAt(i));
        }
        return text.toString();
    }

    private int cursorAfter(int rawCount, int length) {
        int seen = 0;
        // Finds the slot holding the rawCount-th raw character, e.g. the 4th in "(900) 1" is at
        // index 6, so the cursor goes to 7.
        for (int i = 0; i < length && rawCount > 0; i++) {
            if (mask.charAt(i) == SLOT && ++seen == rawCount) {
                return i + 1;
            }
        }
        // No raw character before the cursor puts it at the start; a count past the text puts it
        // at the end.
        return rawCount == 0 ? 0 : length;
    }

    private class MaskWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) {
                return;
            }
            int cursor = getSelectionEnd();
            // The cursor is put back after the same raw character as before.
            int rawBeforeCursor = cursor < 0 ? 0 : unmask(s.subSequence(0, Math.min(cursor, s.length()))).length();
            String formatted = format(unmask(s));
            // Skipping equal text avoids a replace and a cursor jump when the edit already fits
            // the mask.
            if (!formatted.contentEquals(s)) {
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                if (cursor >= 0) {
                    setSelection(cursorAfter(rawBeforeCursor, formatted.length()));
                }
            }
        }
    }
}
