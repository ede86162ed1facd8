// Stand-in for the host application's Swing action bound to one model item (or other context object):
// name, description, icon, and an actionPerformed that also gets that object.
package com.eviware.soapui.impl.wsdl.actions.iface;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.eviware.soapui.support.UISupport;

public abstract class AbstractSwingAction<T> extends AbstractAction
{
	private final T modelItem;

	public AbstractSwingAction( String name, String description )
	{
		this( name, description, null, null );
	}

	public AbstractSwingAction( String name, String description, String iconPath )
	{
		this( name, description, iconPath, null );
	}

	public AbstractSwingAction( String name, String description, String iconPath, T modelItem )
	{
		super( name );
		this.modelItem = modelItem;
		putValue( Action.SHORT_DESCRIPTION, description );
		if( iconPath != null && !iconPath.isEmpty() )
			putValue( Action.SMALL_ICON, UISupport.createImageIcon( iconPath ) );
	}

	public abstract void actionPerformed( ActionEvent event, T modelItem );

	@Override
	public void actionPerformed( ActionEvent event )
	{
		actionPerformed( event, modelItem );
	}

	public T getModelItem()
	{
		return modelItem;
	}
}
