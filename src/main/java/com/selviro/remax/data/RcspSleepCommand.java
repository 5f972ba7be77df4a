/*
 * Builds and parses the byte frames of a sleep-mode protocol carried over RCSP. Each request
 * builder emits header 0x5A 0x59, a command byte, a two-byte length, the payload and footer 0x20.
 * parseCommonData splits a reply that starts with 0x59 0x5A into an RcspSleepMessage, and
 * parseSleepDataPart then splits that message's data into an index, a start time and sample bytes.
 * Times travel as packed BCD, with each decimal pair written as two hex digits.
 */
package com.selviro.remax.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class RcspSleepCommand {
    private static final String TAG = "RcspSleepCommand";


    /**
     * Request and reply headers use the same two bytes in opposite order, which is what tells a
     * reply apart from a request.
     */
    public static final byte HEADER_REQUEST_HIGH = (byte) 0x5A; //Command:0x5A59
    public static final byte HEADER_REQUEST_LOW = (byte) 0x59;
    public static final byte HEADER_RESPOND_HIGH = (byte) 0x59; //Command:0x595A (is respond)
    public static final byte HEADER_RESPOND_LOW = (byte) 0x5A;
    public static final byte FOOTER = (byte) 0x20;
    public static final byte OPEN_SLEEP_MODE = (byte) 0x01;
    public static final byte CLOSE_SLEEP_MODE = (byte) 0x02;
    public static final byte GET_SLEEP_MODE = (byte) 0x04;
    public static final byte GET_SLEEP_DATA = (byte) 0x03;


    /**
     * Status codes that a reply carries in its fourth byte; parseCommonData stores the byte as it
     * is, without comparing it to these values.
     */
    public static final byte STATE_CODE_SUCCESS = (byte) 0x00;
    public static final byte STATE_CODE_NO_DEVICE = (byte) 0x01;
    public static final byte STATE_CODE_LOW_BATTERY = (byte) 0x02;
    public static final byte STATE_CODE_SLEEP_REPORT = (byte) 0xF0;

    /**
     * The frame is 12 bytes long: header, command, length 0x0006, six time bytes taken from the
     * local calendar, then the footer.
     */
    public static byte[] openSleepMode(long timeMillis) {
        List<Byte> res = new ArrayList<>();
        res.add(HEADER_REQUEST_HIGH);
        res.add(HEADER_REQUEST_LOW);
        res.add(OPEN_SLEEP_MODE);
        res.add((byte) 0x00); //Length(2Bytes)
        res.add((byte) 0x06); //Length(2Bytes)
        Date date = new Date(timeMillis);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        // Parsing the decimal text as hex packs each value as BCD: month 12 becomes 0x12, and
        // minute 59 becomes 0x59 (89), so every field fits in a byte. parseSleepDataPart reverses
        // this with %02X.
        res.add(Byte.parseByte(String.valueOf(year / 100), 16));
        res.add(Byte.parseByte(String.valueOf(year % 100), 16));
        res.add(Byte.parseByte(String.valueOf(month), 16));
        res.add(Byte.parseByte(String.valueOf(day), 16));
        res.add(Byte.parseByte(String.valueOf(hour), 16));
        res.add(Byte.parseByte(String.valueOf(min), 16));
        res.add(FOOTER);

        byte[] retBuf = new byte[res.size()];
        for (int i = 0; i < retBuf.length; i++) {
            retBuf[i] = res.get(i);
        }
        return retBuf;
    }

    public static byte[] closeSleepMode() {
        List<Byte> res = new ArrayList<>();
        res.add(HEADER_REQUEST_HIGH);
        res.add(HEADER_REQUEST_LOW);
        res.add(CLOSE_SLEEP_MODE);
        res.add((byte) 0x00); //Length(2Bytes)
        res.add((byte) 0x00);
        res.add(FOOTER);

        byte[] retBuf = new byte[res.size()];
        for (int i = 0; i < retBuf.length; i++) {
            retBuf[i] = res.get(i);
        }
        return retBuf;
    }

    public static byte[] getSleepMode() {
        List<Byte> res = new ArrayList<>();
        res.add(HEADER_REQUEST_HIGH);
        res.add(HEADER_REQUEST_LOW);
        res.add(GET_SLEEP_MODE);
        res.add((byte) 0x00); //Length(2Bytes)
        res.add((byte) 0x00);
        res.add(FOOTER);

        byte[] retBuf = new byte[res.size()];
        for (int i = 0; i < retBuf.length; i++) {
            retBuf[i] = res.get(i);
        }
        return retBuf;
    }

    /**
     * Only the low eight bits of index are sent, so 255 goes out as 0xFF and 256 as 0.
     */
    public static byte[] getSleepData(int index) {
        List<Byte> res = new ArrayList<>();
        res.add(HEADER_REQUEST_HIGH);
        res.add(HEADER_REQUEST_LOW);
        res.add(GET_SLEEP_DATA);
        res.add((byte) 0x00); //Length(2Bytes)
        res.add((byte) 0x01);
        res.add((byte) index);
        res.add(FOOTER);

        byte[] retBuf = new byte[res.size()];
        for (int i = 0; i < retBuf.length; i++) {
            retBuf[i] = res.get(i);
        }
        return retBuf;
    }

    /**
     * The expected reply layout is header, type, status, a one-byte data length, the data, then
     * the footer. Input that is too short or has the wrong header returns a message with every
     * field at its default: null arrays and zero bytes.
     */
    public static RcspSleepMessage parseCommonData(byte[] message) {
        RcspSleepMessage rcspSleepMessage = new RcspSleepMessage();

        if (message == null || message.length < 5) return rcspSleepMessage;

        // 校验帧头
        if (message[0] == HEADER_RESPOND_HIGH && message[1] == HEADER_RESPOND_LOW) {

            // Masking reads the length as 0 to 255. The frame must hold at least 5 plus that many
            // bytes, so a length of 3 needs 8 bytes.
            int dataLength = message[4] & 0xFF;
            if (message.length < 5 + dataLength) return rcspSleepMessage;

            rcspSleepMessage.setFrameHeader(new byte[]{message[0], message[1]});
            rcspSleepMessage.setType(message[2]);
            rcspSleepMessage.setStatusCode(message[3]);
            // The raw byte is stored, so a length above 127 reads back negative from
            // getDataLength.
            rcspSleepMessage.setDataLength(message[4]);

            byte[] data = new byte[dataLength];
            System.arraycopy(message, 5, data, 0, data.length);

            rcspSleepMessage.setData(data);
            // The footer is taken from the last byte of the input, whatever the input's length.
            rcspSleepMessage.setFrameFooter(message[message.length - 1]);
        }


        return rcspSleepMessage;
    }

    /**
     * Expects the index at byte 0, six BCD time bytes, then the samples. Input shorter than seven
     * bytes yields an empty part, and exactly seven bytes gives an empty sample array.
     */
    public static SleepDataPart parseSleepDataPart(byte[] data) {
        SleepDataPart sleepDataPart = new SleepDataPart();
        if (data == null || data.length < 7) return sleepDataPart;
        sleepDataPart.setIndex(data[0]);

        // 开始时间，yyyyMMddHHmm
        byte[] timeBytes = new byte[]{data[1], data[2], data[3], data[4], data[5], data[6]};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // %02X prints each BCD byte as its two digits, so the last two bytes 0x22 and 0x30
            // become "2230" and end up as 22:30 in the formatted time.
            sb.append(String.format("%02X", timeBytes[i]));
        }
        String rawTime = sb.toString();
        sleepDataPart.setStartTime(rawTime);

        // 将时间字符串转换为指定格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Only text that cannot be parsed, such as a byte printed with the digits A–F, keeps the
        // raw 12-digit string set above. The parser is lenient by default, so an out-of-range
        // number such as month 13 rolls over instead of failing.
        try {
            Date date = inputFormat.parse(rawTime);
            String formattedTime = outputFormat.format(date);
            sleepDataPart.setStartTime(formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        byte[] dataArr = new byte[data.length - 7];
        System.arraycopy(data, 7, dataArr, 0, dataArr.length);

        sleepDataPart.setData(dataArr);

        return sleepDataPart;
    }


}
