package com.welvitro.loadui.view.inspectors;

import javax.swing.JCheckBox;

import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadLocalAgent;

/**
 * Inspector of a local or remote agent: its address, state, load and the scenarios it runs; the
 * check box switches the agent on or off.
 */
public class AgentInspector extends LoadUIInspectorPanel
{
	public AgentInspector( LoadTestFacade loadTestFacade, LoadLocalAgent agent )
	{
		// Every figure is read once when the inspector is built and is not refreshed.
		super( "Agent: " + agent.getName() );
		addRow( "Host", agent.getHost() + ":" + agent.getPort() );
		addRow( "Available", agent.getAvailable() ? "yes" : "no" );
		addRow( "CPU", agent.getCPUUsage() + " %" );
		addRow( "Memory", agent.getMemoryUsage() + " %" );
		StringBuilder scenarios = new StringBuilder();
		for( LoadScenario scenario : agent.getScenarios() )
			scenarios.append( scenarios.length() == 0 ? "" : ", " ).append( scenario.getName() );
		addRow( "Scenarios", scenarios.length() == 0 ? "none" : scenarios.toString() );
		final JCheckBox enabled = new JCheckBox( "", agent.getAgentEnabled() );
		// Each click writes straight to the agent.
		enabled.addActionListener( e -> agent.setAgentEnabled( enabled.isSelected() ) );
		addRow( "Enabled", enabled );
	}
}
