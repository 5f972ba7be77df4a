/*
 * Robolectric unit tests of AppHelper's static helpers: version-string and MAC-address checks,
 * remote device lookup, hex formatting of bytes, and parsing of "yyyy-MM-dd HH:mm" date-times.
 * Each check pairs accepted input with rejected input, including null.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * Robolectric supplies the Android classes the helpers touch, such as the Bluetooth device lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void versionStringsAreDotSeparatedDigits() {
        assertTrue(AppHelper.isVersionString("1.2.10"));
        // An empty segment between dots is rejected, and so is a letter, as in "1.2b".
        assertFalse(AppHelper.isVersionString("1..2"));
        assertFalse(AppHelper.isVersionString("1.2b"));
        assertFalse(AppHelper.isVersionString(null));
    }

    @Test
    public void macAddressesAreSixHexPairsJoinedByColons() {
        // Mixed case passes because hex digits are read case-insensitively.
        assertTrue(AppHelper.isValidMacAddress("AA:bb:01:23:45:6F"));
        // Dashes are rejected as separators, G lies outside hex, and five pairs are too few.
        assertFalse(AppHelper.isValidMacAddress("AA-BB-01-23-45-6F"));
        assertFalse(AppHelper.isValidMacAddress("AA:BB:01:23:45:6G"));
        assertFalse(AppHelper.isValidMacAddress("AA:BB:01:23:45"));
        assertFalse(AppHelper.isValidMacAddress(null));

        // The same five-pair string gives null here, so the lookup validates the address before
        // building a device.
        assertNull(AppHelper.getRemoteBluetoothDevice("AA:BB:01:23:45"));
        assertEquals("AA:BB:01:23:45:6F", AppHelper.getRemoteBluetoothDevice("AA:BB:01:23:45:6F").getAddress());
    }

    @Test
    public void bytesPrintAsUnsignedHexAndDatesParseOrGiveNull() {
        // (byte) -1 prints as 0xFF, unsigned. Each byte gets a 0x prefix and a trailing space.
        assertEquals("0xFF ", AppHelper.byteToHex((byte) -1));
        assertEquals("0x01 0xAB ", AppHelper.bytesToHex(new byte[]{1, (byte) 0xAB}));
        assertNull(AppHelper.bytesToHex(null));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(AppHelper.parseDateTime("2024-03-05 07:45"));
        assertEquals(2024, calendar.get(Calendar.YEAR));
        // Calendar months count from 0, so the constant is compared rather than the number 3.
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(7, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, calendar.get(Calendar.MINUTE));
        // A date without a time fails to parse and yields null rather than throwing.
        assertNull(AppHelper.parseDateTime("2024-03-05"));
    }
}
