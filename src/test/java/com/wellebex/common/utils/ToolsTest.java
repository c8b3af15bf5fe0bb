/*
 * Tests Tools' static helpers: market-type predicates on code types, "type-code" strings that
 * convert to and from CodeInfo, and string, number and date formatting.
 */
package com.wellebex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.quote.CodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class ToolsTest {

    @Test
    public void codeTypesFollowTheMarketBits() {
        // isKcb takes a whole CodeInfo, while the other predicates here take only the int code
        // type.
        assertTrue(Tools.isKcb(new CodeInfo("688001", 0x1106)));
        assertFalse(Tools.isKcb(new CodeInfo("600000", 0x1101)));
        assertTrue(Tools.isHK(0x2103));
        // The decimal types 9729 and 9985 both pass, while the HK type 0x2103 does not, so HK is
        // kept apart from these two.
        assertTrue(Tools.isSHENGANGOrHUGANG(9729));
        assertTrue(Tools.isSHENGANGOrHUGANG(9985));
        assertFalse(Tools.isSHENGANGOrHUGANG(0x2103));
        assertTrue(Tools.isIndex(0x1100));
        assertFalse(Tools.isIndex(0x2100));
        assertTrue(Tools.isStockAB(0x1101));
        assertTrue(Tools.isThreeBoad(0x1305));
        assertTrue(Tools.isFutures(0x4501));
    }

    @Test
    public void limitCodeInfoParsesTypeDashCode() {
        // "4352-1A0001" splits at the dash into type 4352 and code "1A0001". getCodeInfoStr joins
        // the parts back into the same string.
        CodeInfo info = Tools.getLimitCodeInfo("4352-1A0001");
        assertEquals("1A0001", info.getCode());
        assertEquals(4352, info.getCodeType());
        assertEquals("4352-1A0001", Tools.getCodeInfoStr(info));
        // Null comes back when there is no dash, when the type part is not a number, or when the
        // input is blank.
        assertNull(Tools.getLimitCodeInfo("1A0001"));
        assertNull(Tools.getLimitCodeInfo("x-1A0001"));
        assertNull(Tools.getLimitCodeInfo(" "));
    }

    @Test
    public void stringAndNumberRules() {
        // isTrimEmpty counts whitespace-only text as empty, while isEmpty does not.
        assertTrue(Tools.isTrimEmpty("  "));
        assertFalse(Tools.isEmpty("  "));
        assertTrue(Tools.isNum("0123"));
        assertFalse(Tools.isNum("1.5"));
        assertTrue(Tools.isFloat("1.5"));
        assertFalse(Tools.isFloat("1.5a"));
        // Full-width letters and digits, and the ideographic space U+3000, become their ASCII
        // forms.
        assertEquals("ABC 1", Tools.ToDBC("ＡＢＣ\u3000１"));
        // "1.2" is padded to two decimals, giving "1.20".
        assertEquals("1.20", Tools.formatDouble(2, "1.2"));
        // 0.12345 is 12.345 percent, which rounds to two decimals as "12.35%".
        assertEquals("12.35%", Tools.formatPrecent(0.12345));
        // 15000 divided by 10000 is 1.5, shown with two decimals and the 万 unit as "1.50万".
        assertEquals("1.50万", Tools.numberToStringWithUnit("15000", 2));
        // Text that cannot be parsed becomes 0 instead of throwing.
        assertEquals(0, Tools.stringToNumber("abc"), 0);
        assertEquals(-1, Tools.compareVersion("6.4.3.0", "6.4.10"));
        assertEquals(0, Tools.compareVersion("6.4.3.0", "6.4.3"));
        // "93015" is read as a time with a leading zero filled in, giving "09:30:15".
        assertEquals("09:30:15", Tools.formatDateHHMMSS("93015"));
        // The four middle digits of the 11-digit number are masked.
        assertEquals("138****5678", Tools.protectFormatPhone("13812345678"));
        // "2" maps to "5", while "6" gives null.
        assertEquals("5", Tools.leRisque("2"));
        assertNull(Tools.leRisque("6"));
        // Returns the text before the first ".", so "5.00" gives "5".
        assertEquals("5", Tools.subBeforString("5.00", "."));
    }
}
