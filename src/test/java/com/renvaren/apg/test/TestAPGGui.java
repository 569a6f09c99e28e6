/*
 * Opens an APGGui on the event thread before each test and disposes it after, setting sliders and
 * clicking buttons through WindowDriver, then reading the window's first JEditorPane. One test
 * checks the strength line and two different 12-char passwords; the other checks that 20 one-char
 * passwords end in a message and a table of only the ten digits.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.APGGui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives APGGui as a user: amount, Generate and the HTML table, also when the settings give fewer passwords
 **/
public class TestAPGGui {
	private APGGui window;

	@Before
	public void setup() throws Exception {
		window = WindowDriver.onEdt(APGGui::new);
	}

	@After
	public void close() throws Exception {
		WindowDriver.onEdt(() -> {
			window.dispose();
			return null;
		});
	}

	@Test
	public void testShouldShowTheStrengthAndATableOfTwoPasswords() throws Exception {
		WindowDriver.onEdt(() -> {
			WindowDriver.all(window, JSlider.class).get(1).setValue(2);
			return null;
		});
		WindowDriver.click(window, "Generate");
		JEditorPane pane = WindowDriver.all(window, JEditorPane.class).get(0);
		// Reading the document's text, not getText(), matches the rendered words without the HTML
		// tags.
		String text = pane.getDocument().getText(0, pane.getDocument().getLength());
		Assert.assertTrue(text, text.contains("Password strength: 71 bits"));
		List<String> passwords = cells();
		Assert.assertEquals(2, new HashSet<String>(passwords).size());
		Assert.assertEquals(2, passwords.size());
		for (String psw : passwords) {
			Assert.assertEquals(12, psw.length());
		}
	}

	@Test
	public void testShouldShowOnlyAsManyDifferentPasswordsAsTheSettingsCanGive() throws Exception {
		// The ten digits, 1 included, are expected, so these clicks must leave only digits, with
		// the annoying-chars and one-row rules off.
		for (String box : new String[] { "[a-z]", "[A-Z]", "No annoying chars (i,I,o,O,l,L,1)", "Chars can't come from only one row" }) {
			WindowDriver.click(window, box);
		}
		WindowDriver.onEdt(() -> {
			WindowDriver.all(window, JSlider.class).get(0).setValue(1);
			WindowDriver.all(window, JSlider.class).get(1).setValue(20);
			return null;
		});
		WindowDriver.clickLater(window, "Generate");
		Assert.assertTrue(WindowDriver.closeMessage().startsWith("Your chosen settings cannot generate that many"));
		// The Generate click carries on once the dialog closes; this empty call queues behind it
		// on the event thread, so the table is complete before it is read.
		WindowDriver.onEdt(() -> null);
		List<String> passwords = cells();
		Assert.assertEquals(new HashSet<String>(Arrays.asList("0123456789".split(""))), new HashSet<String>(passwords));
		Assert.assertEquals(10, passwords.size());
	}

	// The passwords in the table's cells
	private List<String> cells() {
		// getText() gives the HTML, so each password is taken from the font inside a table cell
		// and trimmed.
		Matcher cell = Pattern.compile("<td>\\s*<font[^>]*>([^<]*)</font>").matcher(WindowDriver.all(window, JEditorPane.class).get(0).getText());
		List<String> passwords = new ArrayList<String>();
		while (cell.find()) {
			passwords.add(cell.group(1).trim());
		}
		return passwords;
	}
}
