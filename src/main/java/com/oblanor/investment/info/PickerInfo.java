/*
 * Describes one row of the loan material form: the request key, the label, the chosen value, the
 * list of choices and a visibility flag. setItemDefaultValue records a pick and setVisibility
 * shows or hides the row. Every other value is fixed by the loaded JSON.
 */
package com.oblanor.investment.info;

import java.util.List;

/**
 * @describe 借款资料选择条目的实体类
 *
 * Read from the picker assets or the cached JSON and written back with Gson, so the
 * field names are the JSON names. itemDefaultValue equal to itemKey means nothing is chosen yet.
 */
public class PickerInfo {
    /**
     * Request parameter name of the row.
     */
    private String key;
    /**
     * Label shown on the left.
     */
    private String itemKey;
    /**
     * Current value shown on the right.
     */
    private String itemDefaultValue;
    /**
     * Choices offered by the option picker.
     */
    private List<String> value;
    /**
     * Hidden rows are collapsed and never sent. It is false when the JSON leaves it out.
     */
    private boolean visibility;

    public String getKey() {
        return key;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemDefaultValue() {
        return itemDefaultValue;
    }

    /**
     * Setting this back to the text of itemKey returns the row to the unchosen state. For example,
     * a label "职业" with the value "职业" counts as not yet picked.
     */
    public void setItemDefaultValue(String itemDefaultValue) {
        this.itemDefaultValue = itemDefaultValue;
    }

    public List<String> getValue() {
        return value;
    }

    public boolean getVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
