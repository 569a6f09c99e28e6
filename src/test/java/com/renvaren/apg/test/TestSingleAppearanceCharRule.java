/*
 * Checks that SingleAppearanceCharRule accepts strings where every character occurs once and
 * rejects any string with a repeat; setup builds a new rule before each test.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.Rule;
import com.renvaren.apg.domain.SingleAppearanceCharRule;

import junit.framework.JUnit4TestAdapter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests different logic cases for isValid()
 * 
 *
 **/
public class TestSingleAppearanceCharRule {
	private Rule r;

	@Before
	public void setup() {
		r = new SingleAppearanceCharRule();
	}

	@Test
	public void testShouldValidateAStringWithNoMultipleAppearingChars() {
		Assert.assertTrue(r.isValid("ab3t6"));
	}
	
	@Test
	public void testShouldNotValidateAStringWithMultipleAppearingChars() {
		// The 6 occurs four times here, so the string fails.
		Assert.assertTrue(!r.isValid("ab63t666"));
	}
	
	@Test
	public void testShouldValidateAStringOfLengthOne() {
		// A single character cannot repeat, so it passes; this is the shortest input tested.
		Assert.assertTrue(r.isValid("a"));
	}
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestSingleAppearanceCharRule.class);
	}

}
