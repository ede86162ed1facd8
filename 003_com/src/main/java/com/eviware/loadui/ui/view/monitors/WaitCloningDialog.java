/*
 * Modal dialog, owned by the main frame, that shows a message above a progress bar while cloning
 * runs. The bar is set up here but never updated, and the caller is responsible for showing and
 * hiding the dialog.
 */
package com.eviware.loadui.ui.view.monitors;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

public class WaitCloningDialog extends JDialog {
	private static MessageSupport messageSupport = MessageSupport.getMessages(WaitCloningDialog.class);

	/**
	 * Modal dialog with a progress bar shown while cloning is in progress
	 */
	public WaitCloningDialog() {
		// Because the dialog is modal, setVisible(true) blocks the calling thread until the dialog
		// is hidden.
		super(UISupport.getMainFrame(), messageSupport.get("WaitCloningDialog.Header"), true);
		setPreferredSize(new Dimension(250, 130));
		JProgressBar progressBar = new JProgressBar(0, 100);

		JPanel panel = UISupport.createProgressBarPanel(progressBar, 10, true);

		// Uses one column with 8-pixel insets, wrapping after each component, so the label sits
		// above the progress panel and both fill the width.
		getContentPane().setLayout(new MigLayout("wrap 1, ins 8", "[grow, fill, al center]"));

		JLabel forceCloseLabel = new JLabel(messageSupport.get("WaitCloningDialog.Body"));

		forceCloseLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		getContentPane().add(forceCloseLabel);
		getContentPane().add(panel);

		this.pack();
		this.setResizable(false);
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			// Centred again each time it is shown, after pack has fixed the size, so the position
			// matches the final dimensions.
			UISupport.centerDialog(this);
		}

		super.setVisible(visible);
	}
}
