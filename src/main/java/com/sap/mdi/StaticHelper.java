package com.sap.mdi;

final class StaticHelper {

    protected StaticHelper() {
    }

    /**
     * True when every character of text occurs in allowed. An empty text gives true; an empty
     * allowed with a non-empty text gives false; either argument null gives false.
     */
    static final boolean containsOnly(String text, String allowed) {
        boolean result = false;
        if(text != null && allowed != null) {
            if(text.length() == 0)
                return true;
            if(allowed.length() == 0)
                return false;
            for(int i = 0; i < text.length(); i++)
                if(allowed.indexOf(text.substring(i, i + 1)) == -1)
                    return false;

            result = true;
        }
        return result;
    }

    /**
     * Takes up to length characters starting at offset, then trims them. A start past the end
     * gives "", and a short tail is cut, e.g. ("abc", 1, 5) gives "bc".
     */
    static final String extractSubstring(String text, int offset, int length) {
        int end = Math.min(offset + length, text.length());
        if(text.length() < offset)
            return "";
        else
            return text.substring(offset, end).trim();
    }

    /**
     * Strips every leading c, so a string made only of c becomes empty.
     */
    static final String removeLeadingChar(String text, char c) {
        int length = text.length();
        int start;
        for(start = 0; start < length && text.charAt(start) == c; start++);
        return text.substring(start);
    }

    /**
     * Returns null for a null text. A negative count makes the StringBuffer capacity negative and
     * throws.
     */
    static final String repeat(String text, int count) {
        if(text == null)
            return null;
        StringBuffer buffer = new StringBuffer(count * text.length());
        for(int i = 0; i < count; i++)
            buffer.append(text);

        return buffer.toString();
    }

    /**
     * Big-endian over at most the first four bytes, e.g. {1, 2} gives 258. The 0xff mask stops
     * negative bytes from sign-extending into higher bits.
     */
    static final int toInt(byte bytes[]) {
        int value = 0;
        int count = bytes.length <= 4 ? bytes.length : 4;
        for(int i = 0; i < count; i++) {
            value <<= 8;
            int b = bytes[i];
            value |= b & 0xff;
        }

        return value;
    }
}
