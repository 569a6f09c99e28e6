/*
 * Checks that HasLowCaseCharsRule accepts a string with at least one lower case letter and rejects
 * one with none; setup builds a new rule before each test.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.HasLowCaseCharsRule;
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
public class TestHasLowCaseCharsRule {
	private Rule r;

	@Before
	public void setup() {
		r = new HasLowCaseCharsRule();
	}

	@Test
	public void testShouldValidateAStringWithAtLeastOneLowChar() {
		Assert.assertTrue(r.isValid("ab3t6"));
	}
	
	@Test
	public void testShouldNotValidateAStringWithNoLowChars() {
		// The string is all capitals, so the rule must fail.
		Assert.assertTrue(!r.isValid("ABC"));
	}
	
	
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestHasLowCaseCharsRule.class);
	}

}
