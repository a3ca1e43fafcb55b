/*
 * Defers work until an activity is visible, meaning started and not yet stopped: a task for a
 * visible activity runs at once, while tasks for any other activity queue and run in order on its
 * next onActivityStarted. It only sees lifecycle events after registration, which GameV2Activity
 * does in onCreate, and both collections hold activities as weak keys, so a collected activity
 * drops its queued tasks.
 */
package com.obvavo.core.tool;

import android.app.*;
import android.os.Bundle;

import java.util.*;

public class ActivityLifecycleTask implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleTask INSTANCE = new ActivityLifecycleTask();
    private final Set<Activity> mVisibleActivities = Collections.newSetFromMap(new WeakHashMap<>());
    private final Map<Activity, List<Runnable>> mPendingTasks = new WeakHashMap<>();

    public static ActivityLifecycleTask getInstance() {
        return INSTANCE;
    }

    public void runWhenTheActivityIsVisible(Activity activity, Runnable task) {
        if (mVisibleActivities.contains(activity)) {
            task.run();
        } else {
            mPendingTasks.computeIfAbsent(activity, key -> new ArrayList<>()).add(task);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mVisibleActivities.add(activity);
        // The queue is removed before running, so each task runs once, and a task that queues more
        // work for this now-visible activity has it run immediately.
        ObjEmptySafety.ofNullable(mPendingTasks.remove(activity)).ifPresent(tasks -> tasks.forEach(Runnable::run));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mVisibleActivities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
