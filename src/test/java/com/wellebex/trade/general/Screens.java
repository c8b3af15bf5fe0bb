package com.wellebex.trade.general;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Small steps the margin, IPO, repurchase and vote job tests take on a screen: find, type, press, look. */
public final class Screens {
    private Screens() {
    }

    /** Lets the main looper run for about n × 30 ms. */
    public static void turn(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** The shown view whose text is exactly text, or null. */
    public static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts shown under v, rows of its lists included. */
    public static String texts(View v) {
        if (v instanceof TextView && v.isShown()) {
            return ((TextView) v).getText() + " | ";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.ListView && v.isShown() && ((android.widget.ListView) v).getAdapter() != null) {
            android.widget.ListAdapter a = ((android.widget.ListView) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                View row = a.getView(i, null, (ViewGroup) v);
                // an adapter may hand back the row the list shows: leave that where the list put it
                if (row.getParent() == null) {
                    row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                    row.layout(0, 0, 1080, row.getMeasuredHeight());
                }
                b.append(rowTexts(row));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static String rowTexts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(rowTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The dialog shown last, which must be showing. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Presses the button of the last dialog that reads text. */
    public static void press(String text) throws Exception {
        // a dialog that waits for an answer may show late on a busy machine
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && (ShadowDialog.getLatestDialog() == null || byText(dialog(), text) == null);) {
            turn(1);
        }
        View b = byText(dialog(), text);
        assertNotNull("no button " + text + ": " + texts(dialog()), b);
        b.performClick();
        turn(3);
    }

    /**
     * Rolls the wheel of the last dialog's picker as a tap on the row below its middle does, row by
     * row, until the wheel's middle row reads text.
     */
    public static void pickRow(String text) throws Exception {
        android.widget.NumberPicker wheel = com.wellebex.winner.application.StartPath.find(dialog(), android.widget.NumberPicker.class);
        assertNotNull("no wheel: " + texts(dialog()), wheel);
        Bitmap b = Bitmap.createBitmap(Math.max(1, wheel.getWidth()), Math.max(1, wheel.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20 && !text.equals(wheel.getDisplayedValues()[wheel.getValue()]); i++) {
            long t = android.os.SystemClock.uptimeMillis();
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() * 5 / 6f;
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            // the wheel rolls frame by frame, as its window draws it
            for (int f = 0; f < 40; f++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                wheel.computeScroll();
                wheel.draw(new Canvas(b));
            }
        }
        org.junit.Assert.assertEquals(text, wheel.getDisplayedValues()[wheel.getValue()]);
    }

    /**
     * Acts on a screen as a route's row says: "id=text" types into the view of that id (and lets what
     * the text asks come back), "row:text" taps the list's row that shows the text, the first word
     * (or "@id") presses the screen's button that reads it (of that id), the later ones the last dialog's.
     */
    public static void act(Activity a, String steps) throws Exception {
        boolean first = true;
        for (String step : steps.split(" ")) {
            if (step.contains("=")) {
                type(a, a.getResources().getIdentifier(step.substring(0, step.indexOf('=')), "id", a.getPackageName()),
                        step.substring(step.indexOf('=') + 1));
                turn(20);
            } else if (step.startsWith("row:")) {
                assertTrue("no row " + step, tapRow(a.getWindow().getDecorView(), step.substring(4)));
                turn(5);
            } else if (first) {
                View b = step.startsWith("@") ? a.findViewById(a.getResources().getIdentifier(step.substring(1), "id", a.getPackageName()))
                        : byText(a.getWindow().getDecorView(), step);
                assertNotNull("no button " + step, b);
                b.performClick();
                first = false;
                turn(5);
            } else {
                press(step);
            }
        }
    }

    /** Taps the row of a shown list that shows text; false when no list shows it. */
    private static boolean tapRow(View v, String text) {
        if (v instanceof android.widget.ListView && v.isShown()) {
            android.widget.ListView list = (android.widget.ListView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (byText(list.getChildAt(i), text) != null) {
                    list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapRow(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** What a screen shows: its texts, the last dialog's while it shows and the last toast. */
    public static String shown(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        return texts(a.getWindow().getDecorView()) + (d != null && d.isShowing() ? "dialog:" + texts(d.getWindow().getDecorView()) : "")
                + "toast:" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** A finger on the field opens the app's keyboard, whose keys reading these words are touched in turn; returns its window. */
    public static android.widget.PopupWindow keys(View field, String... words) throws Exception {
        // the host's activity reports no focused view by itself: it is told the field, as a device knows it
        android.content.Context c = field.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        shadowOf((Activity) c).setCurrentFocus(field);
        android.widget.PopupWindow w = com.wellebex.winner.trade.OrdinaryTradeTest.keyboard(field);
        com.wellebex.winner.trade.OrdinaryTradeTest.keys(w, words);
        return w;
    }

    /** Draws the screen, with the last dialog over it while it shows, into target/name. */
    public static void shot(Activity a, String name) throws Exception {
        turn(2);
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        decor.draw(c);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            // the width the dialog sets its window to, as a device lays it out
            int w = d.getWindow().getAttributes().width;
            // a window as wide as the screen: the width its window laid it out at
            if (w == ViewGroup.LayoutParams.MATCH_PARENT && dv.getWidth() > 0) {
                w = dv.getWidth();
            }
            dv.measure(w > 0 ? View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            c.drawARGB(0x80, 0, 0, 0);
            c.translate((1080 - dv.getMeasuredWidth()) / 2f, (1920 - dv.getMeasuredHeight()) / 2f);
            dv.draw(c);
        }
        File png = new File("target", name);
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        try {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
