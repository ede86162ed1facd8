/*
 * Dialog that collects a loop for a scenario and posts it as an AddLoopCommand on the event bus.
 * buildContent fills both target choices from the scenario's target list and must run before
 * handleOk, which reads those widgets. handleOk rejects an empty scenario or a reversed range, and
 * otherwise sends the project id, the scenario, both targets and the iteration count.
 */
package com.welvitro.loadui.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import com.eviware.loadui.api.events.command.targets.AddLoopCommand;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.ready.core.EventBus;

/**
 * Adds a loop to a scenario: from which target to which target (the first may not come after the
 * second) and how many times (0 repeats endlessly).
 */
public class AddLoopDialog extends FlatDialog
{
	private final LoadScenario scenario;
	private JComboBox<LoadTarget> fromChoice;
	private JComboBox<LoadTarget> toChoice;
	private JSpinner countSpinner;

	public AddLoopDialog( LoadScenario scenario, String title, String description, String helpUrl, String helpLinkName )
	{
		super( title, description, helpUrl, helpLinkName, true );
		this.scenario = scenario;
	}

	@Override
	protected Component buildContent()
	{
		List<LoadTarget> targets = scenario.getLoadTargets();
		fromChoice = new JComboBox<>( targets.toArray( new LoadTarget[0] ) );
		toChoice = new JComboBox<>( targets.toArray( new LoadTarget[0] ) );
		// The "to" choice starts at the last target, so the default loop spans the whole scenario;
		// with no targets both boxes stay empty.
		if( !targets.isEmpty() )
			toChoice.setSelectedIndex( targets.size() - 1 );
		DefaultListCellRenderer renderer = new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean selected, boolean focus )
			{
				// Shows each target's label rather than its toString; a null value renders as an
				// empty string.
				return super.getListCellRendererComponent( list, value == null ? "" : ( ( LoadTarget )value ).getLabel(), index,
						selected, focus );
			}
		};
		fromChoice.setRenderer( renderer );
		toChoice.setRenderer( renderer );
		// The spinner holds Long values from 0 upward, starting at 10 with a step of 1.
		countSpinner = new JSpinner( new SpinnerNumberModel( 10L, 0L, Long.MAX_VALUE, 1L ) );
		JPanel panel = new JPanel( new GridBagLayout() );
		addRow( panel, 0, "From target", fromChoice );
		addRow( panel, 1, "To target", toChoice );
		addRow( panel, 2, "Iterations (0 = endless)", countSpinner );
		return panel;
	}

	private static void addRow( JPanel panel, int row, String caption, Component editor )
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets( 4, 8, 4, 8 );
		panel.add( new JLabel( caption ), c );
		// Reusing c is fine because GridBagLayout copies the constraints on add; the editor goes
		// in the second column and takes the spare width.
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		panel.add( editor, c );
	}

	@Override
	protected boolean handleOk()
	{
		LoadTarget from = ( LoadTarget )fromChoice.getSelectedItem();
		LoadTarget to = ( LoadTarget )toChoice.getSelectedItem();
		// Both are null only when the scenario had no targets when the dialog was built.
		if( from == null || to == null )
		{
			UISupport.showErrorMessage( "The scenario has no targets to loop over" );
			return false;
		}
		// Equal indices pass, so a loop over a single target is allowed; from at index 2 and to at
		// index 1 is rejected by returning false.
		if( scenario.getTargetIndex( from ) > scenario.getTargetIndex( to ) )
		{
			UISupport.showErrorMessage( "The loop's first target must not come after its last target" );
			return false;
		}
		// Read through Number because the spinner model's values are Longs.
		long count = ( ( Number )countSpinner.getValue() ).longValue();
		EventBus.getEventBus().postAsync(
				new AddLoopCommand( scenario.getLoadTestFacade().getProjectId(), scenario, from, to, count ) );
		return true;
	}
}
