package com.oblanor.investment;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Runs first so the parent reads config.xml and sets launchUrl.
        super.onCreate(savedInstanceState);
        // Set by the <content> tag in config.xml
        loadUrl(launchUrl);
    }
}
