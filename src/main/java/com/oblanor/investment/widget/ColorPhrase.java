/*
 * Splits a pattern into alternating outer and inner runs in one left-to-right scan, then appends
 * each run to a spannable with its own colour span. The separators and both colours are set
 * through chained calls before format(), which reads them all.
 */
package com.oblanor.investment.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a phrase in two parts. With separator "{}", "没有账号？{立即注册}" gives "没有账号？" in
 * the outer colour and "立即注册" in the inner colour; the separators themselves are dropped.
 */
public class ColorPhrase {
    private final CharSequence pattern;
    private char leftSeparator = '{';
    private char rightSeparator = '}';
    /**
     * A colour left unset stays 0, which as an ARGB int is fully transparent.
     */
    private int innerColor;
    private int outerColor;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * The first character opens an inner part and the second closes it.
     */
    public ColorPhrase withSeparator(String separator) {
        // Needs at least two characters, otherwise charAt throws, and any extra characters are
        // ignored. The same character can serve as both separators, because it opens a part when
        // outside one and closes it when inside.
        leftSeparator = separator.charAt(0);
        rightSeparator = separator.charAt(1);
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StringBuilder part = new StringBuilder();
        boolean inner = false;
        // Parts do not nest. Inside a part an opening separator is kept as text, and outside one a
        // closing separator is kept, so "a}b{c{d}e" gives outer "a}b", inner "c{d", outer "e".
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (!inner && c == leftSeparator) {
                appendPart(builder, part, false);
                inner = true;
            } else if (inner && c == rightSeparator) {
                appendPart(builder, part, true);
                inner = false;
            } else {
                part.append(c);
            }
        }
        // An unclosed inner part still gets the inner colour.
        appendPart(builder, part, inner);
        return builder;
    }

    private void appendPart(SpannableStringBuilder builder, StringBuilder part, boolean inner) {
        // Empty runs, such as from "{}" or from a separator at the very start, add neither text
        // nor a span.
        if (part.length() == 0) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        // Exclusive on both ends, so text later inserted at a run's edges does not take its
        // colour.
        builder.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor), start,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clears the shared buffer so the next run starts empty.
        part.setLength(0);
    }
}
