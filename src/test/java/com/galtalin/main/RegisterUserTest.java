/*
 * Registers users through UserManager.registerUser against DictationServer and counts which
 * callback fires. One counter tracks the success callback and the other tracks the taken callback.
 * The static registerRetries counter on UserManager is reset to zero before each test, so that the
 * retry count is measured from this test's own calls.
 */
package com.galtalin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnora.Callback;
import com.galtalin.data.ServerTestBase;
import com.galtalin.data.UserInfoHolder;

import org.junit.Before;
import org.junit.Test;

public class RegisterUserTest extends ServerTestBase {

    /**
     * Arrays so that the callback lambdas can count into them.
     */
    private final int[] registered = new int[1];
    private final int[] taken = new int[1];
    private final Callback onRegistered = () -> registered[0]++;
    private final Callback onTaken = () -> taken[0]++;

    @Before
    public void setUp() {
        UserManager.registerRetries = 0;
    }

    @Test
    public void aNewNameIsStoredAndATakenOneIsReported() throws Exception {
        // The application is passed for both of the first two parameters.
        UserManager.registerUser(app, app, "小明", onRegistered, onTaken);
        waitFor(() -> registered[0] == 1);
        UserInfoHolder user = app.getUserInfoDb();
        assertEquals("小明", user.getUserInfo().optString("name"));
        String id = user.getId();
        // Both the id and the token from the server's reply are stored and not empty.
        assertFalse(id.isEmpty() || user.getToken().isEmpty());

        // Registering the same name again fires the taken callback, and the stored id stays the
        // first user's.
        UserManager.registerUser(app, app, "小明", onRegistered, onTaken);
        waitFor(() -> taken[0] == 1);
        assertEquals(1, registered[0]);
        assertEquals(id, user.getId());
    }

    @Test
    public void failedRequestsAreRetriedFourTimesInAll() throws Exception {
        // The server answers a blank name with an error, so every try fails.
        UserManager.registerUser(app, app, " ", onRegistered, onTaken);
        // Polls the static counter until the fourth try has been counted.
        waitFor(() -> UserManager.registerRetries == 4);
        // Waits past the last try and idles once more, so a fifth try would show up in the count.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, UserManager.registerRetries);
        assertEquals(0, registered[0]);
        assertEquals(1, taken[0]); // the caller hears the end of the tries
    }
}
