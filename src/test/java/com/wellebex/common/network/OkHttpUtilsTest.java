/*
 * Checks that OkHttpUtils.getEnqueue, given a string that is not a URL, returns null and reports
 * the problem through the supplied Callback.
 */
package com.wellebex.common.network;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /** A bad address (a setting left empty or mistyped) fails through the caller's callback instead of throwing in its caller. */
    @Test
    public void badAddressFailsThroughTheCallback() {
        final AtomicReference<IOException> failure = new AtomicReference<IOException>();
        // "no address" cannot be parsed as a URL, so nothing is enqueued.
        Call call = OkHttpUtils.getEnqueue("no address", new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failure.set(e);
            }

            @Override
            public void onResponse(Call c, Response r) {
            }
        });
        // Failure is read right after the call with no waiting, so onFailure must have run before
        // getEnqueue returned. If it had not, failure.get() would be null and the next line would
        // throw.
        assertNull(call);
        // The error message must contain the bad address that was passed in.
        assertTrue(failure.get().getMessage().contains("no address"));
    }
}
