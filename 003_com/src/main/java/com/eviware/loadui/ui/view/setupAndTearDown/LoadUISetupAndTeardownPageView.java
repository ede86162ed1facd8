/*
 * Builds a Swing page with two Groovy script editors, one for the load test's setup script and one
 * for its teardown script, each followed by a help link. Each editor has an inner model that reads
 * and writes its script through the LoadTestFacade given to the constructor. The shared base model
 * supplies the script variable names and their types for code completion. The first page
 * constructed also adds extra classes to the global code-completion classes. release passes on to
 * both editors.
 */
package com.eviware.loadui.ui.view.setupAndTearDown;

import com.eviware.soapui.impl.wsdl.panels.teststeps.support.AbstractGroovyEditorModel;
import com.eviware.soapui.impl.wsdl.panels.teststeps.support.autocompletion.SoapUITypeDeclarations;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.GroovyEditorComponent;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.lang3.ArrayUtils;

public class LoadUISetupAndTeardownPageView extends JPanel implements Releasable {
	private GroovyEditorComponent setupScriptEditor;
	private GroovyEditorComponent teardownScriptEditor;

	private static final MessageSupport messages = MessageSupport.getMessages(LoadUISetupAndTeardownPageView.class);

	public final static String SETUP_TEARDOWN = "Scripts";

	private LoadTestFacade loadTestFacade;
	/**
	 * Classes placed in front of the global code-completion classes; the trailing comma still
	 * leaves a one-element array.
	 */
	private static final Class[] SETUP_AND_TEARDOWN_CODE_COMPLETION_CLASSES = new Class[] {
			LoadUISetupAndTeardownScript.class,

	};

	/**
	 * Static, so the registration below runs once per loaded class rather than once per page;
	 * without it each new page would prepend the same class again.
	 */
	private static boolean codeCompletionTypesAlreadyRegistered = false;

	public LoadUISetupAndTeardownPageView(LoadTestFacade loadTestFacade) {
		// One growing, filling column with 8-pixel insets; "wrap" puts each added component on its
		// own row, so labels, editors, help links and the separator stack vertically.
		super(new MigLayout("wrap", "8[grow,fill]8", "8[grow, fill]"));
		this.loadTestFacade = loadTestFacade;

		if (!codeCompletionTypesAlreadyRegistered) {
			codeCompletionTypesAlreadyRegistered = true;

			// ArrayUtils.addAll returns a new array with these classes first, followed by the
			// existing global ones.
			SoapUITypeDeclarations.globalClasses = ArrayUtils.addAll(SETUP_AND_TEARDOWN_CODE_COMPLETION_CLASSES,
					SoapUITypeDeclarations.globalClasses);
		}
		JLabel label = new JLabel(messages.get("setup.script"));
		label.setFont(new Font("Dialog", Font.PLAIN, 18));
		this.add(label);

		setupScriptEditor = new GroovyEditorComponent(new SetupGroovyEditorModel(), "/loadui/configure/script.html",
				true, null, false);

		// The facade's default startup script is filled in only when the setup editor starts with
		// null or empty text; the teardown editor gets no default.
		if (StringUtils.isNullOrEmpty(setupScriptEditor.getEditor().getText())) {
			setupScriptEditor.getEditor().setText(loadTestFacade.getDefaultStartupScript());
		}

		this.add(setupScriptEditor);
		this.add(new HelpPanel(messages.get("setup.help.label"), "/loadui/configure/script.html"));

		JPanel separator = new JPanel();
		// An empty panel with only a 1-pixel bottom border serves as a horizontal rule between the
		// two sections.
		separator.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, GlobalStyles.defaultBorderColor()));
		this.add(separator);

		label = new JLabel("TearDown Script");
		label.setFont(new Font("Dialog", Font.PLAIN, 18));
		this.add(label);

		teardownScriptEditor = new GroovyEditorComponent(new TeardownGroovyEditorModel(), "/loadui/configure/script.html",
				true, null, false);

		this.add(teardownScriptEditor);
		this.add(new HelpPanel("Learn about TearDown scripts", "/loadui/configure/script.html"));
	}

	private class HelpPanel extends JPanel {
		public HelpPanel(String helpCaption, String helpURL) {
			super(new MigLayout("wrap", "4[]0", "0[]0"));
			this.add(UISupport.createLabelLink(helpURL, helpCaption));
		}
	}

	private class TeardownGroovyEditorModel extends BaseSetupAndTeardownGroovyEditorModel {

		public TeardownGroovyEditorModel() {
			super("TearDown");
		}

		@Override
		public String getScript() {
			return loadTestFacade.getTeardownScript();
		}

		@Override
		public void setScript(String text) {
			loadTestFacade.setTeardownScript(text);
		}
	}

	private class SetupGroovyEditorModel extends BaseSetupAndTeardownGroovyEditorModel {

		public SetupGroovyEditorModel() {
			super(messages.get("setup"));
		}

		public String getScript() {
			return loadTestFacade.getSetupScript();
		}

		public void setScript(String script) {
			loadTestFacade.setSetupScript(script);
		}
	}

	/**
	 * Binds each editor to the facade's load test model item under the given name; subclasses only
	 * choose which facade script they get and set.
	 */
	private abstract class BaseSetupAndTeardownGroovyEditorModel extends AbstractGroovyEditorModel {

		public BaseSetupAndTeardownGroovyEditorModel(String name) {
			super(loadTestFacade.getLoadTestModelItem(), name);
		}

		@Override
		public String[] getKeywords() {
			// The four variable names offered in both scripts; each one has a type in
			// getKeywordType.
			return new String[] { "context", "log", "loadTestRunner", "virtRunner" };
		}

		@Override
		public String getKeywordType(String p) {
			// Matching ignores case, so "LOG" and "log" both give the logger type; any other name
			// gives null.
			if (p.equalsIgnoreCase("log"))
				return "org.apache.logging.log4j.Logger";
			else if (p.equalsIgnoreCase("loadTestRunner"))
				return "com.welvitro.load.script.LoadUITestRunner";
			else if (p.equalsIgnoreCase("context"))
				return "com.eviware.soapui.model.testsuite.LoadTestRunContext";
			else if (p.equalsIgnoreCase("virtRunner"))
				return "com.eviware.soapui.ready.virt.ReadyApiVirtRunner";
			return null;
		}
	}

	@Override
	public void release() {
		// Each editor is released separately, and a null one is skipped.
		if (setupScriptEditor != null)
			setupScriptEditor.release();
		if (teardownScriptEditor != null)
			teardownScriptEditor.release();
	}
}
