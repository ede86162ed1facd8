/*
 * Receives string-map messages for the agent and carries them out against the shared
 * ControllerImpl, which holds the scene agents, project items and per-project dependency lists.
 * handleMessage answers time checks, connection notices, thread-pool and targets-limit settings on
 * the caller's thread, then hands the same map to processAsyncMessage on a new thread. That method
 * imports compressed project definitions, assigns, refreshes or stops scene agents, registers test
 * cases and sets environments. It also runs the file-sync exchange: checksum requests, checksum
 * replies, file contents and a final setDependsRefreshed flag. A dropped connection stops every
 * scene agent tied to that endpoint.
 */
package com.eviware.loadui.impl.agent;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.messaging.ConnectionListener;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.impl.LoadUIConversionService;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.resolver.ResolveContext;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiPaths;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.xmlbeans.XmlException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state of its own beyond the controller reference, so every lookup and change goes
 * through ControllerImpl and the LoadUIConversionService bean.
 */
class AgentListener implements ConnectionListener, MessageListener
{
	private static final MessageSupport messages = MessageSupport.getMessages( AgentListener.class );

	public final static Logger log = LoggerFactory.getLogger( AgentListener.class );

	private ControllerImpl controller;

	public AgentListener( ControllerImpl controller )
	{
		this.controller = controller;
	}

	private void concludeScene( MessageEndpoint endpoint, String key, Map<String, String> map )
	{
		// The scene id is read from the message under the given key; an unknown id yields null and
		// nothing is stopped.
		SceneAgent sceneAgent = controller.getSceneAgent( endpoint, map.get( key ) );
		if( sceneAgent != null )
			sceneAgent.stopAgent();
	}

	private void assignScene( MessageEndpoint endpoint, String wsdlProjectId, String wsdlProjectHash, String projectId,
			String assign, String sceneVersion )
	{
		SceneAgent sceneAgent = controller.getSceneAgent( endpoint, assign );

		// The current agent is kept and only re-sends its version when the project with this hash
		// is already registered and the agent is either not yet assigned or already holds
		// sceneVersion. In every other case the agent is rebuilt.
		if( !( BeanInjector.getBean( LoadUIConversionService.class ).getWsdlProjectByHash( wsdlProjectHash ) == null )
				&& sceneAgent != null
				&& ( !sceneAgent.isSceneAssigned() || sceneAgent.isValidVersion( sceneVersion ) ) )
		{
			sceneAgent.sendSceneVersion();
		}
		else
		{
			if( sceneAgent != null )
			{
				// A running agent that already holds the requested version is left alone with a
				// warning rather than being stopped mid-test.
				if( sceneAgent.isValidVersion( sceneVersion ) && sceneAgent.isRunning() )
				{
					log.warn( messages.get( "unable.to.update.project.during.the.test" ) );
					return;
				}

				sceneAgent.stopAgent();

				// Polls every 100 ms until the controller no longer returns an agent for this id,
				// so the new agent is not added beside the stopping one. An interrupt ends the
				// wait early.
				while( controller.getSceneAgent( endpoint, assign ) != null )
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

			controller.addSceneAgent( endpoint, projectId, assign );
		}
	}

	/**
	 * Matches paths case-insensitively, so "A.xml" and "a.xml" share one dependency entry.
	 */
	private boolean needCreateDepend( List<AgentProjectDepends> projectDepends, ResolveContext.PathToResolve ptr )
	{
		for( AgentProjectDepends dep : projectDepends )
		{
			if( dep.getControllerFileName().equalsIgnoreCase( ptr.getPath() ) )
				return false;
		}
		return true;
	}

	/**
	 * Builds a unique local path in projectDir from the source file's base name, comparing
	 * case-insensitively against the agent paths already taken. Example: for "/data/a.xml" it
	 * tries projectDir/a.xml, then projectDir/1a.xml, then 2a.xml, returning the first free one.
	 */
	private String getAgentFileName( List<AgentProjectDepends> projectDepends, ResolveContext.PathToResolve pathToResolve,
			File projectDir )
	{
		String origFileName = pathToResolve.getPath();
		String appendToFileName = "";
		boolean written = true;
		String newAgentFileEname = projectDir.getAbsolutePath() + "/" + FilenameUtils.getName( origFileName );

		int i = 0;
		while( written )
		{
			newAgentFileEname = projectDir.getAbsolutePath() + "/" + appendToFileName + FilenameUtils.getName( origFileName );
			written = false;
			for( AgentProjectDepends dep : projectDepends )
				if( dep.getAgentFileName().equalsIgnoreCase( newAgentFileEname ) )
				{
					written = true;
					break;
				}
			if( written )
			{
				i++;
				appendToFileName = Integer.valueOf( i ).toString();
			}
			else
				return newAgentFileEname;
		}

		return newAgentFileEname;
	}

	private static boolean isInsideDirectory( File baseDir, File file ) throws IOException
	{
		// The trailing separator keeps a sibling such as "agent-projects2" from passing the prefix
		// test against "agent-projects".
		String basePath = baseDir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith( basePath );
	}

	/**
	 * Writes the project XML under the agent-projects data directory and imports it into the
	 * workspace. It then gives each resolvable file path a local copy under a folder named by the
	 * project id and records those pairs with the controller. Throws if the target path resolves
	 * outside agent-projects.
	 */
	private WsdlProject doImportProject( Workspace workspace, String projectFileName, String projectDefinition )
			throws Exception
	{
		File file = ReadyApiPaths.relativeToReadyApiDataDir( "loadui",
				new String[] { "agent-projects", projectFileName } ).toFile();
		// When the project name points at an existing directory, the definition is written to
		// settings.xml inside it instead.
		if( file.exists() && file.isDirectory() )
		{
			file = ReadyApiPaths.relativeToReadyApiDataDir( "loadui",
					new String[] { "agent-projects", projectFileName, "settings.xml" } ).toFile();
		}
		File agentProjectsDir = ReadyApiPaths.relativeToReadyApiDataDir( "loadui",
				new String[] { "agent-projects" } ).toFile();
		if( !isInsideDirectory( agentProjectsDir, file ) )
		{
			throw new IOException( "Project file is not located in the agent projects directory: " + projectFileName );
		}
		if( !file.getParentFile().exists() )
		{
			if( !file.getParentFile().mkdirs() )
				log.error( String.format( messages.get( "unable.to.create.directory" ), file.getParentFile() ) );
		}

		// Any existing file at this path is overwritten with the received definition.
		BufferedWriter bwr = new BufferedWriter( new FileWriter( file ) );
		bwr.write( projectDefinition );
		bwr.close();

		WsdlProject wsdlProject = ( WsdlProject )workspace.importProject( file.getAbsolutePath() );
		Map<ResolveContext.FileResolver, String> newNamesMap = new HashMap<ResolveContext.FileResolver, String>();

		List<AgentProjectDepends> projectDepends = new ArrayList<AgentProjectDepends>();

		ResolveContext resolveContext = new ResolveContext( wsdlProject );
		wsdlProject.resolve( resolveContext );

		// The per-project folder sits next to the written file and is named after the imported
		// project's id.
		File projectDir = new File( file.getParentFile().getAbsolutePath() + "/" + wsdlProject.getId() );
		File projectDirWrk = new File( projectDir.getAbsolutePath() + "~" );

		// An existing folder is renamed with a "~" suffix while paths are collected, then renamed
		// back afterwards; if there was none, an empty folder is created.
		if( projectDir.exists() )
			projectDir.renameTo( projectDirWrk );

		// Each path with a FileResolver gets at most one dependency entry. Only the first file
		// resolver per path is kept in newNamesMap, mapped to the controller-side path.
		for( ResolveContext.PathToResolve ptr : ( List<ResolveContext.PathToResolve> )( List )resolveContext
				.getPathsToResolve() )
		{
			for( Object res : ptr.getResolvers() )
			{
				if( res instanceof ResolveContext.FileResolver )
				{
					if( needCreateDepend( projectDepends, ptr ) )
					{
						projectDepends.add( new AgentProjectDepends( ptr.getPath(), getAgentFileName( projectDepends, ptr,
								projectDir ) ) );
					}

					newNamesMap.put( ( ResolveContext.FileResolver )res, ptr.getPath() );
					// only the first file resolver of each path is used
					break;
				}
			}
		}

		if( projectDirWrk.exists() )
			projectDirWrk.renameTo( projectDir );
		else
			projectDir.mkdir();

		// Every recorded resolver is pointed at the local file whose controller name matches its
		// path. The file is created empty when absent, so the resolver always receives an existing
		// file before the content is synced.
		for( ResolveContext.FileResolver res : newNamesMap.keySet() )
		{
			for( AgentProjectDepends fileName : projectDepends )
			{
				if( newNamesMap.get( res ).equalsIgnoreCase( fileName.getControllerFileName() ) )
				{
					File fl = new File( fileName.getAgentFileName() );
					if( !fl.exists() )
						fl.createNewFile();

					res.apply( fl );
				}
			}
		}

		controller.registerProjectDependency( wsdlProject.getId(), projectDepends );

		return wsdlProject;
	}

	/**
	 * Starts the sync for a project with dependencies. It first tells the controller the files are
	 * not yet refreshed, then marks every entry pending and asks for the checksum of each
	 * controller file. Replies come back as fileChecksum messages.
	 */
	private void refreshProjectDepends( String projectId, MessageEndpoint endpoint )
	{
		List<AgentProjectDepends> depends = controller.getProjectDependencies( projectId );
		if( depends == null || depends.size() <= 0 )
			return;

		endpoint.sendMessage( AgentItem.AGENT_CHANNEL, ImmutableMap.of( "projectId", projectId, "setDependsRefreshed",
				Boolean.valueOf( false ).toString() ) );

		for( AgentProjectDepends dep : depends )
		{
			dep.setNeedRefreshFile( true );

			endpoint.sendMessage( AgentItem.AGENT_CHANNEL, ImmutableMap.of( "projectId", projectId, "getFileChecksum",
					dep.getControllerFileName() ) );
		}
	}

	/**
	 * Reports setDependsRefreshed=true only once no entry is still pending. An empty or unknown
	 * list sends nothing.
	 */
	private void checkProjectDepends( String projectId, MessageEndpoint endpoint )
	{
		List<AgentProjectDepends> depends = controller.getProjectDependencies( projectId );
		if( depends == null || depends.size() <= 0 )
			return;

		boolean finish = true;
		for( AgentProjectDepends dep : depends )
		{
			if( dep.getNeedRefreshFile() )
			{
				finish = false;
				break;
			}
		}
		if( finish )
			endpoint.sendMessage(
					AgentItem.AGENT_CHANNEL,
					ImmutableMap.of( "projectId", projectId, "setDependsRefreshed", Boolean.valueOf( true ).toString() ) );
	}

	@Override
	public void handleMessage( final String channel, final MessageEndpoint endpoint, Object data )
	{
		// Every message is treated as a map of string keys to string values; one map may carry
		// several commands at once.
		final Map<String, String> message = ( Map<String, String> )data;

		if( message.containsKey( "timeCheck" ) )
		{
			// A bare time-check probe is fully answered here and skips all other processing,
			// including the async thread.
			if( doTimeCheck( endpoint, message ) )
			{
				return;
			}
		}

		if( message.containsKey( "connected" ) )
		{
			log.info( messages.get( "ControllerImpl.ClientConnected" ), message.get( "connected" ) );
		}

		if( message.containsKey( "setMaxThreads" ) )
		{
			// A non-numeric value makes parseInt throw on the caller's thread, before the async
			// thread is started.
			controller.setExecutorManagerMaxPoolSize( Integer.parseInt( message.get( "setMaxThreads" ) ) );
		}
		if( message.containsKey( "targetsLimit" ) )
		{
			processTargetsLimit( endpoint, message );
		}

		// The remaining messages are processed on a separate thread
		new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				processAsyncMessage( channel, endpoint, message );
			}
		}, messages.get( "non.gui.internal.message.processing.thread.name" ) ).start();
	}

	protected void processAsyncMessage( final String channel, final MessageEndpoint endpoint,
			Map<String, String> message )
	{
		// Within one message, the project is imported before scene and assignment keys are read.
		// This way assignScene can find the project by hash when both arrive together.
		if( message.containsKey( "projectDefinition" ) )
		{
			receiveProjectDefinition( endpoint, message );
		}

		if( message.containsKey( "sceneDefinition" ) )
		{
			receiveSceneDefinition( endpoint, message );
		}

		// message is assigning a Scene
		if( message.containsKey( "refresh" ) )
		{
			refreshScene( endpoint, message );
		}

		if( message.containsKey( "assign" ) )
		{
			assignScene( endpoint, message.get( "wsdlProjectId" ), message.get( "wsdlProjectHash" ),
					message.get( "projectId" ), message.get( "assign" ), message.get( "sceneVersion" ) );
		}

		if( message.containsKey( "testCaseDefinition" ) )
		{
			receiveSceneDefinition( message );
		}

		if( message.containsKey( "unassign" ) )
		{
			concludeScene( endpoint, "unassign", message );
		}

		if( message.containsKey( "setCurrentEnvironment" ) )
		{
			receiveEnvironmentDefinition( message );
		}

		if( message.containsKey( "fileChecksum" ) )
		{
			receiveFileCheckSum( channel, endpoint, message );
		}
		if( message.containsKey( "fileContent" ) )
		{
			receiveFileContent( endpoint, message );
		}
		if( message.containsKey( "refreshDepends" ) )
		{
			refreshProjectDepends( message.get( "projectId" ), endpoint );
		}
	}

	private void receiveSceneDefinition( MessageEndpoint endpoint, Map<String, String> message )
	{
		log.info( messages.get( "ControllerImpl.GotScenarioDefinitionFor" ), message.get( "sceneId" ) );

		// Locking on the agent keeps concurrent message threads from interleaving the version
		// check with the field updates on one agent.
		SceneAgent sceneAgent = controller.getSceneAgent( endpoint, message.get( "sceneId" ) );
		if( sceneAgent != null )
		{
			synchronized( sceneAgent )
			{
				// A definition for the version the agent already holds is ignored.
				if( sceneAgent.isValidVersion( message.get( "sceneVersion" ) ) )
					return;

				String sceneDef = "";
				try
				{
					sceneDef = StringUtils.decompressString( message.get( "sceneDefinition" ) );
				}
				catch( IOException e )
				{
					log.error( messages.get( "ControllerImpl.FailedToDecompressScenarioDefinition" ), e );
					return;
				}

				sceneAgent.setWsdlTestId( message.get( "wsdlTestId" ) );
				sceneAgent.setWsdlProjectId( message.get( "wsdlProjectId" ) );
				sceneAgent.setSceneDef( sceneDef );
			}
		}
	}

	/**
	 * Stores one dependency's content, sent compressed, into every matching local file and clears
	 * its pending flag. A failed write leaves the flag set, so the final refreshed message is held
	 * back.
	 */
	private void receiveFileContent( MessageEndpoint endpoint, Map<String, String> message )
	{
		String projectId = message.get( "projectId" );
		String fileName = message.get( "fileName" );
		String fileContentCompressed = message.get( "fileContent" );
		String fileContent = "";
		try
		{
			fileContent = StringUtils.decompressString( fileContentCompressed );
		}
		catch( Exception e )
		{
			log.error( messages.get( "ControllerImpl.UnableToDecompressStringWithFileContent" ) );
			return;
		}

		List<AgentProjectDepends> depends = controller.getProjectDependencies( projectId );
		if( depends == null )
			return;
		for( AgentProjectDepends dep : depends )
		{
			if( dep.getControllerFileName().equals( fileName ) )
			{
				try
				{
					ControllerImpl.WriteFile( dep.getAgentFileName(), fileContent );

					dep.setNeedRefreshFile( false );
				}
				catch( IOException e1 )
				{
					log.error( messages.get( "ControllerImpl.UnableToWriteToFile" ), dep.getAgentFileName() );
					continue;
				}
			}
		}
		checkProjectDepends( projectId, endpoint );
	}

	private void receiveFileCheckSum( final String channel, MessageEndpoint endpoint, Map<String, String> message )
	{
		String projectId = message.get( "projectId" );
		String fileName = message.get( "fileName" );
		String fileChecksum = message.get( "fileChecksum" );
		List<AgentProjectDepends> depends = controller.getProjectDependencies( projectId );
		if( depends == null )
			return;
		for( AgentProjectDepends dep : depends )
		{
			if( dep.getControllerFileName().equals( fileName ) )
			{
				// A checksum that cannot be computed stays at -1, which differs from any CRC32
				// value. The mismatch branch then requests the full content, unless the controller
				// itself sent "-1".
				Long crc = -1L;
				try
				{
					crc = FileUtils.checksumCRC32( new File( dep.getAgentFileName() ) );
				}
				catch( Exception e )
				{
					log.error( messages.get( "ControllerImpl.UnableToCalculateChecksumFor" ), dep.getAgentFileName() );
				}

				// On a mismatch the content is requested on the same channel and the entry stays
				// pending until receiveFileContent writes it.
				if( !fileChecksum.equals( crc.toString() ) )
				{
					endpoint.sendMessage( channel,
							ImmutableMap.of( "getFileContent", fileName, "projectId", projectId ) );
				}
				else
				{
					dep.setNeedRefreshFile( false );
					checkProjectDepends( projectId, endpoint );
				}
			}
		}
	}

	private void receiveProjectDefinition( MessageEndpoint endpoint, Map<String, String> message )
	{
		final String wsdlProjectHash = message.get( "wsdlProjectHash" );

		LoadUIConversionService lcs = BeanInjector.getBean( LoadUIConversionService.class );

		// A hash that is already registered means this exact definition was imported before, so
		// the message is dropped.
		if( lcs.isProjectHashRegistered( wsdlProjectHash ) )
		{
			return;
		}

		final String projectFileName = message.get( "projectFileName" );
		String projectId = message.get( "projectId" );

		log.info( messages.get( "ControllerImpl.GotProjectConfigFor" ), projectId );

		Workspace workspace;
		try
		{
			workspace = ApplicationEnvironment.agentWorkspace();
		}
		catch( SoapUIException e2 )
		{
			log.error( messages.get( "ControllerImpl.FailedToImportProject" ), e2 );
			return;
		}

		String projectDefinition = "";
		try
		{
			projectDefinition = StringUtils.decompressString( message.get( "projectDefinition" ) );
		}
		catch( IOException e1 )
		{
			log.error( messages.get( "ControllerImpl.FailedToDecompressProjectDefinition" ), e1 );
			return;
		}

		WsdlProject wsdlProject;
		try
		{
			wsdlProject = doImportProject( workspace, projectFileName, projectDefinition );
			// Resources are resolved relative to the project's own directory.
			wsdlProject.setResourceRoot( "${projectDir}" );
		}
		catch( Exception e )
		{
			log.error( messages.get( "ControllerImpl.FailedToImportProject" ), e );
			return;
		}

		// Registration by hash is what later makes assignScene keep an existing agent and makes
		// repeat definitions skip the import.
		lcs.registerProject( wsdlProject, wsdlProjectHash, workspace );

		// File sync starts only after a successful import, since doImportProject is what records
		// the dependency list.
		refreshProjectDepends( projectId, endpoint );
	}

	private void processTargetsLimit( MessageEndpoint endpoint, Map<String, String> message )
	{
		String projectId = message.get( "projectId" );
		// The limit is parsed before the project lookup, so a bad number throws even when the
		// project is missing.
		int targetsLimit = Integer.parseInt( message.get( "targetsLimit" ) );
		AgentProjectItem project = controller.getProjectItem( endpoint, projectId, true );
		if( project == null )
			log.error( messages.get( "ControllerImpl.FailedToSetTargetsLimit" ) );
		else
			project.setLimit( "Samples", targetsLimit );
	}

	private void receiveEnvironmentDefinition( Map<String, String> message )
	{
		String projectId = message.get( "projectId" );
		String newCurEnvName = message.get( "setCurrentEnvironment" );

		// The environment is set by name on the project registered under projectId; an unknown id
		// is only logged.
		WsdlProject wsdlProject = BeanInjector.getBean( LoadUIConversionService.class ).getWsdlProject( projectId );
		if( wsdlProject == null )
			log.error( messages.get( "ControllerImpl.FailedToSetProjectEnvironment" ) );
		else
			( ( WsdlProjectPro )wsdlProject ).setActiveEnvironment( newCurEnvName );
	}

	private void receiveSceneDefinition( Map<String, String> message )
	{

		String testCaseId = message.get( "testCaseId" );
		TestCaseConfig testCaseConfig;
		try
		{
			// Parses the test case XML and registers it under testCaseId. A parse failure is
			// logged and the test case is not registered.
			testCaseConfig = TestCaseConfig.Factory.parse( message.get( "testCaseDefinition" ) );
			BeanInjector.getBean( LoadUIConversionService.class ).registerTestCase( testCaseId, testCaseConfig );
		}
		catch( XmlException e )
		{
			e.printStackTrace();

			log.warn( messages.get( "ControllerImpl.InvalidTestCase" ), testCaseId );
		}
	}

	private void refreshScene( MessageEndpoint endpoint, Map<String, String> message )
	{
		// A refresh shares the assign logic, with the scene id taken from the "refresh" key.
		assignScene( endpoint, message.get( "wsdlProjectId" ), message.get( "wsdlProjectHash" ), message.get( "projectId" ),
				message.get( "refresh" ), message.get( "sceneVersion" ) );
	}

	private boolean doTimeCheck( MessageEndpoint endpoint, Map<String, String> message )
	{
		// Echoes every key of the request with timeCheck replaced by the agent's current time, so
		// the controller can pair the reply with its request.
		Map<String, String> returnMessage = Maps.newHashMap( message );
		returnMessage.put( "timeCheck", String.valueOf( AbsoluteTime.currentTimeMillis() ) );

		endpoint.sendMessage( AgentItem.AGENT_CHANNEL, returnMessage );

		// Returns true only for a message made of exactly startTimeCheck and timeCheck. Any extra
		// key lets the rest of the message be processed as usual.
		if( message.containsKey( "startTimeCheck" ) && message.size() == 2 )
		{
			return true;
		}
		else
			return false;
	}

	@Override
	public void handleConnectionChange( MessageEndpoint endpoint, boolean connected )
	{
		// Only disconnections act; every scene agent of that endpoint is stopped through the
		// controller.
		if( !connected )
		{
			controller.stopSceneAgents( endpoint );
		}
	}
}
