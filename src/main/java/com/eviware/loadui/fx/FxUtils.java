// Script functions of the JavaFX 1.x interface: the resource root, colours as web strings, URLs and the UI thread.
package com.eviware.loadui.fx;

import java.awt.Desktop;
import java.net.URI;
import javax.swing.SwingUtilities;
import com.sun.javafx.functions.Function0;
import javafx.scene.paint.Color;

public class FxUtils {
	// The folder of this script's resources, as a URL ending in "/".
	public static String get$__ROOT__() {
		String self = String.valueOf(FxUtils.class.getResource("FxUtils.class"));
		// Cuts the class file name, e.g. ".../fx/FxUtils.class" gives ".../fx/".
		return self.substring(0, self.lastIndexOf('/') + 1);
	}
	// The colour as "#RRGGBB"; null for no colour.
	public static String colorToWebString(Color color) {
		if (color == null) {
			return null;
		}
		// Components 0..1 scaled to 0..255; red 0.5 gives 128, written "80".
		return String.format("#%02X%02X%02X", Math.round(color.get$red() * 255), Math.round(color.get$green() * 255),
				Math.round(color.get$blue() * 255));
	}
	// Opens the URL in the desktop's browser, where there is one.
	public static void openURL(String url) {
		// Failures such as a malformed URL are printed, never thrown.
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else {
				System.err.println("No browser to open " + url);
			}
		} catch (Exception e) {
			System.err.println("Could not open " + url + ": " + e);
		}
	}
	// Runs the function on the UI thread (the Swing event thread): at once when called there, else later.
	public static void runInFxThread(Function0<?> function) {
		if (SwingUtilities.isEventDispatchThread()) {
			function.invoke();
		} else {
			SwingUtilities.invokeLater(function::invoke);
		}
	}
}
