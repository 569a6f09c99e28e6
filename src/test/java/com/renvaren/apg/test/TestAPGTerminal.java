/*
 * Drives APGTerminal.run with argument arrays and captures its output and error streams in byte
 * buffers, then checks the exit codes, the two header lines, the passwords printed and the error
 * messages. Each test gets a fresh terminal from setup.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.APGTerminal;
import com.renvaren.apg.domain.CheckRowOriginRule;
import com.renvaren.apg.domain.NoAnnoyingCharsRule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.junit.Assert;
import org.junit.Before;

/**
 * Terminal Test
 * 
 *
 **/
public class TestAPGTerminal {
private APGTerminal prog;
	
	@Before
	public void setup() {
		prog = new APGTerminal();
	}
	
	@org.junit.Test
	public void testShouldPrintTheStrengthAndDifferentPasswordsByTheDefaultRules() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The arguments are length 16 and count 5; run returns 0 on success and writes to the
		// streams it is given, not the console.
		Assert.assertEquals(0, prog.run(new String[] { "16", "5" }, new PrintStream(out, true), System.err));
		List<String> lines = Arrays.asList(out.toString().split("\r?\n"));
		Assert.assertEquals("Password strength: 95 bits", lines.get(0));
		Assert.assertEquals("Level of protection: Strong", lines.get(1));
		List<String> passwords = lines.subList(2, lines.size());
		// Putting the five passwords in a set proves they all differ.
		Assert.assertEquals(5, new HashSet<String>(passwords).size());
		for (String psw : passwords) {
			// The lookaheads demand at least one digit, one lower case and one upper case letter,
			// and the class limits the password to exactly 16 alphanumerics.
			Assert.assertTrue(psw, psw.matches("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{16}"));
			Assert.assertTrue(psw, new NoAnnoyingCharsRule().isValid(psw) && new CheckRowOriginRule().isValid(psw));
		}
	}
	
	/**
	 * Enumerating every length-3 password can be slow, so the test gets a two-minute limit.
	 */
	@org.junit.Test(timeout = 120000)
	public void testShouldRefuseWhatIsNotAWholeNumberOfAtLeastOneALengthUnderThreeAndTooManyPasswords() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		Assert.assertEquals(1, prog.run(new String[] { "x" }, new PrintStream(out, true), new PrintStream(err, true)));
		Assert.assertEquals(1, prog.run(new String[] { "12", "0" }, new PrintStream(out, true), new PrintStream(err, true)));
		// err holds the output of both refused calls, so only the start of the first message is
		// checked.
		Assert.assertTrue(err.toString().startsWith("Usage: APGTerminal"));
		err.reset();
		// Length 2 is refused before anything reaches out, as the next assertion checks.
		Assert.assertEquals(1, prog.run(new String[] { "2" }, new PrintStream(out, true), new PrintStream(err, true)));
		Assert.assertTrue(err.toString().startsWith("You cannot require to get upper case characters"));
		Assert.assertEquals("", out.toString());
		err.reset();
		// Only 28566 passwords of length 3 meet the default rules
		Assert.assertEquals(1, prog.run(new String[] { "3", "30000" }, new PrintStream(out, true), new PrintStream(err, true)));
		Assert.assertEquals("These settings cannot generate that many different passwords!", err.toString().trim());
		// The set holds the two header lines plus each possible password once, so run prints all
		// 28566 distinct passwords and still returns 1.
		Assert.assertEquals(2 + 28566, new HashSet<String>(Arrays.asList(out.toString().split("\r?\n"))).size());
	}
	
	public static Test suite() {
		return new JUnit4TestAdapter(TestAPGTerminal.class);
	}
}
