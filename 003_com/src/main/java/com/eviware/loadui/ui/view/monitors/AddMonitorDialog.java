/*
 * A Swing dialog that collects settings either for a new monitoring server with its first monitor
 * or for one more monitor on an existing server, then posts the matching create command on the
 * event bus. The constructor fixes the mode: a null monitoringServer means server mode, which adds
 * server name and host fields, while a given server shows only the monitor name and type.
 * buildContent puts the name and type fields in the first child panel. Each choice in the type
 * combo box rebuilds the credentials editor as the second child and replaces the credentials
 * object that handleOk later names and sends. handleOk checks the fields in order and returns
 * false at the first failure, after showing an error.
 */
package com.eviware.loadui.ui.view.monitors;

import com.eviware.loadui.api.events.command.monitors.MonitoringMonitorCreateCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerCreateCommand;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitorType;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.loadui.view.monitoring.AbstractCredentialsEditor;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.util.ReadyTools;
import com.welvitro.soapui.ui.components.combobox.ComboBoxFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.lang.NotImplementedException;

/**
 * Dialog to create new Monitoring Service configuration item
 */
public class AddMonitorDialog extends FlatDialog implements ActionListener {

	/**
	 * Header, description and help-link texts for the two modes; each constructor passes the
	 * MONITOR_ set or the SERVER_ set to the superclass.
	 */
	private static final String MONITOR_MODE_HEADER = "Add Monitor";
	private static final String MONITOR_MODE_DESCRIPTION = "Add a new LoadUI monitor";
	private static final String MONITOR_MODE_HELP_LINK_NAME = "Learn about monitor properties";
	private static final String SERVER_MODE_HEADER = "Add Server";
	private static final String SERVER_MODE_DESCRIPTION = "Add a new LoadUI server";
	private static final String SERVER_MODE_HELP_LINK_NAME = "Learn about adding servers";

	/**
	 * Base names for the suggested defaults; a numeric suffix is added when the base is already
	 * taken, as in getDefaultServerName.
	 */
	private final String DEFAULT_SERVER_NAME = "My server";
	private final String DEFAULT_MONITOR_NAME = "My monitor";

	private final String SERVER_NAME = "Server name:";
	private final String HOST_NAME = "Host name:";
	private final String MONITOR_NAME = "Monitor name:";
	private final String MONITOR_TYPE = "Monitor type:";
	private final String NONE_TESTED = "The connection to the monitor was not tested";

	private final String ERROR_MESSAGE_EMPTY_HOST_NAME = "A host name cannot be an empty string. Please specify a valid name.";
	private final String ERROR_MESSAGE_EMPTY_MONITOR_NAME = "A monitor name cannot be an empty string. Please specify a valid name.";
	private final String ERROR_MESSAGE_EMPTY_SERVER_NAME = "A server name cannot be an empty string. Please specify a valid name.";
	private final String ERROR_MESSAGE_SERVER_NAME_ALREADY_EXIST = "A server with the name %s is already added.";
	private final String ERROR_MESSAGE_DUPLICATE_NAME = "A monitor with the same name already exists. Please specify another name for the new monitor.";

	private final String FAILURE_TESTED = "Unable to connect to the monitor";
	private static final int DIALOG_PREFERRED_WIDTH = 420;
	private static final int DIALOG_PREFERRED_HEIGHT = 550;
	/**
	 * Host offered when this machine's own name cannot be resolved.
	 */
	private static final String DEFAULT_HOSTNAME = "127.0.0.1";

	/**
	 * The server name and host fields are created only in server mode and stay null otherwise, and
	 * several methods test them for null to tell the modes apart.
	 */
	private JTextField nameTextEdit;
	private JTextField hostNameTextEdit;
	private JLabel connectionTestResultLabel;
	private JComboBox serviceTypeComboBox;
	private JPanel contentPanel;

	/**
	 * Type used to build the credentials: Windows or Unix by operating system at first, then
	 * whatever the combo box selects.
	 */
	private MonitorType monitorMonitorType;
	private LoadTestFacade loadTestFacade;

	private ReadyApiEventBus eventBus;
	/**
	 * Replaced by createCredentialsPanel on every type change, so at OK time it matches the
	 * selected type; handleOk sets its name before sending it.
	 */
	private AbstractMonitorCredentials credentials;
	/**
	 * Server that receives the new monitor, or null in server mode.
	 */
	private MonitoringServer monitoringServer;
	private JTextField monitorNameTextEdit;

	/**
	 * Monitor mode: the given server's existing monitor names decide the suggested monitor name.
	 */
	public AddMonitorDialog(LoadTestFacade loadTestFacade, final ReadyApiEventBus eventBus,
			MonitoringServer monitoringServer) {
		super(MONITOR_MODE_HEADER, MONITOR_MODE_DESCRIPTION, "/loadui/monitor/reference/index.html",
				MONITOR_MODE_HELP_LINK_NAME, true);
		initialize(loadTestFacade, eventBus, monitoringServer);
		pack();
	}

	private void initialize(LoadTestFacade loadTestFacade, final ReadyApiEventBus eventBus,
			MonitoringServer monitoringServer) {
		this.loadTestFacade = loadTestFacade;

		// The default type is always one the combo box keeps, because Windows is removed from the
		// list only when not running on Windows.
		if (ReadyTools.isWindows()) {
			monitorMonitorType = MonitorType.Windows;
		} else {
			monitorMonitorType = MonitorType.Unix;
		}

		this.monitoringServer = monitoringServer;
		this.eventBus = eventBus;

		setPreferredSize(new Dimension(DIALOG_PREFERRED_WIDTH, DIALOG_PREFERRED_HEIGHT));
		setResizable(false);
	}

	/**
	 * Server mode: with no server given, the dialog also asks for a server name and host, and OK
	 * creates the server together with its first monitor.
	 */
	public AddMonitorDialog(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus) {
		super(SERVER_MODE_HEADER, SERVER_MODE_DESCRIPTION, "/loadui/monitor/howto/creating-server.html",
				SERVER_MODE_HELP_LINK_NAME, true);
		initialize(loadTestFacade, eventBus, null);
	}

	/*
	 * Build dialog user interface
	 */
	@Override
	protected Component buildContent() {
		// Single column where index 0 holds the settings panel and index 1 is kept for the
		// credentials editor that actionPerformed swaps.
		contentPanel = new JPanel(new MigLayout("wrap 1, ins 8 8 8 8, gap 8! 8!", "[grow, fill]"));
		JPanel serverSettingsPanel = createServerSettingsPanel();
		contentPanel.add(serverSettingsPanel);

		// The listener must be attached before the selection is set, because JComboBox fires an
		// action event on setSelectedItem, and that event builds the first credentials editor;
		// swapping these lines would open the dialog with no credentials fields.
		serviceTypeComboBox.addActionListener(this);
		serviceTypeComboBox.setSelectedItem(monitorMonitorType);

		return contentPanel;
	}

	/*
	 * Returns true is server with specified name exists, otherwise - false.
	 */
	private boolean serverNameExists(String serverName)
	{

		// Names are compared with equals, so a match must be exact and case-sensitive.
		List<MonitoringServer> servers = loadTestFacade.getMonitoringServers();

		for (MonitoringServer server : servers) {

			String cmpServerName = server.getName();

			if (cmpServerName.equals(serverName)) {

				return true;

			}

		}

		return false;

	}

	/*
	 * Returns the default server unique name : DEFAULT_SERVER_NAME + " " + idx;
	 */
	private String getDefaultServerName() {
		// Tries the base name, then the base name plus 1, 2 and so on until one is free; with "My
		// server" and "My server 1" taken, the result is "My server 2".
		String serverName = DEFAULT_SERVER_NAME;
		if (serverNameExists((serverName))) {
			// add a number to the server name to avoid equal names
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				String compareName = serverName + " " + i;
				if (!serverNameExists((compareName))) {
					serverName = compareName;
					break;
				}
			}
		}

		return serverName;
	}

	/*
	 * Returns true is monitor with specified name exists, otherwise - false.
	 */
	private boolean monitorNameExists(String monitorName, MonitoringServer monitoringServer)
	{

		// With no server, as in server mode, nothing can clash, so the suggested monitor name is
		// the plain base name.
		if (monitoringServer != null) {
			List<MonitoringMonitor> monitors = monitoringServer.getMonitors();

			for (MonitoringMonitor monitor : monitors) {

				String cmpMonitorName = monitor.getName();

				if (cmpMonitorName.equals(monitorName)) {

					return true;
				}

			}
		}
		return false;

	}

	/*
	 * Returns the default monitor unique name : DEFAULT_MONITOR_NAME + " " + idx;
	 */
	private String getDefaultMonitorName() {
		String monitorName = DEFAULT_MONITOR_NAME;
		if (monitorNameExists(monitorName, monitoringServer)) {
			// add a number to the monitor name to avoid equal names
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				String compareName = monitorName + " " + i;
				if (!monitorNameExists((compareName), monitoringServer)) {
					monitorName = compareName;
					break;
				}
			}
		}

		return monitorName;
	}

	private JPanel createServerSettingsPanel()
	{
		JPanel serverSettingsPanel = new JPanel(new MigLayout("wrap 2, ins 0, gap 8! 8!",
				AbstractCredentialsEditor.LAYOUT_COLUMNS_CONSTRAINTS));
		serverSettingsPanel.setOpaque(false);

		// Rows shown only in server mode: the server name is prefilled with a unique default and
		// the host with this machine's name.
		if (monitoringServer == null) {
			JLabel serverNameLabel = new JLabel(SERVER_NAME);
			serverSettingsPanel.add(serverNameLabel);
			nameTextEdit = TextFieldFactory.createTextField();
			nameTextEdit.setText(getDefaultServerName());
			serverSettingsPanel.add(nameTextEdit);

			JLabel monitorHostNameLavel = new JLabel(HOST_NAME);
			serverSettingsPanel.add(monitorHostNameLavel);

			hostNameTextEdit = TextFieldFactory.createTextField();
			hostNameTextEdit.setText(getLocalHostName());
			serverSettingsPanel.add(hostNameTextEdit);

		}

		// monitoring monitor name
		JLabel monitorNameLabel = new JLabel(MONITOR_NAME);
		serverSettingsPanel.add(monitorNameLabel);

		monitorNameTextEdit = TextFieldFactory.createTextField();
		monitorNameTextEdit.setText(getDefaultMonitorName());

		serverSettingsPanel.add(monitorNameTextEdit);

		// service type
		JLabel monitorTypeLabel = new JLabel(MONITOR_TYPE);
		serverSettingsPanel.add(monitorTypeLabel);

		MonitorType[] allTypes = MonitorType.class.getEnumConstants();
		serviceTypeComboBox = ComboBoxFactory.createComboBox(new DefaultComboBoxModel<MonitorType>(allTypes));
		// Sized to every enum constant, so the popup shows the whole list without scrolling, even
		// before the Windows-only types are removed.
		serviceTypeComboBox.setMaximumRowCount(allTypes.length);
		// When not running on Windows, the MSSQL, MSSQL2017, Windows and IIS types are not
		// offered.
		if (!ReadyTools.isWindows()) {
			serviceTypeComboBox.removeItem(MonitorType.MSSQL);
			serviceTypeComboBox.removeItem(MonitorType.MSSQL2017);
			serviceTypeComboBox.removeItem(MonitorType.Windows);
			serviceTypeComboBox.removeItem(MonitorType.IIS);
		}

		serverSettingsPanel.add(serviceTypeComboBox);

		return serverSettingsPanel;
	}

	/*
	 * Returns the local host name.
	 */
	private String getLocalHostName() {
		String localhost;
		try {
			// If UnknownHostException is thrown, the loopback fallback is returned instead.
			localhost = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return DEFAULT_HOSTNAME;
		}

		return localhost;
	}

	private JPanel createTestConnectionPanel() {

		JPanel testPanel = new JPanel(new MigLayout("wrap, ins 0, gap 8! 8!"));

		connectionTestResultLabel = new JLabel(NONE_TESTED);
		testPanel.add(connectionTestResultLabel);

		return testPanel;

	}

	private Component createCredentialsPanel() {

		// Creates fresh credentials for the current type and binds the editor to them, so the
		// user's edits land in the object that handleOk later sends.
		credentials = AbstractMonitorCredentials.createCredentials(monitorMonitorType);

		// In server mode the editor gets a MonitoringServerDialogFieldProvider, which reports the
		// name and host currently typed in this dialog.
		return AbstractCredentialsEditor.createCredentialsEditor((monitoringServer == null) ? new MonitoringServerDialogFieldProvider()
				: monitoringServer, credentials);

	}

	@Override
	protected boolean handleOk() {
		// Checks run in this order: empty host, host accepted by the facade, empty trimmed monitor
		// name, then uniqueness of the server name or the monitor name.
		if (hostNameTextEdit != null && StringUtils.isNullOrEmpty(hostNameTextEdit.getText())) {
			UISupport.showErrorMessage(ERROR_MESSAGE_EMPTY_HOST_NAME);
			return false;

		}

		// The host check runs only when a server is being created, and isMonitoringServerIPOk
		// decides whether the host is accepted.
		if (monitoringServer == null && !checkHostUnique()) {
			return false;
		}

		// The name is trimmed, so a name made only of spaces counts as empty.
		String monitorName = monitorNameTextEdit.getText().trim();
		MonitorType monitorType = (MonitorType) serviceTypeComboBox.getSelectedItem();

		if (monitorName.isEmpty()) {
			UISupport.showErrorMessage(ERROR_MESSAGE_EMPTY_MONITOR_NAME);
			return false;
		}

		// Server mode needs a non-empty server name that no existing server uses; monitor mode
		// instead asks the facade whether the monitor name is unique for the chosen type on that
		// server.
		if (monitoringServer == null) {
			String testServerName = getNewServerMonitorName();
			if (testServerName.isEmpty()) {
				UISupport.showErrorMessage(ERROR_MESSAGE_EMPTY_SERVER_NAME);
				return false;
			}

			if (serverNameExists(testServerName)) {
				UISupport.showErrorMessage(String.format(ERROR_MESSAGE_SERVER_NAME_ALREADY_EXIST, testServerName));
				return false;
			}
		} else {
			if (!(loadTestFacade.verifyIsUniqueMonitorName(monitorName, null, monitorType.name(), monitoringServer))) {
				UISupport.showErrorMessage(ERROR_MESSAGE_DUPLICATE_NAME);
				return false;
			}
		}

		// The trimmed monitor name goes into the credentials object that the command carries.
		credentials.name = monitorName;

		if (monitoringServer == null) {
			// The command is posted asynchronously, so the creation itself happens outside this
			// call; the host text is passed as typed, without being resolved.
			eventBus.postAsync(new MonitoringServerCreateCommand(loadTestFacade.getProjectItem().getId(),
					getNewServerMonitorName(), getIPAddress(), credentials, true));
			Analytics.trackAction(ReadyApiActions.MONITORS_ADD_SERVER, "MonitorType", monitorType.getName());
		} else {
			eventBus.postAsync(new MonitoringMonitorCreateCommand(loadTestFacade.getProjectItem().getId(),
					monitoringServer.getId(), credentials, true));
			Analytics.trackAction(ReadyApiActions.MONITORS_ADD_MONITOR, "MonitorType", monitorType.getName());
		}

		return true;

	}

	/*
	 * Returns monitoring server's IP address from Host Name text field.
	 */
	private String getIPAddress() {
		// Returns the host field text unchanged, or an empty string in monitor mode, where the
		// field does not exist.
		return hostNameTextEdit != null ? hostNameTextEdit.getText() : "";
	}

	/*
	 * Returns monitoring server's name from Server Name text field.
	 */
	private String getNewServerMonitorName() {
		return nameTextEdit != null ? nameTextEdit.getText() : "";
	}

	private void setTestConnectionStatus(String status) {
		connectionTestResultLabel.setText(status);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Only events from the type combo box rebuild the credentials editor.
		if (e.getSource() == serviceTypeComboBox) {
			monitorMonitorType = (MonitorType) serviceTypeComboBox.getSelectedItem();
			// Removes the old credentials editor at index 1 if there is one; on the first event
			// only the settings panel is present.
			if (contentPanel.getComponentCount() > 1) {
				// Remove credentials panel
				contentPanel.remove(1);
			}

			Component credentialsPanel = createCredentialsPanel();
			contentPanel.add(credentialsPanel, 1);

			// revalidate and repaint refresh the layout, and pack resizes the dialog to fit the
			// new editor.
			contentPanel.revalidate();
			contentPanel.repaint();
			pack();
		}

	}

	private boolean checkHostUnique() {

		// In monitor mode there is no host field, so the check passes.
		if (hostNameTextEdit != null) {

			if (!loadTestFacade.isMonitoringServerIPOk(null, hostNameTextEdit.getText(), true)) {
				return false;
			}

		}

		return true;

	}

	/**
	 * Lets the credentials editor read the server name and host from this dialog's text fields
	 * before the server exists.
	 */
	class MonitoringServerDialogFieldProvider extends MonitoringServer {

		MonitoringServerDialogFieldProvider() {
			super(null);
		}

		@Override
		public List<MonitoringMonitor> getMonitors() {
			throw new NotImplementedException();
		}

		public void setMonitors(List<MonitoringMonitor> items) {
			throw new NotImplementedException();
		}

		@Override
		public String getId() {
			throw new NotImplementedException();
		}

		@Override
		public String getName() {
			return nameTextEdit.getText();
		}

		@Override
		public String getIP() {
			return hostNameTextEdit.getText();
		}

		@Override
		public ServerItem getServerItem() {
			throw new NotImplementedException();
		}

	}

	class TestConnectionAction extends AbstractAction {
		public TestConnectionAction(String name) {
			super(name);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			UISupport.showInfoMessage("Test connection not implemented");
			setTestConnectionStatus(FAILURE_TESTED);
		}
	}
}
