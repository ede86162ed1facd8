/*
 * Panel that puts a drop-down of profile types on top and the current profile's editor below it.
 * The constructor collects and sorts the types, preselects the scenario's current type and then
 * shows its editor. selectType runs when the user picks a type: it asks the scenario for a profile
 * of that type, posts the update and swaps the editor through showProfile. profileView always
 * holds the editor that is shown, or null.
 */
package com.welvitro.loadui.view.profile;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.LoadUIProfileRegistry;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * Picks a scenario's load profile: a choice of the profile types of the test's load type (VUs or
 * rate) and, below it, the editor of the scenario's profile. Picking another type gives the scenario
 * a new profile of that type.
 */
public class LoadProfileSelectView extends JPanel
{
	private final LoadProfileViewFactory profileViewFactory;
	private final ReadyApiEventBus eventBus;
	private final LoadTestFacade loadTestFacade;
	private final LoadScenario scenario;
	private final LoadUIViewFactory viewFactory;
	private final JComboBox<LoadProfileType<?>> typeChoice;
	/**
	 * The editor now shown, or null when the scenario has no profile.
	 */
	private AbstractProfileView profileView;

	public LoadProfileSelectView( LoadUIProfileRegistry profileRegistry, LoadProfileViewFactory profileViewFactory,
			ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade, LoadScenario scenario, LoadUIViewFactory viewFactory )
	{
		super( new BorderLayout( 0, 4 ) );
		setOpaque( false );
		this.profileViewFactory = profileViewFactory;
		this.eventBus = eventBus;
		this.loadTestFacade = loadTestFacade;
		this.scenario = scenario;
		this.viewFactory = viewFactory;

		List<LoadProfileType<?>> types = new ArrayList<>();
		// When the test has no load generator type every registered type is offered; otherwise
		// only types whose generator type is that same instance.
		for( LoadProfileType<?> type : profileRegistry.getProfileTypes() )
			if( loadTestFacade.getLoadGeneratorType() == null || type.getLoadGeneratorType() == loadTestFacade.getLoadGeneratorType() )
				types.add( type );
		// Types are listed by name in natural string order.
		types.sort( ( a, b ) -> a.getName().compareTo( b.getName() ) );
		typeChoice = new JComboBox<>( types.toArray( new LoadProfileType<?>[0] ) );
		typeChoice.setRenderer( new DefaultListCellRenderer()
		{
			@Override
			public java.awt.Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean selected,
					boolean focus )
			{
				// The list shows each type's name, and an empty text for null.
				return super.getListCellRendererComponent( list, value == null ? "" : ( ( LoadProfileType<?> )value ).getName(),
						index, selected, focus );
			}
		} );
		// The current type is found by name, because the registry's type objects need not be the
		// profile's. This happens before the listener is added, so preselecting posts nothing.
		LoadProfile current = scenario.getLoadProfile();
		if( current != null )
			for( LoadProfileType<?> type : types )
				if( type.getName().equals( current.getType().getName() ) )
					typeChoice.setSelectedItem( type );
		typeChoice.addActionListener( e -> selectType( ( LoadProfileType<?> )typeChoice.getSelectedItem() ) );
		JPanel top = new JPanel( new FlowLayout( FlowLayout.LEFT, 4, 0 ) );
		top.setOpaque( false );
		top.add( new JLabel( "Load profile:" ) );
		top.add( typeChoice );
		add( top, BorderLayout.NORTH );
		showProfile( current );
	}

	private void selectType( LoadProfileType<?> type )
	{
		// Picking nothing, or a type with the same name as the current profile's, keeps the
		// current profile and its editor.
		if( type == null || ( scenario.getLoadProfile() != null && scenario.getLoadProfile().getType().getName().equals( type.getName() ) ) )
			return;
		// The scenario makes and keeps a profile of the new type; the update is posted
		// synchronously with the project and scenario IDs.
		LoadProfile profile = scenario.selectProfile( type );
		eventBus.post( new ProfileUpdateCommand( loadTestFacade.getProjectId(), scenario.getId(), profile ) );
		showProfile( profile );
	}

	private void showProfile( LoadProfile profile )
	{
		// The old editor is released and removed before the new one takes the CENTER slot.
		if( profileView != null )
		{
			profileView.release();
			remove( profileView );
		}
		// A null profile leaves the centre empty.
		profileView = profile == null ? null : profileViewFactory.createProfileView( loadTestFacade, scenario, profile, viewFactory );
		if( profileView != null )
			add( profileView, BorderLayout.CENTER );
		revalidate();
		repaint();
	}
}
