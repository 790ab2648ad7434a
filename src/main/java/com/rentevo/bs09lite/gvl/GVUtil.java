package com.rentevo.bs09lite.gvl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

/**
 * Shared helpers: random numbers, little-endian reads, resource files, colours and rectangles.
 */
public class GVUtil {

    private static final Random random = new Random();
    private static final StringBuffer sb = new StringBuffer();

    public static int randomInt() {
        return random.nextInt();
    }

    /**
     * 0 up to n, n excluded. A range of 0 or less gives 0.
     */
    public static int randomInt(int n) {
        return (n > 0) ? random.nextInt(n) : 0;
    }

    /**
     * min up to max, max excluded, as CBBGMath.bb_rand.
     */
    public static int randomInt(int min, int max) {
        return (min > max) ? randomInt(min - max) + max : randomInt(max - min) + min;
    }

    public static int bb_read_int(byte[] buf, int off) {
        return new GVInputPacket(buf).readInt(off);
    }

    public static short bb_read_short(byte[] buf, int off) {
        return new GVInputPacket(buf).readShort(off);
    }

    /**
     * The whole resource, looked up from the root whether or not the name starts with "/".
     * Null when it is missing or can't be read.
     */
    public static byte[] readFile(String name) {
        InputStream is = GVUtil.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            is.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static int makeRGB(int r, int g, int b) {
        return (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
    }

    /**
     * rect holds left, top, width and height.
     */
    public static boolean bb_inrect(int x, int y, int[] rect) {
        return x >= rect[0] && x < rect[0] + rect[2] && y >= rect[1] && y < rect[1] + rect[3];
    }

    public static boolean bb_inrect(int[] pos, int[] rect) {
        return bb_inrect(pos[0], pos[1], rect);
    }

    /**
     * The one shared buffer, emptied on each call.
     */
    public static StringBuffer getSB() {
        sb.setLength(0);
        return sb;
    }

    /**
     * The time of day as "HH:MM".
     */
    public static String makeClock() {
        int[] t = GetCurrentTime();
        return (t[0] < 10 ? "0" : "") + t[0] + (t[1] < 10 ? ":0" : ":") + t[1];
    }

    public static int getDistance(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Hour (0-23), minute and second.
     */
    public static int[] GetCurrentTime() {
        Calendar c = Calendar.getInstance();
        return new int[] { c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND) };
    }
}
