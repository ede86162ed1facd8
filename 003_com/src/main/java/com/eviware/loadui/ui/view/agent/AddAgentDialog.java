/*
 * Builds a modal dialog that adds load-test agents to the current project, in one of two modes
 * chosen by radio buttons: typing a name, host and port for a new agent, or ticking agents found
 * on the network. A scheduled task polls the discovery service every three seconds and merges the
 * results, sorted, into a checkbox list on the Swing event thread, ticking entries whose host:port
 * already belongs to the project. Each radio button owns an IAgentInfoConstructMode; choosing one
 * enables its panel, disables the other and becomes activeMode, which handleOk reads to validate
 * input. On OK it posts create commands, and in the running-agent mode also delete commands for
 * unticked agents, then stops the polling.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.discovery.AgentDiscovery;
import com.eviware.loadui.api.events.command.agents.AgentCreateCommand;
import com.eviware.loadui.api.events.command.agents.AgentDeleteCommand;
import com.eviware.loadui.ui.utils.JPanelUtils;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.JXToolBar;
import com.google.inject.name.Names;
import com.jidesoft.swing.CheckBoxList;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.AgentUtils;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.ui.validate.Validators;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog used for configuring new remote Agents.
 */
public class AddAgentDialog extends FlatDialog {

	private static final String DIALOG_HEADER_MESSAGE = "Add Agent";
	private static final String DIALOG_DESCRIPTION_MESSAGE = "Add a new LoadUI remote Agent";
	private static final String DIALOG_HELP_LINK_MESSAGE = "Learn about load test agents";
	public static final String NEW_AGENT_RADIO_MESSAGE = "New agent";
	public static final String EXISTED_AGENT_RADIO_MESSAGE = "Running agent";
	public static final String DETECTED_AGENT_LABEL_MESSAGE = "Agents found in your network:";

	public static final String DEFAULT_AGENT_NAME = "My Agent";
	public static final String DEFAULT_HOST_NAME = "127.0.0.1";
	private static final String AGENT_NAME_LABEL_MESSAGE = "Name:";
	private static final String HOST_NAME_LABEL_MESSAGE = "Host:";
	private static final String PORT_NAME_LABEL_MESSAGE = "Port:";

	public static final String ALERT_MESSAGE_AGENT_HOST_ALREADY_EXIST = "An agent with the host %s is already added.";
	public static final String ALERT_MESSAGE_AGENT_NAME_ALREADY_EXIST = "An agent with the name %s is already added.";
	public static final String ALERT_MESSAGE_AGENT_ALREADY_EXIST = "An agent (%s) is already added for this machine. Only one agent can run on a machine.";
	public static final String ALERT_MESSAGE_NOT_SELECT_EXIST_AGENT = "No agent is selected. Please select an agent.";

	private static final int PREFERRED_DIALOG_WIDTH = 350;
	private static final int PREFERRED_DIALOG_HEIGHT = 460;

	/**
	 * Supplies the project's current agents, used for name defaults, duplicate checks and the
	 * list's initial ticks.
	 */
	private LoadTestFacade loadTestFacade;
	private ReadyApiEventBus eventBus;
	private JTextField nameTextEdit;
	private JTextField hostNameTextEdit;
	private AgentDiscovery agentDiscovery;
	private CheckBoxList discoveredAgentList;
	private CommonJScrollPane discoveredAgentListScrollPane;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Handle of the repeating discovery poll; stays null until buildContent runs, so every cancel
	 * path checks for null first.
	 */
	private ScheduledFuture discoverFuture;
	private DefaultListModel<AgentDiscovery.AgentReference> listModel;
	private JPanel discoverAgentPanel;
	private JPanel newAgentCreatePanel;

	/**
	 * Shows each discovered agent as "label(url)", the same two values that agentNameComparator
	 * sorts on.
	 */
	class AgentCellRenderer implements ListCellRenderer<AgentDiscovery.AgentReference> {
		/**
		 * One label is reused for every cell; it is opaque so the selection and plain backgrounds
		 * set below are actually painted.
		 */
		JLabel cellLabel;

		public AgentCellRenderer() {
			cellLabel = new JLabel();
			cellLabel.setOpaque(true);
		}

		@Override
		public Component getListCellRendererComponent(JList<? extends AgentDiscovery.AgentReference> list,
													  AgentDiscovery.AgentReference value, int index, boolean isSelected, boolean cellHasFocus) {
			cellLabel.setText(String.format("%s(%s)", value.getDefaultLabel(), value.getUrl()));
			// The enabled flag is copied from the list so entries look greyed while the
			// running-agent mode is inactive.
			cellLabel.setEnabled(list.isEnabled());
			if (isSelected && list.isEnabled()) {
				cellLabel.setBackground(list.getSelectionBackground());
				cellLabel.setForeground(list.getSelectionForeground());
			} else {
				cellLabel.setBackground(list.getBackground());
				cellLabel.setForeground(list.getForeground());
			}

			return cellLabel;
		}
	}

	/**
	 * Filled by each RadioActionListener constructor, so it holds the two modes created in
	 * buildContent; setupCreateInfoMode walks it to switch one on and the others off.
	 */
	private ArrayList<IAgentInfoConstructMode> createInfoModes = new ArrayList<>();
	private IAgentInfoConstructMode activeMode;
	private AgentSelectionListener agentSelectionListener = new AgentSelectionListener();
	private JRadioButton createAgentRadio;
	private JRadioButton selectExistingRadio;
	private JTextField portNameTextEdit;
	private SelectAllAction selectAllAction;
	private UnselectAllAction unselectAllAction;
	/**
	 * Snapshot of the last discovery result; mergeAgentList returns early when a new poll equals
	 * it, so an unchanged result does not rebuild the list or reset its ticks.
	 */
	private Collection<AgentDiscovery.AgentReference> previouslyDiscoveredAgents = new ArrayList<>();

	public AddAgentDialog(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus, AgentDiscovery agentDiscovery) {
		super(DIALOG_HEADER_MESSAGE, DIALOG_DESCRIPTION_MESSAGE,
				"/loadui/distributed/intro/create.html", DIALOG_HELP_LINK_MESSAGE, true);

		this.agentDiscovery = agentDiscovery;

		// The executor is looked up by its bound name rather than passed in; the poll started in
		// buildContent runs on it.
		scheduledExecutorService = BeanInjector.getBean(ScheduledExecutorService.class,
				Names.named("loadui-scheduled-executor-service"));

		initialize(loadTestFacade, eventBus);
	}

	private void initialize(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus) {
		this.loadTestFacade = loadTestFacade;
		this.eventBus = eventBus;

		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Stops the poll when the window is closed, which bypasses handleOk and
				// handleCancel.
				cancelDiscoveryFuture();
			}
		});
	}

	private void cancelDiscoveryFuture() {
		if (discoverFuture != null) {
			discoverFuture.cancel(true);
		}
	}

	@Override
	protected boolean handleCancel() {
		// Returns true only when a poll exists and Future.cancel reports it was cancelled; if the
		// poll was never started or was already stopped, this returns false.
		if (discoverFuture != null && discoverFuture.cancel(true)) {
			return true;
		}
		return false;
	}

	@Override
	protected Component buildContent() {
		// Five rows in order: name, new-agent radio, host/port panel, running-agent radio, and the
		// discovered list, which gets a fixed 200 px row that may grow.
		JPanel contentPanel = new JPanel(new MigLayout("wrap 1", "[grow, fill]", "[][grow, fill][][][200!,grow, fill]"));
		JPanel agentNamePanel = createNamePanel();
		contentPanel.add(agentNamePanel);

		ButtonGroup radioGroup = new ButtonGroup();
		createAgentRadio = ButtonFactory.createRadioButton(NEW_AGENT_RADIO_MESSAGE);
		radioGroup.add(createAgentRadio);
		createAgentRadio.addActionListener(new RadioActionListener(new CreateNewAgentInfoConstructMode()));
		contentPanel.add(createAgentRadio);

		buildCreateNewAgentPanel();
		contentPanel.add(newAgentCreatePanel);

		selectExistingRadio = ButtonFactory.createRadioButton(EXISTED_AGENT_RADIO_MESSAGE);
		radioGroup.add(selectExistingRadio);
		selectExistingRadio.addActionListener(new RadioActionListener(new UseExistedAgentInfoConstructMode()));
		contentPanel.add(selectExistingRadio);

		buildDiscoverAgentsPanel();
		contentPanel.add(discoverAgentPanel);

		// The poll runs on the executor thread, so the model update is handed to the event thread
		// with invokeLater, because Swing list models must only be changed there.
		Runnable discoverRunnable = () -> SwingUtilities.invokeLater(() ->
			mergeAgentList(listModel, agentDiscovery.getDiscoveredAgents()));

		// First run at once (delay 0), then every 3 * 1000 = 3000 ms until one of the cancel paths
		// stops it.
		discoverFuture = scheduledExecutorService.scheduleAtFixedRate(discoverRunnable, 0,
				(long) (3 * 1000), TimeUnit.MILLISECONDS);

		// Programmatic click selects the new-agent mode so activeMode is set and the panels are
		// enabled or disabled before the user can press OK.
		createAgentRadio.doClick();
		return contentPanel;
	}

	private JPanel createNamePanel() {
		JPanel agentNamePanel = new JPanel(new MigLayout("ins 0, gapx 8!", "[][grow, fill]"));
		agentNamePanel.setOpaque(false);

		JLabel agentNameLabel = new JLabel(AGENT_NAME_LABEL_MESSAGE);
		agentNamePanel.add(agentNameLabel);
		agentNameLabel.setOpaque(false);

		// Picks the first free default name; if "My Agent" and "My Agent 1" are both taken, the
		// loop tests "My Agent", then "My Agent 1" (index now 2), then fills in "My Agent 2",
		// which is free.
		String agentName = DEFAULT_AGENT_NAME;
		for (int agentIndex = 1; isExistingAgent(agentName); agentName = String.format("%s %d", DEFAULT_AGENT_NAME, agentIndex++)) {
		};

		nameTextEdit = TextFieldFactory.createTextField();
		nameTextEdit.setText(agentName);
		nameTextEdit.setName("AgentName");
		agentNamePanel.add(nameTextEdit);
		return agentNamePanel;
	}

	private boolean isExistingAgent(String agentName) {
		for (LoadLocalAgent agent : loadTestFacade.getAgents()) {
			// Names are compared trimmed and ignoring case, so " my agent" counts as taken when
			// "My Agent" exists.
			if (agent.getName().trim().equalsIgnoreCase(agentName.trim())) {
				return true;
			}
		}
		return false;
	}

	private void buildDiscoverAgentsPanel() {
		discoverAgentPanel = new JPanel(new MigLayout("wrap 1", "[grow, fill]", "0[][grow, fill]"));
		discoverAgentPanel.setOpaque(false);

		JXToolBar toolbar = UISupport.createSmallToolbar(GlobalStyles.FormDialog.BACKGROUND);
		// The actions are kept in fields as they are built; both act on the checkbox ticks rather
		// than on the list's ordinary selection.
		toolbar.addFixed(ButtonFactory.createDesktopWhiteButton(selectAllAction = new SelectAllAction()));
		toolbar.addRelatedGap();
		toolbar.addFixed(ButtonFactory.createDesktopWhiteButton(unselectAllAction = new UnselectAllAction()));

		JLabel discoverLabel = new JLabel(DETECTED_AGENT_LABEL_MESSAGE);
		discoverLabel.setOpaque(false);
		discoverAgentPanel.add(discoverLabel);

		listModel = new DefaultListModel<>();
		// The model is shared with the poll: mergeAgentList edits it in place and handleOk maps
		// ticked indices back into it.
		discoveredAgentList = new CheckBoxList(listModel);
		discoveredAgentList.setCellRenderer(new AgentCellRenderer());
		discoveredAgentListScrollPane = new CommonJScrollPane(discoveredAgentList);
		discoverAgentPanel.add(toolbar);
		discoveredAgentListScrollPane.setBorder(BorderFactory.createLineBorder(GlobalStyles.TextField.BORDER_COLOR));
		discoverAgentPanel.add(discoveredAgentListScrollPane);
	}

	private class SelectAllAction extends AbstractAction {
		public SelectAllAction() {
			super("Select all");
			putValue(SHORT_DESCRIPTION, "Selects all items in the list");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			discoveredAgentList.selectAll();

		}
	}

	private class UnselectAllAction extends AbstractAction {
		public UnselectAllAction() {
			super("Deselect all");
			putValue(SHORT_DESCRIPTION, "Deselects all items in the list");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			discoveredAgentList.selectNone();
		}
	}

	private void buildCreateNewAgentPanel() {
		newAgentCreatePanel = new JPanel(new MigLayout("wrap 2, ins 0 16 0 0, gap 8! 8!", "[][grow, fill]"));
		newAgentCreatePanel.setOpaque(false);

		JLabel monitorHostNameLevel = new JLabel(HOST_NAME_LABEL_MESSAGE);
		newAgentCreatePanel.add(monitorHostNameLevel);

		hostNameTextEdit = TextFieldFactory.createTextField();
		hostNameTextEdit.setText(DEFAULT_HOST_NAME);
		hostNameTextEdit.setName("AgentHost");
		newAgentCreatePanel.add(hostNameTextEdit);

		JLabel monitorPortNameLevel = new JLabel(PORT_NAME_LABEL_MESSAGE);
		newAgentCreatePanel.add(monitorPortNameLevel);

		portNameTextEdit = TextFieldFactory.createTextField();
		// Pre-fills the port field with 1991, the same number UseExistedAgentInfoConstructMode
		// returns when no agent is selected.
		portNameTextEdit.setText(Long.toString(1991L));
		newAgentCreatePanel.add(portNameTextEdit);
	}


	/**
	 * Merges the discovered agents into the checkbox list, keeping it sorted, and checks the agents already added to the project
	 * @param currentAgentsInCheckBoxList - list to merge with discoveredAgents
	 * @param discoveredAgents - actual list of found agents
	 */
	private void mergeAgentList( DefaultListModel<AgentDiscovery.AgentReference> currentAgentsInCheckBoxList,
								 Collection<AgentDiscovery.AgentReference> discoveredAgents) {

		// Discovered agents are compared in their iteration order, so the same agents reported in
		// a different order count as a change and trigger a full merge.
		if (previouslyDiscoveredAgents.equals(new ArrayList<>(discoveredAgents))) {
			return;
		}
		previouslyDiscoveredAgents = new ArrayList<>(discoveredAgents);

		// remove items, that removed in actual discoveredAgents
		for (int i = currentAgentsInCheckBoxList.getSize() - 1; i >= 0; i--) {
			if (!discoveredAgents.contains(currentAgentsInCheckBoxList.get(i))) {
				currentAgentsInCheckBoxList.remove(i);
			}
		}

		// add new
		discoveredAgents.stream()
				.filter(agentReference -> !currentAgentsInCheckBoxList.contains(agentReference))
				.forEach(agent -> insertAtSortedPosition(currentAgentsInCheckBoxList, agent));

		// Project agents reduced to lower-case "host:port" keys, the form used to decide which
		// list entries get ticked.
		List<String> agentsAddedToProject = loadTestFacade.getAgents().stream()
				.map(loadLocalAgent -> (loadLocalAgent.getHost() + ":" + loadLocalAgent.getPort()).toLowerCase().trim())
				.toList();

		// selected checked items for already added
		ArrayList<Integer> selectedIndices = new ArrayList<>();

		int size = currentAgentsInCheckBoxList.getSize();
		for (int index = 0; index < size; index++) {
			AgentDiscovery.AgentReference agent = currentAgentsInCheckBoxList.get(index);
			// Builds the same lower-case "host:port" key for each list entry; for example
			// "Build-1:1991" in the project ticks a discovered "build-1" on port 1991.
			String addedAgentName = (agent.getHost() + ":" + agent.getPort()).toLowerCase().trim();
			if( agentsAddedToProject.contains(addedAgentName) ) {
				selectedIndices.add(index);
			}
		}

		// Replaces all ticks with the computed set, so any ticks the user changed by hand are
		// reset whenever the discovery result changes.
		discoveredAgentList.setCheckBoxListSelectedIndices(selectedIndices.stream().mapToInt(i -> i).toArray());
	}

	/**
	 * Inserts one agent into a list that is already sorted by agentNameComparator, so repeated
	 * calls from mergeAgentList keep the whole model ordered.
	 */
	private void insertAtSortedPosition (DefaultListModel<AgentDiscovery.AgentReference> list, AgentDiscovery.AgentReference agent) {
		int size = list.getSize();
		int foundPosition = -1;
		if (list.isEmpty()) {
			list.addElement(agent);
			return;
		}

		// A single entry is handled on its own: the new agent goes before it if the existing key
		// sorts higher, otherwise after it.
		if (list.size() == 1) {
			AgentDiscovery.AgentReference a1 = list.get(0);
			if (agentNameComparator().compare(a1, agent) > 0) {
				list.add(0, agent);
			} else {
				list.add(1, agent);
			}
			return;
		}

		if (listModel.size() > 1) {
			AgentDiscovery.AgentReference a1 = list.get(0);
			// An agent whose key is less than or equal to the first entry's goes to the front, so
			// the loop below only sees agents that belong after index 0.
			if (agentNameComparator().compare(a1, agent) >= 0) {
				list.add(0, agent);
				return;
			}
		}

		// Looks for a gap where the previous key is lower and the current one is at least as high;
		// for a list [a, c] and new b, index 1 matches and b lands between them, giving [a, b, c].
		for (int index = 1; index <= size - 1; index++) {
			AgentDiscovery.AgentReference prevAgent = list.get( index - 1 );
			AgentDiscovery.AgentReference currentAgent = list.get( index );
			if (agentNameComparator().compare(prevAgent, agent) < 0 && agentNameComparator().compare(currentAgent, agent) >= 0) {
				foundPosition = index;
			}
		}

		// No gap found means the new key sorts after every entry, so it is appended; for [a, c]
		// and new d the agent goes to index 2.
		if (list.size() > 0  && foundPosition == -1) {
			list.add(list.size(), agent);
		} else {
			list.add(foundPosition, agent);
		}
	}

	@NotNull
	private static Comparator<AgentDiscovery.AgentReference> agentNameComparator() {
		return (o1, o2) -> {
			String agent1Name = o1.getDefaultLabel() + o1.getUrl();
			String agent2Name = o2.getDefaultLabel() + o2.getUrl();
			return agent1Name.compareToIgnoreCase(agent2Name);
		};
	}


	/**
	 * Treats the loopback literal, "localhost" or this machine's own resolved address as local; if
	 * looking up the local address throws, the host is reported as not local.
	 */
	private boolean isLocalHost(String host) {
		try {
			String localAddress = InetAddress.getLocalHost().getHostAddress();
			return host.equalsIgnoreCase("127.0.0.1") || host.equalsIgnoreCase("localhost") || host.equalsIgnoreCase(localAddress);
		} catch (Exception ignored) {
		}
		return false;
	}

	@Override
	protected boolean handleOk() {
		// Checks run in order: port first, then name, then the mode-specific checks; the first
		// failure shows its message and returns false.
		if ( !Validators.validateField(portNameTextEdit, Validators.positiveNotZero(portNameTextEdit.getText())) ) {
			return false;
		}

		// A non-null result is the error text to show; null means the name passed verification.
		String verifyResult = AgentUtils.verifyAgentName(activeMode.getAgentName());
		if (verifyResult != null) {
			UISupport.showErrorMessage(verifyResult);
			return false;
		}

		// New-agent branch: the typed host, name and port are checked against every agent in the
		// project before a single create command is posted.
		if (!selectExistingRadio.isSelected()) {
			List<LoadLocalAgent> agents = loadTestFacade.getAgents();
			String agentCompareHost = activeMode.getAgentHost();
			String agentCompareId = activeMode.getAgentId();
			boolean isExistAgent = activeMode.isExistAgent();
			boolean isLocalAgent = isLocalHost(agentCompareHost);

			if (isExistAgent && agentCompareId == null) {
				UISupport.showErrorMessage(ALERT_MESSAGE_NOT_SELECT_EXIST_AGENT);
				return false;
			}

			// The typed host is trimmed and lowered once so each project agent's host only needs
			// the same treatment to compare.
			agentCompareHost = agentCompareHost.trim().toLowerCase();
			for (LoadLocalAgent agent : agents) {
				String agentItemHost = agent.getHost();
				if (isExistAgent) {
					agentItemHost = agent.getAgent().getUrl();
				}

				if (agentCompareHost.equals(agentItemHost.toLowerCase().trim())) {
					UISupport.showErrorMessage(String.format(ALERT_MESSAGE_AGENT_HOST_ALREADY_EXIST, agentItemHost));
					return false;
				}

				if (activeMode.getAgentName().trim().equalsIgnoreCase(agent.getName().trim())) {
					UISupport.showErrorMessage(String.format(ALERT_MESSAGE_AGENT_NAME_ALREADY_EXIST, agent.getName()));
					return false;
				}

				if (isLocalAgent && isLocalHost(agent.getHost())) {
					UISupport.showErrorMessage(String.format(ALERT_MESSAGE_AGENT_ALREADY_EXIST, agent.getName()));
					return false;
				}
			}

			Analytics.trackAction(ReadyApiActions.DISTRIBUTION_ADD_AGENT);
			// Posting asynchronously means the agent is created after the dialog returns; the
			// command carries the project id and the raw typed values.
			eventBus.postAsync(new AgentCreateCommand(loadTestFacade.getProjectItem().getId(),
					activeMode.getAgentName(), activeMode.getAgentHost(), activeMode.getAgentPort()));
		} else {
			// Running-agent branch: the ticked indices from the checkbox model, not the list's row
			// selection, are mapped back to agent references in listModel.
			List<AgentDiscovery.AgentReference> userSelectedAgents = Arrays.stream(
								discoveredAgentList.getCheckBoxListSelectionModel().getSelectedIndices() )
					.mapToObj(index -> listModel.get(index))
					.toList();

			List<String> agentNamesAddedToProject = loadTestFacade.getAgents().stream()
					.map(a -> (a.getHost() + ":" + a.getPort()).toLowerCase())
					.toList();
			//add agents
			userSelectedAgents.forEach(agent -> {
				String agentItemHostAndPort = (agent.getHost() + ":" + agent.getPort()).toLowerCase();
				// Skips agents already in the project. This comparison ignores case, like the
				// removal check below.
				if (!agentNamesAddedToProject.contains(agentItemHostAndPort)) {
					Analytics.trackAction(ReadyApiActions.DISTRIBUTION_ADD_AGENT);
					eventBus.postAsync(new AgentCreateCommand(loadTestFacade.getProjectItem().getId(),
							agent.getDefaultLabel(), agent.getHost(), Integer.toString(agent.getPort())));
				}
			});

			//remove removed(formerly selected) agents
			loadTestFacade
					.getAgents()
					.forEach(a -> {
						Optional<AgentDiscovery.AgentReference> agentStillSelected = userSelectedAgents.stream()
								.filter(us -> (a.getHost() + ":" + a.getPort()).equalsIgnoreCase(us.getHost() + ":" + us.getPort()))
								.findAny();

						// Only agents that appear in the discovered list can be removed here, so
						// project agents that discovery does not currently show are left alone
						// even though they are never ticked.
						if (agentStillSelected.isEmpty() && agentInCheckBoxList(a)) {
							Analytics.trackAction(ReadyApiActions.DISTRIBUTION_REMOVE_AGENT);
							EventBus.getEventBus().postAsync(new AgentDeleteCommand(loadTestFacade.getProjectId(), a.getId()));
						}
					});
		}

		// Success is the only path here that stops the poll; every failed check above returns
		// early and leaves it running.
		cancelDiscoveryFuture();
		return true;
	}

	/**
	 * Matches a project agent to a list entry by "host:port" ignoring case, the same key used for
	 * ticking and skipping duplicates.
	 */
	private boolean agentInCheckBoxList(final LoadLocalAgent a) {
		int size = listModel.size();
		String agentAddress = a.getHost() + ":" + a.getPort();
		for (int index = 0; index < size; index++) {
			AgentDiscovery.AgentReference agentReference = listModel.get(index);
			if ((agentReference.getHost() + ":" + agentReference.getPort()).equalsIgnoreCase(agentAddress)) {
				return true;
			}
		}
		return false;
	}

	private void enableRunningAgent(boolean isEnable) {
		// Guarded because a mode switch before the discover panel is built would find the list
		// still null.
		if (discoveredAgentList != null) {
			Color background = isEnable ? GlobalStyles.TextField.ENABLED_COLOR
									    : GlobalStyles.TextField.DISABLED_COLOR;
			discoveredAgentList.setBackground(background);
		}
	}

	private void setupCreateInfoMode(IAgentInfoConstructMode nextMode) {
		for (IAgentInfoConstructMode mode : createInfoModes) {
			// Uses equals on the mode objects, which here is identity, so exactly the chosen mode
			// is enabled and the rest are disabled.
			mode.setActive(mode.equals(nextMode));
		}
		activeMode = nextMode;

		// Only the running-agent mode gives the list the enabled background; any other mode greys
		// it.
		boolean runningAgentsEnable = nextMode instanceof UseExistedAgentInfoConstructMode;
		enableRunningAgent(runningAgentsEnable);
	}

	private class RadioActionListener extends AbstractAction {

		private IAgentInfoConstructMode mode;

		/**
		 * Registering the mode here is what puts it in createInfoModes, so a mode not wrapped in a
		 * listener is never toggled by setupCreateInfoMode.
		 */
		public RadioActionListener(IAgentInfoConstructMode constructMode) {
			super();
			mode = constructMode;
			createInfoModes.add(constructMode);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			setupCreateInfoMode(mode);
		}
	}

	/**
	 * Abstracts where handleOk gets the agent details: from the text fields for a new agent, or
	 * from the list's selected row for a running one.
	 */
	private interface IAgentInfoConstructMode {
		public boolean isExistAgent();

		public String getAgentId();

		public String getAgentName();

		public String getAgentHost();

		public String getAgentPort();

		public void setActive(boolean active);
	}

	private class CreateNewAgentInfoConstructMode implements IAgentInfoConstructMode {

		@Override
		public String getAgentId() {
			// A typed-in agent has no discovery id yet, so null is returned.
			return null;
		}

		@Override
		public boolean isExistAgent() {
			return false;
		}

		@Override
		public String getAgentName() {
			return nameTextEdit.getText();
		}

		@Override
		public String getAgentHost() {
			// The host is trimmed here so the duplicate and local-host checks in handleOk see it
			// without surrounding spaces.
			return hostNameTextEdit.getText().trim();
		}

		@Override
		public String getAgentPort() {
			return portNameTextEdit.getText();
		}

		@Override
		public void setActive(boolean active) {
			JPanelUtils.setEnabledForPanelContent(newAgentCreatePanel, active);
		}
	}

	private class UseExistedAgentInfoConstructMode implements IAgentInfoConstructMode {

		@Override
		public String getAgentId() {
			// Reads the list's ordinary row selection, not the ticks, so this can be null even
			// when agents are ticked.
			AgentDiscovery.AgentReference selectedAgent =
					(AgentDiscovery.AgentReference) discoveredAgentList.getSelectedValue();
			return selectedAgent != null ? selectedAgent.getId() : null;
		}

		@Override
		public boolean isExistAgent() {
			return true;
		}

		@Override
		public String getAgentName() {
			return nameTextEdit.getText();
		}

		@Override
		public String getAgentHost() {
			AgentDiscovery.AgentReference selectedAgent =
					(AgentDiscovery.AgentReference) discoveredAgentList.getSelectedValue();
			// With no row selected the host falls back to the loopback default rather than null.
			return selectedAgent != null ? selectedAgent.getHost() : DEFAULT_HOST_NAME;
		}

		@Override
		public String getAgentPort() {
			AgentDiscovery.AgentReference selectedAgent =
					(AgentDiscovery.AgentReference) discoveredAgentList.getSelectedValue();
			int port = selectedAgent != null ? selectedAgent.getPort() : 1991;
			return Long.toString(port);
		}

		@Override
		public void setActive(boolean active) {
			// The list listener is attached only while this mode is active, so clicking rows fills
			// the name field only in the running-agent mode.
			JPanelUtils.setEnabledForPanelContent(discoverAgentPanel, active);
			if (active) {
				discoveredAgentList.addListSelectionListener(agentSelectionListener);
			} else {
				discoveredAgentList.removeListSelectionListener(agentSelectionListener);
			}
		}
	}

	private class AgentSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			JList<AgentDiscovery.AgentReference> srcList = (JList<AgentDiscovery.AgentReference>)e.getSource();
			if (srcList.getSelectedValue() != null) {
				// Copies the selected agent's default label into the name field; clearing the
				// selection leaves the last name in place.
				nameTextEdit.setText(srcList.getSelectedValue().getDefaultLabel());
			}
		}
	}
}
