/*
 * Tests the DBUtils singleton in two parts. Data rows are stored and replaced by name, and they
 * are read and deleted by that name. Function rows are addressed by id, group and type, and a
 * "version" row holds each group's version.
 */
package com.wellebex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class DBUtilsTest {

    @Test
    public void dataRowsAreStoredReplacedAndDeletedByName() {
        // Both tests use the same shared instance from getInstance, so each test works with its
        // own key or group.
        DBUtils db = DBUtils.getInstance(RuntimeEnvironment.getApplication());
        db.checkAndUpdate();
        assertNull(db.getContent("p1_test_key"));
        db.replace("p1_test_key", "a", null);
        // Two replace calls with the same name must leave one row holding the later value, "b".
        db.replace("p1_test_key", "b", null);
        assertEquals("b", db.getContent("p1_test_key"));
        int rows = 0;
        // Column 0 of each row is the name. The loop counts matching rows to prove that replace
        // did not add a second row.
        Cursor c = db.fetchAllData();
        while (c.moveToNext()) {
            if ("p1_test_key".equals(c.getString(0))) {
                rows++;
            }
        }
        c.close();
        assertEquals(1, rows);
        // After deletion, getContent returns null again, the same as before the first write.
        db.deleteData("p1_test_key");
        assertNull(db.getContent("p1_test_key"));
    }

    @Test
    public void functionRowsAreKeyedByIdGroupAndTypeAndKeepTheGroupVersion() {
        DBUtils db = DBUtils.getInstance(RuntimeEnvironment.getApplication());
        assertNull(db.getFunction("version", 97, "d"));
        // Both rows share group 97 but have different ids. The "version" row's content "12" is the
        // group's version.
        db.insertFunction("version", 97, "12", "d", "", "true");
        db.insertFunction("1-21", 97, "交易", "a", "", "true");
        // The update changes the version row to "13" instead of adding another row.
        db.updateFunction("version", 97, "13", "d", "", "true");
        assertEquals("13", db.getVersionFunction(97));
        // A group that has no version row gives "" rather than null.
        assertEquals("", db.getVersionFunction(98));
        // A null id queries every row in group 97. Getting exactly 2 rows, "version" and "1-21",
        // proves the update replaced its row.
        Cursor c = db.queryFunction(null, 97);
        assertEquals(2, c.getCount());
        c.close();
    }
}
