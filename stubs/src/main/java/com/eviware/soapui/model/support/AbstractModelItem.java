// Stand-in for the host application's plain model item base: name, id, description, parent, settings
// and property change events held in fields.
package com.eviware.soapui.model.support;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

import com.eviware.soapui.impl.settings.XmlBeansSettingsImpl;
import com.eviware.soapui.model.ModelItem;

public abstract class AbstractModelItem implements ModelItem
{
	private final PropertyChangeSupport changes = new PropertyChangeSupport( this );
	private final XmlBeansSettingsImpl settings = new XmlBeansSettingsImpl();
	private final ModelItem parent;
	private String id = UUID.randomUUID().toString();
	private String name;
	private String description;

	protected AbstractModelItem( String name, ModelItem parent )
	{
		this.name = name;
		this.parent = parent;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		String old = this.name;
		this.name = name;
		changes.firePropertyChange( "name", old, name );
	}

	public String getId()
	{
		return id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public String getLabel()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * SoapUI model items send a "description" property change event here; this stub sends none,
	 * unlike setName above.
	 */
	public void setDescription( String description )
	{
		this.description = description;
	}

	public ModelItem getParent()
	{
		return parent;
	}

	public XmlBeansSettingsImpl getSettings()
	{
		return settings;
	}

	public void addPropertyChangeListener( String property, PropertyChangeListener listener )
	{
		changes.addPropertyChangeListener( property, listener );
	}

	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
		changes.removePropertyChangeListener( listener );
	}

	public void removePropertyChangeListener( String property, PropertyChangeListener listener )
	{
		changes.removePropertyChangeListener( property, listener );
	}

	@Override
	public String toString()
	{
		return name;
	}
}
