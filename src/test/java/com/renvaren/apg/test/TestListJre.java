/*
 * Builds a small installer/jre tree in the working directory, runs ListJre and checks that jre.ahk
 * holds one directory line per subfolder and one install line per file, each path relative to
 * installer and written with backslashes.
 */
package com.renvaren.apg.test;

import com.renvaren.apg.misc.ListJre;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the jre.ahk that ListJre writes from installer/jre
 **/
public class TestListJre {
	private final File installer = new File("installer");

	@After
	public void cleanup() {
		delete(installer);
	}

	/**
	 * Deletes depth first, since a folder must be empty to delete; listFiles gives null for a
	 * plain or missing file, which ends the recursion.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		f.delete();
	}

	@Test
	public void testShouldWriteADirectiveForEachFolderAndFileInWindowsForm() throws IOException {
		// Stops before touching a real folder that cleanup would delete.
		Assert.assertFalse("installer/ exists already", installer.exists());
		File bin = new File(installer, "jre/bin");
		Assert.assertTrue(bin.mkdirs());
		Assert.assertTrue(new File(bin, "java.exe").createNewFile());
		Assert.assertTrue(new File(installer, "jre/release").createNewFile());

		ListJre.main(new String[0]);

		List<String> lines = Files.readAllLines(new File(installer, "jre.ahk").toPath());
		Assert.assertEquals(new HashSet<String>(Arrays.asList(
				"FileCreateDir, jre\\bin",
				"FileInstall, jre\\bin\\java.exe, jre\\bin\\java.exe, 0",
				"FileInstall, jre\\release, jre\\release, 0")), new HashSet<String>(lines));
		Assert.assertEquals(3, lines.size());
		// The folder must be created before the file installed into it.
		Assert.assertTrue(lines.indexOf("FileCreateDir, jre\\bin") < lines.indexOf("FileInstall, jre\\bin\\java.exe, jre\\bin\\java.exe, 0"));
	}
}
