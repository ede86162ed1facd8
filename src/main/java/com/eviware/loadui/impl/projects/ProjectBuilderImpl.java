package com.eviware.loadui.impl.projects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.eviware.loadui.api.component.ComponentCreationException;
import com.eviware.loadui.api.component.categories.GeneratorCategory;
import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.api.component.categories.SchedulerCategory;
import com.eviware.loadui.api.events.command.profile.ProfilePropertyUpdateCommand;
import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentBlueprint;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectBuilder;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.terminal.Connection;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.Terminal;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.model.canvas.CanvasItemImpl;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.eviware.loadui.impl.projects.ComponentBuilder.Blueprint;
import com.eviware.loadui.impl.projects.ComponentBuilder.PropertyValue;
import com.google.inject.Singleton;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.impl.conversion.LoadUISceneExporter;

/**
 * Places blueprints on scenes and applies the editor's property changes. A blueprint's component is
 * the existing one its referencer names, or a new one; then its children are connected after it
 * (scheduler state output to a generator's state input, generator trigger output or runner result
 * output to the next component's input, a condition's true and false outputs to its first and
 * second child, a loop's exit output to its child), its sub chains form the loop's body (from the
 * loop output through each sub chain and back into the loop), and its output chains get its
 * results. The end of the chain after a generator is connected back to the generator's sample-count
 * input, so VU generators learn when a virtual user ends. Components and connections of the scene
 * that the blueprint no longer has are removed.
 */
@Singleton
public class ProjectBuilderImpl implements ProjectBuilder
{
	/**
	 * Tried in this order when looking for a component's input. After these, the first input
	 * terminal is used.
	 */
	private static final String[] INPUT_NAMES = { RunnerCategory.TRIGGER_TERMINAL, "incomingTerminal", "inputTerminal" };

	private final LoadUISceneExporter sceneExporter = new LoadUISceneExporter();

	@Override
	public synchronized void buildOrUpdateComponentChain( SceneItem scene, ComponentBlueprint blueprint )
	{
		// The scene must be a CanvasItemImpl and the blueprint one made by ComponentBuilder;
		// anything else throws ClassCastException.
		CanvasItemImpl<?> canvas = ( CanvasItemImpl<?> )scene;
		Build build = new Build( canvas );
		build.place( ( Blueprint )blueprint );
		// Iterates a copy because disconnecting changes the canvas's list. Only connections
		// leaving components placed in this build are checked. Connections from other components
		// go away with those components below.
		for( Connection connection : new ArrayList<>( canvas.getConnections() ) )
			if( build.placed.contains( connection.getOutputTerminal().getTerminalHolder() )
					&& !build.wanted.contains( key( connection.getOutputTerminal(), connection.getInputTerminal() ) ) )
				connection.disconnect();
		// New connections are made only after stale ones are gone, and components are deleted
		// last.
		for( Terminal[] pair : build.pairs )
			canvas.connect( ( OutputTerminal )pair[0], ( InputTerminal )pair[1] );
		// Iterates a copy because deleting changes the list. Every component not placed by this
		// blueprint is deleted, including ones added by other means.
		for( ComponentItem component : new ArrayList<>( canvas.getComponents() ) )
			if( !build.placed.contains( component ) )
				component.delete();
	}

	/**
	 * Terminal ids identify a connection, so the same pair requested twice is connected once.
	 */
	private static String key( Terminal output, Terminal input )
	{
		return output.getId() + "->" + input.getId();
	}

	private static class Build
	{
		private final CanvasItemImpl<?> canvas;
		private final Set<ComponentItem> placed = new HashSet<>();
		private final Set<String> wanted = new HashSet<>();
		private final List<Terminal[]> pairs = new ArrayList<>();
		private final Map<Blueprint, ComponentItemImpl> byBlueprint = new HashMap<>();

		Build( CanvasItemImpl<?> canvas )
		{
			this.canvas = canvas;
		}

		/**
		 * Depth-first. Each component is recorded before its children are placed, and a child is
		 * fully placed before its chain end is looked up.
		 */
		ComponentItemImpl place( Blueprint blueprint )
		{
			ComponentItemImpl component = findOrCreate( blueprint );
			placed.add( component );
			byBlueprint.put( blueprint, component );
			List<ComponentBlueprint> children = blueprint.getChildren();
			for( int i = 0; i < children.size(); i++ )
			{
				Blueprint childBlueprint = ( Blueprint )children.get( i );
				ComponentItemImpl child = place( childBlueprint );
				// The child index picks the condition's output: index 0 takes trueOutput, and
				// every later child takes falseOutput.
				connect( childOutput( component, i ), input( child ) );
				// Each child chain of a generator ends at its sample-count input.
				if( GeneratorCategory.CATEGORY.equalsIgnoreCase( component.getCategory() ) )
					connect( endOutput( childBlueprint, child ),
							component.getTerminalByName( GeneratorCategory.SAMPLE_COUNT_TERMINAL ) );
			}
			if( !blueprint.getSubChains().isEmpty() )
			{
				// Uses "loop" if present, else the component's first output.
				Terminal previous = output( component, "loop" );
				for( ComponentBlueprint sub : blueprint.getSubChains() )
				{
					ComponentItemImpl first = place( ( Blueprint )sub );
					connect( previous, input( first ) );
					// Each sub chain starts where the previous one ended, and the last one feeds
					// back into the loop component.
					previous = loopBackOutput( ( Blueprint )sub, first );
				}
				connect( previous, input( component ) );
			}
			for( ComponentBlueprint outputChain : blueprint.getOutputChains() )
				connect( output( component, RunnerCategory.RESULT_TERMINAL ), input( place( ( Blueprint )outputChain ) ) );
			return component;
		}

		private ComponentItemImpl findOrCreate( Blueprint blueprint )
		{
			ComponentItemImpl component = null;
			// A referencer without an id always gets a new component.
			if( blueprint.getReferencer() != null && blueprint.getReferencer().getComponentId() != null )
			{
				ComponentItem existing = canvas.getComponentById( blueprint.getReferencer().getComponentId() );
				// A component that is already placed is used again (blueprints that share a
				// referencer stand for one component).
				if( existing instanceof ComponentItemImpl && blueprint.getType().equals( existing.getType() ) )
					component = ( ComponentItemImpl )existing;
			}
			if( component == null )
			{
				try
				{
					component = canvas.createComponent( blueprint.getName(), blueprint.getType() );
				}
				catch( ComponentCreationException e )
				{
					// Wraps the checked exception so the builder interface need not declare it.
					throw new IllegalArgumentException( e.getMessage(), e );
				}
			}
			// Also runs on reused components, so they take the blueprint's label and values.
			component.setLabel( blueprint.getName() );
			for( PropertyValue value : blueprint.getProperties() )
			{
				Property<?> property = component.getProperty( value.getKey() );
				if( property == null )
					component.createProperty( value.getKey(), value.getType(), value.getValue() );
				else
					property.setValue( value.getValue() );
			}
			if( blueprint.getReferencer() != null )
				blueprint.getReferencer().setComponentId( component.getId() );
			return component;
		}

		private void connect( Terminal output, Terminal input )
		{
			// A null terminal, or one of the wrong direction, is skipped without error.
			if( output instanceof OutputTerminal && input instanceof InputTerminal )
			{
				if( wanted.add( key( output, input ) ) )
					pairs.add( new Terminal[] { output, input } );
			}
		}

		/**
		 * The terminal that messages of the chain starting at the blueprint leave by at its end.
		 */
		private Terminal endOutput( Blueprint blueprint, ComponentItemImpl component )
		{
			if( !blueprint.getChildren().isEmpty() )
			{
				Blueprint last = ( Blueprint )blueprint.getChildren().get( blueprint.getChildren().size() - 1 );
				// The last child was placed before this lookup, so it is found in the map.
				return endOutput( last, findPlaced( last ) );
			}
			// A runner ending a chain reports through its currently-running output rather than its
			// result.
			if( RunnerCategory.CATEGORY.equalsIgnoreCase( component.getCategory() ) )
				return component.getTerminalByName( RunnerCategory.CURRENTLY_RUNNING_TERMINAL );
			return childOutput( component, 0 );
		}

		private Terminal loopBackOutput( Blueprint blueprint, ComponentItemImpl component )
		{
			if( !blueprint.getChildren().isEmpty() )
			{
				Blueprint last = ( Blueprint )blueprint.getChildren().get( blueprint.getChildren().size() - 1 );
				return loopBackOutput( last, findPlaced( last ) );
			}
			return childOutput( component, 0 );
		}

		private ComponentItemImpl findPlaced( Blueprint blueprint )
		{
			return byBlueprint.get( blueprint );
		}
	}

	private static Terminal output( ComponentItemImpl component, String preferred )
	{
		Terminal terminal = component.getTerminalByName( preferred );
		if( terminal instanceof OutputTerminal )
			return terminal;
		for( Terminal t : component.getTerminals() )
			if( t instanceof OutputTerminal )
				return t;
		return null;
	}

	/**
	 * The output that connects a component to its index'th child.
	 */
	private static Terminal childOutput( ComponentItemImpl component, int index )
	{
		// Category decides before terminal names. A loop or condition is recognised by having an
		// "exit" or "trueOutput" terminal.
		String category = component.getCategory();
		if( SchedulerCategory.CATEGORY.equalsIgnoreCase( category ) )
			return output( component, SchedulerCategory.STATE_TERMINAL );
		if( GeneratorCategory.CATEGORY.equalsIgnoreCase( category ) )
			return output( component, GeneratorCategory.TRIGGER_TERMINAL );
		if( RunnerCategory.CATEGORY.equalsIgnoreCase( category ) )
			return output( component, RunnerCategory.RESULT_TERMINAL );
		if( component.getTerminalByName( "exit" ) != null )
			return output( component, "exit" );
		if( component.getTerminalByName( "trueOutput" ) != null )
			return output( component, index == 0 ? "trueOutput" : "falseOutput" );
		return output( component, "" );
	}

	/**
	 * The input by which a component is connected after another.
	 */
	private static Terminal input( ComponentItemImpl component )
	{
		// A generator is entered by its state input. That terminal may be missing or not an input,
		// in which case connect skips it.
		if( GeneratorCategory.CATEGORY.equalsIgnoreCase( component.getCategory() ) )
			return component.getTerminalByName( GeneratorCategory.STATE_TERMINAL );
		for( String name : INPUT_NAMES )
			if( component.getTerminalByName( name ) instanceof InputTerminal )
				return component.getTerminalByName( name );
		for( Terminal t : component.getTerminals() )
			if( t instanceof InputTerminal )
				return t;
		return null;
	}

	/**
	 * Sets the generator's property of the command's name. Where the profile names it otherwise
	 * (e.g. a rate ramp's peakVU is the generator's "end"), the generator takes the values of the
	 * profile as the scene exporter writes them.
	 */
	@Override
	public boolean updateLoadProfileProperty( ProfilePropertyUpdateCommand command, ComponentItem generator )
	{
		// A property of the command's name is set directly, before any profile mapping.
		Property<?> property = generator.getProperty( command.getPropertyName() );
		if( property != null )
			return setValue( property, command.getNewValue() );
		if( command.getProfile() == null )
			throw new IllegalArgumentException( "The generator " + generator.getLabel() + " has no property "
					+ command.getPropertyName() );
		boolean updated = false;
		// The blueprint is built only to read the profile's values. Only keys the generator has
		// are set, and the result is true if any changed.
		Blueprint blueprint = ( Blueprint )sceneExporter.buildProfileDescriptors( command.getProfile() ).build();
		for( PropertyValue value : blueprint.getProperties() )
			if( generator.getProperty( value.getKey() ) != null )
				updated |= setValue( generator.getProperty( value.getKey() ), value.getValue() );
		return updated;
	}

	/**
	 * "loadDistributionType" and "loadGeneratorType" set the project's settings; "rate" (the total
	 * load) sets the load of every scene's generator (see setLoad); any other name sets the
	 * project's property of that name, or else that property of every generator that has it.
	 */
	@Override
	public boolean updateProjectProperty( ProjectPropertyUpdateCommand command )
	{
		ProjectItem project = command.getProjectItem();
		Object value = command.getNewValue();
		switch( command.getPropertyName() )
		{
		case "loadDistributionType" :
		{
			// Accepts the enum or its name; an unknown name throws IllegalArgumentException.
			LoadDistributionType type = value instanceof LoadDistributionType ? ( LoadDistributionType )value
					: LoadDistributionType.valueOf( String.valueOf( value ) );
			if( type == project.getLoadDistributionType() )
				return false;
			( ( ProjectItemImpl )project ).setLoadDistributionType( type );
			return true;
		}
		case "loadGeneratorType" :
			return setValue( project.createProperty( LOAD_GENERATOR_TYPE, String.class ), String.valueOf( value ) );
		case "rate" :
		{
			boolean updated = false;
			for( SceneItem scene : project.getChildren() )
				updated |= setLoad( scene, value );
			return updated;
		}
		// A project property of that name takes precedence over generator properties.
		default :
			Property<?> property = project.getProperty( command.getPropertyName() );
			if( property != null )
				return setValue( property, value );
			boolean updated = false;
			for( SceneItem scene : project.getChildren() )
				for( ComponentItem component : scene.getComponents() )
					if( GeneratorCategory.CATEGORY.equalsIgnoreCase( component.getCategory() )
							&& component.getProperty( command.getPropertyName() ) != null )
						updated |= setValue( component.getProperty( command.getPropertyName() ), value );
			return updated;
		}
	}

	/**
	 * Key of the project property that keeps the kind of load (VUs or rate).
	 */
	public static final String LOAD_GENERATOR_TYPE = "_loadGeneratorType";

	/**
	 * Sets the load of the scene's generators: "rate" of a rate generator, "load" of a fixed VU
	 * generator (other generators have no single load value and keep theirs).
	 */
	private static boolean setLoad( SceneItem scene, Object value )
	{
		boolean updated = false;
		for( ComponentItem component : scene.getComponents() )
		{
			if( !GeneratorCategory.CATEGORY.equalsIgnoreCase( component.getCategory() ) )
				continue;
			// "rate" is preferred over "load" when a generator has both.
			Property<?> load = component.getProperty( "rate" ) != null ? component.getProperty( "rate" ) : component
					.getProperty( "load" );
			if( load != null )
				updated |= setValue( load, value );
		}
		return updated;
	}

	/**
	 * "name" sets the scene's label, "duration" its time limit (seconds), "rate" the load of its
	 * generators, "remoteMode" the project's remote mode; any other name sets the scene's property of
	 * that name.
	 */
	@Override
	public void updateScenarioProperty( LoadScenarioUpdateCommand command, SceneItem scene )
	{
		Object value = command.getNewValue();
		switch( command.getPropertyName() )
		{
		case "name" :
			scene.setLabel( String.valueOf( value ) );
			break;
		case "duration" :
			// The value must be a Number, else ClassCastException, or NullPointerException on
			// null.
			scene.setLimit( CanvasItem.TIMER_COUNTER, ( ( Number )value ).longValue() );
			break;
		case "rate" :
			setLoad( scene, value );
			break;
		case "remoteMode" :
			scene.getProject().setRemoteMode( value instanceof SceneItem.RemoteMode ? ( SceneItem.RemoteMode )value
					: SceneItem.RemoteMode.valueOf( String.valueOf( value ) ) );
			break;
		default :
			Property<?> property = scene.getProperty( command.getPropertyName() );
			if( property == null )
				throw new IllegalArgumentException( "The scenario has no property " + command.getPropertyName() );
			property.setValue( value );
		}
	}

	private static boolean setValue( Property<?> property, Object value )
	{
		// Compares string forms: a change that keeps the string form reports false, as does null
		// to null.
		String before = property.getStringValue();
		property.setValue( value );
		String after = property.getStringValue();
		return before == null ? after != null : !before.equals( after );
	}
}
