/*
 * Builds styled text from plain strings. One method colours the first match of a target, and
 * another resizes it. A third shrinks a price's non-digit prefix and its decimal part. Each method
 * returns a new SpannableString, and text with no match comes back without spans.
 */
package com.alvatix.base.utils.text;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class SpanUtils {

    /**
     * Colours the first occurrence of target within text.
     */
    public static CharSequence getColorSizeSpan(String target, @ColorInt int color, String text) {
        SpannableString span = new SpannableString(text);
        // A null target or no match gives -1, so the text is returned unstyled.
        int start = target == null ? -1 : text.indexOf(target);
        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge of the match out of
            // the colour.
            span.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Shrinks the leading currency sign and the decimals of price by proportion.
     */
    public static CharSequence getPriceSizeSpan(String price, float proportion) {
        SpannableString span = new SpannableString(price);
        int digit = 0;
        // The scan skips the leading characters that are not digits. Example "¥12.50": digit stops
        // at 1, so "¥" is shrunk; dot is 3, so ".50" is shrunk and "12" keeps full size. A string
        // with no digits gets digit equal to its length, so the whole string is shrunk.
        while (digit < price.length() && !Character.isDigit(price.charAt(digit))) {
            digit++;
        }
        if (digit > 0) {
            span.setSpan(new RelativeSizeSpan(proportion), 0, digit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The search starts at the first digit, so a dot inside the prefix is not taken as the
        // decimal point.
        int dot = price.indexOf('.', digit);
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(proportion), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Resizes the first occurrence of target within text by proportion.
     */
    public static CharSequence getRelativeSizeSpan(String target, float proportion, String text) {
        SpannableString span = new SpannableString(text);
        // A null target or no match leaves the text without a size span.
        int start = target == null ? -1 : text.indexOf(target);
        if (start >= 0) {
            span.setSpan(new RelativeSizeSpan(proportion), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
