package com.bridelia.mylibrary;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

/** The butterknife bindings switch on R2 ids while views carry R ids: the two must agree. */
public class R2IdsTest {
  @Test
  public void everyR2IdMatchesTheGeneratedId() throws Exception {
    for (Field f : R2.id.class.getFields()) {
      assertEquals(f.getName(), f.getInt(null), R.id.class.getField(f.getName()).getInt(null));
    }
  }
}
