/*
 * Exercises the EC2 provider against a local EC2 replacement server, whose catalog is written to a
 * temporary file named by the web service's catalog property. One test registers an agent image,
 * launches two instances from it the way a cloud agent does, terminates them with waiting on, and
 * expects each to read as terminated. The other launches from an image the server does not have
 * and expects the provider's error message to begin with its formatted launch-failure summary. The
 * catalog property is cleared and the server stopped after each test.
 */
package com.eviware.loadui.util.cloud.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.eviware.loadui.util.cloud.amazon.amazonwebservice.AmazonWebService;
import com.eviware.soapui.support.MessageSupport;

import replacements.ec2.LocalEc2Server;

/**
 * The EC2 provider through the local EC2 replacement: the rules a cloud agent's launch and end rest
 * on (DistributionPageTest launches one).
 */
public class AmazonEC2ProviderTest
{
	private LocalEc2Server ec2;
	private File catalog;

	@Before
	public void startEc2() throws Exception
	{
		// This access key id matches the credentials each test builds its provider with.
		ec2 = new LocalEc2Server( 0, "AKIDLOCAL" );
		catalog = File.createTempFile( "ec2-catalog", ".json" );
		// The server's catalog is handed over through the web service's catalog property, which is
		// set before any provider is made.
		Files.write( catalog.toPath(), ec2.catalogJson().getBytes( StandardCharsets.UTF_8 ) );
		System.setProperty( AmazonWebService.CATALOG_PROPERTY, catalog.getPath() );
	}

	@After
	public void stopEc2()
	{
		// Cleared before the server stops and its catalog file is deleted, so no later test picks
		// up a path to a missing file.
		System.clearProperty( AmazonWebService.CATALOG_PROPERTY );
		ec2.stop();
		catalog.delete();
	}

	@Test
	public void terminatingWaitsTillEveryInstanceIsTerminated() throws Exception
	{
		// Registers an agent image with an owner id and a description; the id it returns is the
		// one the launch names.
		String amiId = ec2.addImage( "loadui-agent", "123456789012", "Type=LoadUI Agent;Agent version=74;" );
		AmazonEC2Provider provider = new AmazonEC2Provider( new AmazonEC2Credentials( "AKIDLOCAL", "secret" ) );
		provider.connect( new AmazonEC2ConnectionParams( "Local EC2" ) );
		// as a cloud agent launches its instances
		List<String> ids = provider.launchInstances( new AmazonEC2LaunchInstancesParams( amiId, 2, "t3.micro",
				Collections.<String> emptyList(), false, "", "subnet-1", "AGENT_PORT=8443",
				Collections.singletonList( new AmazonEC2TagInfo( "LoadUI", "agent" ) ) ), false );
		// Two instances were asked for and two ids come back; these ids drive both the termination
		// and the state check.
		assertEquals( 2, ids.size() );

		// the service reports the instances shutting down first
		provider.terminateInstances( new AmazonEC2TerminateInstancesParams( ids ), true );
		// terminateInstances was called with its wait flag true, so every instance must already
		// read TERMINATED here; the id labels any instance that fails the check.
		for( AmazonEC2InstanceInfo info : provider.getInstancesInfo( ids ) )
			assertEquals( info.getId(), AmazonEC2InstanceState.TERMINATED, info.getState() );
	}

	@Test
	public void aLaunchTheServiceRefusesIsReportedAsTheProvidersError() throws Exception
	{
		AmazonEC2Provider provider = new AmazonEC2Provider( new AmazonEC2Credentials( "AKIDLOCAL", "secret" ) );
		provider.connect( new AmazonEC2ConnectionParams( "Local EC2" ) );
		try
		{
			// ami-missing is not registered on the server, so the service refuses the launch.
			provider.launchInstances( new AmazonEC2LaunchInstancesParams( "ami-missing", 1, "t3.micro",
					Collections.<String> emptyList(), false, "", "subnet-1", "", Collections.<AmazonEC2TagInfo> emptyList() ),
					false );
			fail( "launched from an image that does not exist" );
		}
		catch( Exception e )
		{
			MessageSupport messages = MessageSupport.getMessages( AmazonEC2Provider.class );
			// The expected text is the details template filled with the launch-failure summary and
			// an empty detail; the provider's message must begin with it.
			String summary = String.format( messages.get( "AmazonEC2Provider.Error.ErrorDetailsTemplate" ), messages
					.get( "AmazonEC2Provider.Error.UnableToLaunchInstances" ), "" );
			assertTrue( e.getMessage(), e.getMessage().startsWith( summary ) );
		}
	}
}
