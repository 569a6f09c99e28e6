package com.renvaren.apg.domain;

/**
 * Valid when the string contains the required string.
 */
public class RequireStringRule implements Rule {
    private final String required;

    public RequireStringRule(String required) {
        this.required = required;
    }

    @Override
    public boolean isValid(String s) {
        return s.contains(required);
    }
}
