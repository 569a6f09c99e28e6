package com.renvaren.apg.domain;

/**
 * The hash algorithms that a password can be hashed with.
 */
public enum HashAlg {
    MD5("MD5"),
    SHA1("SHA-1"),
    SHA256("SHA-256"),
    SHA512("SHA-512");

    private final String digestName;

    HashAlg(String digestName) {
        this.digestName = digestName;
    }

    /**
     * The algorithm's name as java.security.MessageDigest knows it.
     */
    public String getDigestName() {
        return digestName;
    }
}
