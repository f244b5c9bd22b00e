/*
 * Shortens text to at most three lines for display, so that the final line holds only what fits in
 * half the view's width, followed by "...". setOriginalText drives the work: ellipsizeToLines
 * trims the text until its measured layout fits maxLines, and ellipsize then cuts the last line.
 * Every measurement goes through createLayout, which builds a StaticLayout with the view's paint,
 * padding flag and line spacing.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

public class MoreTextView extends AppCompatTextView {

	/**
	 * Line limit read by ellipsizeToLines; it stays 0 until setOriginalText sets it to 3.
	 */
	private int maxLines;

	public MoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Layout createLayout(CharSequence text, int width) {
		final Layout layout;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			StaticLayout.Builder builder =
					StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width);
			builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
					.setIncludePad(getIncludeFontPadding())
					.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
			layout = builder.build();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			layout = new StaticLayout(text,
					getPaint(), width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),
					getLineSpacingExtra(), getIncludeFontPadding());
		} else {
			// Before Jelly Bean the spacing is read from TextView's fields by reflection, falling
			// back to a multiplier of 1 and an extra of 0.
			layout = new StaticLayout(text,
					getPaint(), width, Layout.Alignment.ALIGN_NORMAL, readFloatField("mSpacingMult", 1f),
					readFloatField("mSpacingAdd", 0f), getIncludeFontPadding());
		}
		return layout;
	}

	private float readFloatField(String field, float defaultValue) {
		if (TextUtils.isEmpty(field)) {
			return defaultValue;
		}
		float r = defaultValue;
		try {
			// The spacing fields are declared on TextView, so its declared fields are searched.
			Field[] fieldList =TextView.class.getDeclaredFields();
			for (Field f : fieldList) {
				if (TextUtils.equals(field, f.getName())) {
					f.setAccessible(true);
					r = f.getFloat(this);
					return r;
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return r;
	}

	private CharSequence ellipsize(CharSequence text, int width) {
		// getLineEnd(0) is the offset just past the first line, so if 20 characters are passed and
		// 12 fit, the result is those 12 plus "...".
		final int end = createLayout(text, width).getLineEnd(0);
		if (text.length() > end) {
			return text.subSequence(0, end) + "...";
		}
		return text.subSequence(0, text.length());
	}

	public CharSequence ellipsizeToLines(final CharSequence text, final int width)
	{
		Layout layout = createLayout(text, width);
		CharSequence tempText = text;
		if (layout.getLineCount() > maxLines) {
			// Cuts at the end of the first line past the limit, drops one more character and
			// recurses, so each pass shortens the text until it fits.
			int end = layout.getLineEnd(maxLines);
			if (tempText.length() < end) {
				end = tempText.length();
			}
			end--;
			tempText = tempText.subSequence(0, end);
			tempText = ellipsizeToLines(tempText,width);

		}
		return tempText;
	}



	public void setOriginalText(CharSequence charSequence) {
		maxLines = 3;
		if (maxLines != -1) {
			try {
				int width = getWidth() - getPaddingLeft() - getPaddingRight();
				charSequence = ellipsizeToLines(charSequence,width);
				final Layout layout = createLayout(charSequence, width);
				final int count = layout.getLineCount();
				CharSequence text;
				if (count == 1) {
					text = ellipsize(charSequence, width / 2);
				} else {
					// Offset where the last line starts: the earlier lines are kept whole and only
					// the last line is ellipsized at half width.
					final int end = layout.getLineEnd(count - 2);

					final StringBuilder sb = new StringBuilder();
					final CharSequence subText1 = charSequence.subSequence(0, end);

					final CharSequence subText2 = charSequence.subSequence(end, charSequence.length());

					sb.append(subText1).append(ellipsize(subText2, width / 2));

					text = sb.toString();
				}

				setText(text);
			} catch (Exception e) {
				e.printStackTrace();
				setText(charSequence);
			}
		}
	}


}
