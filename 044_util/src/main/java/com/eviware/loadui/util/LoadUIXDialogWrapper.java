/*
 * Routes each call of the XDialogs interface to one of two XDialogs implementations, chosen
 * through a single reference that the two switch methods change. Each delegating method reads that
 * reference once, so a switch affects only later calls. The wrapper adds no logic of its own:
 * return values and exceptions come straight from the delegate that is active when the call
 * starts.
 */
package com.eviware.loadui.util;

import com.eviware.x.dialogs.XDialogs;
import com.eviware.x.dialogs.XProgressDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Delegates all dialog calls either to the original dialogs or to a
 * substitution, depending on which one is currently active. The substitution
 * is active initially.
 */
public class LoadUIXDialogWrapper implements XDialogs {
	/**
	 * Kept so that switchToOriginal can restore it, and so getOriginalDialogs can return it even
	 * while the substitution is active.
	 */
	private XDialogs originalDialogs;
	private XDialogs dialogSubstitution;
	/**
	 * Only ever set to one of the two constructor arguments.
	 */
	private XDialogs activeDialogs;

	/**
	 * Neither argument is checked for null. A null delegate fails with a NullPointerException only
	 * when a call is routed to it.
	 */
	public LoadUIXDialogWrapper(XDialogs originalDialogs,
			XDialogs dialogSubstitution) {
		this.originalDialogs = originalDialogs;
		this.dialogSubstitution = dialogSubstitution;
		// Starting on the substitution keeps every dialog away from the original until
		// switchToOriginal is called.
		this.activeDialogs = dialogSubstitution;
	}

	/**
	 * Repeating a switch has no further effect, and the switch does not touch calls already
	 * running.
	 */
	public void switchToOriginal() {
		this.activeDialogs = originalDialogs;
	}

	public void switchToDialogSubstitution() {
		this.activeDialogs = dialogSubstitution;
	}

	/**
	 * Returns the original whichever delegate is active, so callers can reach it without switching
	 * the wrapper.
	 */
	public XDialogs getOriginalDialogs() {
		return originalDialogs;
	}

	public void showErrorMessage(String message) {
		activeDialogs.showErrorMessage(message);
	}

	public void showInfoMessage(String message) {
		activeDialogs.showInfoMessage(message);
	}

	public void showInfoMessage(String title, String description) {
		activeDialogs.showInfoMessage(title, description);
	}

	public void showExtendedInfo(String title, String description,
			String details, Dimension preferredDetailSize) {
		activeDialogs.showExtendedInfo(title, description, details,
				preferredDetailSize);
	}

	public void showExtendedInfo(String title, String description,
			String rssFeedURL, String fallbackDetails,
			Dimension preferredDetailSize) {
		activeDialogs.showExtendedInfo(title, description, rssFeedURL,
				fallbackDetails, preferredDetailSize);
	}

	public void showExtendedXmlInfo(String title, String description,
			String message, String xpath, int columnIndex,
			int preferredTableHeight, String xml) {
		activeDialogs.showExtendedXmlInfo(title, description, message, xpath,
				columnIndex, preferredTableHeight, xml);
	}

	public boolean confirm(String question, String title) {
		return activeDialogs.confirm(question, title);
	}

	public boolean confirm(String question, String title, String YesLabel,
			String NoLabel) {
		return activeDialogs.confirm(question, title, YesLabel, NoLabel);
	}

	public boolean confirm(String question, String title, Component parent) {
		return activeDialogs.confirm(question, title, parent);
	}

	/**
	 * The Boolean is passed through unchanged, so a null from the delegate reaches the caller as
	 * is.
	 */
	public Boolean confirmOrCancel(String description, String question) {
		return activeDialogs.confirmOrCancel(description, question);
	}

	public int yesYesToAllOrNo(String description, String question) {
		return activeDialogs.yesYesToAllOrNo(description, question);
	}

	/**
	 * The varargs labels are forwarded as the same array, so the delegate gets them in the
	 * caller's order.
	 */
	public int showOptionButtons(String description, String question,
			String... buttonLabels) {
		return activeDialogs.showOptionButtons(description, question,
				buttonLabels);
	}

	public String prompt(String description, String question, String initialValue) {
		return activeDialogs.prompt(description, question, initialValue);
	}

	public String prompt(String description, String question,
			String initialValue, Font font) {
		return activeDialogs.prompt(description, question, initialValue, font);
	}

	public String prompt(String description, String question) {
		return activeDialogs.prompt(description, question);
	}

	public Object prompt(String description, String question, Object[] options) {
		return activeDialogs.prompt(description, question, options);
	}

	public Object prompt(String description, String question, Object[] options,
			String initialValue) {
		return activeDialogs.prompt(description, question, options,
				initialValue);
	}

	public char[] promptPassword(String description, String question) {
		return activeDialogs.promptPassword(description, question);
	}

	/**
	 * The dialog comes from whichever delegate is active at this moment, and a later switch does
	 * not move it to the other delegate.
	 */
	public XProgressDialog createProgressDialog(String title, int maxValue,
			String message, boolean indeterminate) {
		return activeDialogs.createProgressDialog(title, maxValue, message,
				indeterminate);
	}

	public boolean confirmExtendedInfo(String description, String question,
			String extendedInfo, Dimension preferredDetailSize) {
		return activeDialogs.confirmExtendedInfo(description, question,
				extendedInfo, preferredDetailSize);
	}

	public Boolean confirmOrCancleExtendedInfo(String description,
			String question, String extendedInfo, Dimension preferredDetailSize) {
		return activeDialogs.confirmOrCancleExtendedInfo(description, question,
				extendedInfo, preferredDetailSize);
	}

	public String selectXPath(String title, String description, String xml,
			String initialValue) {
		return activeDialogs.selectXPath(title, description, xml, initialValue);
	}

	public String selectJsonPath(String title, String description, String xml,
			String initialValue) {
		return activeDialogs.selectJsonPath(title, description, xml,
				initialValue);
	}

	/**
	 * The result type belongs to the XDialogs interface and is returned exactly as the active
	 * delegate produces it.
	 */
	@Override
	public ConfirmDontAskResult confirmDontAsk(String description,
			String question) {
		return activeDialogs.confirmDontAsk(description, question);
	}

	@Override
	public boolean showInfoMessageDontAsk(String title, String message) {
		return activeDialogs.showInfoMessageDontAsk(title, message);
	}

}
