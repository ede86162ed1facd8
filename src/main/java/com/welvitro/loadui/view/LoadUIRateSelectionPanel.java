/*
 * Shows a long picker seeded from the test's "rate" property and posts each accepted value on the
 * global event bus as a ProjectPropertyUpdateCommand.
 */
package com.welvitro.loadui.view;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.EventBus;

/**
 * The total load of the test when it is shared out among the scenarios: a number posted as the
 * test's "rate".
 */
public class LoadUIRateSelectionPanel extends JPanel
{
	public static final String RATE_PROPERTY = "rate";


	public LoadUIRateSelectionPanel( final LoadTestFacade loadTestFacade )
	{
		super( new FlowLayout( FlowLayout.LEFT, 4, 0 ) );
		setOpaque( false );
		// A missing property map or a value that is not a number starts the picker at 0. A Number
		// is truncated by longValue, so 2.7 shows as 2.
		Object rate = loadTestFacade.getProperties() == null ? null : loadTestFacade.getProperties().get( RATE_PROPERTY );
		add( new JLabel( "Total load:" ) );
		LoadUILongPropertyPicker picker = new LoadUILongPropertyPicker( rate instanceof Number ? ( ( Number )rate ).longValue() : 0, null, null, null )
		{
			@Override
			public boolean doUpdate( long value )
			{
				// Refusing makes the picker restore its old text: typing -5 over 10 leaves 10 and
				// posts nothing.
				if( value < 0 )
					return false;
				EventBus.getEventBus().post(
						new ProjectPropertyUpdateCommand( loadTestFacade.getProjectItem(), RATE_PROPERTY, value ) );
				return true;
			}
		};
		add( picker );
	}
}
