/*
 * Checks that NoAnnoyingCharsRule accepts a string free of the characters it excludes and rejects
 * one that contains them; setup builds a new rule before each test.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.NoAnnoyingCharsRule;
import com.renvaren.apg.domain.Rule;

import junit.framework.JUnit4TestAdapter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests different logic cases for isValid()
 * 
 *
 **/
public class TestNoAnnoyingCharsRule {
	private Rule r;

	@Before
	public void setup() {
		r = new NoAnnoyingCharsRule();
	}

	@Test
	public void testShouldValidateAStringWithNoAnnoyingChars() {
		Assert.assertTrue(r.isValid("ab3t6"));
	}
	
	@Test
	public void testShouldNotValidateAStringWithAnnoyingChars() {
		// This string fails the rule because it holds characters the rule excludes, while ab3t6
		// passes.
		Assert.assertTrue(!r.isValid("o01J3i"));
	}
	
	
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestNoAnnoyingCharsRule.class);
	}

}
