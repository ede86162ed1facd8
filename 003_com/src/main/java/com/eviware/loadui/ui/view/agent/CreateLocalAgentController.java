/*
 * Builds the Swing panel for adding a load agent and turns the user's choice into an
 * agent-creation command. The panel toggles between typing a host and port and picking an agent
 * from a discovery list. While the discovery view is shown, a task on a shared scheduled executor
 * refreshes the list. doCreateLocalAgent reads the fields, rejects duplicates and posts the
 * command. It needs createLocalAgentPanel to have run first, and finalizeController ends the
 * event-bus registration and any discovery task.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.discovery.AgentDiscovery;
import com.eviware.loadui.api.discovery.AgentDiscovery.AgentReference;
import com.eviware.loadui.api.events.command.agents.AgentCreateCommand;
import com.eviware.loadui.api.events.command.agents.AgentRegisterScenarioCommand;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.google.inject.name.Names;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.AgentUtils;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.validate.Validators;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class CreateLocalAgentController extends AbstractAgentController {
	private final static String NEW_AGENT = "New Agent";
	private final static String RUNNING_AGENT = "Running Agent";
	private final static String AGENT_NAME = "Agent Name:";
	private final static String HOST = "Host:";
	private final static String PORT = "Port:";
	private static final String SPECIFY_VALID_PORT_MESSAGE = "Please specify a valid positive integer in the port field.";
	/**
	 * Named bean looked up from the injector in the constructor; the discovery refresh task runs
	 * on it.
	 */
	private final ScheduledExecutorService scheduledExecutorService;
	private LoadTestFacade loadTestFacade;
	private ReadyApiEventBus eventBus;
	private AgentDiscovery agentDiscovery;
	private JTextField createLocalAgentHostNameTextEdit;
	private JTextField createLocalAgentPortNameTextEdit;
	private JList<AgentReference> createLocalAgentDiscoveredAgentList;
	private JTextField createLocalAgentNameTextEdit;
	private CardLayout createLocalAgentAgentTypeCardLayout;
	private JPanel createLocalAgentAgentCreationTypePanel;
	/**
	 * Handle of the repeating discovery refresh; null when no refresh is scheduled.
	 */
	private ScheduledFuture<?> discoverFuture;
	private DefaultListModel<AgentReference> createLocalAgentExistingAgentListModel;

	private JPanel agentCreationTypePanel;
	private JRadioButton createLocalAgentCreateAgentRadio;
	private JRadioButton selectExistingRadio;
	private ActionListener createAgentRequestListener;

	public CreateLocalAgentController(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus, AgentDiscovery agentDiscovery, ActionListener createAgentRequestListener) {
		// Registers with the bus before the fields below are assigned, so the controller can
		// receive bus events from the moment it exists.
		eventBus.register(this);
		scheduledExecutorService = BeanInjector.getBean(ScheduledExecutorService.class,
				Names.named("loadui-scheduled-executor-service"));
		this.loadTestFacade= loadTestFacade;
		this.eventBus =  eventBus;
		this.agentDiscovery = agentDiscovery;
		this.createAgentRequestListener=createAgentRequestListener;

	}

	/**
	 * Call when the dialog is done: it stops bus delivery and interrupts a running discovery
	 * refresh.
	 */
	public void finalizeController(){
		eventBus.unregister(this);
		if(discoverFuture != null){
			discoverFuture.cancel(true);
			discoverFuture = null;
		}
	}

	/**
	 * Returns true only once a create command has been posted; every false return first shows an
	 * error dialog. The host and port come from the selected discovered agent or from the text
	 * fields, depending on the radio.
	 */
	public boolean doCreateLocalAgent() {

		// The port text field is checked in both modes, even when the host and port will come from
		// a discovered agent.
		if (!Validators.validateField(createLocalAgentPortNameTextEdit,
				Validators.positiveNotZero(createLocalAgentPortNameTextEdit.getText()))) {
			UISupport.showErrorMessage(SPECIFY_VALID_PORT_MESSAGE);
			return false;
		}

		String host = null;
		String port = null;
		List<LoadLocalAgent> agents = loadTestFacade.getAgents();

		AgentReference selectedAgent = createLocalAgentDiscoveredAgentList.getSelectedValue();
		String agentId = selectedAgent != null ? selectedAgent.getId() : null;

		boolean isExistAgent = !createLocalAgentCreateAgentRadio.isSelected();

		if (isExistAgent) {
			if (StringUtils.isNullOrEmpty(agentId)) {
				UISupport.showErrorMessage("No agent is selected. Please select an agent.");
				return false;
			}

			host = selectedAgent.getHost();
			// In discovery mode the port comes from the selected reference and is turned into text
			// to match the text-field path.
			port = String.valueOf(selectedAgent.getPort());
		} else {
			host = createLocalAgentHostNameTextEdit.getText();
			if (host != null) {
				// Lowercased so that later checks and the command see one spelling of the host.
				host = host.trim().toLowerCase();
			}
			port = createLocalAgentPortNameTextEdit.getText();
			if (port != null) {
				port = port.trim();
			}
		}

		boolean isLocalAgent = isLocalHost(host);

		String agentName = createLocalAgentNameTextEdit.getText();
		if (agentName != null) {
			agentName = agentName.trim();
			// verifyAgentName returns null when the name passes; any other value is the message
			// shown to the user.
			String verifyResult = AgentUtils.verifyAgentName(agentName);
			if (verifyResult != null) {
				UISupport.showErrorMessage(verifyResult);
				return false;
			}
		}

		// Checks every configured agent and stops at the first clash: same host, same name (both
		// trimmed and case-insensitive), or a second agent on this machine.
		for (LoadLocalAgent agent : agents) {
			String agentItemHost = agent.getHost();

			if (isExistAgent) {
				// For a discovered agent the host is compared with the existing agent's URL rather
				// than its host field.
				agentItemHost = agent.getAgent().getUrl();
			}

			if (host.equalsIgnoreCase(agentItemHost.trim())) {
				UISupport.showErrorMessage(String
						.format("An agent with the host %s is already added.", agentItemHost));
				return false;
			}

			if (agentName.equalsIgnoreCase(agent.getName().trim())) {
				UISupport.showErrorMessage(String
						.format("An agent with the name %s is already added.", agent.getName()));
				return false;
			}

			// Allows at most one agent per machine: the new host and the existing host are both
			// tested as local with isLocalHost.
			if (isLocalAgent && isLocalHost(agent.getHost())) {
				UISupport
						.showErrorMessage(String
								.format("An agent (%s) is already added for this machine. Only one agent can run on a machine.",
										agent.getName()));
				return false;
			}
		}

		if (discoverFuture != null) {
			// Stops further list refreshes without interrupting one that is already running; the
			// handle is kept.
			discoverFuture.cancel(false);
		}

		// Create the actual agent
		int startCount = loadTestFacade.getAgents().size();
		eventBus.post(new AgentCreateCommand(loadTestFacade.getProjectItem().getId(), agentName, host, port));
		// The new agent is detected only by the agent list having grown while the command was
		// posted. In that case the last entry is taken as the new agent, and it is given the first
		// scenario asynchronously.
		if (loadTestFacade.getAgents().size() > startCount) {
			LoadLocalAgent localAgent = loadTestFacade.getAgents().get(loadTestFacade.getAgents().size() - 1);
			if (localAgent != null) {
				// Register the scenario
				EventBus.getEventBus().postAsync(new AgentRegisterScenarioCommand(loadTestFacade.getProjectId(),
						localAgent, loadTestFacade.getScenarios().get(0)));
			}
		}
		return true;

	}

	private boolean isLocalHost(String host) {
		try {
			String localAddress = InetAddress.getLocalHost().getHostAddress();

			// Only the whole host is compared with the local IP address. Host names other than
			// "localhost" that resolve locally are not recognised.
			if (host.equalsIgnoreCase("127.0.0.1") || host.equalsIgnoreCase("localhost") || host.equalsIgnoreCase(localAddress)) {
				return true;
			}

		} catch (Exception e) {
			// unresolvable or missing host counts as not local
		}

		return false;
	}

	public Component createLocalAgentPanel() {

		// The overridden setBackground passes the colour on to the radios and sub-panels. It can
		// run before they are built, so each one is null-checked.
		JPanel localAgentPanel = new JPanel(new MigLayout("wrap 1", "0[grow, fill]0", "0[]16[]8[]16[grow,fill]0")) {
			@Override
			public void setBackground(Color background) {
				super.setBackground(background);
				if (createLocalAgentCreateAgentRadio != null)
					createLocalAgentCreateAgentRadio.setBackground(background);
				if (selectExistingRadio != null)
					selectExistingRadio.setBackground(background);
				if (agentCreationTypePanel != null)
					agentCreationTypePanel.setBackground(background);
				if (newAgentCreatePanel != null)
					newAgentCreatePanel.setBackground(background);
				if (discoverAgentPanel != null)
					discoverAgentPanel.setBackground(background);
			}
		};

		agentCreationTypePanel = new JPanel(new MigLayout("wrap 1", "0[]0", "0[]8[]0"));

		// The button group makes the two radios exclusive. Each radio's listener switches the card
		// shown below it and starts or stops discovery.
		ButtonGroup radioGroup = new ButtonGroup();
		createLocalAgentCreateAgentRadio = ButtonFactory.createRadioButton(NEW_AGENT);
		radioGroup.add(createLocalAgentCreateAgentRadio);
		createLocalAgentCreateAgentRadio.addActionListener(new AgentTypeActionListener(false));
		agentCreationTypePanel.add(createLocalAgentCreateAgentRadio);

		selectExistingRadio = ButtonFactory.createRadioButton(RUNNING_AGENT);
		radioGroup.add(selectExistingRadio);
		selectExistingRadio.addActionListener(new AgentTypeActionListener(true));
		agentCreationTypePanel.add(selectExistingRadio);

		localAgentPanel.add(agentCreationTypePanel);

		localAgentPanel.add(LabelFactory.createHintLabel(AGENT_NAME));

		// Picks the first free default name. If "My Agent" and "My Agent 1" already exist, the
		// loop tries "My Agent 1" with index 1, then "My Agent 2" with index 2, and stops there.
		String agentName = "My Agent";
		int agentIndex = 1;
		while (isExistingLocalAgent(agentName)) {
			agentName = String.format("My Agent %d", agentIndex++);
		}

		createLocalAgentNameTextEdit = TextFieldFactory.createTextField();
		createLocalAgentNameTextEdit.setText(agentName);
		createLocalAgentNameTextEdit.setName("AgentName");
		localAgentPanel.add(createLocalAgentNameTextEdit);

		createLocalAgentAgentTypeCardLayout = new CardLayout();
		createLocalAgentAgentCreationTypePanel = new JPanel(createLocalAgentAgentTypeCardLayout);
		// These card names must match the ones AgentTypeActionListener passes to CardLayout.show.
		createLocalAgentAgentCreationTypePanel.add(buildCreateNewAgentPanel(), "New agent");
		createLocalAgentAgentCreationTypePanel.add(buildDiscoverAgentsPanel(), "Running agent");

		localAgentPanel.add(createLocalAgentAgentCreationTypePanel);
		// Fires the New Agent listener, so the dialog opens on the host/port card with no
		// discovery running.
		createLocalAgentCreateAgentRadio.doClick();

		return localAgentPanel;

	}

	private JPanel newAgentCreatePanel;
	private JPanel discoverAgentPanel;


	private JPanel buildCreateNewAgentPanel() {
		newAgentCreatePanel = new JPanel(new MigLayout("wrap 1", "0[grow,fill]0", "0[]8[]16[]8[]0"));

		JLabel monitorHostNameLevel = LabelFactory.createHintLabel(HOST);
		newAgentCreatePanel.add(monitorHostNameLevel);

		createLocalAgentHostNameTextEdit = TextFieldFactory.createTextField();
		// Defaults to the loopback host and port 1991, so an unchanged form is treated as a local
		// agent.
		createLocalAgentHostNameTextEdit.setText("127.0.0.1");
		createLocalAgentHostNameTextEdit.setName("AgentHost");
		newAgentCreatePanel.add(createLocalAgentHostNameTextEdit);

		JLabel monitorPortNameLevel = LabelFactory.createHintLabel(PORT);
		newAgentCreatePanel.add(monitorPortNameLevel);

		createLocalAgentPortNameTextEdit = TextFieldFactory.createTextField();
		createLocalAgentPortNameTextEdit.setText(Long.toString(1991L));
		createLocalAgentPortNameTextEdit.setName("AgentPort");
		newAgentCreatePanel.add(createLocalAgentPortNameTextEdit);

		return newAgentCreatePanel;
	}


	private JPanel buildDiscoverAgentsPanel() {
		discoverAgentPanel = new JPanel(new MigLayout("wrap 1", "0[grow, fill]0", "0[]8[grow,fill]0"));

		JLabel discoverLabel = LabelFactory.createHintLabel("Agents found in your network:");
		discoverAgentPanel.add(discoverLabel);

		createLocalAgentExistingAgentListModel = new DefaultListModel<AgentReference>();
		createLocalAgentDiscoveredAgentList = new JList<AgentReference>(createLocalAgentExistingAgentListModel);
		// Double-clicking an entry triggers the same action as the dialog's create request,
		// through the listener given to the constructor.
		createLocalAgentDiscoveredAgentList.addMouseListener(new ListItemDoubleClickListener());
		createLocalAgentDiscoveredAgentList.setCellRenderer(new AgentCellRenderer());

		CommonJScrollPane listScrollPane = new CommonJScrollPane(createLocalAgentDiscoveredAgentList);
		discoverAgentPanel.add(listScrollPane);
		return discoverAgentPanel;
	}


	/**
	 * Compares names trimmed and ignoring case, which is the same rule doCreateLocalAgent uses to
	 * reject a duplicate name.
	 */
	private boolean isExistingLocalAgent(String agentName) {
		for (LoadLocalAgent agent : loadTestFacade.getAgents()) {
			if (agent.getName().trim().equalsIgnoreCase(agentName.trim())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Precondition: createLocalAgentPanel has run, because the radio is built there.
	 */
	public boolean isNewLocalAgent() {
		return createLocalAgentCreateAgentRadio.isSelected();
	}

	/**
	 * Updates the model in place so the selection survives a refresh. For example, with model
	 * [A,B,C] and discovered [B,D,C], A is removed to give [B,C], and D is then inserted at index
	 * 1 to give [B,D,C].
	 */
	private void mergeAgentList(DefaultListModel<AgentReference> listModel,
			Collection<AgentReference> discoveredAgents) {
		// Removes from the end backwards so that removing an entry does not shift the indexes
		// still to be visited.
		for (int i = listModel.getSize() - 1; i >= 0; i--) {
			if (!discoveredAgents.contains(listModel.get(i))) {
				listModel.remove(i);
			}
		}

		int agentIndex = 0;
		Iterator<AgentReference> discoveredIter = discoveredAgents.iterator();
		while (discoveredIter.hasNext()) {
			AgentReference nextAgent = discoveredIter.next();

			// A new agent is inserted at its position in the discovery order; entries already
			// present keep their place.
			if (!listModel.contains(nextAgent)) {
				listModel.add(agentIndex, nextAgent);
			}

			agentIndex++;
		}
	}

	private class ListItemDoubleClickListener extends MouseAdapter {
		@SuppressWarnings("unchecked")
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				// get clicked item
				JList<AgentReference> srcList = (JList<AgentReference>) e.getSource();
				// locationToIndex gives -1 for an empty list, so the size check stops that case. A
				// click below the last row maps to the last index and still counts.
				int clickedIndex = srcList.locationToIndex(e.getPoint());
				if (srcList.getModel().getSize() > clickedIndex) {
					// The listener is called with a null event, so it must not read the event.
					createAgentRequestListener.actionPerformed(null);
				}
			}
		}
	}


	/**
	 * One instance per radio: true shows the discovery card and starts the repeating refresh,
	 * false shows the host/port card and stops it.
	 */
	private class AgentTypeActionListener implements ActionListener {

		private boolean discoverAgents;

		public AgentTypeActionListener(boolean discoverAgents) {
			this.discoverAgents = discoverAgents;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (discoverAgents) {
				createLocalAgentAgentTypeCardLayout.show(createLocalAgentAgentCreationTypePanel, "Running agent");
				Runnable discoverRunnable = new Runnable() {

					@Override
					public void run() {
						// The executor thread only hands the work to the Swing event thread,
						// because the list model must be changed there.
						SwingUtilities.invokeLater(new Runnable() {

							@Override
							public void run() {
								Collection<AgentReference> discoveredAgents = agentDiscovery.getDiscoveredAgents();
								mergeAgentList(createLocalAgentExistingAgentListModel, discoveredAgents);
							}
						});
					}
				};
				// Discovery refreshes immediately and then every 3000 ms until the "New Agent"
				// radio is chosen, an agent is created, or finalizeController runs. Each click on
				// "Running Agent" cancels any previous task before scheduling a fresh one.
				if (discoverFuture != null) {
					discoverFuture.cancel(true);
				}
				// The initial delay of 0 fills the list as soon as the card is shown.
				discoverFuture = scheduledExecutorService.scheduleAtFixedRate(discoverRunnable, 0l, 3000l,
						TimeUnit.MILLISECONDS);

			} else {
				// Interrupts the refresh and clears the handle, so a later doCreateLocalAgent or
				// finalizeController finds nothing to cancel.
				if (discoverFuture != null) {
					discoverFuture.cancel(true);
					discoverFuture = null;
				}

				createLocalAgentAgentTypeCardLayout.show(createLocalAgentAgentCreationTypePanel, "New agent");
			}
		}

	}

}
