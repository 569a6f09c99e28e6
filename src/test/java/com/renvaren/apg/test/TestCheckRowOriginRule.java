/*
 * Checks CheckRowOriginRule, which accepts strings whose keys span more than one keyboard row and
 * rejects strings typed on a single row; each test gets a new rule.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.CheckRowOriginRule;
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
public class TestCheckRowOriginRule {
	private Rule r;

	@Before
	public void setup() {
		r = new CheckRowOriginRule();
	}

	@Test
	public void testShouldValidateAStringFromMoreThanOneRow() {
		Assert.assertTrue(r.isValid("qaz"));
	}
	
	@Test
	public void testShouldNotValidateAStringFromOnlyOneRow() {
		Assert.assertTrue(!r.isValid("qwerty"));
	}
	@Test
	public void testShouldNotValidateOneRowInUpperCaseOrDigitsOrHomeRow() {
		// Upper case, the digit row and the home row count as single rows too, so each of these
		// strings fails, while mixing the bottom row with a digit passes.
		Assert.assertFalse(r.isValid("QWERTY"));
		Assert.assertFalse(r.isValid("123"));
		Assert.assertFalse(r.isValid("ghjk"));
		Assert.assertTrue(r.isValid("ZXcvb1"));
	}
	
	
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestCheckRowOriginRule.class);
	}

}
