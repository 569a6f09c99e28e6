package com.renvaren.apg.domain;

/**
 * Valid when the string holds at least one char from A to Z.
 */
public class HasHighCaseCharsRule implements Rule {
    @Override
    public boolean isValid(String s) {
        return s.matches(".*[A-Z].*");
    }
}
