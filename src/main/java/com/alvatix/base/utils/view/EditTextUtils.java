/*
 * Adds a filter to an EditText that rejects any edit leaving more than the given number of digits
 * after the first dot.
 */
package com.alvatix.base.utils.view;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class EditTextUtils {

    /**
     * Allows at most the given number of decimal places.
     */
    public static void setInputFilterNumDecimal(EditText editText, final int decimals) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Rebuilds the full text as it would read after the edit: the kept prefix, the
            // inserted chars, then the kept suffix.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            // Returning "" drops the edit and null accepts it. With decimals 2, typing "1" after
            // "3.14" gives "3.141", with 3 digits after the dot, so it is rejected.
            return dot >= 0 && result.length() - dot - 1 > decimals ? "" : null;
        };
        InputFilter[] old = editText.getFilters();
        // The existing filters, such as a length limit, are kept and the new one is appended.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
