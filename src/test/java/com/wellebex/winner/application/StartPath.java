package com.wellebex.winner.application;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the start the way the device does: the manifest's application, the stand-in server on
 * 127.0.0.1 named through the runtime setting site_current, SplashActivity launched, and the main
 * looper turned until the splash forwards somewhere.
 */
final class StartPath {

    private StartPath() {
    }

    /** Starts the stand-in on a loopback port below 32768: the app's NetworkAddr reads ports as short. */
    static QuoteTradeServer startServer() throws IOException {
        int port = 20000 + new Random().nextInt(10000);
        for (int i = 0; ; i++) {
            try {
                return new QuoteTradeServer(port + i).start();
            } catch (IOException e) {
                if (i == 50) {
                    throw e;
                }
            }
        }
    }

    /** Starts SplashActivity against the given loopback address; returns the forward, or null. */
    static Intent startSplash(String serverAddress, long timeoutMs) throws InterruptedException {
        WinnerApplication app = (WinnerApplication) RuntimeEnvironment.getApplication();
        app.getRuntimeConfig().setConfig("site_current", serverAddress);
        Robolectric.buildActivity(SplashActivity.class).setup();
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
