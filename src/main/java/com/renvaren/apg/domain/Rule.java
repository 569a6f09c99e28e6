package com.renvaren.apg.domain;

/**
 * A condition that a generated password must meet.
 */
public interface Rule {
    /**
     * Tells whether the given string meets this rule.
     */
    boolean isValid(String s);
}
