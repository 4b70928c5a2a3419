/*
 * Checks how BaseObserver.onError reports a failure to a BaseView: an ordinary message reaches the
 * view, while the message "700" instead finishes every activity in ActivityStack and empties the
 * stack.
 */
package com.free.mp3.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.callback.mvp.BaseView;
import app.common.ActivityStack;

import com.trello.rxlifecycle4.LifecycleTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Stack;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Counts showLoading minus hideLoading calls in loading and keeps the last showError text, so
     * the test can see exactly which calls were made.
     */
    static class View implements BaseView {
        String error;
        int loading;

        public Context getContext() { return null; }
        public <V> LifecycleTransformer<V> bindToLifecycle() { return null; }
        public void hideLoading() { loading--; }
        public void showError(String str) { error = str; }
        public void showLoading() { loading++; }
    }

    @Test
    public void errorsReachTheViewExceptStatus700WhichClosesTheOtherScreens() {
        View view = new View();
        new BaseObserver<String>(view, true).onError(new Exception("no network"));
        assertEquals("no network", view.error);
        // With true, onError passes the message on and calls hideLoading once; since showLoading
        // was never called, loading ends at -1.
        assertEquals(-1, view.loading);

        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        // A fresh stack holding only this activity, so the test can check that it is finished and
        // removed.
        ActivityStack.getInstance().activities = new Stack<>();
        ActivityStack.getInstance().activities.add(screen);
        View other = new View();
        // With false and "700", neither showError nor hideLoading is called on the view.
        new BaseObserver<String>(other, false).onError(new Exception("700"));
        assertNull(other.error);
        assertEquals(0, other.loading);
        assertTrue(screen.isFinishing());
        assertTrue(ActivityStack.getInstance().activities.isEmpty());
        assertFalse(ActivityStack.getInstance().activities.contains(screen));
    }
}
