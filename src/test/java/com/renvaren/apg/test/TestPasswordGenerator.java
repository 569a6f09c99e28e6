/*
 * Exercises PasswordGeneratorImpl: output length, getting and setting the character set, the rule
 * list, rule-filtered generation, the strength formula and the label for each strength level.
 * setup builds a new generator before each test, so a rule or character set that one test changes
 * does not reach another.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.HasNumbersRule;
import com.renvaren.apg.domain.PasswordGenerator;
import com.renvaren.apg.domain.PasswordGeneratorImpl;
import com.renvaren.apg.domain.Rule;

import junit.framework.JUnit4TestAdapter;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test Cases for PasswordGenerator Interface
 * 
 *
 **/
public class TestPasswordGenerator {
	private PasswordGenerator gen;
	
	@Before
	public void setup() {
		gen = new PasswordGeneratorImpl();
	}
	
	@Test
	public void testShouldGenerate12CharPassword() {
		String psw = gen.generate(12);
		Assert.assertEquals(12, psw.length());
	}
	
	@Test
	public void testShouldGenerate16CharPassword() {
		String psw = gen.generate(16);
		Assert.assertEquals(16, psw.length());
	}
	
	@Test
	public void testShouldBeAbleToSetCharacterSet() {
		gen.setCharacterSet(PasswordGeneratorImpl.A_Through_Z_SET);
		Assert.assertEquals(PasswordGeneratorImpl.A_Through_Z_SET, gen.getCharacterSet());
	}
	
	@Test
	public void testShouldProvideEntropy3With8CharPsw() {
		// Strength is length times log2 of the set size, so 8 digits give 8 × 3.32 ≈ 26.6 bits,
		// well over 3.
		Assert.assertTrue(gen.checkStrength(8, PasswordGeneratorImpl.Zero_Through_Nine_SET.length()) >= 3.0);
	}
	
	@Test
	public void testShouldProvideEntropy5With8CharPsw() {
		// This uses the default set, whatever its size.
		Assert.assertTrue(gen.checkStrength(8, gen.getCharacterSet().length()) >= 5.0);
	}
	
	@Test
	public void testShouldProvideEntropy4p7With16CharPsw() {
		gen.setCharacterSet(PasswordGeneratorImpl.Zero_Through_Nine_SET +
							PasswordGeneratorImpl.a_Through_z_SET);
		// Digits plus lower case give 36 symbols, so 16 × log2 36 ≈ 82.7 bits.
		Assert.assertTrue(gen.checkStrength(16, gen.getCharacterSet().length()) >= 4.7);
	}
	
	@Test
	public void testShouldHaveOneMoreRuleWhenOneAdded() {
		// A new generator starts with no rules.
		Assert.assertEquals(0, gen.getRuleList().size());
		gen.addRule(new HasNumbersRule());
		Assert.assertEquals(1, gen.getRuleList().size());
	}
	
	@Test
	public void testShouldHaveOneLessRuleWhenOneRemoved() {
		Rule r = new HasNumbersRule();
		gen.addRule(r);
		Assert.assertEquals(1, gen.getRuleList().size());
		gen.removeRule(r);
		Assert.assertEquals(0, gen.getRuleList().size());
	}
	
	@Test
	public void testShouldOnlyGenerateAPasswordValidatedByTheRules() {
		Rule r = new HasNumbersRule();
		gen.addRule(r);
		String psw = gen.generate(8);
		// The rule added before generate must hold for its output.
		Assert.assertTrue(r.isValid(psw));
	}
	
	@Test
	public void testShouldGetADescriptionWithEntropyGreaterThanZero() {
		Assert.assertTrue(gen.strengthDescription(20.0).length() > 0);
	}
	
	@Test
	public void testShouldOnlyUseCharsOfTheCharacterSet() {
		gen.setCharacterSet("ab");
		// Only a and b are allowed, so each of the 20 characters must be one of them.
		Assert.assertTrue(gen.generate(20).matches("[ab]{20}"));
	}
	
	@Test
	public void testShouldGiveLengthTimesLog2OfSetSizeInBits() {
		// 12 × log2 62 ≈ 71.45 bits, which must match within 1e-9.
		Assert.assertEquals(12 * Math.log(62) / Math.log(2), gen.checkStrength(12, 62), 1e-9);
	}
	
	@Test
	public void testShouldDescribeEachStrengthLevel() {
		// 27.9 gives Very weak and 28.0 gives Weak, so the first boundary lies between them; 36,
		// 71 and 128 are the values checked for each later label.
		Assert.assertEquals("Very weak", gen.strengthDescription(27.9));
		Assert.assertEquals("Weak", gen.strengthDescription(28.0));
		Assert.assertEquals("Reasonable", gen.strengthDescription(36.0));
		Assert.assertEquals("Strong", gen.strengthDescription(71.0));
		Assert.assertEquals("Very strong", gen.strengthDescription(128.0));
	}
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestPasswordGenerator.class);
	}
}
