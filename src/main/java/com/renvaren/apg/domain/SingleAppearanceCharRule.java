package com.renvaren.apg.domain;

/**
 * Valid when no char appears more than once in the string.
 */
public class SingleAppearanceCharRule implements Rule {
    @Override
    public boolean isValid(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.indexOf(s.charAt(i), i + 1) >= 0) {
                return false;
            }
        }
        return true;
    }
}
