/*
 * Wraps a step-by-step template configuration view, obtained from the view factory, in a resizable
 * modal dialog on the main frame. The title shows the current step number, starting at 1 and
 * updated whenever the view fires a "CHANGE_STEP" property change. The view's completion callback
 * disposes the dialog, while Escape only hides it.
 */
package com.eviware.loadui.ui.view.test.add.templates;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.loadui.view.test.add.templates.TemplateConfigureView;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class TemplateConfigureDialog extends JDialog implements PropertyChangeListener {
	private final static MessageSupport messages = MessageSupport.getMessages(TemplateConfigureDialog.class);
	private final static int DIALOG_WIDTH = 760;
	private final static int DIALOG_HEIGHT = 600;

	public TemplateConfigureDialog(LoadUIViewFactory viewFactory, WsdlProject project,
			LoadUICreatorTemplate loadUICreatorTemplate) {
		// The title message is a format string; step 1 is shown until the view reports another
		// step.
		super(UISupport.getMainFrame(), String.format(messages.get("TemplateConfigureDialogStep.Title"), 1), true);

		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child component has focus.
		getRootPane().registerKeyboardAction(escapeActionListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		setResizable(true);
		setBackground(GlobalStyles.getDefaultPanelBackgroundColor());
		setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
		setLayout(GlobalStyles.growFillLayout());

		TemplateConfigureView templateConfigureView = viewFactory.createTemplateConfigureView(project,
				loadUICreatorTemplate, new Runnable() {
					@Override
					public void run() {
						TemplateConfigureDialog.this.dispose();
					}
				});

		setContentPane(templateConfigureView);
		// Listening to the view is what keeps the step number in the title current.
		templateConfigureView.addPropertyChangeListener(this);
	}

	public ActionListener escapeActionListener() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TemplateConfigureDialog.this.setVisible(false);
			}
		};
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("CHANGE_STEP")) {
			// The event's new value is used as the step number, e.g. 3 turns the title into its
			// "step 3" form.
			this.setTitle(String.format(messages.get("TemplateConfigureDialogStep.Title"), evt.getNewValue()));
		}
	}
}
