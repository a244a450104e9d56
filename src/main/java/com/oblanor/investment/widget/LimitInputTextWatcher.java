/*
 * Filters an EditText after every change: it strips each character outside the allowed set and
 * writes the result back with the cursor at the end. It must watch the same EditText passed to its
 * constructor, since that is where the filtered text is written.
 */
package com.oblanor.investment.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

/**
 * Keeps a name field to Chinese characters and the "·" of names like "阿依古丽·买买提". Anything
 * else typed or pasted is removed at once.
 */
public class LimitInputTextWatcher implements TextWatcher {
    /**
     * Matches one character outside the range and the middle dot, and replaceAll removes every
     * match.
     */
    private static final String NOT_ALLOWED = "[^\u4E00-\u9FA5·]";
    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Pinyin still being composed by the keyboard is left alone until it becomes characters.
        if (BaseInputConnection.getComposingSpanStart(s) != -1) {
            return;
        }
        String text = s.toString();
        String filtered = text.replaceAll(NOT_ALLOWED, "");
        if (!filtered.equals(text)) {
            // setText calls this watcher again; the second pass finds nothing to remove.
            editText.setText(filtered);
            // Places the cursor after the last kept character, e.g. pasting "张三abc" leaves "张三"
            // with the cursor at position 2.
            editText.setSelection(filtered.length());
        }
    }
}
