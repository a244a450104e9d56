/*
 * Gson model of a failed reply; message maps the JSON key a.
 */
package com.oblanor.investment.rx;

import com.google.gson.annotations.SerializedName;

public class ErrorBean {


    @SerializedName("a")
    public String message;
}
