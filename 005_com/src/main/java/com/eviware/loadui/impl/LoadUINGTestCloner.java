/*
 * Clones a load test by deep-copying its config into the project, then giving fresh ids to the
 * project, its agents, scenes, components and project- and scene-level addons, and rewriting each
 * reference to an old id so the copy points at its own items. CloneLoadTest drives the steps in
 * order: project id, project assertions and addons, agents, scenario links, each scene with its
 * own components, then project-level components. The project StatisticsConfig is passed to every
 * step so chart holders and segment strings follow each renamed item. Assertion addons get their
 * parentId and serialized statistic reference rewritten.
 */
package com.eviware.loadui.impl;

import com.eviware.loadui.api.assertion.AssertionAddon;
import com.eviware.loadui.api.serialization.Resolver;
import com.eviware.loadui.config.AddonItemConfig;
import com.eviware.loadui.config.AddonListConfig;
import com.eviware.loadui.config.AgentItemConfig;
import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.ChartGroupConfig;
import com.eviware.loadui.config.ComponentItemConfig;
import com.eviware.loadui.config.ConnectionConfig;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.config.PropertyConfig;
import com.eviware.loadui.config.PropertyListConfig;
import com.eviware.loadui.config.SceneAssignmentConfig;
import com.eviware.loadui.config.SceneItemConfig;
import com.eviware.loadui.config.StatisticsConfig;
import com.eviware.loadui.config.StatisticsPageConfig;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.serialization.SerializationUtils;
import com.eviware.loadui.util.serialization.StatisticResolver;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.support.ModelSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LoadUINGTestCloner
{
	public static LoadTestModelItem CloneLoadTest( WsdlProject project, LoadTestModelItem sourceLoadUITest, String cloneName )
	{
		// Runs before the copy so the copied config includes whatever beforeSave writes into the
		// source.
		sourceLoadUITest.beforeSave();

		// A new entry is appended and overwritten with a copy of the source config, so every later
		// edit hits the copy and the source stays untouched.
		LoadUITestConfig testConfig = ( ( ProjectConfig )project.getConfig() ).addNewLoadUiTest();
		testConfig.set( ( ( LoadUITestConfig )sourceLoadUITest.getConfig() ).copy() );
		testConfig.setId( ModelSupport.generateModelItemID() );

		final ProjectItemConfig projectItemConfig = testConfig.getLoaduiProject();
		// Kept because scenario configs, chart holders and assertion parentIds in the copy still
		// name the source project id.
		final String oldProjectId = projectItemConfig.getId();
		projectItemConfig.setId( ModelSupport.generateModelItemID() );
		// The list wraps the assignment objects, so the agent and scene ref rewrites below change
		// the copied config.
		final List<SceneAssignmentConfig> assignmentConfigs = Arrays.asList( projectItemConfig.getSceneAssignmentArray() );

		cloneProjectAssertions( testConfig, oldProjectId );

		final StatisticsConfig projectStatistic = projectItemConfig.getStatistics();
		updateStatisticPage( projectStatistic, oldProjectId, projectItemConfig.getId() );

		final AddonListConfig projectAddons = projectItemConfig.getAddons();
		createIdForAddons( projectStatistic, projectAddons );

		// Agents are renamed before scenes; both rewrite the same assignment list, but agents
		// touch only agentRef and scenes only sceneRef.
		cloneAgents( projectItemConfig, assignmentConfigs );
		List<LoadUITestScenarioConfig> loadUITestScenarioConfigs = testConfig.getLoadUITestScenarioList();
		cloneLoadTestScenarioConfigs( projectItemConfig, oldProjectId, loadUITestScenarioConfigs );

		List<SceneItemConfig> sceneConfigList = Arrays.asList( projectItemConfig.getSceneArray() );

		for( SceneItemConfig nextConfig : sceneConfigList )
		{
			cloneSceneItemConfig( assignmentConfigs, projectStatistic, loadUITestScenarioConfigs, nextConfig );
		}

		List<ComponentItemConfig> componentConfigs = Arrays.asList( projectItemConfig.getComponentArray() );
		List<ConnectionConfig> projectConnections = Arrays.asList( projectItemConfig.getConnectionArray() );
		// Project-level components look up their assertions among the project addons; those addons
		// already have new ids here, but filtering is by type, so the list is unaffected.
		cloneComponentConfigs( projectStatistic, getProjectAssertionAddons( testConfig ), componentConfigs,
				projectConnections );

		// The rewritten config is wrapped, renamed and registered with the project.
		LoadTestModelItem newLoadUITest = new LoadUITestPro( testConfig, project );
		newLoadUITest.setName( cloneName );
		project.addconfiguredLoadTest( newLoadUITest );
		return newLoadUITest;
	}

	/**
	 * Each scenario gets a fresh id; its projectId is moved only when it named the source project,
	 * so scenarios linked to another project keep theirs.
	 */
	private static void cloneLoadTestScenarioConfigs( ProjectItemConfig projectItemConfig, String oldProjectId,
			List<LoadUITestScenarioConfig> loadUITestScenarioConfigs )
	{
		for( LoadUITestScenarioConfig nextUITestConfig : loadUITestScenarioConfigs )
		{
			if( nextUITestConfig.getProjectId().equals( oldProjectId ) )
				nextUITestConfig.setProjectId( projectItemConfig.getId() );
			nextUITestConfig.setId( ModelSupport.generateModelItemID() );
		}
	}

	/**
	 * Example: agent "a1" becomes "x9", so every assignment with agentRef "a1" now refers to "x9".
	 */
	private static void cloneAgents( ProjectItemConfig projectItemConfig,
			List<SceneAssignmentConfig> assignmentConfigs )
	{
		List<AgentItemConfig> agentConfigs = projectItemConfig.getAgentList();

		for( AgentItemConfig agentItemConfig : agentConfigs )
		{
			String oldAgentId = agentItemConfig.getId();
			agentItemConfig.setId( ModelSupport.generateModelItemID() );

			for( SceneAssignmentConfig sceneAssignmentConfig : assignmentConfigs )
			{
				if( sceneAssignmentConfig.getAgentRef().equals( oldAgentId ) )
					sceneAssignmentConfig.setAgentRef( agentItemConfig.getId() );
			}
		}
	}

	private static void cloneProjectAssertions( LoadUITestConfig testConfig, final String oldProjectId )
	{
		// Assertions on the project itself carry the project id as parentId.
		final List<AddonItemConfig> projectAssertions = getProjectAssertionAddons( testConfig );

		updateAssertionHolder( projectAssertions, oldProjectId, testConfig.getLoaduiProject().getId() );
	}

	/**
	 * Renames one scene and moves everything keyed by its id: chart holders, its own assertions,
	 * assignment sceneRefs and scenario scenarioIds. It then renames its addons recursively and
	 * finally its components.
	 */
	private static void cloneSceneItemConfig( final List<SceneAssignmentConfig> assignmentConfigs,
			final StatisticsConfig projectStatistic, List<LoadUITestScenarioConfig> loadUITestScenarioConfigs,
			SceneItemConfig nextConfig )
	{
		String prevSceneId = nextConfig.getId();
		nextConfig.setId( ModelSupport.generateModelItemID() );
		updateStatisticPage( projectStatistic, prevSceneId, nextConfig.getId() );

		// Taken before the scene addons are renamed; the filter is by type, so the order does not
		// change the result.
		final List<AddonItemConfig> sceneAssertions = getSceneAssertionAddons( nextConfig );
		updateAssertionHolder( sceneAssertions, prevSceneId, nextConfig.getId() );

		for( SceneAssignmentConfig sceneAssignmentConfig : assignmentConfigs )
		{
			if( sceneAssignmentConfig.getSceneRef().equals( prevSceneId ) )
				sceneAssignmentConfig.setSceneRef( nextConfig.getId() );
		}

		AddonListConfig sceneAddons = nextConfig.getAddons();
		createIdForAddons( projectStatistic, sceneAddons );

		for( LoadUITestScenarioConfig nextUITestConfig : loadUITestScenarioConfigs )
		{
			if( nextUITestConfig.getScenarioId().equals( prevSceneId ) )
				nextUITestConfig.setScenarioId( nextConfig.getId() );
		}

		List<ConnectionConfig> connectionList = Arrays.asList( nextConfig.getConnectionArray() );
		List<ComponentItemConfig> componentConfigs = Arrays.asList( nextConfig.getComponentArray() );

		// Assertions attached to a scene's components live in the scene's addon list, so that list
		// is searched for component parentIds.
		cloneComponentConfigs( projectStatistic, sceneAssertions, componentConfigs, connectionList );
	}

	/**
	 * Gives each component a new id and moves its statistic pages, assertions and connection
	 * terminals with it.
	 */
	private static void cloneComponentConfigs( final StatisticsConfig projectStatistic,
			final List<AddonItemConfig> assertions, List<ComponentItemConfig> componentConfigs,
			List<ConnectionConfig> connectionList )
	{
		for( ComponentItemConfig config : componentConfigs )
		{
			String prevComponentId = config.getId();
			config.setId( ModelSupport.generateModelItemID() );
			updateStatisticPage( projectStatistic, prevComponentId, config.getId() );
			// The old component id must still be known here, so statistics and assertions are
			// moved in the same step as the rename.
			updateAssertionHolder( assertions, prevComponentId, config.getId() );

			// Terminal ids are prefixed with the owning component id
			for( ConnectionConfig connection : connectionList )
			{
				// Example: old id "abc", new id "xyz", terminal "abcIn" becomes "xyz" plus "In".
				// Input and output are checked separately because one connection may join two
				// components of the same list.
				if( connection.getInputTerminalId().startsWith( prevComponentId ) )
				{
					String newTerminalId = connection.getInputTerminalId();
					connection.setInputTerminalId( config.getId()
							+ newTerminalId.substring( prevComponentId.length() ) );
				}

				if( connection.getOutputTerminalId().startsWith( prevComponentId ) )
				{
					String newTerminalId = connection.getOutputTerminalId();
					connection.setOutputTerminalId( config.getId()
							+ newTerminalId.substring( prevComponentId.length() ) );
				}
			}
		}
	}

	/**
	 * Depth-first: each addon gets a new id and its chart holders are moved, then its child addons
	 * get the same treatment.
	 */
	private static void createIdForAddons( final StatisticsConfig projectStatistic, AddonListConfig sceneAddons )
	{
		List<AddonItemConfig> addonItemConfigs = Arrays.asList( sceneAddons.getAddonArray() );

		for( AddonItemConfig nextAddonConfig : addonItemConfigs )
		{
			String prevAddonId = nextAddonConfig.getId();
			nextAddonConfig.setId( ModelSupport.generateModelItemID() );
			updateStatisticPage( projectStatistic, prevAddonId, nextAddonConfig.getId() );

			final AddonListConfig childAddons = nextAddonConfig.getAddons();

			createIdForAddons( projectStatistic, childAddons );
		}
	}

	/**
	 * Changes an assertion only when one of its parentId properties equals the old holder. Only
	 * then is its valueReference decoded; a StatisticResolver that names the old holder is
	 * replaced by a new one with the new holder id. Other resolver types are left as they are.
	 */
	private static void updateAssertionHolder( final List<AddonItemConfig> assertionAddons, final String prevHolderId,
			final String newHolderId )
	{
		for( AddonItemConfig nextAssertionAddon : assertionAddons )
		{
			PropertyListConfig addonProperties = nextAssertionAddon.getAttributes();
			List<PropertyConfig> assertionProperties = Arrays.asList( addonProperties.getPropertyArray() );

			// Limits the valueReference rewrite to assertions whose parent was just moved.
			boolean assertionUpdated = false;
			for( PropertyConfig nextPropertyConfig : assertionProperties )
			{
				if( nextPropertyConfig.getKey().equals( "parentId" ) )
				{
					if( nextPropertyConfig.getStringValue().equals( prevHolderId ) )
					{
						nextPropertyConfig.setStringValue( newHolderId );
						assertionUpdated = true;
					}
				}
			}

			if( assertionUpdated )
			{
				for( PropertyConfig nextPropertyConfig : assertionProperties )
				{
					if( nextPropertyConfig.getKey().equals( "valueReference" ) )
					{
						String referenceString = nextPropertyConfig.getStringValue();

						try
						{
							Resolver resolver = ( Resolver )SerializationUtils.deserialize( referenceString );

							if( resolver instanceof StatisticResolver )
							{
								StatisticResolver statisticResolver = ( StatisticResolver )resolver;

								String holderId = statisticResolver.getValue().getStatisticVariable()
										.getStatisticHolder().getId();
								// Matched by holder id, so a reference to a statistic of some
								// other holder is kept.
								if( holderId.equals( prevHolderId ) )
								{
									String variableLabel = statisticResolver.getValue().getStatisticVariable()
											.getLabel();
									String statisticName = statisticResolver.getValue().getLabel();
									String statSource = statisticResolver.getValue().getSource();

									// The resolver is rebuilt from its variable label, statistic
									// name and source rather than edited, then written back with
									// Base64 serialization.
									StatisticResolver newStatisticResolver = new StatisticResolver( variableLabel,
											statisticName, statSource, newHolderId );
									nextPropertyConfig.setStringValue( SerializationUtils
											.serializeBase64( newStatisticResolver ) );
								}
							}
						}
						catch( ClassNotFoundException e )
						{
							// On a decoding failure the trace is printed and the property keeps
							// its old value; the remaining properties and addons are still
							// processed.
							e.printStackTrace();
						}
						catch( IOException e )
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	private static List<AddonItemConfig> getProjectAssertionAddons( LoadUITestConfig loadUITestConfig )
	{
		AddonListConfig projectAddons = loadUITestConfig.getLoaduiProject().getAddons();
		return filterAssertionAddons( projectAddons );
	}

	private static List<AddonItemConfig> getSceneAssertionAddons( SceneItemConfig sceneItemConfig )
	{
		final AddonListConfig sceneAddons = sceneItemConfig.getAddons();
		return filterAssertionAddons( sceneAddons );
	}

	private static List<AddonItemConfig> filterAssertionAddons( AddonListConfig projectAddons )
	{
		// Copies into a mutable list and removes entries from the end, so each removal leaves the
		// indices still to be visited unchanged.
		List<AddonItemConfig> addonItemConfigList = Arrays.asList( projectAddons.getAddonArray() );
		ArrayList<AddonItemConfig> onlyAssertionAddons = new ArrayList<AddonItemConfig>( addonItemConfigList );

		for( int i = onlyAssertionAddons.size() - 1; i >= 0; i-- )
		{
			AddonItemConfig nextConfig = onlyAssertionAddons.get( i );
			// Keeps only addons whose type string is exactly the AssertionAddon class name.
			if( !nextConfig.getType().equals( AssertionAddon.class.getName() ) )
			{
				onlyAssertionAddons.remove( i );
			}
		}
		return onlyAssertionAddons;
	}

	/**
	 * Walks every page, chart group and chart of the project statistics. A chart's holder is
	 * swapped when it equals the old id, and every occurrence of the old id inside its
	 * _CHART_segments property is replaced.
	 */
	private static void updateStatisticPage( final StatisticsConfig projectStatistic, String prevHolderId,
			String newHolderId )
	{
		List<StatisticsPageConfig> statPages = Arrays.asList( projectStatistic.getPageArray() );
		for( StatisticsPageConfig page : statPages )
		{
			List<ChartGroupConfig> chartGroupConfigs = Arrays.asList( page.getChartGroupArray() );
			for( ChartGroupConfig groupConfig : chartGroupConfigs )
			{
				List<ChartConfig> chartConfigs = Arrays.asList( groupConfig.getChartArray() );
				for( ChartConfig config : chartConfigs )
				{
					// Called on prevHolderId, so a chart without a holder compares false instead
					// of throwing.
					if( prevHolderId.equals( config.getStatisticHolder() ) )
						config.setStatisticHolder( newHolderId );

					PropertyListConfig listConfig = config.getAttributes();
					List<PropertyConfig> propertyList = Arrays.asList( listConfig.getPropertyArray() );
					for( PropertyConfig nextPropertyConfig : propertyList )
					{
						if( nextPropertyConfig.getKey().equals( "_CHART_segments" ) )
						{
							// The property is a serialized list whose entries are themselves
							// serialized lists. Example: parts "s1","x" with old id "s1" and new
							// id "n7" become "n7","x".
							List<String> segments = StringUtils.deserialize( nextPropertyConfig.getStringValue() );
							for( int i = 0; i < segments.size(); i++ )
							{
								List<String> segmentParts = StringUtils.deserialize( segments.get( i ) );
								for( int part = 0; part < segmentParts.size(); part++ )
								{
									// Only whole parts equal to the old id are replaced; ids that
									// appear inside a longer part are left alone.
									if( segmentParts.get( part ).equals( prevHolderId ) )
									{
										segmentParts.set( part, newHolderId );
									}
								}
								// Every segment is reserialized and written back, even when none
								// of its parts matched.
								segments.set( i, StringUtils.serialize( segmentParts ) );
							}
							nextPropertyConfig.setStringValue( StringUtils.serialize( segments ) );
						}
					}
				}
			}
		}
	}
}
