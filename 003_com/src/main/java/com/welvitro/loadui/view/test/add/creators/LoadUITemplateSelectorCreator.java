/*
 * Offers seven preconfigured load-test templates as a "Template" creator, with some template
 * values lowered when the LoadUI license is a trial. doBuildUI lays out a TemplateSelector grid
 * beside a read-only HTML description pane and registers this creator as the selector's property
 * listener. Each SELECTED_TEMPLATE event updates the description, stores selectedTemplate, arms
 * the creator only if the template is enabled for the current license (otherwise a license request
 * dialog opens) and notifies the single selection listener. doPosMortem then opens a
 * TemplateConfigureDialog with the stored project and template, so setWsdlProject and a selection
 * are expected before it runs.
 */
package com.welvitro.loadui.view.test.add.creators;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.test.add.templates.TemplateConfigureDialog;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.facade.impl.profiles.BurstVUProfileType;
import com.welvitro.load.facade.impl.profiles.FixedVUProfileType;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfileType;
import com.welvitro.load.facade.impl.profiles.RampUpRateProfileType;
import com.welvitro.loadui.view.test.add.creators.base.LoadUITestCreatorFacade;
import com.welvitro.loadui.view.utils.RequestLoadUILicenseDialog;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.LicenseService;
import com.welvitro.ready.license.ModuleLicenseInfo;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.html.HTMLDocument;

import net.miginfocom.swing.MigLayout;

/**
 * This component displays a list of LoadUI templates and allows user to choose a specific one.
 */
public class LoadUITemplateSelectorCreator extends LoadUITestCreatorFacade implements PropertyChangeListener {
	/**
	 * Caption used as the title label text by buildUI.
	 */
	public static final String CREATE_PRECONFIGURED_LOAD_TEST_CAPTION = "Create a preconfigured load test";
	/**
	 * Durations in milliseconds, built up step by step: MINUTE = 60 * 1000 = 60000, HOUR = 60 *
	 * MINUTE = 3600000, DAY = 24 * HOUR = 86400000.
	 */
	private static final int MILLISECOND = 1;
	private static final int SECOND = 1000;
	private static final int MINUTE = 60000;
	private static final int HOUR = 3600000;
	private static final int DAY = 86400000;
	/**
	 * Every message key in this class is resolved through the MessageSupport obtained for
	 * LoadUIManualCreator, not for this class.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUIManualCreator.class);

	/**
	 * Fixed-size list from Arrays.asList; its order is the order of tiles in the selector grid,
	 * and its first entry is the one selected automatically.
	 */
	private final List<LoadUICreatorTemplate> templates;
	/**
	 * Passed to TemplateConfigureDialog in doPosMortem; null until setWsdlProject is called.
	 */
	private WsdlProject wsdlProject;
	/**
	 * Created in doBuildUI, so it is null until buildUI or buildNewStyleUI runs; propertyChange
	 * writes to it.
	 */
	private JEditorPane templateDescription;
	private LoadUIViewFactory viewFactory;
	/**
	 * Replaced by a new selector on every doBuildUI call.
	 */
	private TemplateSelector templateSelector;
	/**
	 * Last template received in a SELECTED_TEMPLATE event; it is stored even when the license does
	 * not enable it.
	 */
	private LoadUICreatorTemplate selectedTemplate;
	/**
	 * Only one listener is held; a second registration replaces the first.
	 */
	private ActionListener selectionListener;
	private JScrollPane templateDescriptionScroller;
	/**
	 * Decides whether doBuildUI adds the title label, whichever build method is used.
	 */
	private boolean showLabel;

	/**
	 * Calls isNotTrial while building the list, so the license service must already be available
	 * when this creator is constructed.
	 */
	public LoadUITemplateSelectorCreator(LoadUIViewFactory viewFactory, boolean showLabel) {
		this.showLabel = showLabel;
		this.viewFactory = viewFactory;

		// Trial-dependent arguments are evaluated once here and never recomputed; for example the
		// stress template receives 100 with a full license but 20 with a trial. Durations use the
		// constants above, so the default template's 10 * MINUTE is 600000 and the soak template's
		// DAY is 86400000.
		this.templates = Arrays.asList(new LoadUICreatorTemplate[]{

				new LoadUICreatorTemplate(
						messages.get("LoadUITemplateCreator.DefaultTemplate.Caption"),
						messages.get("LoadUITemplateCreator.DefaultTemplate.Description"),
						UISupport.createImageIcon("/default-template.png"),
						new FixedVUProfileType(),
						LoadDistributionType.Relative,
						10 * MINUTE,
						Arrays.asList(
								new StatisticUtils.StatisticType[]{
										StatisticUtils.StatisticType.TimeTaken,
								}
						),
						Arrays.asList(new StatisticUtils.StatisticType[]{

						}),
						false,
						10,
						0,
						0,
						0,
						0,
						1000, 1000, 15000,
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{

						}),
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{

						}),
						LoadUICreatorTemplate.LicenseAvailability.FULL
				),

				new LoadUICreatorTemplate(
						messages.get("LoadUITemplateCreator.BaselineTemplate.Caption"),
						messages.get("LoadUITemplateCreator.BaselineTemplate.Description"),
						UISupport.createImageIcon("/baseline.png"),
						new FixedVUProfileType(),
						LoadDistributionType.Relative,
						10 * MINUTE,
						Arrays.asList(
								new StatisticUtils.StatisticType[]{
										StatisticUtils.StatisticType.AvgTimeTaken,
										StatisticUtils.StatisticType.MaxTimeTaken,
								}
						),
						Arrays.asList(new StatisticUtils.StatisticType[]{
								StatisticUtils.StatisticType.TPS,
								StatisticUtils.StatisticType.AvgTimeTaken,
								StatisticUtils.StatisticType.TimeTaken95,
								StatisticUtils.StatisticType.VUs
						}),
						false,
						20,
						0,
						0,
						0,
						0,
						1000, 1000, 15000,
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
						}),
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
						}),
						LoadUICreatorTemplate.LicenseAvailability.TRIAL),

				new LoadUICreatorTemplate(
						messages.get("LoadUITemplateCreator.PeakTemplate.Caption"),
						messages.get("LoadUITemplateCreator.PeakTemplate.Description"),
						UISupport.createImageIcon("/peak.png"),
						new RampSequenceVUProfileType(),
						LoadDistributionType.Relative,
						HOUR,
						Arrays.asList(
								new StatisticUtils.StatisticType[]{
										StatisticUtils.StatisticType.AvgTimeTaken,
										StatisticUtils.StatisticType.MaxTimeTaken,
										StatisticUtils.StatisticType.FailuresPs
								}
						),
						Arrays.asList(new StatisticUtils.StatisticType[]{
								StatisticUtils.StatisticType.AvgTimeTaken,
								StatisticUtils.StatisticType.MaxTimeTaken,
								StatisticUtils.StatisticType.VUs,
								StatisticUtils.StatisticType.FailuresPs
						}),
						false,
						10, 5 * MINUTE, 50 * MINUTE, 0, 0,
						isNotTrial() ? 1000 : 500, 1000, 10000,
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
						}),
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
						}),
						LoadUICreatorTemplate.LicenseAvailability.TRIAL),

				new LoadUICreatorTemplate(
						messages.get("LoadUITemplateCreator.StressTemplate.Caption"),
						messages.get("LoadUITemplateCreator.StressTemplate.Description"),
						UISupport.createImageIcon("/stress.png"),
						new RampUpRateProfileType(),
						LoadDistributionType.Relative,
						2 * HOUR,
						Arrays.asList(
								new StatisticUtils.StatisticType[]{
										StatisticUtils.StatisticType.AvgTimeTaken,
										StatisticUtils.StatisticType.FailuresPs
								}
						),
						Arrays.asList(new StatisticUtils.StatisticType[]{
								StatisticUtils.StatisticType.AvgTimeTaken,
								StatisticUtils.StatisticType.FailuresPs,
								StatisticUtils.StatisticType.VUs
						}),
						false,
						isNotTrial() ? 100 : 20,
						0,
						0,
						0, 0,
						isNotTrial() ? 1000 : 100, isNotTrial() ? 1000 : 100, 0,
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
						}),
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
						}),
						LoadUICreatorTemplate.LicenseAvailability.TRIAL),

				new LoadUICreatorTemplate(
						messages.get("LoadUITemplateCreator.SoakTemplate.Caption"),
						messages.get("LoadUITemplateCreator.SoakTemplate.Description"),
						UISupport.createImageIcon("/soak.png"),
						new FixedVUProfileType(),
						LoadDistributionType.Relative,
						DAY,
						Arrays.asList(
								new StatisticUtils.StatisticType[]{
										StatisticUtils.StatisticType.AvgTimeTaken,
										StatisticUtils.StatisticType.MaxTimeTaken,
										StatisticUtils.StatisticType.FailuresPs
								}
						),
						Arrays.asList(new StatisticUtils.StatisticType[]{
								StatisticUtils.StatisticType.AvgTimeTaken,
								StatisticUtils.StatisticType.MaxTimeTaken,
								StatisticUtils.StatisticType.VUs
						}),
						false,
						isNotTrial() ? 50 : 25,
						0,
						0,
						0, 0,
						isNotTrial() ? 1000 : 100, 1000, 15000,
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
								StatisticUtils.MonitorStatisticType.Disk,
						}),
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
								StatisticUtils.MonitorStatisticType.Disk,
						}),
						LoadUICreatorTemplate.LicenseAvailability.TRIAL),

				new LoadUICreatorTemplate(
						messages.get("LoadUITemplateCreator.SpikeTemplate.Caption"),
						messages.get("LoadUITemplateCreator.SpikeTemplate.Description"),
						UISupport.createImageIcon("/spike.png"),
						new BurstVUProfileType(),
						LoadDistributionType.Relative,
						20 * MINUTE,
						Arrays.asList(
								new StatisticUtils.StatisticType[]{
										StatisticUtils.StatisticType.FailuresPs,
										StatisticUtils.StatisticType.AvgTimeTaken,
										StatisticUtils.StatisticType.MaxTimeTaken,
								}
						),
						Arrays.asList(new StatisticUtils.StatisticType[]{
								StatisticUtils.StatisticType.AvgTimeTaken,
								StatisticUtils.StatisticType.MaxTimeTaken,
								StatisticUtils.StatisticType.VUs,
								StatisticUtils.StatisticType.FailuresPs
						}),
						false,
						10,
						0,
						0,
						3 * MINUTE, MINUTE, 1000, 1000, 10000,
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
								StatisticUtils.MonitorStatisticType.Disk,
						}),
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{
								StatisticUtils.MonitorStatisticType.CPU,
								StatisticUtils.MonitorStatisticType.Memory,
						}),
						LoadUICreatorTemplate.LicenseAvailability.PRO),

				new LoadUICreatorTemplate(
						messages.get("LoadUITemplateCreator.SmokeTemplate.Caption"),
						messages.get("LoadUITemplateCreator.SmokeTemplate.Description"),
						UISupport.createImageIcon("/smoke.png"),
						new FixedVUProfileType(),
						LoadDistributionType.Relative,
						30 * MINUTE,
						Arrays.asList(
								new StatisticUtils.StatisticType[]{
										StatisticUtils.StatisticType.Failures
								}
						),
						Arrays.asList(new StatisticUtils.StatisticType[]{
								StatisticUtils.StatisticType.AvgTimeTaken,
								StatisticUtils.StatisticType.VUs,
								StatisticUtils.StatisticType.FailuresPs
						}),
						true,
						5,
						0,
						0,
						0, 0,
						1000, 1000, 10000,
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{

						}),
						Arrays.asList(new StatisticUtils.MonitorStatisticType[]{

						}),
						LoadUICreatorTemplate.LicenseAvailability.TRIAL
				)
		});
	}

	public WsdlProject getWsdlProject() {
		return wsdlProject;
	}

	/**
	 * Must be set before doPosMortem, which hands this project to the configure dialog.
	 */
	public void setWsdlProject(WsdlProject wsdlProject) {
		this.wsdlProject = wsdlProject;
	}

	@Override
	public String getCreatorName() {
		// Fixed name for this creator, independent of the localized text returned by getLabel.
		return "Template";
	}

	/**
	 * Builds a read-only HTML pane whose background and selection colors are both the disabled
	 * background color, so selecting text shows no visible highlight.
	 */
	private static JEditorPane createTemplateDescription() {

		JEditorPane textArea = new JEditorPane( "text/html", "" );
		textArea.setEditable( false );
		textArea.setBorder( null );
		textArea.setBackground( GlobalStyles.getDefaultDisabledBackgroundColor() );
		textArea.setSelectionColor( GlobalStyles.getDefaultDisabledBackgroundColor() );
		textArea.setOpaque(true);

		// add a CSS rule to force body tags to use the default label font
		// instead of the value in javax.swing.text.html.default.css
		Font font = UIManager.getFont( "Label.font" );
		// For a 12 pt label font of family Dialog this produces "body { font-family: Dialog;
		// font-size: 12pt; }".
		String bodyRule = "body { font-family: " + font.getFamily() + "; " +
				"font-size: " + font.getSize() + "pt; }";
		((HTMLDocument) textArea.getDocument()).getStyleSheet().addRule( bodyRule );

		return textArea;
	}

	/**
	 * Builds two columns: the template selector on the left and the description on the right. Each
	 * call replaces the templateSelector, templateDescription and templateDescriptionScroller
	 * fields with new components.
	 */
	private JComponent doBuildUI( String templatesLabelText, Font templatesLabelFont, Font templateNamesFont,
								  boolean drawDescriptionPanelBorder, boolean showHelpLink ) {
		// Column constraints "0[grow,fill]0[]0" let the left column absorb extra width while the
		// right column keeps its preferred size.
		JPanel rootPanel = new JPanel( new MigLayout( "","0[grow,fill]0[]0", "0[grow,fill]0") );

		//Template selector setup
		JPanel panel1 = new JPanel( new MigLayout( "wrap", "8[grow,fill]8", "8[]8[grow,fill]8[]8" ));
		panel1.setBackground( GlobalStyles.Common.ALTERNATIVE_BACKGROUND_COLOR );
		rootPanel.add( panel1 );

		// Uses the constructor flag, so templatesLabelText and templatesLabelFont have no effect
		// when it is false.
		if (showLabel) {
			JLabel titleLabel = new JLabel( templatesLabelText);
			panel1.add( titleLabel );
			titleLabel.setFont( templatesLabelFont );
		}

		templateSelector = new TemplateSelector( templates, templateNamesFont );
		templateSelector.setBackground( GlobalStyles.Common.ALTERNATIVE_BACKGROUND_COLOR );
		panel1.add( templateSelector );

		if (showHelpLink) {
			panel1.add( UISupport.createLabelLink("/loadui/configure/new/templates/index.html", messages.get("LoadUITemplateCreator.learn.about.templates") ));
		}

		//Description panel setup
		JPanel panel2 = new JPanel( new MigLayout( "","8[grow, fill]8", "8[grow, fill]8" ));
		rootPanel.add( panel2 );
		// Draws a one-pixel left edge only when drawDescriptionPanelBorder is true; every other
		// side is zero.
		Border leftBorder = BorderFactory.createMatteBorder( 0, drawDescriptionPanelBorder ? 1 : 0, 0, 0, GlobalStyles.defaultBorderColor() );
		panel2.setBorder( leftBorder );
		panel2.setBackground( GlobalStyles.getDefaultDisabledBackgroundColor() );
		// Fixes the right column at 250 by 350, which the root layout's non-growing second column
		// respects.
		panel2.setPreferredSize( new Dimension( 250, 350 ));

 		templateDescription = createTemplateDescription();
		// Placeholder prompt shown until the first selection event replaces it.
		templateDescription.setText( messages.get("LoadUITemplateCreator.SelectTest") );
 		// Horizontal scrolling is disabled, so the HTML wraps to the pane's width and only
 		// vertical scrolling appears.
 		templateDescriptionScroller = new JScrollPane( templateDescription, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		templateDescriptionScroller.setBorder( BorderFactory.createEmptyBorder() );
		panel2.add( templateDescriptionScroller );

		// This registration is the only link from tile clicks to the description,
		// selectedTemplate, arming and the selection listener.
		templateSelector.addPropertyChangeListener( this );

		return rootPanel;
	}

	@Override
	public JComponent buildUI() {
		// Classic layout: fixed English caption in the title font, a left border on the
		// description panel and a help link.
		return doBuildUI( CREATE_PRECONFIGURED_LOAD_TEST_CAPTION, GlobalStyles.titleFont(), GlobalStyles.regularFont(), true, true );
	}

	public JComponent buildNewStyleUI() {
		// Compact layout: localized label in the regular font, bold small template names, no
		// border and no help link.
		return doBuildUI( messages.get("LoadUITemplateCreator.Label.SelectTemplate"), GlobalStyles.regularFont(), GlobalStyles.smallRegularBoldFont(), false, false );
	}


	/**
	 * This method, createTestCaseFromRequest, mustCreateTest and getTestName all return null or
	 * false; the only creation step this class starts itself is the dialog in doPosMortem.
	 */
	@Override
	public LoadTestModelItem createLoadUITest() {
		return null;
	}

	@Override
	public WsdlTestCase createTestCaseFromRequest() {
		return null;
	}

	@Override
	public boolean mustCreateTest() {
		return false;
	}

	@Override
	public void doPosMortem() {

		// Reads wsdlProject and selectedTemplate as they are at call time; either is null if no
		// setter call or selection event has happened yet.
		JDialog dialog = new TemplateConfigureDialog( viewFactory, wsdlProject,
				selectedTemplate );
		UISupport.showDialog(dialog);
	}

	@Override
	public String getTestName() {
		return null;
	}

	/**
	 * Missing license info counts as a full license, so this returns true when getLicenseInfo
	 * returns null.
	 */
	public boolean isNotTrial() {
		LicenseService licenseService = LicenseBootstrap.getLicenseService();
		LicenseManagerService lms = licenseService.getLicenseManager( LicensedModule.LoadUI );
		ModuleLicenseInfo licenseInfo = lms.getLicenseInfo();
		if (licenseInfo != null) {
			return !licenseInfo.isTrial();
		}
		return true;
	}

	@Override
	public Boolean isLicenseOk() {
		// Returns null instead of a verdict; license checks are done per template in
		// propertyChange.
		return null;
	}

	/**
	 * Same test as isNotTrial except that missing license info gives false; with no info,
	 * isNotTrial is true while this method is false.
	 */
	public boolean isProLicense() {
		LicenseService licenseService = LicenseBootstrap.getLicenseService();
		LicenseManagerService lms = licenseService.getLicenseManager( LicensedModule.LoadUI );
		ModuleLicenseInfo licenseInfo = lms.getLicenseInfo();
		if (licenseInfo != null) {
			return !licenseInfo.isTrial();
		}
		return false;
	}

	@Override
	public String getLabel()
	{
		return messages.get("LoadUITemplateCreator.Label");
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		// Events with other property names skip this block but still reach the scroll reset below.
		if (evt.getPropertyName().equals( TemplateSelector.SELECTED_TEMPLATE )) {
			LoadUICreatorTemplate loadUICreatorTemplate = (LoadUICreatorTemplate) evt.getNewValue();
			templateDescription.setText( loadUICreatorTemplate.getDescription() );
			// Moving the caret to 0 keeps the pane from scrolling to the end of the newly set
			// text.
			templateDescription.setCaretPosition( 0 );
			templateDescription.revalidate();
			this.selectedTemplate = loadUICreatorTemplate;
			boolean enableSelect = false;
			if (selectedTemplate != null) {
				// Receives the trial flag, which is the inverse of isNotTrial, and the pro flag; a
				// trial license passes (true, false) and a full license passes (false, true).
				enableSelect = selectedTemplate.isEnableForLicense( !isNotTrial(), isProLicense() );
				if (!enableSelect) {
					// The template stays stored in selectedTemplate, but the creator is left
					// unarmed.
					startTrial( selectedTemplate.getLicenseAvailability() );
				}
			}
			// Stays false when the event carries a null template or the license does not enable
			// it.
			setArmed( enableSelect );
			if (selectionListener != null) {
				// The event's source is this creator, its id is 1 and its command is
				// SELECTED_TEMPLATE.
				selectionListener.actionPerformed( new ActionEvent( this, 1, TemplateSelector.SELECTED_TEMPLATE ) );
			}
		}

		// Deferred so it runs after the layout triggered by setText and revalidate; it needs
		// templateDescriptionScroller to have been built by doBuildUI.
		SwingUtilities.invokeLater( new Runnable() {
			@Override
			public void run()
			{
				JScrollBar verticalScroller = getTemplateDescriptionScroller().getVerticalScrollBar();
				verticalScroller.setValue( verticalScroller.getMinimum() );
			}
		} );
	}

	private void startTrial( LoadUICreatorTemplate.LicenseAvailability licenseAvailability ) {
		// A new dialog instance is created each time a template that the license does not enable
		// is selected.
		RequestLoadUILicenseDialog dialog = new RequestLoadUILicenseDialog();
		dialog.show();
	}

	/**
	 * Same effect as setSelectionListener: any earlier listener is replaced.
	 */
	public void addSelectionListener(ActionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public JEditorPane getTemplateDescription()
	{
		return templateDescription;
	}

	public void setTemplateDescription( JEditorPane templateDescription )
	{
		this.templateDescription = templateDescription;
	}

	public TemplateSelector getTemplateSelector()
	{
		return templateSelector;
	}

	public void setTemplateSelector( TemplateSelector templateSelector )
	{
		this.templateSelector = templateSelector;
	}

	public LoadUICreatorTemplate getSelectedTemplate()
	{
		return selectedTemplate;
	}

	public void setSelectedTemplate( LoadUICreatorTemplate selectedTemplate )
	{
		this.selectedTemplate = selectedTemplate;
	}

	public ActionListener getSelectionListener()
	{
		return selectionListener;
	}

	public void setSelectionListener( ActionListener selectionListener )
	{
		this.selectionListener = selectionListener;
	}

	/**
	 * Stores the pane on propOwner and returns the same object, keeping the caller's more specific
	 * type.
	 */
	private static <Value extends JScrollPane> Value setTemplateDescriptionScroller0( LoadUITemplateSelectorCreator propOwner,
			Value templateDescriptionScroller0 )
	{
		propOwner.setTemplateDescriptionScroller( templateDescriptionScroller0 );
		return templateDescriptionScroller0;
	}

	/**
	 * Read by the deferred scroll reset in propertyChange.
	 */
	public JScrollPane getTemplateDescriptionScroller()
	{
		return templateDescriptionScroller;
	}

	public void setTemplateDescriptionScroller( JScrollPane templateDescriptionScroller )
	{
		this.templateDescriptionScroller = templateDescriptionScroller;
	}
}
