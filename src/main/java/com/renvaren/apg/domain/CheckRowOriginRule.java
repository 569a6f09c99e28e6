package com.renvaren.apg.domain;

/**
 * Valid unless every char of the string comes from one and the same row of the keyboard,
 * such as "qwerty", "123" or "ghjk", in either case.
 */
public class CheckRowOriginRule implements Rule {
    private static final String[] ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm" };

    @Override
    public boolean isValid(String s) {
        String lower = s.toLowerCase();
        for (String row : ROWS) {
            if (lower.matches("[" + row + "]*")) {
                return false;
            }
        }
        return true;
    }
}
