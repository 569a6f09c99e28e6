/*
 * Checks RequireStringRule built with "a": a candidate containing that text passes, and one
 * lacking it fails.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.RequireStringRule;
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
public class TestRequireStringRule {
	private Rule r;

	@Before
	public void setup() {
		r = new RequireStringRule("a");
	}

	@Test
	public void testShouldValidateAStringIsFound() {
		// The a at the start is found, so the string passes.
		Assert.assertTrue(r.isValid("ab3t6"));
	}
	
	@Test
	public void testShouldNotValidateAStringWhenStringNotFound() {
		// No lower case a appears anywhere in this string.
		Assert.assertTrue(!r.isValid("o01J3i"));
	}
	
	
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestRequireStringRule.class);
	}

}
