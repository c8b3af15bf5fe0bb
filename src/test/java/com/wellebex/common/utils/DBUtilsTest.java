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
@Config(application = android.app.Application.class)
public class DBUtilsTest {

    @Test
    public void dataRowsAreStoredReplacedAndDeletedByName() {
        DBUtils db = DBUtils.getInstance(RuntimeEnvironment.getApplication());
        db.checkAndUpdate();
        assertNull(db.getContent("winner_trade_acfcount"));
        db.replace("winner_trade_acfcount", "a", null);
        db.replace("winner_trade_acfcount", "b", null);
        assertEquals("b", db.getContent("winner_trade_acfcount"));
        Cursor c = db.fetchAllData();
        assertEquals(1, c.getCount());
        c.close();
        db.deleteData("winner_trade_acfcount");
        assertNull(db.getContent("winner_trade_acfcount"));
    }

    @Test
    public void functionRowsAreKeyedByIdGroupAndTypeAndKeepTheGroupVersion() {
        DBUtils db = DBUtils.getInstance(RuntimeEnvironment.getApplication());
        assertNull(db.getFunction("version", 3, "d"));
        db.insertFunction("version", 3, "12", "d", "", "true");
        db.insertFunction("1-21", 3, "交易", "a", "", "true");
        db.updateFunction("version", 3, "13", "d", "", "true");
        assertEquals("13", db.getVersionFunction(3));
        assertEquals("", db.getVersionFunction(4));
        Cursor c = db.queryFunction(null, 3);
        assertEquals(2, c.getCount());
        c.close();
    }
}
