/*
 * Binds a soapUI load test model item to a loadUI project item and keeps the two in step. The
 * constructor builds the project item lazily through getProjectItem, then the facade and
 * controller, subscribes to the event bus and syncs the scenario list. Importing a loadUI project
 * file replaces every scene and may pull soapUI test cases from other project files into the
 * current project. Event handlers filtered by project or scene id call refreshScenariosList, which
 * rewrites the per-scenario config entries to match the child scenes.
 */
package com.welvitro.load.impl;

import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioCreatedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioDeletedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioUpdateNotification;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ModelItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.config.LoaduiProjectDocumentConfig;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.impl.statistics.model.StatisticPagesImpl;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.events.notify.scenario.LoadScenarioListUpdateNotification;
import com.eviware.soapui.events.notify.scenario.LoadScenarioNameChangeNotification;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.controller.LoadUITestController;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.engio.mbassy.listener.Handler;

import org.apache.xmlbeans.XmlException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUITestImpl implements LoadUITest
{
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUITestImpl.class );
	private static final Logger log = LoggerFactory.getLogger(LoadUITestImpl.class);

	private static final String OLD_STATISTICS_FOUND_DIALOG_TITLE = "Statistics With Old Names Found";
	/**
	 * The %s slot receives the bullet list built in checkOldStatistics, one line per old statistic
	 * name.
	 */
	private static final String OLD_STATISTICS_FOUND_WARNING = new StringBuilder( "There are some statistics with old names in your performance test:" )
			.append( StringUtils.NEWLINE ).append( StringUtils.NEWLINE ).append( "%s" ).append( StringUtils.NEWLINE )
			.append( "These statistics will be renamed automatically." ).toString();
	private static final String OLD_STATISTICS_HELP_LINK_TEXT = "Learn about new names of performance statistics";
	private static final String OLD_STATISTICS_NAME_BULLET = "- ";

	/**
	 * Joins project file, suite and test case names into the key that records which test cases
	 * were already imported during one import.
	 */
	private static final String SEPARATOR = "->";
	
	private final WsdlProject wsdlProject;
	private final LoadUITestController testController;
	private final LoadTestModelItem loadTestModelItem;
	private final LoadUIModelItemFactory modelItemFactory;
	
	private ProjectItem projectItem;
	
	private LoadTestFacade loadTestFacade;

	public LoadUITestImpl( WsdlProject wsdlProject, LoadTestModelItem loadTestModelItem,
									final LoadUIModelItemFactory modelItemFactory )
	{
		this.wsdlProject = wsdlProject;
		this.loadTestModelItem = loadTestModelItem;
		this.modelItemFactory = modelItemFactory;
		// getProjectItem() runs here and creates projectItem, so refreshScenariosList below, which
		// reads projectItem without a null check, finds it set.
		loadTestFacade = modelItemFactory.createLoadTestFacade( loadTestModelItem, wsdlProject, getProjectItem() );
		testController = modelItemFactory.createTestController( this );
		// Handlers on this object can fire from here on, so registration comes after the facade
		// and controller exist.
		EventBus.getEventBus().register( this );
		refreshScenariosList();
		
		// Runs last because it walks the facade's scenarios and the statistic pages of the
		// now-initialised project item.
		checkOldStatistics();
	}

	public ProjectItem getProjectItem()
	{
		if( projectItem == null )
		{
			initProjectItem();
		}
		return projectItem;
	}

	/**
	 * Makes sure the test config holds a loadUI project element before building the item from it,
	 * then gives the item the test's name as label and the test's id as its ID property.
	 */
	private ProjectItem initProjectItem()
	{
		if( ((LoadUITestConfig)loadTestModelItem.getConfig()).getLoaduiProject() == null )
		{
			((LoadUITestConfig)loadTestModelItem.getConfig()).addNewLoaduiProject();
		}
		projectItem = modelItemFactory.createProjectItem( wsdlProject, ((LoadUITestConfig)loadTestModelItem.getConfig()).getLoaduiProject() );
		projectItem.setLabel( loadTestModelItem.getName() );
		projectItem.createProperty( ModelItem.ID_PROPERTY, String.class, loadTestModelItem.getId() );
		return projectItem;
	}

	public ProjectItem importLoadUIProject( final WsdlProject wsdlProject, final File loaduiProFile ) throws IOException
	{
		// Same object as this.projectItem once getProjectItem returns, so the field and this local
		// are used interchangeably below.
		ProjectItem projectItem = getProjectItem();

		ProjectItemConfig doc;
		try
		{
			doc = LoaduiProjectDocumentConfig.Factory.parse( loaduiProFile ).getLoaduiProject();
		}
		catch( XmlException e )
		{
			// XML parse errors surface to callers as IOException, the only checked exception this
			// method declares.
			throw new IOException( e );
		}
		// Temporary item used only as a source: its label, description, components and scenes are
		// copied into the existing project item.
		ProjectItem tempProjectItem = modelItemFactory.createProjectItem( wsdlProject, doc );

		// Set label
		this.projectItem.setLabel( tempProjectItem.getLabel() );
		loadTestModelItem.setName( projectItem.getLabel() );
		// Description
		this.projectItem.setDescription( tempProjectItem.getDescription() );
		loadTestModelItem.setDescription( this.projectItem.getDescription() );
		// soapUI testSuites

		importSoapUIProjectsFromLoadUIProject( tempProjectItem );

		// Old scenes are deleted and the facade's list cleared so the import replaces the
		// scenarios rather than adding to them.
		for( SceneItem sceneItem : this.projectItem.getChildren() )
		{
			sceneItem.delete();
		}
		loadTestFacade.getScenarios().clear();

		// The imported project's own top-level canvas becomes one scenario, named after the
		// project label; each child scene of it then becomes another.
		loadTestFacade.registerScenario( this.projectItem.createScene( tempProjectItem.getLabel() ) ).loadFromScene(
				tempProjectItem );
		for( SceneItem sceneItem : tempProjectItem.getChildren() )
		{
			loadTestFacade.registerScenario( this.projectItem.createScene( sceneItem.getLabel() ) ).loadFromScene(
					sceneItem );
		}

		refreshScenariosList();
		// Passing true asks the controller to bring the engine in line with the rebuilt facade.
		testController.ensureEngineReflectsFacadeState( true );

		return this.projectItem;
	}

	private void importSoapUIProjectsFromLoadUIProject( ProjectItem projectItem )
	{

		// One map shared by the top-level canvas and every child scene, so a test case referenced
		// from several scenes is cloned only once.
		HashMap<String, WsdlTestCase>  importedProjects = new HashMap<>();
		importSoapUIProjectsFromLoadUIScene( importedProjects, projectItem );
		for(SceneItem childScene: projectItem.getChildren())
		{
			importSoapUIProjectsFromLoadUIScene( importedProjects, childScene );
		}
	}
	
	private void importSoapUIProjectsFromLoadUIScene(HashMap<String, WsdlTestCase>  importedProjects, CanvasItem canvasItem){
		for( ComponentItem component : canvasItem.getComponents() )
		{
			if( LoadUIComponents.SOAPUI_RUNNER.getName().equals( component.getType().trim() ) )
			{
				// Casts assume the three properties hold strings; trim makes stray spaces not
				// change the lookup key or file path.
				final String projectName = ((String)component.getProperty( "projectFile" ).getValue()).trim();
				String testSuiteName = ((String)component.getProperty( "testSuite" ).getValue()).trim();
				String testCaseName = ((String)component.getProperty( "testCase" ).getValue()).trim();
				
				final String fullTestCaseName = new StringBuilder(projectName).append( SEPARATOR ).append( testSuiteName ).append( SEPARATOR ).append( testCaseName ).toString();
				
				WsdlTestCase alreadyImportedTestCase = importedProjects.get( fullTestCaseName );
				
				// A test case cloned earlier in this import is reused and the component switched
				// over without asking the user again.
				if(alreadyImportedTestCase != null){
					component.getProperty( "ReadyApiTestCase" ).setValue( alreadyImportedTestCase );
					component.getProperty( "projectFile" ).setValue( null );
					component.getProperty( "testSuite" ).setValue( null );
					component.getProperty( "testCase" ).setValue( null );
					continue;
				}
				
				// import projects
				if( !projectName.equals( wsdlProject.getPath() ) )
				{
					if( UISupport.confirm( String.format( messages.get( "different.project.message" ),  wsdlProject.getName() ), messages.get( "convert.loadui.proejct" )))
					{
						final WorkspaceImpl workspace = wsdlProject.getWorkspace();
						WsdlProject tempProject = null;
						WsdlTestCase tempTestCase = null;
						try
						{
							tempProject = (WsdlProject)workspace.importProject( projectName );
							if( tempProject != null )
							{
								final WsdlTestSuite tempSuite = tempProject.getTestSuiteByName( testSuiteName );
								if( tempSuite != null )
								{
									tempTestCase = tempSuite.getTestCaseByName( testCaseName );
									if( tempTestCase == null )
									{
										UISupport.showErrorMessage( String.format(
												messages.get( "unable.to.find.a.s.test.case.in.the.s.project" ),
												testCaseName, projectName ) );
									}
								}
								else
								{
									UISupport.showErrorMessage( String.format(
											messages.get( "unable.to.find.a.s.test.suite.in.the.s.project" ),
											testSuiteName, projectName ) );
								}
							}
						}
						catch( SoapUIException e )
						{
							UISupport.showErrorMessage( String.format( messages
									.get( "unable.to.load.the.s.project" ), projectName ) );
							// A project that fails to load ends the whole scan of this canvas, so
							// later components on it are left unconverted.
							return;
						}

						WsdlTestSuite wsdlTestSuite;
						// With no imported project, the suite is looked up by its plain name in
						// the current project and created when absent.
						if( tempProject == null )
						{
							wsdlTestSuite = wsdlProject.getTestSuiteByName( testSuiteName );
							if( wsdlTestSuite == null )
							{
								wsdlTestSuite = wsdlProject.createTestSuite();
								wsdlTestSuite.setName( testSuiteName );
							}
						}
						else
						{
							final Path projectPath = Paths.get( projectName );
							// Imported suites get a name built from the message template, the
							// suite name and the file name of the source project, so suites from
							// different files stay apart.
							testSuiteName = String.format( messages.get( "suite.of.the.projectFile" ), testSuiteName,
									projectPath.getFileName().toString() );
							wsdlTestSuite = wsdlProject.getTestSuiteByName( testSuiteName );
							if( wsdlTestSuite == null )
							{
								wsdlTestSuite = wsdlProject.addNewTestSuite( testSuiteName );
							}
						}

						WsdlTestCase wsdlTestCase = null;
						if( tempProject == null )
						{
							wsdlTestCase = wsdlTestSuite.getTestCaseByName( testCaseName );
						}
						else if( tempTestCase != null )
						{
							// Picks the first free numbered name: if "Load" and "Load 1" exist,
							// the loop stops at 2 and the clone is named "Load 2".
							if( wsdlTestSuite.getTestCaseByName( testCaseName ) != null )
							{
								// find the first free "<name> <n>" test case name
								Integer index;
								for( index = 1; wsdlTestSuite.getTestCaseByName( testCaseName + " " + index.toString() ) != null; index++ )
								{
									;
								}
								testCaseName += " " + index.toString();
							}
							wsdlTestCase = wsdlTestSuite.cloneTestCase( tempTestCase, testCaseName );
							
							importedProjects.put( fullTestCaseName, wsdlTestCase );
							// The source project is dropped from the workspace once its test case
							// has been cloned into the current project.
							workspace.removeProject( tempProject );
						}
						// The runner now references the test case object directly and the file,
						// suite and case names are cleared; the value may be null if no test case
						// was found.
						component.getProperty( "ReadyApiTestCase" ).setValue( wsdlTestCase );
						component.getProperty( "projectFile" ).setValue( null );
						component.getProperty( "testSuite" ).setValue( null );
						component.getProperty( "testCase" ).setValue( null );
					}
				}
			}
		}
	}

	private void checkOldStatistics()
	{
		StatisticPagesImpl statisticPages = (StatisticPagesImpl)getProjectItem().getStatisticPages();
		// Keys are component ids, as the getComponentById lookup below shows; values are the old
		// statistic names found for that component.
		Map<String, Set<String>> oldStatistics = statisticPages.getOldStatistics();
		if( oldStatistics.isEmpty() )
		{
			return;
		}
		StringBuilder statisticsNamesBuilder = new StringBuilder();
		for( Map.Entry<String, Set<String>> oldStatistic : oldStatistics.entrySet() )
		{
			for( String shortStatisticsName : oldStatistic.getValue() )
			{
				statisticsNamesBuilder.append( OLD_STATISTICS_NAME_BULLET );
				boolean addShortStatisticsName = true;
				// The first scenario containing the component gives the name its path; e.g. key c1
				// with "Avg" in scenario "Main" yields "- Scenarios -> Main -> Avg", while a
				// component found in no scenario yields "- Avg".
				for( Object scenario : loadTestFacade.getScenarios() )
				{
					LoadScenario loadScenario = (LoadScenario)scenario;
					if( loadScenario.getSceneItem().getComponentById( oldStatistic.getKey() ) != null )
					{
						statisticsNamesBuilder.append( "Scenarios" ).append( " -> " )
								.append( loadScenario.getName() ).append( " -> " ).append( shortStatisticsName );
						addShortStatisticsName = false;
						break;
					}
				}
				if( addShortStatisticsName )
				{
					statisticsNamesBuilder.append( shortStatisticsName );
				}
				statisticsNamesBuilder.append( StringUtils.NEWLINE );
			}
		}
		Settings settings = ApplicationEnvironment.getSettings();
		if( settings.getBoolean( UISettings.LOADUI_WARN_ABOUT_OLD_STATISTICS_NAMES ) )
		{
			String warningMessage = String.format( OLD_STATISTICS_FOUND_WARNING, statisticsNamesBuilder.toString() );
			// Command-line runs only log the warning; the UI shows a dialog whose don't-ask answer
			// turns the setting off so later loads skip it.
			if( RuntimeEnvironment.isCommandLine() )
			{
				log.warn( warningMessage );
			}
			else if( UISupport.showInfoMessageDontAsk( warningMessage, OLD_STATISTICS_FOUND_DIALOG_TITLE,
					OLD_STATISTICS_HELP_LINK_TEXT, "/loadui/results/metrics/statistics.html" ) )
			{
				settings.setBoolean( UISettings.LOADUI_WARN_ABOUT_OLD_STATISTICS_NAMES, false );
			}
		}
	}

	@Override
	public void release()
	{
		// Unsubscribing first stops handlers from touching the facade or project item while they
		// are being released.
		EventBus.getEventBus().unregister( this );

		loadTestFacade.release();
		loadTestModelItem.release();
		if( projectItem != null )
		{
			projectItem.release();
		}
		testController.release();
	}

	@Override
	public LoadTestFacade getLoadTestFacade()
	{
		return loadTestFacade;
	}

	public LoadUITestController getController()
	{
		return testController;
	}
	
	@Handler
	public void onLoadScenarioCreated(LoadScenarioCreatedNotification notification)
	{
		// Notifications for other projects are ignored; the null check covers events arriving
		// before the project item exists.
		if(projectItem != null && projectItem.getId().equals(notification.getProjectId()))
		{
			refreshScenariosList();
		}
	}
	
	@Handler
	public void onScenarioDelete(LoadScenarioDeletedNotification notification)
	{
		if(projectItem != null && projectItem.getId().equals(notification.getProjectId()))
		{
			refreshScenariosList();
		}
	}
	
	@Handler
	public void onScenarioPropertyChange(LoadScenarioUpdateNotification notification)
	{
		// Only label changes of a scene belonging to this project matter, since the label is what
		// the config's scenario name mirrors.
		if(projectItem != null && notification.getPropertyName().equals("label"))
		{
			if(isMyScenario(notification.getScenarioId()))
			{
				refreshScenariosList();
			}
		}
	}

	@Handler
	public void onScenarioRenamed( LoadScenarioNameChangeNotification notification )
	{
		if( projectItem != null && projectItem.getId().equals( notification.getProjectId() ) )
		{
			LoadScenario scenario = getScenarioById( notification.getScenarioId() );
			if( scenario != null )
			{
				// The update command is posted only when the name really differs, so a rename
				// already applied does not trigger another.
				if( !scenario.getName().equals( notification.getNewName() ) )
				{
					EventBus.getEventBus().postAsync(
							new LoadScenarioUpdateCommand( scenario, "name", notification.getNewName() ) );
				}
			}
		}
	}

	/**
	 * Checks membership against the project item's scenes, not the facade's scenario list.
	 */
	private boolean isMyScenario(String scenarioId )
	{
		for(SceneItem item : projectItem.getChildren() )
		{
			if(item.getId().equals( scenarioId ))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Returns null when no facade scenario wraps a scene with this id.
	 */
	private LoadScenario getScenarioById( String scenarioId )
	{
		for( Object loadScenarioObj : loadTestFacade.getScenarios() )
		{ 
			LoadScenario loadScenario = (LoadScenario) loadScenarioObj;
			if( loadScenario.getSceneItem().getId().equals( scenarioId ) )
			{
				return loadScenario;
			}
		}
		return null;
	}

	/**
	 * Synchronized because event handlers and the constructor or import can call it at the same
	 * time, and it edits the shared config list.
	 */
	public synchronized void refreshScenariosList()
	{
		boolean scenariosChanged = false;
		final List<SceneItem> currentScenarioCollection = new ArrayList<>(projectItem.getChildren());
		// Keeps scene order, which is used below to place new config entries at their scene's
		// position.
		Map<String, SceneItem> currentScenarioHashSet = new LinkedHashMap<>();
		for(SceneItem item : currentScenarioCollection)
		{
			currentScenarioHashSet.put(item.getId(), item);
		}
		LoadUITestConfig loadTestConfig = (LoadUITestConfig) loadTestModelItem.getConfig();
		Map<String, LoadUITestScenarioConfig> configList = new LinkedHashMap<>();
		for(LoadUITestScenarioConfig config :loadTestConfig.getLoadUITestScenarioList())
		{
			configList.put(config.getScenarioId(), config);
		}
		final List<SceneItem> newScenarios = new ArrayList<>(currentScenarioHashSet.size());
		for(String scenarioId : currentScenarioHashSet.keySet())
		{
			// Removing matched ids leaves in configList only entries whose scene no longer exists;
			// scenes with no entry are queued as new.
			if(configList.remove(scenarioId) == null)
			{
				newScenarios.add(currentScenarioHashSet.get(scenarioId));
			}
		}
		
		// Example: scenes [A, B] and configs [A, C] remove C here, leaving [A], then B is inserted
		// at index 1, giving [A, B].
		for(LoadUITestScenarioConfig loadUITestConfig : configList.values())
		{
			int configIndex = loadTestConfig.getLoadUITestScenarioList().indexOf( loadUITestConfig );
			if(configIndex > -1)
			{
				loadTestConfig.removeLoadUITestScenario( configIndex );
				scenariosChanged = true;
			}
		}
		
		for( SceneItem item : newScenarios )
		{
			// Stale entries are already removed, so inserting in scene order puts each new entry
			// at its scene's position.
			final LoadUITestScenarioConfig newScenarioConfig = loadTestConfig.insertNewLoadUITestScenario( currentScenarioCollection.indexOf( item ) );
			newScenarioConfig.setProjectId(projectItem.getId());
			newScenarioConfig.setScenarioId( item.getId() );
			newScenarioConfig.setName( item.getLabel() );
			scenariosChanged = true;
		}
		//check names
		for(LoadUITestScenarioConfig scenarioConfig : loadTestConfig.getLoadUITestScenarioList())
		{
			SceneItem sceneItem = currentScenarioHashSet.get( scenarioConfig.getScenarioId() );
			if(sceneItem != null)
			{
				if(!scenarioConfig.getName().equals( sceneItem.getLabel() ))
				{
					scenarioConfig.setName( sceneItem.getLabel() );
					scenariosChanged = true;
				}
			}
		}
		// The list-update notification is posted asynchronously and only when an entry was added,
		// removed or renamed.
		if(scenariosChanged)
		{
			EventBus.getEventBus().postAsync( new LoadScenarioListUpdateNotification( loadTestModelItem.getId() ) );
		}
	}
}
