/*
 * Tests the project's own JSONObject and JSONArray types in com.wellebex.common.json, along with
 * the JSONUtils helpers built on them.
 */
package com.wellebex.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class JsonTest {

    @Test
    public void nestedValuesShareContentWithTheirParent() throws Exception {
        // getJSONObject and getJSONArray must return the nested values held by root, because the
        // changes made through them have to show up in root.toString().
        JSONObject root = new JSONObject("{\"page\":{\"isTop\":true},\"list\":[{\"id\":1}]}");
        root.getJSONObject("page").put("title", "t");
        root.getJSONArray("list").put(new JSONObject().put("id", 2));
        // The text is parsed again, so the check is made on what was serialised rather than on the
        // objects in memory.
        JSONObject back = new JSONObject(root.toString());
        assertEquals("t", back.getJSONObject("page").getString("title"));
        // Index 1 is the object appended after the existing {"id":1}.
        assertEquals(2, back.getJSONArray("list").getJSONObject(1).getInt("id"));
    }

    @Test
    public void badInputAndMissingKeysThrowTheCheckedException() {
        // Parsing text that is not JSON and reading an absent key must both throw JSONException.
        // If either call returns normally, fail() is reached.
        try {
            new JSONObject("not json");
            fail();
        } catch (JSONException expected) {
        }
        try {
            new JSONObject().getString("missing");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void utilsAreNullSafe() {
        // Only object text yields an object: an empty string gives null, and so does a JSON array.
        assertNull(JSONUtils.getObjectFromJsonStr(""));
        assertNull(JSONUtils.getObjectFromJsonStr("[1]"));
        // A null object gives "" rather than null or an exception.
        assertEquals("", JSONUtils.getString(null, "content"));
        JSONObject obj = JSONUtils.getObjectFromJsonStr("{\"content\":\"<b>x</b>\",\"n\":null,\"status\":3}");
        assertEquals("<b>x</b>", JSONUtils.getString(obj, "content"));
        // A key holding JSON null also reads as "".
        assertEquals("", JSONUtils.getString(obj, "n"));
        assertEquals(3, JSONUtils.getInt(obj, "status", 0));
        // A missing key gives back the default that was passed in, here 7.
        assertEquals(7, JSONUtils.getInt(obj, "none", 7));
        // put reports false for a null target and true once the value is stored, which the read on
        // the next lines confirms.
        assertFalse(JSONUtils.put(null, "from", "ptjy"));
        assertTrue(JSONUtils.put(obj, "from", "ptjy"));
        assertEquals("ptjy", JSONUtils.getString(obj, "from"));
    }
}
