package com.renvaren.apg.domain;

/**
 * Valid when the string holds none of the chars that are easily mistaken: i, I, o, O, l, L and 1.
 */
public class NoAnnoyingCharsRule implements Rule {
    @Override
    public boolean isValid(String s) {
        return ! s.matches(".*[iIoOlL1].*");
    }
}
