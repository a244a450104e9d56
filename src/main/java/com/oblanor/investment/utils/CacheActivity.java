/*
 * Keeps a static shared list of activities in the order they were added. A flow can finish them
 * all at once or by class. An activity that finishes by itself stays listed; only the two finish
 * methods remove entries.
 */
package com.oblanor.investment.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 页面栈：一个流程里打开的页面记在这里，流程结束时一起关闭。
 */
public class CacheActivity {

    public static List<Activity> activityList = new LinkedList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static List<Activity> getActivityStack() {
        return activityList;
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * Finishes the activities of the given class and takes them off the stack.
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        // Walking from the end lets remove(i) run without shifting the indexes still to visit.
        // equals on the class skips subclasses of cls.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityList.remove(i);
            }
        }
    }
}
