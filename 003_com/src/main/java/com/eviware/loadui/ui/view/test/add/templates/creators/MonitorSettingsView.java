/*
 * Builds the wizard step where the user names a server, gives its host, picks a monitor type and
 * fills in that type's credentials, or chooses to skip monitoring. getPanel must run first,
 * because it creates every field the other methods read. Changing the monitor type rebuilds the
 * credentials object and its editor, and toggling the skip box enables or disables the rest of the
 * form. isValidationOk requires either the skip box or a valid Pro license, and configure passes
 * the trimmed texts and the current credentials to the template creator.
 */
package com.eviware.loadui.ui.view.test.add.templates.creators;

import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.MonitorType;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.monitoring.AbstractCredentialsEditor;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.license.action.EnterMissingLicenseAction;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.ReadyTools;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.combobox.ComboBoxFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.annotation.Nonnull;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class MonitorSettingsView extends TemplateConfigureCreatorView implements ActionListener
{
	private static final String TITLE_TEXT = "Select a server for monitoring";
	private static final String SERVER_NAME_TEXT = "Server name:";
	private static final String DEFAULT_SERVER_NAME_TEXT = "My server 1";
	private static final String HOST_NAME_TEXT = "Target server:";
	private static final String HOST_NAME_HINT_TEXT = "The host name or the IP address of the target server.";
	private static final String MONITOR_NAME_TEXT = "Monitor name:";
	private static final String DEFAULT_MONITOR_NAME_TEXT = "My monitor";
	private static final String MONITOR_TYPE_TEXT = "Monitor type:";
	private static final String MONITOR_TYPE_HINT_TEXT = "Ask the system administrator about the monitor type and parameters";
	private static final String SKIP_MONITORS_TEXT = "Skip this step";
	private static final String HELP_TEXT = "Learn about server monitoring";
	private static final String SET_UP_MONITORS_TEXT = "3. Set Up Monitors";

	private static final String USE_MONITOR_ERROR = "You can use monitors only if you have a license.";

	private Runnable onClose;
	private LoadUITestUtils loadUITestUtils;

	/**
	 * Monitor type selected when the panel is first built; updateMonitorPanel overwrites it with
	 * the combo box selection on each type change.
	 */
	private MonitorType monitorMonitorType = MonitorType.Windows;

	private JTextField serverNameTextEdit;
	private JTextField hostNameTextEdit;
	private JTextField monitorNameTextEdit;
	private JComboBox serviceTypeComboBox;
	private JPanel monitorTestPanel;
	/**
	 * Credentials for the current monitor type. The object is replaced, not updated, whenever the
	 * type changes, so values typed for an earlier type are dropped.
	 */
	private AbstractMonitorCredentials credentials;
	private JCheckBox skipMonitorsCheckBox;
	private JPanel contentPanel;
	private JLabel titleLabel;
	private JPanel helpPanel;
	private LoadUICreatorTemplate template;

	public MonitorSettingsView( @Nonnull LoadUITestFromTemplateCreator testFromTemplateCreator,
			LoadUICreatorTemplate template, Runnable onClose, LoadUITestUtils loadUITestUtils )
	{
		super( testFromTemplateCreator );

		this.onClose = onClose;
		this.loadUITestUtils = loadUITestUtils;
		this.template = template;
	}

	@Override
	public JPanel getPanel()
	{
		// Row constraints mirror the rows added below: title, server name, host, host hint,
		// monitor name, type, type hint, the growing credentials panel, skip box and help link.
		// The 0 gaps attach each hint row directly under the field above it.
		contentPanel = new JPanel( new MigLayout( "wrap",
				"8[grow, fill]8",
				"8[]8[]8[]0[]8[]8[]0[]8[grow,fill]8[]8[]8" ) );
		contentPanel.setBorder( BorderFactory.createEmptyBorder() );

		titleLabel = LabelFactory.createTitle( TITLE_TEXT );
		contentPanel.add( titleLabel );

		JPanel panel = createRowPanel( false, false );
		JLabel serverNameLabel = LabelFactory.createSubTitle( SERVER_NAME_TEXT );
		panel.add( serverNameLabel );
		serverNameTextEdit = TextFieldFactory.createTextField().withText( DEFAULT_SERVER_NAME_TEXT );
		panel.add( serverNameTextEdit );
		contentPanel.add( panel );

		panel = createRowPanel( false, false );
		JLabel monitorHostNameLabel = LabelFactory.createSubTitle( HOST_NAME_TEXT );
		panel.add( monitorHostNameLabel );
		hostNameTextEdit = TextFieldFactory.createTextField();
		panel.add( hostNameTextEdit );
		contentPanel.add( panel );

		panel = createRowPanel( true, false );
		panel.add( LabelFactory.createDefaultLabel( "" ) );
		panel.add( LabelFactory.createHintLabel( HOST_NAME_HINT_TEXT ) );
		contentPanel.add( panel );

		panel = createRowPanel( false, false );
		JLabel monitorNameLabel = LabelFactory.createSubTitle( MONITOR_NAME_TEXT );
		panel.add( monitorNameLabel );
		monitorNameTextEdit = TextFieldFactory.createTextField().withText( DEFAULT_MONITOR_NAME_TEXT );
		panel.add( monitorNameTextEdit );
		contentPanel.add( panel );

		panel = createRowPanel( false, false );
		JLabel monitorTypeLabel = LabelFactory.createSubTitle( MONITOR_TYPE_TEXT );
		panel.add( monitorTypeLabel );
		MonitorType[] allTypes = MonitorType.class.getEnumConstants();
		serviceTypeComboBox = ComboBoxFactory.createComboBox( new DefaultComboBoxModel<MonitorType>( allTypes ) );
		// The popup shows as many rows as there are MonitorType constants, which is at least the
		// number of items left after any removals.
		serviceTypeComboBox.setMaximumRowCount( allTypes.length );

		if( !ReadyTools.isWindows() )
		{
			serviceTypeComboBox.removeItem( MonitorType.MSSQL );
			serviceTypeComboBox.removeItem( MonitorType.MSSQL2017 );
			serviceTypeComboBox.removeItem( MonitorType.Windows );
			serviceTypeComboBox.removeItem( MonitorType.IIS );
		}

		// The selection is set before this class registers as the combo's listener, so it triggers
		// no rebuild here.
		serviceTypeComboBox.setSelectedItem( monitorMonitorType );
		panel.add( serviceTypeComboBox );
		contentPanel.add( panel );

		panel = createRowPanel( true, false );
		panel.add( LabelFactory.createDefaultLabel( "" ) );
		panel.add( LabelFactory.createHintLabel( MONITOR_TYPE_HINT_TEXT ) );
		contentPanel.add( panel );

		panel = createRowPanel( true, true );
		panel.add( LabelFactory.createDefaultLabel( "" ) );
		monitorTestPanel = new JPanel( new MigLayout( "", "8[grow, fill]8", "8[grow, fill]8" ) );
		monitorTestPanel.setBorder( BorderFactory.createMatteBorder( 1, 1, 1, 1, GlobalStyles.defaultBorderColor() ) );
		panel.add( monitorTestPanel );
		contentPanel.add( panel );

		panel = createRowPanel( true, false );
		skipMonitorsCheckBox = ButtonFactory.createCheckBox( SKIP_MONITORS_TEXT );
		// A template with no monitor chart starts with the step skipped, so updateEnabled at the
		// end of getPanel disables the form.
		if( template.getMonitorsChart().isEmpty() )
			skipMonitorsCheckBox.setSelected( true );
		panel.add( LabelFactory.createDefaultLabel( "" ) );
		panel.add( skipMonitorsCheckBox );
		contentPanel.add( panel );

		skipMonitorsCheckBox.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				updateEnabled();
			}
		} );

		helpPanel = new JPanel( new MigLayout( "wrap", "0[grow, fill]0", "0[grow, fill]0" ) );
		helpPanel.add( UISupport.createLabelLink( "/loadui/monitor/intro/basic-concepts.html", HELP_TEXT ) );
		contentPanel.add( helpPanel );

		registerValidateStringEdit( serverNameTextEdit );
		registerValidateStringEdit( hostNameTextEdit );
		registerValidateStringEdit( monitorNameTextEdit );
		registerValidatorException( skipMonitorsCheckBox );

		// The listener is added only after the initial selection. Then the first credentials
		// editor and the enabled state are set up once for the starting values.
		serviceTypeComboBox.addActionListener( this );
		updateMonitorPanel();
		updateEnabled();

		return contentPanel;
	}

	/**
	 * Walks the component tree depth first and gives each component the requested state. The
	 * title, the skip box and the help panel are left out together with everything inside them, so
	 * the user can still uncheck the skip box and use the help link while the form is disabled.
	 */
	private void doUpdateEnabled( Component component, boolean enabled )
	{
		if( component.equals( titleLabel ) )
			return;
		if( component.equals( skipMonitorsCheckBox ) )
			return;
		if( component.equals( helpPanel ) )
			return;

		component.setEnabled( enabled );
		if( component instanceof Container )
		{
			for( Component childComponent : ( ( Container )component ).getComponents() )
			{
				doUpdateEnabled( childComponent, enabled );
			}
		}
	}

	private void updateEnabled()
	{
		// A checked skip box means a disabled form. This is called from the skip box listener and
		// once at the end of getPanel.
		doUpdateEnabled( contentPanel, !skipMonitorsCheckBox.isSelected() );
	}

	/**
	 * The label column is fixed at 20% of the width and the field column grows. A non-full row
	 * adds a trailing 30% column, so the field shares the width with it. fillHeight lets the
	 * single row grow and is used for the credentials panel row.
	 */
	private JPanel createRowPanel( boolean fullRow, boolean fillHeight )
	{
		return new JPanel( new MigLayout(
				"",
				fullRow ? "0[20%!]8[grow,fill]0" : "0[20%!]8[grow,fill]0[30%]0",
				fillHeight ? "0[grow,fill]0" : "0[]0" ) );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		// Only combo box events rebuild the credentials editor; checkArmed runs for every event
		// this listener receives.
		if( e.getSource() == serviceTypeComboBox )
		{
			updateMonitorPanel();
		}
		checkArmed();
	}

	private void checkFilledFields()
	{
		armed = !StringUtils.isNullOrEmpty( serverNameTextEdit.getText() ) ||
				!StringUtils.isNullOrEmpty( hostNameTextEdit.getText() );
		firePropertyChange( "armed", false, armed );
	}

	/**
	 * Reads the type back from the combo box, creates fresh credentials and an editor for them,
	 * and swaps the editor into the bordered panel. revalidate and repaint are needed because the
	 * children change after the panel may already be showing.
	 */
	private void updateMonitorPanel()
	{
		monitorMonitorType = ( MonitorType )serviceTypeComboBox.getSelectedItem();

		monitorTestPanel.removeAll();
		credentials = AbstractMonitorCredentials.createCredentials( monitorMonitorType );
		monitorTestPanel.add( AbstractCredentialsEditor.createCredentialsEditor( null, credentials ) );
		monitorTestPanel.revalidate();
		monitorTestPanel.repaint();
	}

	@Override
	public String getLabel()
	{
		return SET_UP_MONITORS_TEXT;
	}

	/**
	 * Monitor configuration runs only when the step is not skipped. The return value depends only
	 * on whether the context holds a load test model item, not on the monitor call.
	 */
	@Override
	public boolean configure( TestCreatorContext context )
	{
		if( !skipMonitorsCheckBox.isSelected() )
		{
			getTestFromTemplateCreator().configureMonitor(
					monitorNameTextEdit.getText().trim(),
					serverNameTextEdit.getText().trim(),
					hostNameTextEdit.getText().trim(),
					credentials );
		}
		if( context.getLoadTestModelItem() != null )
			return true;
		else
			return false;
	}

	@Override
	public void storeState()
	{
	}

	@Override
	public void loadState()
	{
	}

	/**
	 * Passes at once when monitoring is skipped or a Pro license is present. Otherwise it shows
	 * the error and runs the license entry action, and it passes only if that action reports
	 * success and a valid license is then found.
	 */
	@Override
	public boolean isValidationOk()
	{
		if( skipMonitorsCheckBox.isSelected() ||
				LicenseManagerServiceFactory.isValidLoadUIProLicensePresent() )
		{
			return true;
		}
		else
		{
			UISupport.showErrorMessage( USE_MONITOR_ERROR );
			if( EnterMissingLicenseAction.perform() && LicenseManagerServiceFactory.isValidLoadUIProLicensePresent() )
			{
				return true;
			}
			return false;
		}
	}
}
