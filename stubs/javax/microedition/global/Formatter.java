// Stand-in for the phone's javax.microedition.global.Formatter, which no registry serves.
package javax.microedition.global;

import java.text.MessageFormat;

public class Formatter {
	/** Fills {0}, {1}, ... in the pattern with the arguments. */
	public static String formatMessage(String pattern, String[] args) {
		return MessageFormat.format(pattern, (Object[]) args);
	}
}
