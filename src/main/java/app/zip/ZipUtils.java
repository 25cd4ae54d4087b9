/*
 * Converts char arrays to UTF-8 or Latin-1 bytes, packs timestamps into DOS date-time fields, and
 * tests strings for non-whitespace text.
 */
package app.zip;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Calendar;

public abstract class ZipUtils {

    public static byte[] toBytes(char[] value, boolean utf8) {
        return utf8 ? toUtf8Bytes(value) : toLatin1Bytes(value);
    }

    private static byte[] toLatin1Bytes(char[] chars) {
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The cast keeps only the low 8 bits of each char, so any char above 0xFF loses its
            // high byte.
            bytes[i] = (byte) chars[i];
        }

        return bytes;
    }

    private static byte[] toUtf8Bytes(char[] chars) {
        try {
            ByteBuffer buffer = ZipConstants.UTF8_CHARSET.encode(CharBuffer.wrap(chars));
            byte[] bytes = new byte[buffer.limit()];
            buffer.get(bytes);
            return bytes;
        } catch (Exception ex) {
            return toLatin1Bytes(chars);
        }
    }

    private static long toDosDateTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        int year = calendar.get(Calendar.YEAR);
        if (year < 1980) {
            // earliest DOS date: 1980-01-01 00:00
            return (1 << 21) | (1 << 16);
        }

        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Packs year minus 1980 from bit 25 up, month in bits 21 to 24, day in 16 to 20, hour in
        // 11 to 15, minute in 5 to 10, and halved seconds in 0 to 4, so 15 seconds is stored as 7.
        return ((year - 1980) << 25) | (month << 21) | (day << 16) |
                (hour << 11) | (minute << 5) | (second >> 1);
    }

    public static long toExtendedDosTime(long time) {
        if (time < 0) {
            return (1 << 21) | (1 << 16);
        }
        long dosTime = toDosDateTime(time);
        // Adds time % 2000 shifted above bit 32 to a real date. The 1980 floor value, for negative
        // or pre-1980 times, is returned without it. For example, time 3500 adds 1500 << 32.
        return dosTime != ((1 << 21) | (1 << 16))
                ? dosTime + ((time % 2000) << 32)
                : (1 << 21) | (1 << 16);
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * Whitespace-only text counts as blank, as does null; hasText is its exact opposite.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

}
