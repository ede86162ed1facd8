package com.eviware.loadui.impl.projects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.eviware.loadui.api.model.ComponentBlueprint;
import com.eviware.loadui.util.LoadUIComponents;
import com.welvitro.load.facade.ComponentReferencer;

/**
 * Describes a component to create (or update) on a scene and what follows it: its type, label and
 * property values, the facade object that keeps the component's id, the components connected after
 * it (children), the body of a loop (sub chains) and the components that get its results (output
 * chains). build() gives the blueprint that ProjectBuilder.buildOrUpdateComponentChain places.
 */
public class ComponentBuilder
{
	private String type;
	private String name;
	private final List<PropertyValue> properties = new ArrayList<>();
	private ComponentReferencer referencer;
	private boolean concurrent;
	private final List<ComponentBlueprint> children = new ArrayList<>();
	private final List<ComponentBlueprint> subChains = new ArrayList<>();
	private final List<ComponentBlueprint> outputChains = new ArrayList<>();

	public static ComponentBuilder create()
	{
		return new ComponentBuilder();
	}

	public ComponentBuilder type( String type )
	{
		this.type = type;
		return this;
	}

	/**
	 * Uses the component's name as the type string.
	 */
	public ComponentBuilder type( LoadUIComponents component )
	{
		return type( component.getName() );
	}

	/**
	 * The label of the component (the type when none is given).
	 */
	public ComponentBuilder nameComponent( String name )
	{
		this.name = name;
		return this;
	}

	/**
	 * Values are applied in order when placed, so a key given twice ends with the later value.
	 */
	public ComponentBuilder property( String key, Class<?> propertyType, Object value )
	{
		properties.add( new PropertyValue( key, propertyType, value ) );
		return this;
	}

	/**
	 * The facade object that holds the id of the component: an existing component with that id is
	 * updated, and a new one's id is written back to it.
	 */
	public ComponentBuilder useComponentReferencer( ComponentReferencer referencer )
	{
		this.referencer = referencer;
		return this;
	}

	/**
	 * Marks that the components after this one run their samples concurrently.
	 */
	public ComponentBuilder concurrent()
	{
		// Once set there is no way to clear it on this builder.
		concurrent = true;
		return this;
	}

	/**
	 * A component connected after this one (null is ignored).
	 */
	public ComponentBuilder child( ComponentBlueprint child )
	{
		// Nulls are skipped, so optional parts can be passed straight in.
		if( child != null )
			children.add( child );
		return this;
	}

	/**
	 * The body of a loop: run from this component's loop output and back into it.
	 */
	public ComponentBuilder subChain( ComponentBlueprint subChain )
	{
		if( subChain != null )
			subChains.add( subChain );
		return this;
	}

	/**
	 * A component that gets this component's results.
	 */
	public ComponentBuilder outputChain( ComponentBlueprint outputChain )
	{
		if( outputChain != null )
			outputChains.add( outputChain );
		return this;
	}

	public ComponentBlueprint build()
	{
		// Type is the only required setting. Name falls back to the type, and every other setting
		// may stay empty.
		if( type == null )
			throw new IllegalStateException( "A component blueprint needs a type" );
		return new Blueprint( this );
	}

	/**
	 * A property value of a blueprint.
	 */
	public static class PropertyValue
	{
		private final String key;
		/**
		 * Used only when the component lacks the property and it has to be created.
		 */
		private final Class<?> type;
		private final Object value;

		PropertyValue( String key, Class<?> type, Object value )
		{
			this.key = key;
			this.type = type;
			this.value = value;
		}

		public String getKey()
		{
			return key;
		}

		public Class<?> getType()
		{
			return type;
		}

		public Object getValue()
		{
			return value;
		}
	}

	/**
	 * What build() gives: an unchangeable copy of the builder's settings.
	 */
	public static class Blueprint implements ComponentBlueprint
	{
		/**
		 * No equals or hashCode: ProjectBuilderImpl maps blueprints to placed components by
		 * identity.
		 */
		private final String type;
		private final String name;
		private final List<PropertyValue> properties;
		private final ComponentReferencer referencer;
		private final boolean concurrent;
		private final List<ComponentBlueprint> children;
		private final List<ComponentBlueprint> subChains;
		private final List<ComponentBlueprint> outputChains;

		private Blueprint( ComponentBuilder builder )
		{
			type = builder.type;
			name = builder.name;
			// Copies the lists, so later calls on the builder do not change a built blueprint, and
			// the builder can be reused.
			properties = Collections.unmodifiableList( new ArrayList<>( builder.properties ) );
			referencer = builder.referencer;
			concurrent = builder.concurrent;
			children = Collections.unmodifiableList( new ArrayList<>( builder.children ) );
			subChains = Collections.unmodifiableList( new ArrayList<>( builder.subChains ) );
			outputChains = Collections.unmodifiableList( new ArrayList<>( builder.outputChains ) );
		}

		public String getType()
		{
			return type;
		}

		public String getName()
		{
			return name != null ? name : type;
		}

		public List<PropertyValue> getProperties()
		{
			return properties;
		}

		public ComponentReferencer getReferencer()
		{
			return referencer;
		}

		public boolean isConcurrent()
		{
			return concurrent;
		}

		public List<ComponentBlueprint> getChildren()
		{
			return children;
		}

		public List<ComponentBlueprint> getSubChains()
		{
			return subChains;
		}

		public List<ComponentBlueprint> getOutputChains()
		{
			return outputChains;
		}
	}
}
