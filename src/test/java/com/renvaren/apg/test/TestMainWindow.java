/*
 * Opens a MainWindow on the event thread for each test and drives it through WindowDriver as a
 * user would. Most tests call generateThreeWithSHA256 first, then read the Output tab's two lists,
 * passwords and hashes, and check them against the length field, HasherImpl, the clipboard or a
 * saved file. The others enter refused settings and read the message dialog, which the test thread
 * closes while the click that opened it waits on the event thread.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.domain.HashAlg;
import com.renvaren.apg.domain.HasherImpl;
import com.renvaren.apg.gui.MainWindow;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives MainWindow as a user: Generate, the Output tab with Copy and Save to file, refused settings
 **/
public class TestMainWindow {
	private MainWindow window;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setup() throws Exception {
		window = WindowDriver.onEdt(MainWindow::new);
	}

	@After
	public void close() throws Exception {
		WindowDriver.onEdt(() -> {
			window.dispose();
			return null;
		});
	}

	// Sets amount 3, ticks "Use one?" with SHA256 and clicks Generate
	private void generateThreeWithSHA256() throws Exception {
		WindowDriver.onEdt(() -> {
			// Field 0 holds the length and field 1 the amount.
			WindowDriver.all(window, JTextField.class).get(1).setText("3");
			return null;
		});
		WindowDriver.click(window, "Use one?");
		WindowDriver.click(window, "SHA256");
		WindowDriver.click(window, "Generate");
	}

	// The rows of the Output tab's list: 0 the passwords, 1 the hashes
	private List<String> rows(int list) {
		JList<?> l = WindowDriver.all(window, JList.class).get(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < l.getModel().getSize(); i++) {
			rows.add((String) l.getModel().getElementAt(i));
		}
		return rows;
	}

	private boolean outputTabShown() {
		JTabbedPane tabs = WindowDriver.all(window, JTabbedPane.class).get(0);
		int output = tabs.indexOfTab("Output");
		// The tab counts as shown only when it is both enabled and selected.
		return tabs.isEnabledAt(output) && tabs.getSelectedIndex() == output;
	}

	@Test
	public void testShouldListDifferentPasswordsOfTheFieldsLengthWithTheirHashes() throws Exception {
		generateThreeWithSHA256();
		Assert.assertTrue(outputTabShown());
		// The length is the field's own value, read rather than assumed.
		int length = Integer.parseInt(WindowDriver.all(window, JTextField.class).get(0).getText());
		List<String> passwords = rows(0);
		List<String> hashes = rows(1);
		Assert.assertEquals(3, new HashSet<String>(passwords).size());
		Assert.assertEquals(3, hashes.size());
		for (int i = 0; i < 3; i++) {
			Assert.assertEquals(length, passwords.get(i).length());
			// Each hash must be the hex SHA-256 of the password in the same row.
			Assert.assertEquals(new HasherImpl().genHexStringHash(passwords.get(i), HashAlg.SHA256), hashes.get(i));
		}
	}

	@Test
	public void testShouldAskForASelectionOrCopyTheSelectedRows() throws Exception {
		generateThreeWithSHA256();
		// With no row selected Copy shows a message; clickLater leaves the test thread free to
		// close that modal dialog.
		WindowDriver.clickLater(window, "Copy");
		Assert.assertEquals("You have to at least select one password from the list, before doing this",
				WindowDriver.closeMessage());

		WindowDriver.onEdt(() -> {
			WindowDriver.all(window, JList.class).get(0).setSelectionInterval(0, 1);
			return null;
		});
		WindowDriver.click(window, "Copy");
		String newline = System.getProperty("line.separator");
		List<String> p = rows(0);
		List<String> h = rows(1);
		// Each selected row is copied as password, tab, hash and the platform line separator, the
		// last row included.
		Assert.assertEquals(p.get(0) + "\t" + h.get(0) + newline + p.get(1) + "\t" + h.get(1) + newline,
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void testShouldSaveEveryPasswordWithItsHashToTheChosenFile() throws Exception {
		generateThreeWithSHA256();
		File file = new File(folder.getRoot(), "passwords.txt");
		WindowDriver.clickLater(window, "Save to file");
		WindowDriver.chooseFile(file);
		// Waits behind the rest of the Save click on the event thread, so the file is written
		// before it is read.
		WindowDriver.onEdt(() -> null);
		List<String> p = rows(0);
		List<String> h = rows(1);
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			expected.add(p.get(i) + "\t" + h.get(i));
		}
		// No row is selected here, yet every row is written, one password, tab and hash per line.
		Assert.assertEquals(expected, Files.readAllLines(file.toPath()));
	}

	@Test
	public void testShouldRefuseDigitsOnlyWhenCharsCantComeFromOneRow() throws Exception {
		WindowDriver.click(window, "[a-z]");
		WindowDriver.click(window, "[A-Z]");
		WindowDriver.clickLater(window, "Generate");
		// With [a-z] and [A-Z] off only digits remain, and with the row rule in force every
		// digits-only password lies in the one row of digits, so none can pass.
		Assert.assertTrue(WindowDriver.closeMessage().startsWith("Your chosen character set cannot generate passwords"));
		WindowDriver.onEdt(() -> null);
		Assert.assertFalse(outputTabShown());
		// No JList exists at all, so the lists are only built by a successful Generate.
		Assert.assertEquals(0, WindowDriver.all(window, JList.class).size());
	}

	@Test
	public void testShouldRefuseALengthOrAmountUnderOneAndKeepTheListedPasswords() throws Exception {
		generateThreeWithSHA256();
		List<JTextField> fields = WindowDriver.all(window, JTextField.class);
		// A length that is not a number and an amount of zero are each refused with the same
		// message.
		for (String[] lengthAndAmount : new String[][] { { "abc", "3" }, { "12", "0" } }) {
			WindowDriver.onEdt(() -> {
				fields.get(0).setText(lengthAndAmount[0]);
				fields.get(1).setText(lengthAndAmount[1]);
				return null;
			});
			WindowDriver.clickLater(window, "Generate");
			Assert.assertTrue(WindowDriver.closeMessage().startsWith("The password length and the amount of passwords"));
		}
		// Copying row 0 after the refusals shows the list from the first Generate is still there.
		WindowDriver.onEdt(() -> {
			WindowDriver.all(window, JList.class).get(0).setSelectionInterval(0, 0);
			return null;
		});
		WindowDriver.click(window, "Copy");
		Assert.assertEquals(rows(0).get(0) + "\t" + rows(1).get(0) + System.getProperty("line.separator"),
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void testShouldListOnlyAsManyDifferentPasswordsAsTheSettingsCanGive() throws Exception {
		// The ten digits, 1 included, are expected, so these clicks must leave only digits, with
		// the annoying-chars and one-row rules off.
		for (String box : new String[] { "[a-z]", "[A-Z]", "No annoying chars (i,I,o,O,l,L,1)", "Chars can't come from only one row" }) {
			WindowDriver.click(window, box);
		}
		WindowDriver.onEdt(() -> {
			// Length 1 over ten digits gives at most ten different passwords, so an amount of 20
			// can't be met and the ten found are listed.
			WindowDriver.all(window, JTextField.class).get(0).setText("1");
			WindowDriver.all(window, JTextField.class).get(1).setText("20");
			return null;
		});
		WindowDriver.clickLater(window, "Generate");
		Assert.assertTrue(WindowDriver.closeMessage().startsWith("Your chosen settings cannot generate that many"));
		WindowDriver.onEdt(() -> null);
		Assert.assertEquals(10, rows(0).size());
		Assert.assertEquals(new HashSet<String>(Arrays.asList("0123456789".split(""))), new HashSet<String>(rows(0)));
	}
}
