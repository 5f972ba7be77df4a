/*
 * Checks the byte frames that RcspSleepCommand builds for sleep-mode requests and the parsers for
 * the device's replies. Request frames start with 0x5A 0x59 and end with 0x20. Reply frames start
 * with the reversed pair 0x59 0x5A. Malformed replies still return a message object, with the
 * affected fields left null.
 */
package com.selviro.remax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selviro.remax.data.RcspSleepCommand;
import com.selviro.remax.data.RcspSleepMessage;
import com.selviro.remax.data.SleepDataPart;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The sleep-mode request frames and the parsers of the device's answers.
 */
public class RcspSleepCommandTest {

    @Test
    public void requestFrames() {
        long time = new GregorianCalendar(2024, Calendar.DECEMBER, 31, 23, 59).getTimeInMillis();
        // The time fields go one decimal digit per nibble, so minute 59 becomes byte 0x59; the
        // 0x06 before them is the payload length.
        assertArrayEquals(new byte[]{0x5A, 0x59, 0x01, 0x00, 0x06, 0x20, 0x24, 0x12, 0x31, 0x23, 0x59, 0x20},
                RcspSleepCommand.openSleepMode(time));
        // Close and get-mode carry no payload: the type byte, a zero, a zero length and then the
        // footer.
        assertArrayEquals(new byte[]{0x5A, 0x59, 0x02, 0x00, 0x00, 0x20}, RcspSleepCommand.closeSleepMode());
        assertArrayEquals(new byte[]{0x5A, 0x59, 0x04, 0x00, 0x00, 0x20}, RcspSleepCommand.getSleepMode());
        assertArrayEquals(new byte[]{0x5A, 0x59, 0x03, 0x00, 0x01, 0x00, 0x20}, RcspSleepCommand.getSleepData(256));
    }

    @Test
    public void parseCommonDataReadsAnswerAndRejectsBadFrames() {
        // Reply layout as parsed: header 0x59 0x5A, type 0x03, status 0xF0, length 0x02, two data
        // bytes, footer 0x20.
        RcspSleepMessage message = RcspSleepCommand.parseCommonData(
                new byte[]{0x59, 0x5A, 0x03, (byte) 0xF0, 0x02, (byte) 0xAA, (byte) 0xBB, 0x20});
        assertEquals(0x03, message.getType());
        assertEquals(RcspSleepCommand.STATE_CODE_SLEEP_REPORT, message.getStatusCode());
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB}, message.getData());
        assertEquals(0x20, message.getFrameFooter());

        // A request-style header 0x5A 0x59 is not accepted as a reply header, so the header comes
        // back null.
        assertNull(RcspSleepCommand.parseCommonData(new byte[]{0x5A, 0x59, 0x03, 0x00, 0x00, 0x20}).getFrameHeader());
        // The length byte claims 5 data bytes while only one byte follows, so no data is taken.
        assertNull(RcspSleepCommand.parseCommonData(new byte[]{0x59, 0x5A, 0x03, 0x00, 0x05, 0x01}).getData());
        assertNull(RcspSleepCommand.parseCommonData(new byte[]{0x59, 0x5A}).getData());
        // Even a null frame yields a message object rather than null, so callers can read fields
        // without a null check.
        assertNull(RcspSleepCommand.parseCommonData(null).getData());
    }

    @Test
    public void parseSleepDataPartDecodesTimeAndSamples() {
        // A part is one index byte, five packed-decimal time bytes and then the sample bytes; here
        // index 2 and three samples.
        SleepDataPart part = RcspSleepCommand.parseSleepDataPart(
                new byte[]{0x02, 0x20, 0x24, 0x03, 0x15, 0x22, 0x30, 1, 2, 3});
        assertEquals(2, part.getIndex());
        assertEquals("2024-03-15 22:30", part.getStartTime());
        assertArrayEquals(new byte[]{1, 2, 3}, part.getData());

        // Only three bytes arrive, fewer than the time field needs, so both the start time and the
        // samples stay null.
        SleepDataPart tooShort = RcspSleepCommand.parseSleepDataPart(new byte[]{0x02, 0x20, 0x24});
        assertNull(tooShort.getStartTime());
        assertNull(tooShort.getData());
    }
}
