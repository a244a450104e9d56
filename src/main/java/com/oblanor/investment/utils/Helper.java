/*
 * Groups input checks, masking of phone numbers, ID numbers and names, date formatting, number
 * extraction, dp conversion and saving an ImageView's picture as PNG. The patterns are compiled
 * once, and the checks return false on null instead of throwing.
 */
package com.oblanor.investment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验与格式化
 */
public class Helper {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{8,16}$");
    private static final Pattern NO_SPACE_PASSWORD = Pattern.compile("^\\S{6,16}$");
    /**
     * Matches a digit, five or more digits or dashes, then a digit: a run of seven or more
     * characters, for example 138-1234-5678 or 4001234567.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d[\\d-]{5,}\\d");

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && PHONE.matcher(mobile).matches();
    }

    /**
     * 密码：8-16 位，只能字母与数字
     */
    public static boolean isLegalPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 密码：6-16 位，不包含空格
     */
    public static boolean isNoSpacePassword(String password) {
        return password != null && NO_SPACE_PASSWORD.matcher(password).matches();
    }

    public static boolean isNotNullString(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * The text itself, or "" for a missing value.
     */
    public static String isNotNullStringData(String s) {
        // The literal text "null" also maps to "". It is compared untrimmed, so " null" is
        // returned as it is.
        return isNotNullString(s) && !"null".equals(s) ? s : "";
    }

    /**
     * 138****0000
     */
    public static String getStarMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Always exactly four stars, however many characters they replace: a 12-character input
        // loses five middle characters but still shows four stars.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * Seven characters stay visible, the first three and the last four; the rest become stars.
     */
    public static String show7CardStar(String idCard) {
        if (idCard == null || idCard.length() <= 7) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 3));
        // An 18-character ID number keeps 3 plus 4 characters and gets 11 stars; an 8-character
        // one gets a single star.
        for (int i = 3; i < idCard.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * 张*三: only the first and the last character stay visible.
     */
    public static String showFirstAndEndVisible(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        // The bound max(len - 1, 2) gives a two-character name one star, and its last character is
        // then dropped: 李四 becomes 李*. Three characters give 张*丰, and four give two stars.
        for (int i = 1; i < Math.max(name.length() - 1, 2); i++) {
            builder.append('*');
        }
        return name.length() == 2 ? builder.toString() : builder.append(name.charAt(name.length() - 1)).toString();
    }

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd HH:mm
     */
    public static String getTimestap2Date(long time) {
        // A new formatter per call means no SimpleDateFormat state is shared between threads. The
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 时间戳（毫秒）转 MM月dd日
     */
    public static String longToMonthDay(long time) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(time));
    }

    /**
     * The first phone number in the text, or "" when it holds none.
     */
    public static String getNumber(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = NUMBER.matcher(text);
        // find takes the first match anywhere in the text; a text with only six digits yields "".
        return matcher.find() ? matcher.group() : "";
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersion(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    /**
     * Writes the image the view shows as a PNG file; false when it has none or the file can't be
     * written.
     */
    public static boolean saveBitmapToFile(Context context, ImageView imageView, String directory, String fileName) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1, so each side is clamped to at least 1
            // pixel before the drawable is drawn over the whole bitmap.
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                    Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // try-with-resources closes the stream on every path, and a file with the same name is
        // overwritten. The quality value is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }
}
