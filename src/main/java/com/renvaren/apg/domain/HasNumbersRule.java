package com.renvaren.apg.domain;

/**
 * Valid when the string holds at least one digit.
 */
public class HasNumbersRule implements Rule {
    @Override
    public boolean isValid(String s) {
        return s.matches(".*[0-9].*");
    }
}
