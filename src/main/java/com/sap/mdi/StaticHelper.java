package com.sap.mdi;

final class StaticHelper {

    protected StaticHelper() {
    }

    /**
     * True when every character of s occurs in s1. An empty s gives true; an empty s1 with a
     * non-empty s gives false; either argument null gives false.
     */
    static final boolean containsOnly(String s, String s1) {
        boolean flag = false;
        if(s != null && s1 != null) {
            if(s.length() == 0)
                return true;
            if(s1.length() == 0)
                return false;
            for(int i = 0; i < s.length(); i++)
                if(s1.indexOf(s.substring(i, i + 1)) == -1)
                    return false;

            flag = true;
        }
        return flag;
    }

    /**
     * Takes up to j characters starting at i, then trims them. A start past the end gives "", and
     * a short tail is cut, e.g. ("abc", 1, 5) gives "bc".
     */
    static final String extractSubstring(String s, int i, int j) {
        int k = Math.min(i + j, s.length());
        if(s.length() < i)
            return "";
        else
            return s.substring(i, k).trim();
    }

    /**
     * Strips every leading c, so a string made only of c becomes empty.
     */
    static final String removeLeadingChar(String s, char c) {
        int j = s.length();
        int k;
        for(k = 0; k < j && s.charAt(k) == c; k++);
        return s.substring(k);
    }

    /**
     * Returns null for a null s. A negative i makes the StringBuffer capacity negative and throws.
     */
    static final String repeat(String s, int i) {
        if(s == null)
            return null;
        StringBuffer stringbuffer = new StringBuffer(i * s.length());
        for(int j = 0; j < i; j++)
            stringbuffer.append(s);

        return stringbuffer.toString();
    }

    /**
     * Big-endian over at most the first four bytes, e.g. {1, 2} gives 258. The 0xff mask stops
     * negative bytes from sign-extending into higher bits.
     */
    static final int toInt(byte abyte0[]) {
        int i = 0;
        int j = abyte0.length <= 4 ? abyte0.length : 4;
        for(int k = 0; k < j; k++) {
            i <<= 8;
            int l = abyte0[k];
            i |= l & 0xff;
        }

        return i;
    }
}
