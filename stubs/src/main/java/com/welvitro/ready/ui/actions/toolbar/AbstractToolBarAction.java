// Stand-in for the host application's tool bar action: a Swing action that acts on the selected model
// item when that item (or one of its parents) is of the target type.
package com.welvitro.ready.ui.actions.toolbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.utils.TargetProviderUtil;

public abstract class AbstractToolBarAction<T extends ModelItem> extends AbstractAction
{
	protected final Class<T> targetClass;
	protected ModelItem selectedModelItem;

	public AbstractToolBarAction( String name, String description, Class<T> targetClass )
	{
		super( name );
		putValue( Action.SHORT_DESCRIPTION, description );
		this.targetClass = targetClass;
	}

	public abstract void perform( T target, Object param );

	@Override
	public void actionPerformed( ActionEvent e )
	{
		T target = getTargetModelItem();
		if( target != null )
			perform( target, null );
	}

	public T getTargetModelItem()
	{
		return TargetProviderUtil.getModelItemForType( selectedModelItem, targetClass );
	}

	public void setSelectedModelItem( ModelItem modelItem )
	{
		selectedModelItem = modelItem;
		updateSelectedModelItem();
	}

	protected void updateSelectedModelItem()
	{
	}

	public void setName( String name )
	{
		putValue( Action.NAME, name );
	}

	public void setDescription( String description )
	{
		putValue( Action.SHORT_DESCRIPTION, description );
	}

	public void setIconPath( String iconPath )
	{
		putValue( Action.SMALL_ICON, UISupport.createImageIcon( iconPath ) );
	}
}
