/*
 * Checks that HasHighCaseCharsRule accepts a string with at least one upper case letter and
 * rejects one with none; setup builds a new rule before each test.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.HasHighCaseCharsRule;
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
public class TestHasHighCaseCharsRule {
	private Rule r;

	@Before
	public void setup() {
		r = new HasHighCaseCharsRule();
	}

	@Test
	public void testShouldValidateAStringWithAtLeastOneHighChar() {
		// One capital, the leading A, is enough to pass.
		Assert.assertTrue(r.isValid("Ab3t6"));
	}
	
	@Test
	public void testShouldNotValidateAStringWithNoHighChars() {
		Assert.assertTrue(!r.isValid("abc"));
	}
	
	
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestHasHighCaseCharsRule.class);
	}

}
