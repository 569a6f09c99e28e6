/*
 * Checks that HasNumbersRule accepts a string containing at least one digit and rejects one with
 * none; setup builds a new rule before each test.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.HasNumbersRule;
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
public class TestHasNumbersRule {
	private Rule r;

	@Before
	public void setup() {
		r = new HasNumbersRule();
	}

	@Test
	public void testShouldValidateAStringWithAtLeastOneNumber() {
		// The digits 3 and 6, mixed in with letters, are enough to pass.
		Assert.assertTrue(r.isValid("ab3t6"));
	}
	
	@Test
	public void testShouldNotValidateAStringWithNoNumbers() {
		Assert.assertTrue(!r.isValid("abc"));
	}
	
	
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestHasNumbersRule.class);
	}

}
