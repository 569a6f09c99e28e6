package com.renvaren.apg.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives a window by its components, as a user clicks it, from the test's own thread
 **/
public class WindowDriver {

	/** Runs the call on the event thread and returns what it gives. */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		// invokeAndWait blocks until the task has run and throws an Error if called from the event
		// thread itself. task.get rethrows a failure of the call wrapped in an ExecutionException.
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** All components of the type below the container, in the order they were added. */
	public static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The search is depth first, and a match comes before the matches inside it. Tests pick
		// components by this index.
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				found.add(type.cast(k));
			}
			if (k instanceof Container) {
				found.addAll(all((Container) k, type));
			}
		}
		return found;
	}

	/** The first button below the container with the given text. */
	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			// Text must match exactly, and the first match in search order wins.
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("No button " + text);
	}

	/** Clicks the button on the event thread and waits until the click is done. */
	public static void click(Container c, String text) throws Exception {
		AbstractButton b = button(c, text);
		onEdt(() -> {
			b.doClick();
			return null;
		});
	}

	/** Clicks the button later on the event thread, for a click that opens a modal dialog. */
	public static void clickLater(Container c, String text) {
		AbstractButton b = button(c, text);
		// This does not wait, because a modal dialog would keep invokeAndWait blocked until the
		// dialog is closed.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for a shown dialog, at most ten seconds. */
	public static JDialog dialog() throws InterruptedException {
		// 100 tries of 100 ms make ten seconds.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Windows that are no longer showing are skipped, so an earlier disposed dialog is
				// not returned.
				if (w instanceof JDialog && w.isShowing()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No dialog was shown");
	}

	/** Closes the message dialog that is shown and returns its message. */
	public static String closeMessage() throws Exception {
		JDialog d = dialog();
		return onEdt(() -> {
			// String.valueOf also handles a message that is not a String. dispose closes the
			// dialog without pressing any button.
			String message = String.valueOf(all(d, JOptionPane.class).get(0).getMessage());
			d.dispose();
			return message;
		});
	}

	/** Chooses the file in the file dialog that is shown. */
	public static void chooseFile(File f) throws Exception {
		JDialog d = dialog();
		onEdt(() -> {
			JFileChooser chooser = all(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(f);
			// approveSelection acts as if the user confirmed the file.
			chooser.approveSelection();
			return null;
		});
	}
}
