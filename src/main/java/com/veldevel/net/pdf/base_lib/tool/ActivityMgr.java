/*
 * Keeps the application context and the list of live activities, with the most recently resumed
 * one last. init must run before the getters are used.
 */
package com.veldevel.net.pdf.base_lib.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context and the stack of running activities.
 */
public class ActivityMgr {
    public static Context context;
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * A second init call registers another set of callbacks, which puts each activity in the list
     * twice.
     */
    public static void init(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity becomes the current one
                activities.remove(activity);
                // Example: A, then B, created and resumed gives [A, B]. When B finishes and A
                // resumes, the list is [B, A], and B's destruction leaves [A].
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static Activity currentActivity() {
        // The last entry may be paused or stopped, since entries leave the list only on
        // destruction.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getOneActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Matches the exact class only, and the first match in list order wins.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public static void finishActivity(Class<?> cls) {
        // Loops over a copy, so changes to the list cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
