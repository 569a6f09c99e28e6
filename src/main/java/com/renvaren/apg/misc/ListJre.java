/*
 * Walks installer/jre recursively and writes installer/jre.ahk, with a FileCreateDir line for each
 * subdirectory and a FileInstall line for each file. Paths are relative to installer and joined by
 * backslashes, and a directory's line comes before the lines for its contents.
 */
package com.renvaren.apg.misc;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Utility to generate the FileInstall Directives from the 
 * specified folder path.
 * 
 */
public class ListJre {
	public static void main(String[] args) {
		String out = TraverseDirectory("installer/jre");
		try {
			PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter("installer/jre.ahk")));
			writer.write(out);
			writer.close();
			System.out.println("Success!");
		} catch (IOException e) {
			System.out.println("Error occurred: " + e.getMessage());
			System.exit(1);
		}
	}

	private static String TraverseDirectory(String root) {
		// Recursive calls join names with backslashes, so they are turned into slashes for File,
		// while the raw root still feeds finalRoot and the next call.
		File dir = new File(root.replace('\\', '/'));
		if(!dir.isDirectory())
			throw new IllegalArgumentException("Given root was not a directory!");
		String out = "";
		// Example: root installer/jre\bin gives finalRoot jre\bin, so a file java.exe yields
		// FileInstall, jre\bin\java.exe, jre\bin\java.exe, 0.
		String finalRoot = root.replaceAll("^installer/", "");
		for (String name : dir.list()) {
			File entry = new File(dir, name);
			if (entry.isDirectory()) {
				out += "FileCreateDir, " + finalRoot + "\\" + name + "\n";
				out += TraverseDirectory(root + "\\" + name);
			} else if (entry.isFile())
				out += "FileInstall, " + finalRoot + "\\" + name + ", " + finalRoot + "\\" + name + ", 0\n";
			else {
				System.out.println("Problem with: " + root + name+ ", unknown file/dir");
				System.exit(1);
			}
		}
		return out;
	}
}
