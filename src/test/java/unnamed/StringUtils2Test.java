/*
 * Fixes StringUtils2's mobile-number check (eleven digits starting with 1; ten digits, a leading 2
 * or an empty string all fail) and its md5, which must give lower-case hex, and an empty string
 * for empty input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-number rule and the md5 that the account screens' Sign rests on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtils2Test {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(StringUtils2.isMobileNumber("13800138000"));
        assertFalse(StringUtils2.isMobileNumber("23800138000"));
        assertFalse(StringUtils2.isMobileNumber("1380013800"));
        assertFalse(StringUtils2.isMobileNumber(""));
    }

    @Test
    public void md5IsPaddedLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils2.md5("abc"));
        assertEquals("", StringUtils2.md5(""));
    }
}
