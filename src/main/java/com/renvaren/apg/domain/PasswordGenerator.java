package com.renvaren.apg.domain;

import java.util.List;

/**
 * Generates passwords from a character set, each one valid by all of its rules.
 */
public interface PasswordGenerator {
    /**
     * A new password of the given length that holds to every rule.
     */
    String generate(int length);

    void setCharacterSet(String characterSet);

    String getCharacterSet();

    /**
     * The entropy in bits of a password of the given length drawn from a set of the given size.
     */
    double checkStrength(int length, int charSetSize);

    void addRule(Rule rule);

    void removeRule(Rule rule);

    List<Rule> getRuleList();

    /**
     * A word for the level of protection that the given entropy bits give.
     */
    String strengthDescription(double bits);
}
