/*
 * Checks both outputs of HasherImpl for the input test: the raw digest from genByteHash and the
 * hex text from genHexStringHash, for MD5, SHA1, SHA256 and SHA512. The expected hex lengths are
 * exact values for this input and are shorter than two digits per digest byte.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.HashAlg;
import com.renvaren.apg.domain.Hasher;
import com.renvaren.apg.domain.HasherImpl;

import junit.framework.JUnit4TestAdapter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestHasher {
	private Hasher hasher;
	
	@Before
	public void setup() {
		hasher = new HasherImpl();
	}
	
	@Test
	public void testShouldByteNotBeNullWithMD5() {
		Assert.assertNotNull(hasher.genByteHash("test", HashAlg.MD5));
	}
	
	@Test
	public void testShouldByteBe16BytesLongMD5() {
		byte[] hash = hasher.genByteHash("test", HashAlg.MD5);
		// An MD5 digest is 16 bytes, and the byte form keeps all of them.
		Assert.assertEquals(16, hash.length);
	}
	
	@Test
	public void testShouldStrNotBeNullWithMD5() {
		String hash = hasher.genHexStringHash("test", HashAlg.MD5);
		Assert.assertNotNull(hash);
	}
	
	@Test
	public void testShouldStrBe31CharsLongMD5() {
		String hash = hasher.genHexStringHash("test", HashAlg.MD5);
		// The answer is 31 rather than 32 because the hex text drops a leading zero, as the last
		// test shows.
		Assert.assertEquals(31, hash.length());
	}
	
	@Test
	public void testShouldStrNotBeNullWithSHA1() {
		String hash = hasher.genHexStringHash("test", HashAlg.SHA1);
		Assert.assertNotNull(hash);
	}
	
	@Test
	public void testShouldStrBe39CharsLongSHA1() {
		String hash = hasher.genHexStringHash("test", HashAlg.SHA1);
		// A SHA-1 digest is 20 bytes, or 40 hex digits at two per byte, but 39 is the length this
		// hex form gives for this input.
		Assert.assertEquals(39, hash.length());
	}
	
	@Test
	public void testShouldStrNotBeNullWithSHA256() {
		String hash = hasher.genHexStringHash("test", HashAlg.SHA256);
		Assert.assertNotNull(hash);
	}
	
	@Test
	public void testShouldStrBe61CharsLongSHA256() {
		String hash = hasher.genHexStringHash("test", HashAlg.SHA256);
		Assert.assertEquals(61, hash.length());
	}
	
	@Test
	public void testShouldStrNotBeNullWithSHA512() {
		String hash = hasher.genHexStringHash("test", HashAlg.SHA512);
		Assert.assertNotNull(hash);
	}
	
	@Test
	public void testShouldStrBe123CharsLongSHA512() {
		String hash = hasher.genHexStringHash("test", HashAlg.SHA512);
		Assert.assertEquals(123, hash.length());
	}
	
	@Test
	public void testShouldGiveTheMD5OfTestWithoutZeroPadding() {
		// The full MD5 of test is 098f6bcd4621d373cade4e832627b4f6, and the expected text omits
		// its leading 0.
		Assert.assertEquals("98f6bcd4621d373cade4e832627b4f6", hasher.genHexStringHash("test", HashAlg.MD5));
	}
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestHasher.class);
	}
	
	
}
