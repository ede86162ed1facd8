/*
 * Carries out the control messages a controller sends to this agent, acting on the project, scene,
 * dependency and settings state held by the controller object. handleMessage first handles time
 * checks, project version checks and a few settings directly on the caller's thread. It then
 * queues the whole message for one background thread, where processAsyncMessage imports project
 * definitions, assigns or stops scenes, registers test cases, sets environments and the keystore,
 * and syncs dependency files. An imported project is written under the application data folder,
 * and its file references are repointed to local copies whose list is registered with the
 * controller object. Those copies are kept current by a checksum/content exchange: the agent asks
 * for each file's checksum, requests the content when it differs, and reports the set refreshed
 * once no file is pending.
 */
package com.eviware.loadui.impl.agent;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.messaging.ConnectionListener;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.messaging.ServerEndpoint;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.impl.LoadUIConversionService;
import com.eviware.loadui.impl.execution.AgentTestRunner;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.model.workspace.ProjectImportResult;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.settings.SSLSettings;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.resolver.ResolveContext;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiPaths;
import com.welvitro.ready.util.concurrent.NamedThreadFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.xmlbeans.XmlException;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every incoming message is cast unchecked to a Map of String to String, so any other payload type
 * fails on the first map access in handleMessage.
 */
class AgentListener implements ConnectionListener, MessageListener
{
	public static final Logger log = LoggerFactory.getLogger( AgentListener.class );
	/**
	 * Texts with {} are SLF4J placeholders filled by the logger; texts with %s are filled by
	 * String.format before logging.
	 */
	private static final String FAILED_TO_IMPORT_PROJECT = "Failed to import a project.";
	private static final String FAILED_TO_DECOMPRESS_PROJECT_DEFINITION = "Failed to decompress a project definition.";
	private static final String UNABLE_TO_UPDATE_PROJECT_DURING_THE_TEST = "The project was modified during the test run. The initial test version will be run.";
	private static final String UNABLE_TO_CREATE_DIRECTORY = "Unable to create the \"%s\" directory. Keystore from controller will not be used in this test.";

	private static final String CLIENT_CONNECTED = "A client has connected: {}.";
	private static final String UNABLE_TO_DECOMPRESS_STRING_WITH_FILE_CONTENT = "Unable to decompress a string with file content.";
	private static final String UNABLE_TO_SAVE_KEYSTORE = "Unable to save the keystore to the \"%s\" file. The keystore sent from the controller will not be used in this test.";
	private static final String GOT_SCENARIO_DEFINITION_FOR = "Got scenario definition for: {}.";
	private static final String SCENARIO_DEFINITION_ALREADY_RECEIVED = "The {} scenario is already loaded.";
	private static final String FAILED_TO_DECOMPRESS_SCENARIO_DEFINITION = "Failed to decompress a scenario definition.";
	private static final String NO_SCENE_AGENT_FOR_SCENARIO = "No SceneAgent for the scenario: {} ({}).";
	private static final String UNABLE_TO_WRITE_TO_FILE = "Unable to write to the {} file.";
	private static final String UNABLE_TO_CALCULATE_CHECKSUM_FOR = "Unable to calculate a checksum for {}.";
	private static final String FAILED_TO_SET_TARGETS_LIMIT = "Failed to set a limit for targets.";
	private static final String FAILED_TO_SET_PROJECT_ENVIRONMENT = "Failed to set the project environment.";
	private static final String GOT_TEST_CASE_CONFIG_FOR = "Got test case configuration for: {}.";
	private static final String INVALID_TEST_CASE = "Invalid test case: {}.";
	private static final String AGENT_KEYSTORE_FILE_NAME = "keystore";
	/**
	 * Static, so imports are serialized across every instance of this listener in the class
	 * loader, not just within one listener.
	 */
	private static final Object importProjectLock = new Object();
	/**
	 * Set to true only for the duration of receiveProjectDefinition on the processing thread.
	 */
	private final AtomicBoolean isImportingProject = new AtomicBoolean( false );
	

	/**
	 * Holds the scene agents, project items, per-project dependency lists and test runner that
	 * this listener reads and updates.
	 */
	private final ControllerImpl controller;
	/**
	 * One worker thread, so queued messages run strictly in arrival order and never overlap one
	 * another.
	 */
	private final ExecutorService processMessagesExecutor;

	public AgentListener( ControllerImpl controller )
	{
		this.controller = controller;

		//Messages are queued up and processed one by one on a single background thread.
		processMessagesExecutor = Executors.newSingleThreadExecutor( new NamedThreadFactory( "Agent-message-processing-thread" ) );
	}

	/**
	 * Stops the scene agent found for the message's value under key; if the controller has no such
	 * agent, nothing happens.
	 */
	private void concludeScene( MessageEndpoint endpoint, String key, Map<String, String> message )
	{
		SceneAgent sceneAgent = controller.getSceneAgent( endpoint, message.get( key ) );
		if( sceneAgent != null )
			sceneAgent.stopAgent();
	}

	/**
	 * Replaces or creates the scene agent for sceneId so that it runs sceneDef against the project
	 * wPId, then reports the scene version back through the new agent.
	 */
	private void assignScene( MessageEndpoint endpoint, String wsdlProjectVersion, String wPId, String projectFileName, String pid, String testId, String sceneId, String sceneVersion, String sceneDef )
	{
		SceneAgent sceneAgent = controller.getSceneAgent( endpoint, sceneId );
		WsdlProject wsdlProject = BeanInjector.getBean( LoadUIConversionService.class ).getWsdlProject( wPId );

		// Fast path: the project is loaded and an agent exists that either has no scene yet or
		// accepts this version, so its scene is detached and a fresh agent is added straight away.
		if( wsdlProject != null && sceneAgent != null && ( !sceneAgent.isSceneAssigned() || sceneAgent.isValidVersion( sceneVersion ) ) )
		{
			sceneAgent.removeCurrentSceneFromProject();
			sceneAgent = controller.addSceneAgent( endpoint, wsdlProjectVersion, pid, wPId, testId, projectFileName, sceneId, sceneDef );
			sceneAgent.sendSceneVersion();
		}
		else
		{
			// Reached when the project is missing, no agent exists, or the assigned agent rejects
			// sceneVersion.
			if( sceneAgent != null )
			{
				// An agent with no scene and no loaded project is left alone and nothing new is
				// added.
				if( sceneAgent.isSceneAssigned() || wsdlProject != null )
				{
					// A running agent that already accepts this version keeps its current scene,
					// so a changed definition sent mid-test is ignored with a warning.
					if( sceneAgent.isValidVersion( sceneVersion ) && sceneAgent.isRunning() )
					{
						log.warn( UNABLE_TO_UPDATE_PROJECT_DURING_THE_TEST );
						return;
					}
					// Waits in 100 ms steps until the controller no longer returns an agent for
					// sceneId, so the new agent is not added while the old one is still
					// registered; an interrupt ends the wait early.
					sceneAgent.stopAgent();
					while( controller.getSceneAgent( endpoint, sceneId ) != null )
					{
						try
						{
							Thread.sleep( 100 );
						}
						catch( InterruptedException e )
						{
							break;
						}
					}
				}
				else
				{
					return;
				}
			}

			// Also reached when no agent existed; the controller may return null here, so the
			// version is sent only if an agent was created.
			sceneAgent = controller.addSceneAgent( endpoint, wsdlProjectVersion, pid, wPId, testId, projectFileName, sceneId, sceneDef );
			if( sceneAgent != null )
				sceneAgent.sendSceneVersion();
		}
	}

	/**
	 * Returns false once any existing entry's controller file name equals the path's resolved
	 * path, ignoring case, so each controller file gets at most one local copy.
	 */
	private boolean needCreateDepend( List<AgentProjectDepends> agentProjectDependsList, ResolveContext.PathToResolve pathToResolve )
	{
		for( AgentProjectDepends depend : agentProjectDependsList )
			if( depend.getControllerFileName().equalsIgnoreCase( pathToResolve.getPath() ) )
				return false;

		return true;
	}

	/**
	 * Picks a local path in dir for the file's base name, prefixing a counter until no entry
	 * already uses it, compared ignoring case; e.g. if dir/data.csv and dir/1data.csv are taken,
	 * the result is dir/2data.csv.
	 */
	private String getAgentFileName( List<AgentProjectDepends> agentProjectDependsList, ResolveContext.PathToResolve pathToResolve, File dir )
	{
		String controllerFileName = pathToResolve.getUnresolvedPath();
		String resultFileName;
		String agentFileName = "";
		int dublicateNum = 0;
		boolean isDublicate = true;

		resultFileName = dir.getAbsolutePath() + '/' + FilenameUtils.getName( controllerFileName );
		while( isDublicate )
		{
			// The first pass uses an empty prefix, giving the plain base name.
			resultFileName = dir.getAbsolutePath() + '/' + agentFileName + FilenameUtils.getName( controllerFileName );
			isDublicate = false;
			for( AgentProjectDepends depend : agentProjectDependsList )
				if( depend.getAgentFileName().equalsIgnoreCase( resultFileName ) )
				{
					isDublicate = true;
					break;
				}
			// The counter becomes the prefix for the next pass, so two different controller files
			// with the same base name end up as separate local files.
			if( isDublicate )
				agentFileName = Integer.valueOf( ++dublicateNum ).toString();
			else
				break;
		}
		return resultFileName;
	}

	/**
	 * Writes the received project bytes to disk, imports or updates them in the workspace,
	 * registers the project with the conversion service and repoints its file references to local
	 * copies.
	 */
	private WsdlProject doImportProject( Workspace workspace, LoadUIConversionService conversionService, String projectFileName, byte[] projectDefinition ) throws Exception
	{
		synchronized( importProjectLock )
		{
			// The target is named after the controller's project file name; if that path is an
			// existing directory, the bytes go to settings.xml inside it instead.
			File projectFolder = ReadyApiPaths.relativeToReadyApiDataDir( "loadui", "agent-projects", projectFileName ).toFile();
			if( projectFolder.exists() && projectFolder.isDirectory() )
			{
				projectFolder = ReadyApiPaths.relativeToReadyApiDataDir( "loadui", "agent-projects", projectFileName, "settings.xml" ).toFile();
			}
			// Rejects a projectFileName that resolves outside the agent-projects folder, for
			// instance one containing "..", before anything is written.
			checkInsideFolder( ReadyApiPaths.relativeToReadyApiDataDir( "loadui", "agent-projects" ).toFile(), projectFolder );

			FileOutputStream fos = null;

			// A failed mkdirs is only logged, so the FileOutputStream below then throws and the
			// import is aborted through the caller's catch.
			if( !projectFolder.getParentFile().exists() )
			{
				if( !projectFolder.getParentFile().mkdirs() )
				{
					log.error( String.format( UNABLE_TO_CREATE_DIRECTORY, projectFolder.getParentFile() ) );
				}
			}

			try
			{
				// The stream is closed in the finally block even when write throws; any exception
				// still propagates to the caller.
				fos = new FileOutputStream( projectFolder );
				fos.write( projectDefinition );
			}
			finally
			{
				if( fos != null )
				{
					fos.close();
				}
			}

			log.info( "Project was successfully flushed to disk: {}", projectFolder.getAbsolutePath() );

			// Importing or updating from the written path means a project re-sent under the same
			// file name updates the workspace entry rather than adding a second one.
			ProjectImportResult result = workspace.importProjectOrUpdateWithResult( projectFolder.getAbsolutePath() );

			log.info( "Project was successfully imported to workspace: {}", projectFolder.getAbsolutePath() );

			WsdlProject project = ( WsdlProject )result.getProject();
			project.createAuthRelatedStuff();

			log.info( "Project successfully created auth related info: {}", projectFolder.getAbsolutePath() );

			// The conversion service is updated before dependencies are processed, so the project
			// is registered even if dependency handling later throws.
			conversionService.updateProject( project );

			return processProjectDependencies( projectFolder, project );
		}
	}

	/**
	 * Compares canonical paths, so "." and ".." segments and symbolic links are resolved before
	 * the check; throws IOException when file is not strictly inside baseFolder.
	 */
	private static void checkInsideFolder( File baseFolder, File file ) throws IOException
	{
		String basePath = baseFolder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator stops sibling prefixes from matching: with base
		// /d/agent-projects, /d/agent-projects2/p.xml is rejected while /d/agent-projects/p.xml is
		// accepted.
		if( !filePath.startsWith( basePath.endsWith( File.separator ) ? basePath : basePath + File.separator ) )
			throw new IOException( "Invalid project file name: " + file.getPath() );
	}

	/**
	 * Resolves the project's external file references, gives each one a local path in a folder
	 * named after the project id, applies those paths to the project and registers the list with
	 * the controller object.
	 */
	@NotNull
	private WsdlProject processProjectDependencies( File projectFolder, WsdlProject project ) throws IOException
	{
		//CreateDependsFolder
		List<AgentProjectDepends> agentProjectDependsList = new ArrayList<AgentProjectDepends>();
		ResolveContext context = new ResolveContext( project );
		// Resolving fills the context with every path the project references together with the
		// resolvers that can rewrite it.
		project.resolve( context );
		// The files folder sits next to the project file and is named by the project id, so each
		// project keeps its own copies.
		File projectFilesFolder = new File( projectFolder.getParentFile().getAbsolutePath() + '/' + project.getId() );
		File projectFilesFolderTemp = new File( projectFilesFolder.getAbsolutePath() + '~' );
		// An existing files folder is moved aside to a "~" name while local names are chosen, then
		// restored below; if the temp name does not exist afterwards, an empty folder is created
		// instead.
		if( projectFilesFolder.exists() )
			projectFilesFolder.renameTo( projectFilesFolderTemp );

		Map<ResolveContext.FileResolver, String> fileResolverMap = new HashMap<ResolveContext.FileResolver, String>();
		// Only the first FileResolver of each path is used, thanks to the break; paths without one
		// get no local copy.
		for( ResolveContext.PathToResolve ptr : context.getPathsToResolve() )
		{
			for( Object resolver : ptr.getResolvers() )
			{
				if( resolver instanceof ResolveContext.FileResolver )
				{
					if( needCreateDepend( agentProjectDependsList, ptr ) )
						agentProjectDependsList.add( new AgentProjectDepends( ptr.getUnresolvedPath(), getAgentFileName( agentProjectDependsList, ptr, projectFilesFolder ) ) );
					// Keyed by resolver, so each resolver maps to exactly one controller path.
					fileResolverMap.put( ( ResolveContext.FileResolver )resolver, ptr.getUnresolvedPath() );
					break;
				}
			}
		}

		if( projectFilesFolderTemp.exists() )
			projectFilesFolderTemp.renameTo( projectFilesFolder );
		else
			projectFilesFolder.mkdir();

		// HashMap iteration order is unspecified, but each resolver is applied only to the entries
		// whose controller name matches its path, ignoring case.
		for( ResolveContext.FileResolver key : fileResolverMap.keySet() )
		{
			for( AgentProjectDepends agentProjectDepends : agentProjectDependsList )
				if( StringUtils.sameText( fileResolverMap.get( key ), agentProjectDepends.getControllerFileName() ) )
				{
					// An empty placeholder file is created when missing, so the resolver has an
					// existing file to point at before the real content arrives.
					File file = new File( agentProjectDepends.getAgentFileName() );
					if( !file.exists() )
						file.createNewFile();
					key.apply( file );
				}
		}

		//endDependsFolder

		controller.registerProjectDependency( project.getId(), agentProjectDependsList );
		return project;
	}

	/**
	 * Starts a dependency sync: tells the controller the files are not yet refreshed, flags each
	 * named dependency as pending and asks for its checksum; a null or empty list sends nothing at
	 * all.
	 */
	private void refreshProjectDepends( String pid, MessageEndpoint endpoint )
	{
		List<AgentProjectDepends> agentProjectDependsList = controller.getProjectDependencies( pid );

		if( agentProjectDependsList != null && agentProjectDependsList.size() > 0 )
		{
			endpoint.sendMessage( AgentItem.AGENT_CHANNEL,
					ImmutableMap.of( "projectId", pid, "setDependsRefreshed", Boolean.valueOf( false ).toString() ) );

			for( AgentProjectDepends agentProjectDepends : agentProjectDependsList )
			{
				// Entries with no controller name are skipped and keep whatever pending flag they
				// already had.
				if( StringUtils.isNullOrEmpty( agentProjectDepends.getControllerFileName() ) )
					continue;

				agentProjectDepends.setNeedRefreshFile( true );
				endpoint.sendMessage( AgentItem.AGENT_CHANNEL,
						ImmutableMap.of( "projectId", pid, "getFileChecksum", agentProjectDepends.getControllerFileName() ) );
			}
		}
	}

	/**
	 * Sends setDependsRefreshed=true only when the project has dependencies and none is still
	 * flagged as pending; otherwise it sends nothing and a later reply will call it again.
	 */
	private void checkProjectDepends( String pid, MessageEndpoint endpoint )
	{
		List<AgentProjectDepends> agentProjectDependsList = controller.getProjectDependencies( pid );

		if( agentProjectDependsList != null && agentProjectDependsList.size() > 0 )
		{
			for( AgentProjectDepends agentProjectDepends : agentProjectDependsList )
			{
				if( agentProjectDepends.getNeedRefreshFile() )
					return;
			}
			endpoint.sendMessage( AgentItem.AGENT_CHANNEL,
					ImmutableMap.of( "projectId", pid, "setDependsRefreshed", Boolean.valueOf( true ).toString() ) );
		}
	}

	/**
	 * Runs on the messaging thread: the quick replies and settings below take effect immediately,
	 * before anything queued earlier has been processed.
	 */
	@Override
	public void handleMessage( String channel, MessageEndpoint endpoint, Object message )
	{
		@SuppressWarnings( "unchecked" )
		final Map<String, String> messageMap = ( Map<String, String> )message;

		//Respond directly to time checks.
		if( messageMap.containsKey( "timeCheck" ) )
		{
			// A pure time check returns here without queueing; any other message containing
			// timeCheck is answered and then handled normally.
			if( doTimeCheck( endpoint, messageMap ) )
				return;
		}
		if( messageMap.containsKey( "wsdlProjectBeforeRunCheck" ) )
		{
			// Replies with the loaded project's version, or an empty string when no project with
			// that version is known, under both response keys.
			WsdlProject wsdlProject = BeanInjector.getBean( LoadUIConversionService.class ).getWsdlProjectByVersion( messageMap.get( "wsdlProjectVersion" ) );
			String version = wsdlProject != null ? ( ( ProjectConfig )wsdlProject.getConfig() ).getProjectVersion() : "";
			endpoint.sendMessage( AgentItem.AGENT_CHANNEL,
					ImmutableMap.of( "agentId", controller.getAgentId(), "wsdlProjectBeforeRunCheckResponse", version, "wsdlProjectVersion", version ) );
		}

		if( messageMap.containsKey( "connected" ) )
			log.info( CLIENT_CONNECTED, messageMap.get( "connected" ) );

		// A non-numeric value makes parseInt throw here, and then the message is never queued for
		// async processing; the same holds for targetsLimit and reconnectionTimeout.
		if( messageMap.containsKey( "setMaxThreads" ) )
			controller.setExecutorManagerMaxPoolSize( Integer.parseInt( messageMap.get( "setMaxThreads" ) ) );

		if( messageMap.containsKey( "targetsLimit" ) )
			processTargetsLimit( endpoint, messageMap );

		if( messageMap.containsKey( "reconnectionTimeout" ) )
			BeanInjector.getBean( ServerEndpoint.class ).setReconnectionTimeout( Long.parseLong( messageMap.get( "reconnectionTimeout" ) ) );

		// Every message that reaches this point is queued, including ones already partly handled
		// above; the async handler ignores keys it does not know.
		processMessagesExecutor.submit( new Callable<Object>()
		{
			@Override
			public Object call()
			{
				processAsyncMessage( channel, endpoint, messageMap );
				return null;
			}
		} );
	}

	/**
	 * Synchronized and fed by a single-thread executor, so only one message is processed at a
	 * time; a map holding several keys triggers each matching action in the order below.
	 */
	private synchronized void processAsyncMessage( String channel, MessageEndpoint endpoint, Map<String, String> messageMap )
	{
		// A project definition is handled alone: any other keys in the same message are ignored
		// because of the return.
		if( messageMap.containsKey( "projectDefinition" ) )
		{
			// Most actions are refused while the test runner reports any running execution;
			// fileChecksum and fileContent are always processed so a dependency sync can finish.
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running a project" );
			else
			{
				isImportingProject.set( true );
				receiveProjectDefinition( endpoint, messageMap );
				isImportingProject.set( false );
			}
			return;
		}

		if( messageMap.containsKey( "refresh" ) )
		{
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running and cannot refresh" );
			else
				refreshScene( endpoint, messageMap );
		}

		if( messageMap.containsKey( "assign" ) )
		{
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running and will not assign" );
			else
			{
				assignScene( endpoint, messageMap.get( "wsdlProjectVersion" ), messageMap.get( "wsdlProjectId" ),
						messageMap.get( "projectFileName" ), messageMap.get( "projectId" ), messageMap.get( "wsdlTestId" ),
						messageMap.get( "assign" ), messageMap.get( "sceneVersion" ),
						messageMap.get( "sceneDefinition" ) );

				// After assignment, the same message is applied to the agent looked up by its
				// sceneId entry, which sets ids and definition on it and sends the version again.
				receiveSceneDefinition( endpoint, messageMap );

			}
		}

		if( messageMap.containsKey( "testCaseDefinition" ) )
		{
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running and ignoring scene definition" );
			else
				receiveSceneDefinition( messageMap );
		}

		if( messageMap.containsKey( "unassign" ) )
		{
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running will finish later" );
			else
				concludeScene( endpoint, "unassign", messageMap );
		}

		if( messageMap.containsKey( "setCurrentEnvironment" ) )
		{
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running. Ignoring environment." );
			else
				receiveEnvironmentDefinition( messageMap );
		}
		if( messageMap.containsKey( "globalSetting" ) )
		{
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running. Ignoring settings." );
			else
			{
				receiveSettings( messageMap );
			}
		}

		if( messageMap.containsKey( "fileChecksum" ) )
			receiveFileCheckSum( channel, endpoint, messageMap );

		if( messageMap.containsKey( "fileContent" ) )
			receiveFileContent( endpoint, messageMap );

		if( messageMap.containsKey( "refreshDepends" ) )
		{
			if( ( ( AgentTestRunner )controller.getTestRunner() ).getRunningExecutionCount() != 0 )
				log.error( "Already running. Ignoring resolve." );
			else
				refreshProjectDepends( messageMap.get( "projectId" ), endpoint );
		}
	}

	/**
	 * Installs the keystore sent by the controller: without a usable keystore, both the keystore
	 * path and password settings are cleared, so a keystore from an earlier message is no longer
	 * used.
	 */
	private void receiveSettings( Map<String, String> messageMap )
	{
		String keyStoreContent = messageMap.get( SSLSettings.KEYSTORE );
		byte[] keyStore = null;
		// A decompression failure leaves keyStore null, which falls through to the branch that
		// clears both settings.
		if( !StringUtils.isNullOrEmpty( keyStoreContent ) )
		{
			try
			{
				keyStore = StringUtils.decompressBytes( keyStoreContent );
			}
			catch( Exception e )
			{
				log.error( UNABLE_TO_DECOMPRESS_STRING_WITH_FILE_CONTENT );
			}
		}
		if( keyStore != null )
		{
			// The keystore always goes to the same file, so each new settings message overwrites
			// the previous keystore.
			File f = ReadyApiPaths.relativeToReadyApiDataDir( "loadui", "agent-projects", AGENT_KEYSTORE_FILE_NAME ).toFile();
			if( !f.getParentFile().exists() )
			{
				if( !f.getParentFile().mkdirs() )
				{
					log.error( String.format( UNABLE_TO_CREATE_DIRECTORY, f.getParentFile() ) );
					ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE, "" );
					ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE_PASSWORD, "" );
					return;
				}
			}

			try
			{
				FileUtils.writeByteArrayToFile( f, keyStore );

				// The path setting is cleared first and set only after the new password, so both
				// values end up describing the same new file.
				ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE, "" );
				ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE_PASSWORD, messageMap.get( SSLSettings.KEYSTORE_PASSWORD ) );
				ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE, f.getAbsolutePath() );
			}
			catch( IOException e )
			{
				log.error( String.format( UNABLE_TO_SAVE_KEYSTORE, f.getAbsolutePath() ) );
				ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE, "" );
				ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE_PASSWORD, "" );
			}
		}
		else
		{
			ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE, "" );
			ApplicationEnvironment.getSettings().setString( SSLSettings.KEYSTORE_PASSWORD, "" );
		}
	}

	/**
	 * Applies a compressed scene definition and the wsdl ids to the existing agent for the
	 * message's sceneId, then reports its version; with no such agent the message is ignored.
	 */
	private void receiveSceneDefinition( MessageEndpoint endpoint, Map<String, String> messageMap )
	{
		log.info( GOT_SCENARIO_DEFINITION_FOR, messageMap.get( "sceneId" ) );
		SceneAgent sceneAgent = controller.getSceneAgent( endpoint, messageMap.get( "sceneId" ) );

		if( sceneAgent != null )
		{
			// Locking on the agent makes repeated definitions for the same scene apply one after
			// another rather than interleaving.
			synchronized( sceneAgent )
			{ //In case we receive multiple identical scenario definitions.

				String sceneDef;
				try
				{
					sceneDef = StringUtils.decompressString( messageMap.get( "sceneDefinition" ) );
				}
				catch( IOException e )
				{
					log.error( FAILED_TO_DECOMPRESS_SCENARIO_DEFINITION, e );
					return;
				}

				sceneAgent.setWsdlTestId( messageMap.get( "wsdlTestId" ) );
				sceneAgent.setWsdlProjectId( messageMap.get( "wsdlProjectId" ) );
				sceneAgent.setSceneDef( sceneDef );
				sceneAgent.setScene();
				sceneAgent.sendSceneVersion();
			}
		}
	}

	/**
	 * Writes controller-supplied content to every dependency whose controller name equals fileName
	 * exactly, clears its pending flag, then checks whether the whole set is now refreshed.
	 */
	private void receiveFileContent( MessageEndpoint endpoint, Map<String, String> messageMap )
	{
		String pid = messageMap.get( "projectId" );
		String fileName = messageMap.get( "fileName" );
		String fileContent = messageMap.get( "fileContent" );
		String response;

		try
		{
			response = StringUtils.decompressString( fileContent );
		}
		catch( Exception e )
		{
			// On a decompression failure nothing is written and the pending flag stays set, so the
			// set is never reported refreshed from this message.
			log.error( UNABLE_TO_DECOMPRESS_STRING_WITH_FILE_CONTENT );
			return;
		}

		List<AgentProjectDepends> agentProjectDependsList = controller.getProjectDependencies( pid );

		if( agentProjectDependsList != null )
		{
			for( AgentProjectDepends agentProjectDepends : agentProjectDependsList )
			{
				if( agentProjectDepends.getControllerFileName().equals( fileName ) )
				{
					try
					{
						ControllerImpl.WriteFile( agentProjectDepends.getAgentFileName(), response );
						agentProjectDepends.setNeedRefreshFile( false );
					}
					catch( IOException e )
					{
						log.error( UNABLE_TO_WRITE_TO_FILE, agentProjectDepends.getAgentFileName() );
					}
				}
			}
			// Runs even if a write failed; that entry stays pending, so no refreshed message is
			// sent.
			checkProjectDepends( pid, endpoint );
		}
	}

	/**
	 * Compares the controller's checksum with the CRC32 of each matching local copy; a mismatch
	 * requests the file's content, a match clears the pending flag and may complete the sync.
	 */
	private void receiveFileCheckSum( String wrsChannel, MessageEndpoint endpoint, Map<String, String> messageMap )
	{
		String pid = messageMap.get( "projectId" );
		String fileName = messageMap.get( "fileName" );
		String fileChecksum = messageMap.get( "fileChecksum" );

		List<AgentProjectDepends> agentProjectDependsList = controller.getProjectDependencies( pid );

		if( agentProjectDependsList != null )
		{
			for( AgentProjectDepends agentProjectDepends : agentProjectDependsList )
			{
				if( agentProjectDepends.getControllerFileName().equals( fileName ) )
				{
					Long checksumCRC32;
					try
					{
						// The checksum is compared as its decimal string, so the controller must
						// send the same unsigned CRC32 value in decimal form.
						checksumCRC32 = FileUtils.checksumCRC32( new File( agentProjectDepends.getAgentFileName() ) );
					}
					catch( Exception e )
					{
						// If the local file cannot be read, -1 is used, which makes the comparison
						// fail unless the controller also sent -1, so the content is requested.
						checksumCRC32 = Long.valueOf( -1 );
						log.error( UNABLE_TO_CALCULATE_CHECKSUM_FOR, agentProjectDepends.getAgentFileName() );
					}
					if( !fileChecksum.equals( checksumCRC32.toString() ) )
					{
						endpoint.sendMessage( wrsChannel,
								ImmutableMap.of( "getFileContent", fileName, "projectId", pid ) );
					}
					else
					{
						agentProjectDepends.setNeedRefreshFile( false );
						checkProjectDepends( pid, endpoint );
					}
				}
			}
		}
	}

	/**
	 * Imports a project definition unless its version is already registered, then starts the
	 * dependency sync and tells the controller the project is loaded.
	 */
	private void receiveProjectDefinition( MessageEndpoint endpoint, Map<String, String> messageMap )
	{
		String wsdlProjectVersion = messageMap.get( "wsdlProjectVersion" );
		LoadUIConversionService conversionService = BeanInjector.getBean( LoadUIConversionService.class );
		// A version already registered is not imported again, and no loaded message is sent for
		// it.
		if( conversionService.isProjectRegistered( wsdlProjectVersion ) )
			return;

		WsdlProject project;
		final String projectFileNameName = messageMap.get( "projectFileName" );
		final String projectId = messageMap.get( "projectId" );

		//Get or create shared workspace:
		Workspace workspace;
		try
		{
			// Workspace or decompression failures are logged and end processing before anything is
			// written to disk.
			workspace = ApplicationEnvironment.agentWorkspace();
		}
		catch( SoapUIException e )
		{
			log.error( FAILED_TO_IMPORT_PROJECT, e );
			return;
		}

		//Decompress project definition:
		byte[] projectDefinition;
		try
		{
			projectDefinition = StringUtils.decompressBytes( messageMap.get( "projectDefinition" ) );
		}
		catch( IOException e )
		{
			log.error( FAILED_TO_DECOMPRESS_PROJECT_DEFINITION, e );
			return;
		}

		try
		{
			log.info( "Got a new definition from controller for project: {} , version: {}", messageMap.get( "projectFileName" ), messageMap.get( "wsdlProjectVersion" ) );
			project = doImportProject( workspace, conversionService, projectFileNameName, projectDefinition );
			// The resource root is set to the project's own folder so that relative resource paths
			// resolve next to the imported file.
			project.setResourceRoot( "${projectDir}" );
			log.info( "Agent project version: {}", ( ( ProjectConfig )project.getConfig() ).getProjectVersion() );
		}
		catch( Exception e )
		{
			log.error( FAILED_TO_IMPORT_PROJECT, e );
			return;
		}

		// Checksum requests go out before the loaded notice, so both are sent in that order on the
		// same endpoint.
		refreshProjectDepends( projectId, endpoint );

		//Inform controller that we're done loading the project.
		sendProjectLoadedToController( project, endpoint );

		System.out.println( "Imported: " + project );
	}

	/**
	 * Both projectId and wsdlProjectVersion in this reply carry the project version read from the
	 * project's config.
	 */
	private void sendProjectLoadedToController( WsdlProject project, MessageEndpoint endpoint )
	{
		endpoint.sendMessage( AgentItem.AGENT_CHANNEL,
				ImmutableMap.of( "projectId", ( ( ProjectConfig )project.getConfig() ).getProjectVersion(), "wsdlAgentProjectLoaded", "true", "agentId", controller.getAgentId(), "wsdlProjectVersion", ( ( ProjectConfig )project.getConfig() ).getProjectVersion() ) );
	}

	private void processTargetsLimit( MessageEndpoint endpoint, Map<String, String> map )
	{
		final String projectId = map.get( "projectId" );
		// Parsed before the project item lookup, so a malformed number throws even when the
		// project is unknown.
		final int targetsLimit = Integer.parseInt( map.get( "targetsLimit" ) );

		// A null project item is only logged; the limit is then not applied anywhere.
		AgentProjectItem projectItem = controller.getProjectItem( endpoint, projectId, true );
		if( projectItem == null )
		{
			log.error( FAILED_TO_SET_TARGETS_LIMIT );
		}
		else
		{
			projectItem.setLimit( "Samples", targetsLimit );
		}
	}

	/**
	 * Switches the active environment of the project with the given id to the named one; an
	 * unknown project id is only logged.
	 */
	private void receiveEnvironmentDefinition( Map<String, String> map )
	{
		String wsdlProjectId = map.get( "wsdlProjectId" );
		String environmentName = map.get( "setCurrentEnvironment" );

		log.info( "Received environment definition : {}", environmentName );

		WsdlProject wsdlProject = BeanInjector.getBean( LoadUIConversionService.class ).getWsdlProject( wsdlProjectId );
		if( wsdlProject == null )
		{
			log.error( FAILED_TO_SET_PROJECT_ENVIRONMENT );
		}
		else
		{
			( ( WsdlProjectPro )wsdlProject ).setActiveEnvironment( environmentName );
		}
	}

	/**
	 * Parses the test case XML and registers it under testCaseId; invalid XML is logged as a
	 * warning and nothing is registered.
	 */
	private void receiveSceneDefinition( Map<String, String> map )
	{
		String testCaseId = map.get( "testCaseId" );
		try
		{
			TestCaseConfig testCaseConfig = TestCaseConfig.Factory.parse( map.get( "testCaseDefinition" ) );
			BeanInjector.getBean( LoadUIConversionService.class ).registerTestCase( testCaseId, testCaseConfig );
		}
		catch( XmlException e )
		{
			e.printStackTrace();
			log.warn( INVALID_TEST_CASE, testCaseId );
		}
	}

	/**
	 * Same as an assignment, except that the scene id comes from the message's refresh value.
	 */
	private void refreshScene( MessageEndpoint endpoint, Map<String, String> message )
	{
		assignScene( endpoint, message.get( "wsdlProjectVersion" ), message.get( "wsdlProjectId" ), message.get( "projectFileName" ), message.get( "projectId" ), message.get( "wsdlTestId" ), message.get( "refresh" ), message.get( "sceneVersion" ), message.get( "sceneDefinition" ) );
	}

	/**
	 * Echoes the whole message back with timeCheck replaced by this agent's current time, and
	 * returns true only for a message holding exactly startTimeCheck and timeCheck.
	 */
	private boolean doTimeCheck( MessageEndpoint endpoint, Map<String, String> messageMap )
	{
		// A copy is made so the caller's map keeps the controller's original timeCheck value.
		Map<String, String> replyMap = Maps.newHashMap( messageMap );
		replyMap.put( "timeCheck", String.valueOf( AbsoluteTime.currentTimeMillis() ) );
		endpoint.sendMessage( AgentItem.AGENT_CHANNEL, replyMap );

		// For example {timeCheck=5, startTimeCheck=1} returns true and is not queued, while
		// {timeCheck=5, startTimeCheck=1, assign=s} returns false and is processed further.
		if( messageMap.containsKey( "startTimeCheck" ) && messageMap.size() == 2 )
			return true;
		return false;
	}

	@Override
	public void handleConnectionChange( MessageEndpoint endpoint, boolean isOpen )
	{
	}
}
