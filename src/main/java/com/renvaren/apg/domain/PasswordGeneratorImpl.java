/*
 * Generates random passwords by drawing chars from a settable character set and retrying whole
 * draws until every added rule accepts the result. The rules live in one list that generate checks
 * through isValid, and the strength helpers estimate entropy in bits and name a level for it.
 */
package com.renvaren.apg.domain;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws each char of a password from the character set with SecureRandom,
 * and draws again until every rule holds.
 */
public class PasswordGeneratorImpl implements PasswordGenerator {
    public static final String Zero_Through_Nine_SET = "0123456789";
    public static final String a_Through_z_SET = "abcdefghijklmnopqrstuvwxyz";
    public static final String A_Through_Z_SET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String Normal_Symbols_SET = ".,-_)!?@(/&#";
    public static final String Exotic_Characters_SET = "æøåäöüéÆØÅÄÖÜÉ";
    public static final String Exotic_Symbols_SET = "\"$%'*+:;<=>[\\]^`{|}~";

    private final SecureRandom random = new SecureRandom();
    private final List<Rule> rules = new ArrayList<Rule>();
    private String characterSet = Zero_Through_Nine_SET + a_Through_z_SET + A_Through_Z_SET;

    @Override
    public String generate(int length) {
        String psw;
        // A whole new password is drawn each round, so an empty rule list accepts the first draw,
        // while rules that no string of this length over this set can pass keep the loop running
        // without end.
        do {
            StringBuilder sb = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                sb.append(characterSet.charAt(random.nextInt(characterSet.length())));
            }
            psw = sb.toString();
        } while (! isValid(psw));
        return psw;
    }

    // True when every rule holds for the password
    private boolean isValid(String psw) {
        for (Rule r : rules) {
            if (! r.isValid(psw)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setCharacterSet(String characterSet) {
        this.characterSet = characterSet;
    }

    @Override
    public String getCharacterSet() {
        return characterSet;
    }

    @Override
    public double checkStrength(int length, int charSetSize) {
        // Entropy is length times log2 of the set size, so length 12 over the default 62 chars
        // gives about 71.5 bits.
        return length * Math.log(charSetSize) / Math.log(2);
    }

    @Override
    public void addRule(Rule rule) {
        rules.add(rule);
    }

    @Override
    public void removeRule(Rule rule) {
        rules.remove(rule);
    }

    @Override
    public List<Rule> getRuleList() {
        return rules;
    }

    @Override
    public String strengthDescription(double bits) {
        // Each threshold is an exclusive upper bound, so exactly 28 bits is Weak and 71.5 bits is
        // Strong.
        if (bits < 28) {
            return "Very weak";
        } else if (bits < 36) {
            return "Weak";
        } else if (bits < 60) {
            return "Reasonable";
        } else if (bits < 128) {
            return "Strong";
        }
        return "Very strong";
    }
}
