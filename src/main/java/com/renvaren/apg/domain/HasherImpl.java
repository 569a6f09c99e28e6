/*
 * Hashes a string's UTF-8 bytes with the MessageDigest that a HashAlg names, and the hex method
 * builds on the byte method.
 */
package com.renvaren.apg.domain;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hasher that uses java.security.MessageDigest.
 */
public class HasherImpl implements Hasher {
    @Override
    public byte[] genByteHash(String s, HashAlg alg) {
        try {
            return MessageDigest.getInstance(alg.getDigestName()).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String genHexStringHash(String s, HashAlg alg) {
        StringBuilder hex = new StringBuilder();
        for (byte b : genByteHash(s, alg)) {
            // Masking with 0xff maps the signed byte to 0 to 255, so byte -1 prints as ff.
            hex.append(Integer.toHexString(b & 0xff));
        }
        return hex.toString();
    }
}
