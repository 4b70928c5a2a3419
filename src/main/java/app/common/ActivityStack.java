/*
 * Keeps one process-wide holder for a stack of activities, and can finish every activity whose
 * exact class differs from a given one. The public stack field must be filled by other code;
 * nothing here creates it.
 */
package app.common;

import android.app.Activity;

import java.util.Stack;

/**
 * 记录打开的Activity
 */
public class ActivityStack {

    public static ActivityStack instance;
    public Stack<Activity> activities;

    //单一实例
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /*关闭其他Activity*/
    public void closeOtherActivities(Class<?> cls) {

        if (null == this.activities) {
            return;
        }

        int size = this.activities.size();
        // Each non-matching activity is finished and removed in place, so i and size step back to
        // recheck the element that shifted into slot i. With [A, B, C] and cls A, B is removed at
        // i=1, and C is then checked at i=1. Class equality is exact, so subclasses of cls are
        // finished too.
        for (int i = 0; i < size; i++) {
            if (!this.activities.get(i).getClass().equals(cls)) {
                this.activities.get(i).finish();
                Activity tempActivity = this.activities.get(i);
                if (tempActivity != null) {
                    this.activities.remove(tempActivity);
                }
                i--;
                size--;
            }
        }
    }
}
