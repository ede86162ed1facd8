// Stand-in for the JavaFX 1.x script runtime: localized script strings, looked up in the script's
// properties bundle, else the given text.
package com.sun.javafx.runtime.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StringLocalization {
	public static String getLocalizedString(String scriptName, String key, String text, Object... args) {
		String s = text;
		try {
			s = ResourceBundle.getBundle(scriptName.replace('/', '.')).getString(key != null ? key : text);
		} catch (MissingResourceException e) {
			// the text of the script stands
		}
		return args.length == 0 ? s : String.format(s, args);
	}
}
