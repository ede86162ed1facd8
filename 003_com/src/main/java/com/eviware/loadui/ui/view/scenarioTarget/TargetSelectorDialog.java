/*
 * Shows a dialog for adding load targets to a scenario or changing an existing one. A left list
 * picks one of three cards (test case, request, URL), and the OK button or a double click in a
 * tree runs handleOk for the card that is shown. buildContent must run first: through
 * initActionCards it creates the shared double-click handler, builds the case tree before the URL
 * card that reads names from it, and fills targetItemList in the same order as the cards.
 * currentIdx is shared by the list listener and handleOk. Results are delivered as add or update
 * commands posted on the event bus.
 */
package com.eviware.loadui.ui.view.scenarioTarget;

import com.eviware.loadui.api.events.command.targets.AddTargetToScenarioCommand;
import com.eviware.loadui.api.events.command.targets.TestCaseUpdateCommand;
import com.eviware.loadui.ui.view.scenarioTarget.common.DefinitionTree;
import com.eviware.loadui.ui.view.scenarioTarget.common.ProjectTree;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.actions.RestServiceBuilder;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.impl.rpc.XmlRpcTestStepFactory;
import com.eviware.soapui.impl.support.HttpUtils;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestRequestStepFactory;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.textfield.TextField;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

/**
 * Which constructor is used fixes the mode: the two-argument one adds new targets and allows
 * multiselect, and the one that takes a target replaces that target's test case with a single
 * selection.
 */
@SuppressWarnings( "unchecked" )
public class TargetSelectorDialog extends ReadyApiBaseDialog
{
	private static final MessageSupport messageSupport = MessageSupport.getMessages( TargetSelectorDialog.class );

	private static final Dimension PREFERRED_SIZE = new Dimension( 700, 400 );

	/**
	 * These three names are trimmed once at class load and are the base names for generated
	 * suites, test cases and request steps.
	 */
	private static final String SINGLE_REQUEST_TESTS_SUITE_NAME = messageSupport.get( "LoadUIChangeTargetsDialog.BaseSuiteName" ).trim();
	private static final String SINGLE_REQUEST_TESTS_CASE_NAME = messageSupport.get( "LoadUIChangeTargetsDialog.DefaultTestCaseName" ).trim();
	private static final String SINGLE_REQUEST_TEST_STEP_NAME = messageSupport.get( "LoadUIChangeTargetsDialog.DefaultTestStepName" ).trim();

	/**
	 * Card codes serve both as CardLayout keys for actionCards and as the switch keys in handleOk,
	 * so each TargetItem code must match a card added under the same string.
	 */
	private static final String CASE_CODE = "CASE";
	private static final String URL_CODE = "URL";
	private static final String REQUEST_CODE = "REQUEST";
	public static final String TEST_SUITE_LABEL_TEXT = "Test Suite Name";
	public static final String TEST_CASE_LABEL_TEXT = "Test Case Name";
	public static final String URL_LABEL_TEXT = "URL";

	private static final String OK_BUTTON_TEXT = "OK";
	private static final String HELP_LINK_TEXT = "Learn about targets";
	public static final String ADD_TARGET_DIALOG_NAME = "Add Target";
	public static final String CHANGE_TARGET_DIALOG_NAME = "Change Target";
	public static final int PANELS_HORIZONTAL_MARGIN = 10;

	private final ReadyApiEventBus eventBus;
	/**
	 * Null in add mode; changeTargetToRequest uses that null to choose between posting an add or
	 * an update command.
	 */
	private TestCaseLoadTarget target;
	private LoadScenario loadScenario;

	/**
	 * The list model is built from targetItemList in order, so an index in this JList is also an
	 * index into targetItemList.
	 */
	private JList itemList;
	private List<TargetItem> targetItemList;
	private CardLayout actionLayout;
	private JPanel actionCards;
	/**
	 * Starts at 0, so the first item (test case) is selected on open, matching CASE_CODE as the
	 * first card added and therefore the one CardLayout shows initially.
	 */
	private int currentIdx = 0;
	private JFormattedTextField urlTarget;

	/**
	 * suiteName, caseName and urlTarget are only created when the URL card is built with a valid
	 * license, and they are read only on licensed paths.
	 */
	private JTextField suiteName;
	private JTextField caseName;
	private ProjectTree caseTree;
	private DefinitionTree stepTree;

	/**
	 * Only set by the add-mode constructor; in handleOk it picks between adding one target per
	 * selected test case and updating the single existing target.
	 */
	private boolean dialogCalledForNewTarget = false;

	/**
	 * Created in initActionCards before any tree is built, because each builder attaches it to its
	 * tree; a later creation would leave the trees with a null listener.
	 */
	private MouseListener mouseHandler;
	private boolean allowMultiselect;

	public TargetSelectorDialog( LoadScenario loadScenario, ReadyApiEventBus eventBus )
	{
		super( ADD_TARGET_DIALOG_NAME, PREFERRED_SIZE, HELP_LINK_TEXT, "/loadui/configure/targets/about.html" );
		dialogCalledForNewTarget = true;
		this.target = null;
		this.loadScenario = loadScenario;
		this.eventBus = eventBus;
		allowMultiselect = true;

		setResizable( false );
		Dimension baseDialogDimension = new Dimension( 700, 400 );
		setPreferredSize( baseDialogDimension );
	}

	/**
	 * Change mode: the tree gets the existing target and multiselect is off, so the case branch
	 * works with exactly one selected test case.
	 */
	public TargetSelectorDialog( LoadScenario loadScenario, TestCaseLoadTarget target, ReadyApiEventBus eventBus )
	{
		super( CHANGE_TARGET_DIALOG_NAME, PREFERRED_SIZE, HELP_LINK_TEXT, "/loadui/configure/targets/about.html" );
		this.target = target;
		this.loadScenario = loadScenario;
		this.eventBus = eventBus;
		allowMultiselect = false;

		setResizable( false );
		Dimension baseDialogDimension = new Dimension( 700, 400 );
		setPreferredSize( baseDialogDimension );
	}

	/**
	 * Adds the items in list order, which keeps model indexes aligned with targetItemList.
	 */
	private class ItemListModel extends DefaultListModel
	{
		public ItemListModel( List<TargetItem> items )
		{
			super();

			for( TargetItem item : items )
				addElement( item );
		}
	}

	private class ItemListSelectionListener implements ListSelectionListener
	{

		@Override
		public void valueChanged( ListSelectionEvent arg0 )
		{
			// The index is stored so that handleOk later acts on the card the user last chose,
			// then the matching card is brought to the front by its code.
			currentIdx = itemList.getSelectedIndex();
			TargetItem idxObject = targetItemList.get( currentIdx );
			String cardCode = idxObject.getCode();
			actionLayout.show( actionCards, cardCode );
		}
	}

	/**
	 * Renders each TargetItem as a fixed-height HTML label with a left margin and a bottom divider
	 * line, and adds a license icon after the text for items that need a license.
	 */
	private class ItemListCellRenderer implements ListCellRenderer
	{

		@Override
		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus )
		{
			JLabel label = new JLabel();
			label.setText(
					new StringBuilder( "<html><p style='margin-left:15'>" ).append( value.toString() ).append( "</p></html>" )
							.toString() );
			label.setOpaque( true );
			label.setPreferredSize( new Dimension( 50, 30 ) );
			label.setFont( new Font( "Dialog", Font.PLAIN, 14 ) );
			label.setBackground(
					isSelected ? GlobalStyles.getDefaultSelectedColor() : GlobalStyles.Wizard.SELECTOR_PANEL_BACKGROUND );
			label.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, GlobalStyles.defaultBorderColor() ) );

			// The cast relies on the model holding only TargetItem objects, which ItemListModel
			// guarantees for this list.
			if( ( ( TargetItem )value ).isNeedLicense() )
			{
				label.setHorizontalTextPosition( SwingConstants.LEFT );
				ImageIcon icon = getLicenseIcon();
				label.setIcon( icon );
			}

			return label;
		}
	}

	/**
	 * Builds the URL card: suite name, test case name and URL fields, with the two names prefilled
	 * with names not yet taken.
	 */
	private JPanel getProjectURL()
	{
		String baseTestSuiteName = getSuiteAvailableName( SINGLE_REQUEST_TESTS_SUITE_NAME );
		// Needs caseTree to exist already, which is why initActionCards adds the case card before
		// this one.
		String baseTestCaseName = caseTree.getCaseAvailableName( SINGLE_REQUEST_TESTS_CASE_NAME );

		JPanel contentPanel = new JPanel( new MigLayout( "wrap 2", "0[]8[grow, fill]0" ) );
		contentPanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );
		contentPanel.setBorder( BorderFactory.createEmptyBorder() );

		contentPanel.add( new JLabel( TEST_SUITE_LABEL_TEXT ) );
		suiteName = createTextFieldWithText( baseTestSuiteName );
		contentPanel.add( suiteName );

		contentPanel.add( new JLabel( TEST_CASE_LABEL_TEXT ) );
		caseName = createTextFieldWithText( baseTestCaseName );
		contentPanel.add( caseName );

		JLabel urlLabel = new JLabel( URL_LABEL_TEXT );
		contentPanel.add( urlLabel );
		URL u = null;
		try
		{
			u = new URL( "" );
		}
		catch( MalformedURLException e )
		{
		}
		urlTarget = new JFormattedTextField( u );
		TextFieldFactory.styleFormattedTextField( urlTarget, new Dimension( urlTarget.getPreferredSize().width, 24 ) );
		contentPanel.add( urlTarget );

		return contentPanel;
	}

	/**
	 * Pressing Enter (the text field's action event) in a blank field refills it with the next
	 * free suite name from getSuiteAvailableName; non-blank text is left unchanged.
	 */
	private TextField createTextFieldWithText( final String text )
	{
		final TextField textField = TextFieldFactory.createTextField().withText( text );
		textField.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				String baseName = getSuiteAvailableName( SINGLE_REQUEST_TESTS_SUITE_NAME );
				if( StringUtils.isNullOrEmpty( textField.getText() ) )
				{
					textField.setText( baseName );
				}
			}
		} );
		return textField;
	}

	/**
	 * Builds the request card; with a valid license the tree lists all workspace projects,
	 * otherwise only the scenario's own project.
	 */
	private JPanel getRequestBuilder()
	{
		JPanel contentPanel = new JPanel( new MigLayout( "wrap 1", "0[grow, fill]0" ) );
		contentPanel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
		contentPanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );
		JLabel requestLabel = new JLabel( messageSupport.get( "LoadUIChangeTargetsDialog.Cards.Request.SelectTestStep" ) );
		contentPanel.add( requestLabel );
		if( isLicenseOk() )
		{
			List projectList = ApplicationEnvironment.getWorkspace().getProjectList();
			stepTree = new DefinitionTree( projectList, loadScenario.getLoadTestFacade().getRAProject() );
		}
		else
		{
			stepTree = new DefinitionTree( loadScenario.getLoadTestFacade().getRAProject() );
		}
		// A double click on a tree node runs the same handleOk path as the OK button.
		stepTree.addContentMouseListener( mouseHandler );
		contentPanel.add( stepTree );

		return contentPanel;
	}

	/**
	 * Builds the test case card the same way, passing the scenario, the target being changed (null
	 * when adding) and the multiselect flag to the tree.
	 */
	private JPanel getCaseBuilder()
	{
		JPanel contentPanel = new JPanel( new MigLayout( "wrap 1", "0[grow, fill]0" ) );
		contentPanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );
		contentPanel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
		JLabel requestLabel = new JLabel( messageSupport.get( "LoadUIChangeTargetsDialog.Cards.Request.SelectTestCase" ) );
		contentPanel.add( requestLabel );
		if( isLicenseOk() )
		{
			List projectList = ApplicationEnvironment.getWorkspace().getProjectList();
			caseTree = new ProjectTree( projectList, loadScenario, target, allowMultiselect );
		}
		else
		{
			caseTree = new ProjectTree( loadScenario, target, allowMultiselect );
		}
		caseTree.addContentMouseListener( mouseHandler );
		contentPanel.add( caseTree );

		return contentPanel;
	}

	/**
	 * Placeholder card that shows only the license warning; it is used for the request and URL
	 * cards when no valid license is present.
	 */
	private JPanel getEmptyBuilder()
	{
		JPanel contentPanel = new JPanel( new MigLayout( "wrap 1", "0[grow, fill]0" ) );
		contentPanel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
		JLabel requestLabel = new JLabel( messageSupport.get( "LoadUIChangeTargetsDialog.LicenseWarning" ) );
		contentPanel.add( requestLabel );

		return contentPanel;
	}

	/**
	 * Returns baseName if no load test in the project has that name, otherwise the first free name
	 * of the form baseName_i. Example: with names "A" and "A_1" taken, i=1 is taken and i=2 is
	 * free, so it returns "A_2".
	 */
	private String getSuiteAvailableName( String baseName )
	{
		String result = baseName;
		// Caps the search at suffixes 1 to 9999; if every one is taken the loop ends without a
		// match and baseName itself is returned.
		int deep = 10000;

		loadScenario.getAvailableTargets();
		WsdlProject project = loadScenario.getLoadTestFacade().getRAProject();

		List<String> compareNames = new ArrayList<String>();
		List<LoadTestModelItem> items = project.getLoadUITestList();
		for( LoadTestModelItem item : items )
		{
			compareNames.add( item.getName() );
		}

		if( compareNames.contains( baseName ) )
		{
			for( int i = 1; i < deep; i++ )
			{
				String compareName = new StringBuilder( baseName ).append( "_" ).append( i ).toString();
				if( !compareNames.contains( compareName ) )
				{
					result = compareName;
					break;
				}
			}
		}
		else
		{
			return result;
		}

		return result;
	}

	/**
	 * Order matters here: the mouse handler first, then the case card (which creates caseTree),
	 * then the request and URL cards, and finally the list items whose codes and order match the
	 * cards.
	 */
	private void initActionCards()
	{
		actionLayout = new CardLayout();
		actionCards = new JPanel( actionLayout );

		mouseHandler = new MouseAdapter()
		{
			@Override
			public void mouseClicked( MouseEvent e )
			{
				// Only a left-button double click confirms; the dialog hides only when handleOk
				// reports success, so on failure the error is shown and the dialog stays open.
				if( e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2 )
				{
					if( handleOk() )
						setVisible( false );

					e.consume();
					return;
				}
			}
		};

		actionCards.add( getCaseBuilder(), CASE_CODE );
		// Both the request and URL cards exist in every case, so card switching never fails; only
		// their content depends on the license.
		if( isLicenseOk() )
		{
			actionCards.add( getRequestBuilder(), REQUEST_CODE );
			actionCards.add( getProjectURL(), URL_CODE );
		}
		else
		{
			actionCards.add( getEmptyBuilder(), REQUEST_CODE );
			actionCards.add( getEmptyBuilder(), URL_CODE );
		}

		// The order here defines the left list and therefore what each currentIdx value means: 0
		// is test case, 1 is request, 2 is URL.
		targetItemList = new ArrayList<TargetItem>();

		targetItemList.add( new TargetItem( CASE_CODE, messageSupport.get( "LoadUIChangeTargetsDialog.Menu.TestCaseName" ) ) );
		targetItemList
				.add( new TargetItem( REQUEST_CODE, messageSupport.get( "LoadUIChangeTargetsDialog.Menu.RequestName" ), true ) );
		targetItemList.add( new TargetItem( URL_CODE, messageSupport.get( "LoadUIChangeTargetsDialog.Menu.URLName" ), true ) );
	}

	/**
	 * Builds the two-column layout: the fixed-width selector list on the left and the card panel
	 * on the right, plus the OK and Cancel buttons.
	 */
	@Override
	public JComponent buildContent()
	{
		initActionCards();

		JPanel contentPanel = new JPanel( new MigLayout( "gap rel 0", "20[150px!]0[grow, fill]20", "12[]12" ) );
		contentPanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );
		JPanel leftPanel = new JPanel( new MigLayout( "gap rel 0", "0[ grow, fill]0", "0[]0" ) );
		leftPanel.setBackground( GlobalStyles.Wizard.SELECTOR_PANEL_BACKGROUND );
		leftPanel.setBorder( BorderFactory.createLineBorder( GlobalStyles.defaultBorderColor() ) );

		JPanel rightPanel = new JPanel( new MigLayout( "gap rel 0", "0[ grow, fill]0", "0[]0" ) );
		rightPanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );
		rightPanel.setBorder( BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder( 1, 0, 1, 1, GlobalStyles.defaultBorderColor() ),
				BorderFactory.createEmptyBorder( 0, PANELS_HORIZONTAL_MARGIN, 0, PANELS_HORIZONTAL_MARGIN ) ) );

		contentPanel.add( leftPanel, "gaptop, h 100%, growx" );
		contentPanel.add( rightPanel, "gaptop, h 100%, growx" );

		ItemListModel itemListModel = new ItemListModel( targetItemList );
		itemList = new JList( itemListModel );
		itemList.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
		itemList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// Selecting before the listener is added means no selection event fires here; the first
		// card is already shown because it was added first.
		itemList.setSelectedIndex( currentIdx );
		itemList.setCellRenderer( new ItemListCellRenderer() );
		itemList.addListSelectionListener( new ItemListSelectionListener() );

		leftPanel.add( itemList, "gaptop" );

		rightPanel.add( actionCards, "gaptop" );

		Button okButton = ButtonFactory.createModalDialogPrimaryButton().withAction( new OKAction() ).withText( OK_BUTTON_TEXT );

		addButton( okButton );
		addCancelButton();

		// Gives OK the same width as Cancel; it reads cancelButton, which is only set after
		// addCancelButton has run.
		okButton.setPreferredSize(
				new Dimension( cancelButton.getPreferredSize().width, okButton.getPreferredSize().height ) );

		return contentPanel;
	}

	/**
	 * Brings the scenario's load test into view in the UI after a new test case was created for
	 * it.
	 */
	private void selectAndShowLoadUITest()
	{
		LoadTestModelItem loadUITest = loadScenario.getLoadTestFacade().getLoadTestModelItem();
		UISupport.selectAndShow( loadUITest );
	}

	private class OKAction extends AbstractAction
	{

		@Override
		public void actionPerformed( ActionEvent e )
		{
			if( handleOk() )
				setVisible( false );
		}
	}

	/**
	 * Runs the action for the card at currentIdx and returns true only when a command was posted,
	 * which callers use to decide whether to hide the dialog.
	 */
	protected boolean handleOk()
	{
		TargetItem idxObject = targetItemList.get( currentIdx );
		String code = idxObject.getCode();
		switch( code )
		{
		case URL_CODE :
			if( isLicenseOk() )
			{
				// Rejects a test case name that already exists in the chosen suite, compared
				// trimmed and ignoring case, before anything is created.
				WsdlTestSuite testSuite = caseTree.getAvailableSuiteByName( suiteName.getText() );
				for( Object item : testSuite.getTestCaseList() )
				{
					WsdlTestCase testCase = ( WsdlTestCase )item;
					if( testCase.getName().trim().equalsIgnoreCase( caseName.getText().trim() ) )
					{
						UISupport.showErrorMessage( messageSupport.get( "LoadUITestFromURLCreator.MessageError.TestCaseNameDuplicated" ) );
						return false;
					}
				}

				// A null text becomes blank, so the emptiness check below covers both null and
				// blank input.
				String currentURL = urlTarget.getText() == null ? "" : urlTarget.getText();

				if( !StringUtils.isNullOrEmpty( currentURL ) )
				{
					try
					{
						// Exceptions from the check or from building the REST service are caught
						// and reported with their message, and false is returned.
						if( !HttpUtils.isValidUrl( currentURL ) )
						{
							UISupport
									.showErrorMessage( String.format( messageSupport.get( "LoadUITestFromURLCreator.MessageError.ThisURLISInvalid" ), currentURL ) );
							return false;
						}
						else
						{
							// Builds a REST service for the URL in the scenario's project and
							// passes the resulting request on to be wrapped in a new test case.
							RestRequest request = new RestServiceBuilder()
									.createRestService( loadScenario.getLoadTestFacade().getRAProject(), currentURL );

							return changeTargetToRequest( request );
						}
					}
					catch( Exception e )
					{
						UISupport.showErrorMessage(
								String.format( messageSupport.get( "LoadUIChangeTargetsDialog.Exception.URLIsInvalid" ), e.getMessage() ) );
						return false;
					}
				}
				else
				{
					UISupport.showErrorMessage( messageSupport.get( "LoadUIChangeTargetsDialog.Exception.SetCorrectURL" ) );
					return false;
				}
			}
			else
			{
				UISupport.showErrorMessage( messageSupport.get( "LoadUIChangeTargetsDialog.LicenseWarning" ) );
				return false;
			}

		case REQUEST_CODE :
			if( isLicenseOk() )
			{
				// Without a selected request, an error is shown and the dialog stays open.
				if( stepTree.getSelectedRequest() != null )
				{
					return changeTargetToRequest( stepTree.getSelectedRequest() );
				}
				UISupport.showErrorMessage( messageSupport.get( "LoadUIChangeTargetsDialog.Exception.SelectCorrectRequest" ) );
				return false;
			}
			else
			{
				UISupport.showErrorMessage( messageSupport.get( "LoadUIChangeTargetsDialog.LicenseWarning" ) );
				return false;
			}

		case CASE_CODE :
			// Without a selected test case the switch falls through to the error message below.
			if( caseTree.hasSelectedTestCases() )
			{
				// Add mode: each selected test case becomes a target, one add command per test
				// case.
				if( dialogCalledForNewTarget )
				{
					for( WsdlTestCase testCase : caseTree.getSelectedTestCases() )
					{
						LoadTarget selectedTarget = caseTree.getTargetForTestCase( loadScenario, testCase );
						// A test case the tree already has a target for is added using that
						// target; otherwise a clone is created and wrapped in a new target.
						if( selectedTarget == null )
						{
							WsdlTestCase newTestCase = caseTree.createClonedTestCase( loadScenario, testCase );
							if( newTestCase != null )
							{
								TestCaseLoadTarget loadTarget = new TestCaseLoadTarget( newTestCase,
										loadScenario.getSceneItem().getId(), "empty" );

								eventBus.post( new AddTargetToScenarioCommand( loadScenario.getLoadTestFacade().getProjectId(),
										loadScenario, loadTarget ) );

								selectAndShowLoadUITest();
							}
							else
							{
								// A failed clone stops the loop and returns false, but add
								// commands already posted for earlier test cases are not undone.
								return false;
							}
						}
						else
						{
							eventBus.post(
									new AddTargetToScenarioCommand( loadScenario.getLoadTestFacade().getProjectId(), loadScenario,
											selectedTarget ) );
						}
					}

					return true;
				}
				else
				{
					// Change mode: the existing target keeps its id, think time and scene id, and
					// only its test case is replaced, either by a new clone or by the selected
					// test case.
					if( caseTree.getSelectedTarget() == null )
					{
						//Create new test case 'clone'
						WsdlTestCase newTestCase = caseTree
								.createClonedTestCase( loadScenario, caseTree.getSelectedTestCase() );

						if( newTestCase != null )
						{
							eventBus.post( new TestCaseUpdateCommand( target.getId(), newTestCase, target.getThinkTime(),
									target.getSceneId() ) );
							selectAndShowLoadUITest();
						}
						else
						{
							return false;
						}
					}
					else
					{
						eventBus.post( new TestCaseUpdateCommand( target.getId(), caseTree.getSelectedTestCase(),
								target.getThinkTime(), target.getSceneId() ) );
					}

					return true;
				}
			}
			UISupport.showErrorMessage( messageSupport.get( "LoadUIChangeTargetsDialog.Exception.SelectCorrectTestCase" ) );
			return false;

		default :
			return false;
		}
	}

	/**
	 * Creates a new test case in the named suite, adds a test step built from the request, then
	 * posts an add command in add mode or an update command in change mode.
	 */
	private boolean changeTargetToRequest( Request request )
	{
		String suiteValueName = suiteName.getText();
		WsdlTestSuite testSuite = caseTree.getAvailableSuiteByName( suiteValueName );
		String caseValueName = caseName.getText();
		// The test case is added before the request type is checked, so an unsupported request
		// type returns false after the new test case already exists.
		WsdlTestCase testCase = testSuite.addNewTestCase( caseValueName );

		TestStepConfig requestStepConfig = null;
		String requestName = request.getName();
		// A request without a name gets the default step name.
		if( StringUtils.isNullOrEmpty( requestName ) )
			requestName = SINGLE_REQUEST_TEST_STEP_NAME;

		// Only REST, WSDL and XML-RPC requests have a step factory here; any other Request type
		// makes the method return false.
		if( request instanceof RestRequest )
		{
			requestStepConfig = RestRequestStepFactory.createConfig( ( RestRequest )request, requestName );
		}
		else if( request instanceof WsdlRequest )
		{
			requestStepConfig = WsdlTestRequestStepFactory.createConfig( ( WsdlRequest )request, requestName );
		}
		else if( request instanceof XmlRpcRequest )
		{
			requestStepConfig = XmlRpcTestStepFactory.createConfig( ( XmlRpcRequest )request, requestName );
		}
		else
		{
			return false;
		}

		testCase.addTestStep( requestStepConfig );

		LoadTestModelItem loadUITest = loadScenario.getLoadTestFacade().getLoadTestModelItem();
		if( this.target == null )
		{
			TestCaseLoadTarget loadTarget = new TestCaseLoadTarget( testCase, loadScenario.getSceneItem().getId(),
					"empty" );
			eventBus.post(
					new AddTargetToScenarioCommand( loadScenario.getLoadTestFacade().getProjectId(), loadScenario, loadTarget ) );
		}
		else
		{
			// Unlike the test case branch of handleOk, this update takes the scene id from the
			// scenario's scene item rather than from the target.
			eventBus.post( new TestCaseUpdateCommand( target.getId(), testCase, target.getThinkTime(),
					loadScenario.getSceneItem().getId() ) );
		}
		UISupport.selectAndShow( loadUITest );
		return true;
	}

	/**
	 * Menu entry for the selector list: code is a card key, name is the shown text (through
	 * toString), and needLicense adds the license icon.
	 */
	private class TargetItem
	{
		private String code;
		private String name;
		private boolean needLicense = false;

		/**
		 * @return the needLicense
		 */
		public boolean isNeedLicense()
		{
			return needLicense;
		}

		/**
		 * @param needLicense the needLicense to set
		 */
		public void setNeedLicense( boolean needLicense )
		{
			this.needLicense = needLicense;
		}

		public TargetItem( String code, String name, boolean needLicense )
		{
			this.code = code;
			this.name = name;
			this.needLicense = needLicense;
		}

		/**
		 * Entries built with this constructor keep needLicense false and show no icon.
		 */
		public TargetItem( String code, String name )
		{
			this.code = code;
			this.name = name;
		}

		/**
		 * @return the name
		 */
		public String getName()
		{
			return name;
		}

		/**
		 * @param name the name to set
		 */
		public void setName( String name )
		{
			this.name = name;
		}

		@Override
		public String toString()
		{
			return name;
		}

		/**
		 * @return the code
		 */
		public String getCode()
		{
			return code;
		}

		/**
		 * @param code the code to set
		 */
		public void setCode( String code )
		{
			this.code = code;
		}

	}

	/**
	 * Decides whether the request and URL cards are usable and whether the license icon is drawn
	 * enabled; it is checked on each call, not cached.
	 */
	protected boolean isLicenseOk()
	{
		return LicenseManagerServiceFactory.isValidLoadUIProLicensePresent();
	}

	/**
	 * Returns the enabled icon when a valid license is present and the disabled icon otherwise.
	 */
	protected ImageIcon getLicenseIcon()
	{
		return isLicenseOk() ? UISupport.createImageIcon( "/pro.png" ) : UISupport.createImageIcon( "/pro-disabled.png" );
	}

}
