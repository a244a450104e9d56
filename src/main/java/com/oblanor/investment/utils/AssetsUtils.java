/*
 * Reads a bundled asset file as UTF-8 text, rebuilding it line by line. If opening or reading
 * fails, it logs the error and returns an empty string.
 */
package com.oblanor.investment.utils;

import android.content.Context;
import android.content.res.AssetManager;

import cn.qqtheme.framework.util.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtils {
    public static String readText(Context context, String assetsFileName) {
        LogUtils.debug("read assets file as text: " + assetsFileName);
        String text = "";
        try {
            StringBuilder buf = new StringBuilder();
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open(assetsFileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(is, "utf-8"));
            while (in.ready()) {
                String line = in.readLine();
                if (line == null) continue;
                // Each line gets a trailing newline, so lines "a" and "b" give "a\nb\n", and any
                // \r\n endings become \n.
                buf.append(line).append("\n");
            }
            in.close();
            is.close();
            text = buf.toString();
        } catch (Exception e) {
            // Text is assigned only after reading finishes, so a failure partway through returns
            // "" and never partial content.
            LogUtils.error(e);
        }
        return text;
    }

}
