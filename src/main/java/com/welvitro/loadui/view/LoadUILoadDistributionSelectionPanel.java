/*
 * Lets the user pick one of the load distribution types and posts each choice on the given event
 * bus as a ProjectPropertyUpdateCommand under LOAD_DISTRIBUTION_TYPE_PROPERTY. The total-load
 * panel from the view factory sits beside the box. It is shown only while the type is Relative or
 * Equal, both at start and after each change.
 */
package com.welvitro.loadui.view;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * Chooses how the load is shared among the scenarios (relative, equal, per scenario), posted as
 * the test's "loadDistributionType"; with relative or equal sharing the total load is edited here
 * too.
 */
public class LoadUILoadDistributionSelectionPanel extends JPanel
{
	public static final String LOAD_DISTRIBUTION_TYPE_PROPERTY = "loadDistributionType";

	private final LoadUIRateSelectionPanel ratePanel;

	public LoadUILoadDistributionSelectionPanel( final ReadyApiEventBus eventBus, LoadUIViewFactory viewFactory,
			final LoadTestFacade loadTestFacade )
	{
		super( new FlowLayout( FlowLayout.LEFT, 6, 0 ) );
		add( new JLabel( "Load distribution:" ) );
		final JComboBox<LoadDistributionType> choice = new JComboBox<>( LoadDistributionType.values() );
		// With no project item, or no stored type, the box stays on its first entry and the rate
		// panel stays hidden, because current is then null.
		LoadDistributionType current = loadTestFacade.getProjectItem() == null ? null : loadTestFacade.getProjectItem()
				.getLoadDistributionType();
		if( current != null )
			choice.setSelectedItem( current );
		ratePanel = viewFactory.createRateSelectionPanel( loadTestFacade );
		ratePanel.setVisible( current == LoadDistributionType.Relative || current == LoadDistributionType.Equal );
		// The listener is added after the initial selection, so showing the stored type posts
		// nothing.
		choice.addActionListener( e -> {
			LoadDistributionType type = ( LoadDistributionType )choice.getSelectedItem();
			eventBus.post( new ProjectPropertyUpdateCommand( loadTestFacade.getProjectItem(), LOAD_DISTRIBUTION_TYPE_PROPERTY, type ) );
			ratePanel.setVisible( type == LoadDistributionType.Relative || type == LoadDistributionType.Equal );
			// Lays the row out again after the rate panel appears or disappears.
			revalidate();
		} );
		add( choice );
		add( ratePanel );
	}
}
