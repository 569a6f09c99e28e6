package com.renvaren.apg.domain;

/**
 * Hashes a password with one of the algorithms of HashAlg.
 */
public interface Hasher {
    /**
     * The hash of the string as bytes.
     */
    byte[] genByteHash(String s, HashAlg alg);

    /**
     * The hash of the string in hex, each byte without zero padding.
     */
    String genHexStringHash(String s, HashAlg alg);
}
