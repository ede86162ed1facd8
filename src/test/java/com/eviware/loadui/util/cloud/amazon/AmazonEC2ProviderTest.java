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
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;

import replacements.ec2.LocalEc2Server;

/**
 * The EC2 provider lists, starts, stops and terminates an agent instance through the local EC2
 * replacement.
 */
public class AmazonEC2ProviderTest
{
	private LocalEc2Server ec2;
	private File catalog;

	@Before
	public void startEc2() throws Exception
	{
		ec2 = new LocalEc2Server( 0, "AKIDLOCAL" );
		catalog = File.createTempFile( "ec2-catalog", ".json" );
		Files.write( catalog.toPath(), ec2.catalogJson().getBytes( StandardCharsets.UTF_8 ) );
		System.setProperty( AmazonWebService.CATALOG_PROPERTY, catalog.getPath() );
	}

	@After
	public void stopEc2()
	{
		System.clearProperty( AmazonWebService.CATALOG_PROPERTY );
		ec2.stop();
		catalog.delete();
	}

	@Test
	public void launchesListsStopsAndTerminatesAnAgentInstance() throws Exception
	{
		String amiId = ec2.addImage( "loadui-agent", "123456789012", "Type=LoadUI Agent;Agent version=74;" );
		AmazonEC2Provider provider = new AmazonEC2Provider( new AmazonEC2Credentials( "AKIDLOCAL", "secret" ) );
		provider.connect( new AmazonEC2ConnectionParams( "Local EC2" ) );

		// the program finds its public agent image by the image's description
		assertEquals( amiId, LoadAmazonAgentImpl.getImageIDByName( LoadAmazonAgentImpl.DEFAULT_PUBLIC_IMAGE_NAME, provider ) );
		String groupId = provider.createSecurityGroup( "loadui", "agents", "vpc-1" );
		provider.addInboundSecurityGroupRules( groupId,
				Collections.singletonList( new AmazonEC2SecurityGroupRuleInfo( "tcp", 8443, 8443, "0.0.0.0/0" ) ) );

		List<String> ids = provider.launchInstances( new AmazonEC2LaunchInstancesParams( amiId, 1, "t3.micro",
				Collections.singletonList( groupId ), false, "", "subnet-1", "AGENT_PORT=8443",
				Collections.singletonList( new AmazonEC2TagInfo( "LoadUI", "agent" ) ) ), true );

		AmazonEC2InstanceInfo info = provider.getInstanceInfo( ids.get( 0 ) );
		assertEquals( AmazonEC2InstanceState.RUNNING, info.getState() );
		assertEquals( "127.0.0.1", info.getPublicIp() );
		assertEquals( "AGENT_PORT=8443", ec2.getUserData( ids.get( 0 ) ) );

		provider.stopInstances( new AmazonEC2StopInstancesParams( ids ), true );
		assertEquals( "stopped", ec2.getState( ids.get( 0 ) ) );
		provider.terminateInstances( new AmazonEC2TerminateInstancesParams( ids ), true );
		assertEquals( "terminated", ec2.getState( ids.get( 0 ) ) );
	}

	@Test
	public void aLaunchTheServiceRefusesIsReportedAndStartsNothing() throws Exception
	{
		AmazonEC2Provider provider = new AmazonEC2Provider( new AmazonEC2Credentials( "AKIDLOCAL", "secret" ) );
		provider.connect( new AmazonEC2ConnectionParams( "Local EC2" ) );
		try
		{
			provider.launchInstances( new AmazonEC2LaunchInstancesParams( "ami-missing", 1, "t3.micro",
					Collections.<String> emptyList(), false, "", "subnet-1", "", Collections.<AmazonEC2TagInfo> emptyList() ),
					false );
			fail( "launched from an image that does not exist" );
		}
		catch( Exception e )
		{
			assertTrue( e.getMessage(), e.getMessage().contains( "InvalidAMIID.NotFound" ) );
		}
		assertTrue( provider.getInstancesInfo( null ).isEmpty() );
	}
}
