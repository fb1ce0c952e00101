package com.belvarex.app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(StringUtil.containsSpecialChars("13812345678"));
        assertFalse(StringUtil.containsSpecialChars("1381234567"));
        assertFalse(StringUtil.containsSpecialChars("23812345678"));
        assertFalse(StringUtil.containsSpecialChars("1381234567a"));
        assertFalse(StringUtil.containsSpecialChars(null));
    }

    @Test
    public void pricesAreTheAmountTimesTheRatio() {
        assertEquals("1.50", StringUtil.formatPrice("3", "0.5"));
        assertEquals("0.67", StringUtil.formatPrice("1.333", "0.5"));
        assertEquals("3.00", StringUtil.formatPrice("3", null));
        assertEquals("0.00", StringUtil.formatPrice("", "0.5"));
    }

    @Test
    public void daysAndFullWidthText() {
        assertFalse(StringUtil.isDifferentDay(System.currentTimeMillis()));
        assertTrue(StringUtil.isDifferentDay(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        assertEquals("A1, ok", StringUtil.toHalfWidth("Ａ１，\u3000ｏｋ"));
    }
}
