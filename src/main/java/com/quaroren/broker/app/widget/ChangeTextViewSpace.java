/*
 * Displays text with a narrow non-breaking space between each pair of neighbouring characters,
 * except where both are ASCII letters. setText and setSpacing store their input and call
 * applyLetterSpacing. That method rebuilds the spaced string, shrinks each inserted space with a
 * ScaleXSpan and passes the result to the superclass. getText returns the stored unspaced text,
 * not what is displayed.
 */
package com.quaroren.broker.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class ChangeTextViewSpace extends TextView {
    private float applySpacing = 2;
    private CharSequence text;

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the superclass constructor already stored text through setText, applySpacing was
        // still 0 at that point, so this call re-spaces it with the initialized default.
        applyLetterSpacing();
    }

    private void applyLetterSpacing() {
        if (text == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        List<Integer> spaces = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                if (!isLetters(""+text.charAt(i)) || !isLetters(""+text.charAt(i + 1))) {
                    // Records the index the space will occupy, so the span covers exactly that one
                    // character.
                    spaces.add(builder.length());
                    builder.append("\u00A0");
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i : spaces) {
                // Scales each inserted space. With the default spacing 2, the factor is (2
                // + 1) / 10 = 0.3.
                finalText.setSpan(new ScaleXSpan((applySpacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls the superclass directly so the overridden setText, which would store the spaced
        // text and run this method again, is bypassed.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    /**
     * The pattern ends in *, so the empty string also matches; matches() requires the whole string
     * to fit.
     */
    public static boolean isLetters(String name) {
        String pattern = "^[a-zA-Z]*";
        boolean result = name.matches(pattern);
        return result;

    }

    public float getSpacing() {
        return applySpacing;
    }

    public CharSequence getText() {
        return text;
    }

    public void setSpacing(float spacing) {
        this.applySpacing = spacing;
        applyLetterSpacing();
    }

    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        applyLetterSpacing();
    }
}
