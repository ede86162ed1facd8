package com.welvitro.loadui.view.utils;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button without its own background or frame (an icon or a link-like text), used in the load
 * test's toolbars and drop-down selectors. The rollover and disabled icons of its action are used.
 */
public class FlatButton extends JButton
{
	public FlatButton()
	{
		// The cast picks the Action constructor. A bare null would be ambiguous among JButton's
		// one-argument constructors.
		this( ( Action )null );
	}

	public FlatButton( Action action )
	{
		super( action );
		setContentAreaFilled( false );
		setFocusPainted( false );
		setBorderPainted( false );
		setOpaque( false );
		setBorder( BorderFactory.createEmptyBorder( 2, 4, 2, 4 ) );
		setRolloverEnabled( true );
		if( action != null )
		{
			// The action's "rolloverIcon" and "disabledIcon" values are used only when they are
			// Icons. Other or missing values are ignored.
			Object rollover = action.getValue( "rolloverIcon" );
			if( rollover instanceof Icon )
				setRolloverIcon( ( Icon )rollover );
			Object disabled = action.getValue( "disabledIcon" );
			if( disabled instanceof Icon )
				setDisabledIcon( ( Icon )disabled );
		}
	}

	public void setButtonType( FlatButtonType buttonType )
	{
		// Only PREFERENCIES_BUTTON gets a grey frame. Any other value, null included, gets the
		// frameless look. The 2/4 inner padding is the same in both, so the text does not move.
		if( buttonType == FlatButtonType.PREFERENCIES_BUTTON )
		{
			setBorderPainted( true );
			setBorder( BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( Color.GRAY ),
					BorderFactory.createEmptyBorder( 2, 4, 2, 4 ) ) );
		}
		else
		{
			setBorderPainted( false );
			setBorder( BorderFactory.createEmptyBorder( 2, 4, 2, 4 ) );
		}
	}
}
