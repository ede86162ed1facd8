/*
 * Starts a quick-create flow for load tests: getQuickStartDialog offers the starting points, and
 * getWizardDialog turns the option the user picked into a wizard whose steps depend on that
 * option. The existing-test-case option appears only when some project in the workspace already
 * holds a test case. makeWizardPanels matches the picked label, by string equality, against the
 * same constants given to the quick-start options, and records one analytics event for the chosen
 * path. sendAnalytics records the start of the wizard itself.
 */
package com.welvitro.ready.ui.actions.file;

import com.eviware.loadui.ui.view.test.add.wizard.SelectExistingTestCasePanel;
import com.eviware.loadui.ui.view.test.add.wizard.SelectLoadUITemplateForDefinitionsPanel;
import com.eviware.loadui.ui.view.test.add.wizard.SelectLoadUITemplateForExistingTestCasePanel;
import com.eviware.loadui.ui.view.test.add.wizard.SelectLoadUITemplateForRestTestCasePanel;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.readydialog.wizardpanels.SpecifyEndpointPanel;
import com.eviware.soapui.ui.readydialog.wizardpanels.URISetupPanel;
import com.welvitro.analytics.AnalyticsManager;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.CreateFromDefinitionEvent;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.CreateFromEndpointEvent;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.CreateFromExistingProjectEvent;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.LicenseService;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.ui.ImportDefinitionPanel;
import com.welvitro.ready.ui.QuickStartDialog;
import com.welvitro.ready.ui.QuickStartOption;
import com.welvitro.ready.ui.WizardDialog;
import com.welvitro.ready.ui.WizardStepPanel;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;

public class QuickCreateLoadTestAction extends AbstractQuickStartAction
{
	/**
	 * Captions, descriptions and option labels come from this class's message bundle. The option
	 * labels also serve as the keys matched in makeWizardPanels.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( QuickCreateLoadTestAction.class );
	public static final String DEFINITION_OPTION = messages.get( "QuickCreateLoadTestAction.Definitions" );
	public static final String REST_URL_OPTION = messages.get( "QuickCreateLoadTestAction.URL" );
	public static final String EXISTING_TEST_CASE = "Test Case";

	public QuickCreateLoadTestAction()
	{
		this( messages.get( "QuickCreateLoadTestAction.Caption" ) );
	}

	public QuickCreateLoadTestAction( String caption )
	{
		super( caption, "/load_test_icon.svg" );
	}

	@Override
	protected void sendAnalytics()
	{
		Analytics.trackAction( AnalyticsManager.Category.ACTION, ReadyApiActions.START_QUICK_NEW_LOAD_TEST_WIZARD );
	}

	@Override
	protected QuickStartDialog getQuickStartDialog()
	{
		List<QuickStartOption> options;
		// Both branches list the definition and URL options in the same order and differ only by
		// the trailing test-case option.
		if( hasTestCases() )
		{
			options = Arrays.asList(
					new QuickStartOption( DEFINITION_OPTION, messages.get( "QuickCreateLoadTestAction.Definitions.Description" ) ),
					new QuickStartOption( REST_URL_OPTION, messages.get( "QuickCreateLoadTestAction.URL.Description" ) ),
					new QuickStartOption( EXISTING_TEST_CASE, messages.get( "QuickCreateLoadTestAction.ExistingTestCase.Description" ) ) );
		}
		else
		{
			options = Arrays.asList(
					new QuickStartOption( DEFINITION_OPTION, messages.get( "QuickCreateLoadTestAction.Definitions.Description" ) ),
					new QuickStartOption( REST_URL_OPTION, messages.get( "QuickCreateLoadTestAction.URL.Description" ) ) );
		}

		final LicenseService licenseService = LicenseBootstrap.getLicenseService();
		// The dialog also gets the license manager for `LicensedModule.LoadUI`, and the same help
		// link and tutorial path that the wizard uses.
		return new QuickStartDialog( messages.get( "QuickCreateLoadTestAction.Wizard.Title" ),
				options, messages.get( "QuickCreateLoadTestAction.HelpLink" ),
				"/loadui/tutorial/index.html", licenseService.getLicenseManager( LicensedModule.LoadUI ),
				messages.get( "QuickCreateLoadTestAction.Wizard.Description" ) );
	}

	@Override
	public WizardDialog getWizardDialog( String selectedOption )
	{
		// The subtitle joins the picked label and a suffix with a space, so "Test Case" becomes
		// "Test Case " followed by the suffix text. makeWizardPanels runs here, so its analytics
		// event is sent while the dialog is being built.
		final WizardDialog wizardDialog = new WizardDialog( messages.get( "QuickCreateLoadTestAction.Wizard.Title" ),
				String.format( "%s %s", selectedOption, messages.get( "QuickCreateLoadTestAction.Wizard.TitleSuffix" ) ),
				new Dimension( 700, 656 ), makeWizardPanels( selectedOption ),
				messages.get( "QuickCreateLoadTestAction.HelpLink" ), "/loadui/tutorial/index.html" );
		wizardDialog.setFinishButtonText( messages.get( "QuickCreateLoadTestAction.Wizard.FinishButtonCaption" ) );
		return wizardDialog;
	}

	private boolean hasTestCases()
	{
		// Walks every project and test suite and returns as soon as one suite has a test case. An
		// empty workspace, or suites with no cases, give false.
		for( Project project : ApplicationEnvironment.getWorkspace().getProjectList() )
		{
			for( TestSuite testSuite : project.getTestSuiteList() )
			{
				if( testSuite.getTestCaseCount() > 0 )
					return true;
			}
		}

		return false;
	}

	private List<WizardStepPanel> makeWizardPanels( String selectedOption )
	{
		if( selectedOption.equals( DEFINITION_OPTION ) )
		{
			// The fully qualified name is needed because the simple name Analytics already refers
			// to the other imported Analytics class.
			com.welvitro.analytics.Analytics.getAnalyticsManager().trackEvent( new CreateFromDefinitionEvent() );
			// Definition path: import a definition, set its endpoint, then pick a template. The
			// panels are handed to the wizard in this order.
			return Arrays.asList(
					new ImportDefinitionPanel( ModuleType.LOADUI_NG ), new SpecifyEndpointPanel(),
					new SelectLoadUITemplateForDefinitionsPanel() );
		}
		else if( selectedOption.equals( REST_URL_OPTION ) )
		{
			com.welvitro.analytics.Analytics.getAnalyticsManager().trackEvent( new CreateFromEndpointEvent() );
			return Arrays.asList( new URISetupPanel( ModuleType.LOADUI_NG ),
					new SelectLoadUITemplateForRestTestCasePanel() );
		}
		else if( selectedOption.equals( EXISTING_TEST_CASE ) )
		{
			com.welvitro.analytics.Analytics.getAnalyticsManager().trackEvent( new CreateFromExistingProjectEvent() );
			return Arrays.asList( new SelectExistingTestCasePanel( ModuleType.LOADUI_NG ),
					new SelectLoadUITemplateForExistingTestCasePanel() );
		}
		else
		{
			// Any label that matches none of the three constants, including one whose text differs
			// from the bundle value, ends here in an Error that carries the label.
			throw new Error( messages.get( "QuickCreateLoadTestAction.Error.UnknownOption" ) + selectedOption );
		}
	}
}
