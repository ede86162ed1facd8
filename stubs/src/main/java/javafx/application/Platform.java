// Stand-in for the JavaFX application thread: here the Swing event thread is the UI thread.
package javafx.application;

import javax.swing.SwingUtilities;

public class Platform {
	// Runs the task later on the UI thread.
	public static void runLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}
}
