// Stand-in for the host application's action on a model item: a Swing action with name and description
// whose work is perform(item, param); fired from a menu or button it is given no item.
package com.eviware.soapui.support.action.support;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.eviware.soapui.model.ModelItem;

public abstract class AbstractSoapUIAction<T extends ModelItem> extends AbstractAction
{
	public AbstractSoapUIAction( String name, String description )
	{
		super( name );
		putValue( Action.SHORT_DESCRIPTION, description );
	}

	public abstract void perform( T modelItem, Object param );

	@Override
	public void actionPerformed( ActionEvent e )
	{
		perform( null, null );
	}
}
