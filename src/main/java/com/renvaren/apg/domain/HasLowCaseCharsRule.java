package com.renvaren.apg.domain;

/**
 * Valid when the string holds at least one char from a to z.
 */
public class HasLowCaseCharsRule implements Rule {
    @Override
    public boolean isValid(String s) {
        return s.matches(".*[a-z].*");
    }
}
