package com.renvaren.apg.test;

import com.renvaren.apg.domain.APGGui;

import java.util.ArrayList;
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
 * Drives APGGui as a user: amount, Generate and the HTML table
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
		String text = pane.getDocument().getText(0, pane.getDocument().getLength());
		Assert.assertTrue(text, text.contains("Password strength: 71 bits"));
		Matcher cell = Pattern.compile("<td>\\s*<font[^>]*>([^<]*)</font>").matcher(pane.getText());
		List<String> passwords = new ArrayList<String>();
		while (cell.find()) {
			passwords.add(cell.group(1));
		}
		Assert.assertEquals(2, new HashSet<String>(passwords).size());
		Assert.assertEquals(2, passwords.size());
		for (String psw : passwords) {
			Assert.assertEquals(12, psw.length());
		}
	}
}
