/*
 * Groups every rule, hasher, generator, terminal, installer-listing and GUI test class into one
 * JUnit 4 suite, so a single run covers them all.
 */
package com.renvaren.apg.test;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Run all test suites
 * 
 * 
 **/
@RunWith(Suite.class)
@Suite.SuiteClasses({ TestPasswordGenerator.class,
	TestHasNumbersRule.class,
	TestHasLowCaseCharsRule.class,
	TestHasHighCaseCharsRule.class,
	TestNoAnnoyingCharsRule.class,
	TestHasher.class,
	TestRequireStringRule.class,
	TestCheckRowOriginRule.class,
	TestSingleAppearanceCharRule.class,
	TestAPGTerminal.class,
	TestListJre.class,
	TestAPGGui.class,
	TestMainWindow.class
})
public class TestAll {

	// Wraps the suite for JUnit 3 style runners.
	public static Test suite() {
		return new JUnit4TestAdapter(TestAll.class);
	}

}
