/*
 * Wraps the AWS SDK EC2 client to launch, stop and terminate instances, manage machine images,
 * security groups, subnets, VPCs and tags, and turns SDK model objects into this program's own
 * info classes. The region list, instance types and prices come from a separate web service
 * object, not from EC2. doConnect must run first: it picks a region and builds the client, and
 * most client-backed methods throw NotYetConnectedException while the client is null, which is the
 * state doDisconnect restores. Slow operations poll once a second until a timeout, and failures
 * are rethrown as plain Exceptions whose text comes from message templates.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.AmazonWebService;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonInstanceType;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonInstanceTypes;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonRegion;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonRegions;
import com.eviware.loadui.util.cloud.common.CloudConnectionParams;
import com.eviware.loadui.util.cloud.common.CloudLaunchInstancesParams;
import com.eviware.loadui.util.cloud.common.CloudProviderBase;
import com.eviware.loadui.util.cloud.common.CloudStopInstancesParams;
import com.eviware.loadui.util.cloud.common.CloudTerminateInstancesParams;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.util.ReadyTools;

import jakarta.validation.constraints.NotNull;

import java.net.URI;
import java.nio.channels.NotYetConnectedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.ec2.Ec2Client;
import software.amazon.awssdk.services.ec2.Ec2ClientBuilder;
import software.amazon.awssdk.services.ec2.model.AuthorizeSecurityGroupIngressRequest;
import software.amazon.awssdk.services.ec2.model.AvailabilityZone;
import software.amazon.awssdk.services.ec2.model.BlockDeviceMapping;
import software.amazon.awssdk.services.ec2.model.CopyImageRequest;
import software.amazon.awssdk.services.ec2.model.CreateImageRequest;
import software.amazon.awssdk.services.ec2.model.CreateSecurityGroupRequest;
import software.amazon.awssdk.services.ec2.model.CreateTagsRequest;
import software.amazon.awssdk.services.ec2.model.DeleteSecurityGroupRequest;
import software.amazon.awssdk.services.ec2.model.DeleteSnapshotRequest;
import software.amazon.awssdk.services.ec2.model.DeregisterImageRequest;
import software.amazon.awssdk.services.ec2.model.DescribeAvailabilityZonesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeImagesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeImagesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesRequest;
import software.amazon.awssdk.services.ec2.model.DescribeInstancesResponse;
import software.amazon.awssdk.services.ec2.model.DescribeSecurityGroupsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeSubnetsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeSubnetsResponse;
import software.amazon.awssdk.services.ec2.model.DescribeVpcsRequest;
import software.amazon.awssdk.services.ec2.model.DescribeVpcsResponse;
import software.amazon.awssdk.services.ec2.model.EbsBlockDevice;
import software.amazon.awssdk.services.ec2.model.Filter;
import software.amazon.awssdk.services.ec2.model.GetConsoleOutputRequest;
import software.amazon.awssdk.services.ec2.model.GetConsoleOutputResponse;
import software.amazon.awssdk.services.ec2.model.GroupIdentifier;
import software.amazon.awssdk.services.ec2.model.Image;
import software.amazon.awssdk.services.ec2.model.Instance;
import software.amazon.awssdk.services.ec2.model.InstanceState;
import software.amazon.awssdk.services.ec2.model.IpPermission;
import software.amazon.awssdk.services.ec2.model.IpRange;
import software.amazon.awssdk.services.ec2.model.ModifyImageAttributeRequest;
import software.amazon.awssdk.services.ec2.model.Placement;
import software.amazon.awssdk.services.ec2.model.Reservation;
import software.amazon.awssdk.services.ec2.model.RevokeSecurityGroupIngressRequest;
import software.amazon.awssdk.services.ec2.model.RunInstancesMonitoringEnabled;
import software.amazon.awssdk.services.ec2.model.RunInstancesRequest;
import software.amazon.awssdk.services.ec2.model.SecurityGroup;
import software.amazon.awssdk.services.ec2.model.ShutdownBehavior;
import software.amazon.awssdk.services.ec2.model.StopInstancesRequest;
import software.amazon.awssdk.services.ec2.model.Subnet;
import software.amazon.awssdk.services.ec2.model.Tag;
import software.amazon.awssdk.services.ec2.model.TerminateInstancesRequest;
import software.amazon.awssdk.services.ec2.model.Vpc;

public class AmazonEC2Provider extends CloudProviderBase
{
	/**
	 * Message templates for every user-facing error and for the fixed region display names, looked
	 * up by key.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( AmazonEC2Provider.class );

	/**
	 * Used with the 64-bit default when instance types are listed without an image to take the
	 * platform from.
	 */
	private static final String DEFAULT_OPERATING_SYSTEM = AmazonEC2Platform.UBUNTU.getName();
	private static final String DEFAULT_PROCESSOR_ARCHITECTURE = "64";

	/**
	 * Measured from the start time the caller gives createTagsWithoutChecks, so time spent before
	 * that call counts against it.
	 */
	private static final long SETTING_TAGS_TIMEOUT = 180 * 1000; //180 seconds
	private static final long THREAD_SLEEP_INTERVAL = 1000; //1 second
	private static final long WAIT_FOR_INSTANCES_STATE_TIMEOUT = 600 * 1000; //600 seconds
	private static final long WAIT_FOR_AMIS_STATE_TIMEOUT = 600 * 1000; //600 seconds

	/**
	 * Text that starts the SDK's appended service details in exception messages;
	 * prepareErrorMessage cuts the message there.
	 */
	private static final String ERROR_EXTRA_DETAILS_MARKER = " (Service: AmazonEC2";
	/**
	 * When a launch error message contains this text, launchInstances rewrites it to name the
	 * region and instance type.
	 */
	private static final String CONFIG_NOT_SUPPORTED_MARKER = "configuration is currently not supported";

	/**
	 * Null until doConnect and again after doDisconnect; the NotYetConnectedException checks test
	 * this field.
	 */
	private Ec2Client amazonEC2;
	/**
	 * Region chosen by the last doConnect; getCurrentRegionInfo throws while it is null, and
	 * pricing and instance type lookups need it.
	 */
	private AmazonEC2RegionInfo currentRegionInfo;
	private AmazonEC2Credentials credentials;
	/**
	 * Created lazily by getAmazonWebService, so region and pricing lookups work before any EC2
	 * connection exists.
	 */
	private AmazonWebService amazonWebService = null;

	/**
	 * Only stores the credentials; no client exists until doConnect builds one from them.
	 */
	public AmazonEC2Provider( AmazonEC2Credentials credentials )
	{
		super();

		this.credentials = credentials;
	}

	/**
	 * Lazy getter that reuses one service instance per provider; it has no synchronization, so
	 * concurrent first calls may each create an instance.
	 */
	protected AmazonWebService getAmazonWebService()
	{
		if( amazonWebService == null )
			amazonWebService = new AmazonWebService();

		return amazonWebService;
	}

	/**
	 * Maps null to an empty string so security groups outside a VPC get an empty VPC id, which
	 * getSecurityGroupInfo tests with isNullOrEmpty.
	 */
	private String getStringValue( String value )
	{
		return value == null ? "" : value;
	}

	/**
	 * Joins two messages with a newline, without a leading newline when the source is empty; for
	 * example "" and "x" give "x", while "a" and "x" give "a\nx".
	 */
	private String appendMessage( String source, String messageToAppend )
	{
		String result = source;
		if( !result.isEmpty() )
			result += "\n";
		result += messageToAppend;

		return result;
	}

	/**
	 * Cuts the message off one character before the index where the marker is found. When the
	 * marker is absent indexOf returns -1, giving -2, and when it starts the message the result is
	 * -1; both fail the greater-than-zero test and return the message unchanged.
	 */
	private String prepareErrorMessage( String source )
	{
		String result = source;

		int extraDetailsStart = source.indexOf( ERROR_EXTRA_DETAILS_MARKER ) - 1;
		if( extraDetailsStart > 0 )
			result = source.substring( 0, extraDetailsStart );

		return result;
	}

	/**
	 * Fills the details template with a summary and the trimmed details, so every wrapped error
	 * has the same shape.
	 */
	private String getErrorMessage( String errorSummary, String errorDetails )
	{
		return String.format( messages.get( "AmazonEC2Provider.Error.ErrorDetailsTemplate" ), errorSummary,
				prepareErrorMessage( errorDetails ) );
	}

	/**
	 * Always throws; the declared throws clause is what lets callers end a catch block with it.
	 */
	private void throwException( String message, Exception e ) throws Exception
	{
		throw new Exception( message, e );
	}

	private void throwException( String errorSummary, String errorDetails, Exception e ) throws Exception
	{
		throwException( getErrorMessage( errorSummary, errorDetails ), e );
	}

	/**
	 * A null name falls back to the default region without asking the catalog; any other name must
	 * match a catalog display name exactly, or an exception names the missing region.
	 */
	private AmazonEC2RegionInfo getRegionInfoByDisplayName( String displayName ) throws Exception
	{
		if( displayName == null )
			return getDefaultRegionInfo();

		for( AmazonEC2RegionInfo region : getRegionsInfo() )
			if( region.getDisplayName().equals( displayName ) )
				return region;

		throw new Exception( String.format( messages.get( "AmazonEC2Provider.Error.UnableToGetRegionInfo" ), displayName ) );
	}

	private URI createEndpointUri( String endpoint )
	{
		if( !( endpoint.startsWith( "http://" ) || endpoint.startsWith( "https://" ) ) )
			endpoint = "https://" + endpoint;

		return URI.create( endpoint );
	}

	/**
	 * Null parameters mean the default region; otherwise the parameters must be
	 * AmazonEC2ConnectionParams, or the cast throws ClassCastException. The region name is
	 * resolved through the catalog, then the client is built with the fixed US_EAST_1 region
	 * setting and an endpoint override taken from the chosen region, so requests go to the chosen
	 * region's endpoint.
	 */
	@Override
	protected void doConnect( @Nullable CloudConnectionParams connectionParams ) throws Exception
	{
		AmazonEC2ConnectionParams ec2ConnectionParams;
		if( connectionParams != null )
			ec2ConnectionParams = ( AmazonEC2ConnectionParams )connectionParams;
		else
			ec2ConnectionParams = new AmazonEC2ConnectionParams( getDefaultRegionInfo().getDisplayName() );

		currentRegionInfo = getRegionInfoByDisplayName( ec2ConnectionParams.getRegionDisplayName() );

		Ec2ClientBuilder clientBuilder = Ec2Client.builder().region( Region.US_EAST_1 )
				.credentialsProvider( StaticCredentialsProvider.create( credentials ) )
				.endpointOverride( createEndpointUri( currentRegionInfo.getEndpoint() ) );
		amazonEC2 = clientBuilder.build();
	}

	@Override
	public void checkConnection() throws Exception
	{
		// Fails if the region catalog cannot be read, before any EC2 request is made.
		getRegionsInfo();
		// the regions come from the catalog; a call to the region's service checks the credentials
		getAvailabilityZonesInfo();
	}

	/**
	 * Delegates to the web service using the current region's name, so it throws when there is no
	 * connection.
	 */
	public double getRunPrice( String instancesType, String platform, long usagePeriodMs, long instancesCount )
			throws Exception
	{
		return getAmazonWebService().getRunPrice( getCurrentRegionInfo().getName(), instancesType, platform,
				usagePeriodMs, instancesCount );
	}

	/**
	 * Polls describeInstances once a second until every listed instance reports desiredState, then
	 * returns normally. It stops early when every instance still outside that state is terminated,
	 * and stops at the timeout; both early exits throw an exception listing the offending ids with
	 * their state names, any last describe error and a timeout note.
	 */
	private void waitForInstancesState( List<String> instancesIds, AmazonEC2InstanceState desiredState, long timeoutMs )
			throws Exception
	{
		long startTime = AbsoluteTime.currentTimeMillis();
		String notDesiredStateInstancesIdsAndStates;
		String errorMessage;
		boolean timeoutExpired;
		while( true )
		{
			// terminated instances can never reach the desired state, so waiting for them is pointless
			boolean onlyTerminatedInstancesLeft = true;
			// Rebuilt on every pass so the final message reflects only the last poll, as "id
			// (state), id (state)".
			notDesiredStateInstancesIdsAndStates = "";
			try
			{
				List<AmazonEC2InstanceInfo> instancesInfo = getInstancesInfo( instancesIds );
				for( AmazonEC2InstanceInfo instanceInfo : instancesInfo )
				{
					if( instanceInfo.getState() != desiredState )
					{
						notDesiredStateInstancesIdsAndStates +=
								String.format( "%s (%s), ", instanceInfo.getId(), instanceInfo.getStateName() );

						if( instanceInfo.getState() != AmazonEC2InstanceState.TERMINATED )
							onlyTerminatedInstancesLeft = false;
					}
				}

				// Normal exit: no instance was outside the desired state. When the desired state
				// is TERMINATED, terminated instances match it and never reach the terminated-only
				// branch.
				if( onlyTerminatedInstancesLeft && notDesiredStateInstancesIdsAndStates.isEmpty() )
					return;

				// Removes the trailing ", " added after the last entry.
				if( notDesiredStateInstancesIdsAndStates.length() > 1 )
					notDesiredStateInstancesIdsAndStates =
							notDesiredStateInstancesIdsAndStates.substring( 0,
									notDesiredStateInstancesIdsAndStates.length() - 2 );

				errorMessage = "";
			}
			catch( Exception e )
			{
				errorMessage = prepareErrorMessage( e.getMessage() );
				onlyTerminatedInstancesLeft = false;
			}

			// Checked after the poll, so at least one describe call happens even with a zero
			// timeout.
			timeoutExpired = AbsoluteTime.currentTimeMillis() - startTime > timeoutMs;
			if( onlyTerminatedInstancesLeft || timeoutExpired )
				break;

			Thread.sleep( THREAD_SLEEP_INTERVAL );
		}

		String errorMessageDetails = "";

		if( !StringUtils.isNullOrEmpty( notDesiredStateInstancesIdsAndStates ) )
			errorMessageDetails = String.format(
					messages.get( "AmazonEC2Provider.Error.NotAllInstancesHaveDesiredState" ),
					desiredState.getName(), notDesiredStateInstancesIdsAndStates );

		if( !StringUtils.isNullOrEmpty( errorMessage ) )
			errorMessageDetails = appendMessage( errorMessageDetails, errorMessage );

		if( timeoutExpired )
			errorMessageDetails =
					appendMessage( errorMessageDetails,
							messages.get( "AmazonEC2Provider.Error.TimeoutHasExpired" ) );

		throw new Exception( errorMessageDetails );
	}

	/**
	 * Asks for exactly getCount() instances (min equals max), so the service launches all of them
	 * or none. The ids are collected first, then the method optionally waits for RUNNING and tags
	 * the instances. Any failure after launch terminates whatever was created and throws one
	 * message that combines the launch error with any termination error.
	 */
	@Override
	public List<String> launchInstances( CloudLaunchInstancesParams launchInstancesParams, boolean waitFor )
			throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		List<String> newInstancesIds = new ArrayList<String>();
		// The parameters must be the EC2 subclass; any other type throws ClassCastException before
		// the try block.
		AmazonEC2LaunchInstancesParams instancesParams = ( AmazonEC2LaunchInstancesParams )launchInstancesParams;
		try
		{
			// User data is sent base64-encoded from the string's default-charset bytes, and a
			// shutdown started inside the instance terminates it instead of stopping it.
			RunInstancesRequest request = RunInstancesRequest.builder()
					.imageId( instancesParams.getImageId() )
					.maxCount( instancesParams.getCount() )
					.minCount( instancesParams.getCount() )
					.instanceType( instancesParams.getInstancesType() )
					.securityGroupIds( instancesParams.getSecurityGroupIds() )
					.monitoring( RunInstancesMonitoringEnabled.builder().enabled( instancesParams.getCloudWatchMonitoring() ).build() )
					.placement( Placement.builder().availabilityZone( instancesParams.getAvailabilityZone() ).build() )
					.subnetId( instancesParams.getSubnetId() )
					.userData( Base64.getEncoder().encodeToString( instancesParams.getUserData().getBytes() ) )
					.instanceInitiatedShutdownBehavior( ShutdownBehavior.TERMINATE )
					.build();

			List<Instance> newInstances = amazonEC2.runInstances( request ).instances();
			int newInstancesCount = newInstances.size();
			for( Instance instance : newInstances )
				newInstancesIds.add( instance.instanceId() );

			// Throwing here lands in the catch below, which terminates the instances that did
			// start.
			if( newInstancesCount != instancesParams.getCount() )
				throw new Exception(
						String.format(
								messages.get( "AmazonEC2Provider.Error.UnableToLaunchRequestedNumberOfInstances" ),
								instancesParams.getCount(), newInstancesCount ) );

			if( waitFor )
				waitForInstancesState( newInstancesIds, AmazonEC2InstanceState.RUNNING, WAIT_FOR_INSTANCES_STATE_TIMEOUT );

			// Tagging retries for up to the tag timeout; if it still fails, the newly launched
			// instances are terminated by the catch block.
			setInstanceTags( newInstancesIds, instancesParams.getTags() );
		}
		catch( Exception e )
		{
			String terminateInstancesMessage = "";
			try
			{
				// Terminates with waitFor true, so the error is thrown only after cleanup has
				// finished or has itself failed; an empty id list returns at once.
				AmazonEC2TerminateInstancesParams terminateInstancesParams =
						new AmazonEC2TerminateInstancesParams( newInstancesIds );
				terminateInstances( terminateInstancesParams, true );
			}
			catch( Exception te )
			{
				terminateInstancesMessage = te.getMessage();
			}

			String eMessage = e.getMessage();
			// For example, a service error containing "configuration is currently not supported"
			// is wrapped in a template that adds the region display name and the requested
			// instance type.
			if( eMessage.contains( CONFIG_NOT_SUPPORTED_MARKER ) )
				eMessage =
						String.format(
								messages.get( "AmazonEC2Provider.Error.LaunchConfigIsNotSupported" ),
								getCurrentRegionInfo().getDisplayName(), instancesParams.getInstancesType(), eMessage );

			String errorMessage =
					getErrorMessage(
							messages.get( "AmazonEC2Provider.Error.UnableToLaunchInstances" ),
							eMessage );

			if( !StringUtils.isNullOrEmpty( terminateInstancesMessage ) )
				errorMessage = appendMessage( errorMessage, terminateInstancesMessage );

			throwException( errorMessage, e );
		}

		return newInstancesIds;
	}

	/**
	 * An empty id list returns without a request. With waitFor, this blocks for up to the
	 * instance-state timeout until every instance reports STOPPED; all failures are rewrapped with
	 * the stop error summary.
	 */
	@Override
	public void stopInstances( CloudStopInstancesParams stopInstancesParams, boolean waitFor ) throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		try
		{
			// Cast inside the try, so a wrong parameter type is reported through the same wrapped
			// error.
			AmazonEC2StopInstancesParams instancesParams = ( AmazonEC2StopInstancesParams )stopInstancesParams;
			if( instancesParams.getInstanceIds().size() == 0 )
				return;

			StopInstancesRequest request = StopInstancesRequest.builder().instanceIds( instancesParams.getInstanceIds() ).build();
			amazonEC2.stopInstances( request );

			if( waitFor )
				waitForInstancesState( instancesParams.getInstanceIds(), AmazonEC2InstanceState.STOPPED,
						WAIT_FOR_INSTANCES_STATE_TIMEOUT );
		}
		catch( Exception e )
		{
			throwException( messages.get( "AmazonEC2Provider.Error.UnableToStopInstances" ), e.getMessage(), e );
		}
	}

	/**
	 * Same flow as stopInstances, but the target state is TERMINATED; launchInstances also calls
	 * this to clean up after a failed launch.
	 */
	@Override
	public void terminateInstances( CloudTerminateInstancesParams terminateInstancesParams, boolean waitFor )
			throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		try
		{
			AmazonEC2TerminateInstancesParams instancesParams = ( AmazonEC2TerminateInstancesParams )terminateInstancesParams;
			if( instancesParams.getInstanceIds().size() == 0 )
				return;

			TerminateInstancesRequest request = TerminateInstancesRequest.builder().instanceIds( instancesParams.getInstanceIds() ).build();
			amazonEC2.terminateInstances( request );

			if( waitFor )
				waitForInstancesState( instancesParams.getInstanceIds(), AmazonEC2InstanceState.TERMINATED,
						WAIT_FOR_INSTANCES_STATE_TIMEOUT );
		}
		catch( Exception e )
		{
			throwException( messages.get( "AmazonEC2Provider.Error.UnableToTerminateInstances" ), e.getMessage(), e );
		}
	}

	/**
	 * Returns a fixed account id; getLoadUINGAmisInfo lists images owned by that id.
	 */
	public AmazonEC2AccountInfo getLoadUINGAccountInfo()
	{
		return new AmazonEC2AccountInfo( "123456789012" );
	}

	/**
	 * Takes the account id from the owner of the first security group the client can see, and
	 * fails when the region returns no groups.
	 */
	public AmazonEC2AccountInfo getAccountInfo() throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		List<SecurityGroup> securityGroups;

		securityGroups = amazonEC2.describeSecurityGroups().securityGroups();

		if( securityGroups.size() > 0 )
		{
			SecurityGroup group = securityGroups.get( 0 );
			return new AmazonEC2AccountInfo( group.ownerId() );
		}
		else
			throw new Exception( messages.get( "AmazonEC2Provider.Error.UnableToGetAccountInfo" ) );
	}

	/**
	 * Builds its region info from fixed values instead of the catalog.
	 */
	public AmazonEC2RegionInfo getDefaulTestRegionInfo()
	{
		return new AmazonEC2RegionInfo( "us-west-2a",
				messages.get( "AmazonEC2Provider.Region.USWestOrigon.DisplayName" ), "ec2.us-west-2a.amazonaws.com", true );
	}

	//us-east-1
	public AmazonEC2RegionInfo getDefaultRegionInfo()
	{
		// Fixed region info used when doConnect gets no parameters or no region display name; it
		// does not come from the catalog.
		return new AmazonEC2RegionInfo( "us-east-1",
				messages.get( "AmazonEC2Provider.Region.USEastNVirginia.DisplayName" ), "ec2.us-east-1.amazonaws.com",
				true );
	}

	/**
	 * Throws a wrapped "no connection" error until doConnect has set the current region.
	 */
	public AmazonEC2RegionInfo getCurrentRegionInfo() throws Exception
	{
		if( currentRegionInfo == null )
			throw new Exception(
					getErrorMessage(
							messages.get( "AmazonEC2Provider.Error.UnableToGetCurrentRegionInfo" ),
							messages.get( "AmazonEC2Provider.Error.ThereIsNoConnectionToAmazonEC2" ) ) );

		return currentRegionInfo;
	}

	/**
	 * Sorts the given list in place and returns the same list: entries that are null or have no
	 * display name come first, and the rest are ordered by display name, ignoring case.
	 */
	private static List<AmazonEC2RegionInfo> sortRegionsInfo( List<AmazonEC2RegionInfo> sourceList )
	{
		List<AmazonEC2RegionInfo> result = sourceList;
		Collections.sort( result, new Comparator<AmazonEC2RegionInfo>()
		{
			@Override
			public int compare( AmazonEC2RegionInfo object1, AmazonEC2RegionInfo object2 )
			{
				if( object1 == null || object1.getDisplayName() == null )
				{
					if( object2 == null || object2.getDisplayName() == null )
						return 0;

					return -1;
				}
				else if( object2 == null || object2.getDisplayName() == null )
					return 1;

				return object1.getDisplayName().compareToIgnoreCase( object2.getDisplayName() );
			}
		} );

		return result;
	}

	/**
	 * Builds a fresh, sorted list from the web service's region catalog on every call; nothing is
	 * cached here.
	 */
	public List<AmazonEC2RegionInfo> getRegionsInfo() throws Exception
	{
		JsonRegions regions = getAmazonWebService().getRegions();

		List<AmazonEC2RegionInfo> result = new ArrayList<AmazonEC2RegionInfo>();
		for( JsonRegion region : regions.getRegions() )
			result.add( new AmazonEC2RegionInfo( region.getName(), region.getDisplayName(), region.getEndpoint(),
					region.isSupportsEC2Classic() ) );

		return sortRegionsInfo( result );
	}

	public List<AmazonEC2SubnetInfo> getSubnetsInfo() throws Exception
	{
		return getSubnetsInfoEx( null, null );
	}

	/**
	 * Both filters are optional and combined, each added by rebuilding the request through
	 * toBuilder. Subnet ids are passed as ids, while VPC ids become a "vpc-id" filter; with both
	 * null, every subnet visible in the region is returned.
	 */
	public List<AmazonEC2SubnetInfo> getSubnetsInfoEx( @Nullable List<String> subnetsIds,
			@Nullable List<String> vpcsIds ) throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DescribeSubnetsRequest request = DescribeSubnetsRequest.builder().build();
		if( subnetsIds != null )
			request = request.toBuilder().subnetIds( subnetsIds ).build();
		if( vpcsIds != null )
			request = request.toBuilder().filters( Filter.builder().name( "vpc-id" ).values( vpcsIds ).build() ).build();

		DescribeSubnetsResponse subnetsInfo = amazonEC2.describeSubnets( request );

		List<AmazonEC2SubnetInfo> result = new ArrayList<AmazonEC2SubnetInfo>();
		for( Subnet subnet : subnetsInfo.subnets() )
			result.add( new AmazonEC2SubnetInfo( subnet.subnetId(), subnet.state().name(), subnet.availabilityZone(),
					subnet.availableIpAddressCount(), subnet.cidrBlock(), subnet.vpcId(),
					getTagsInfo( subnet.tags() ) ) );

		return result;
	}

	/**
	 * Looks up one subnet by id and throws a "subnet not found" error when the response is empty.
	 */
	public String getSubnetVpcId( String subnetId ) throws Exception
	{
		List<AmazonEC2SubnetInfo> subnetsInfo = getSubnetsInfoEx( Collections.singletonList( subnetId ), null );
		if( subnetsInfo.size() < 1 )
			throw new Exception( String.format( messages.get( "AmazonEC2Provider.Error.SubnetNotFound" ), subnetId ) );

		return subnetsInfo.get( 0 ).getVpcId();
	}

	public List<AmazonEC2VpcInfo> getVpcsInfo() throws Exception
	{
		return getVpcsInfoEx( null );
	}

	/**
	 * A null list describes every VPC; state and tenancy are turned into strings by enumValue,
	 * which keeps nulls.
	 */
	public List<AmazonEC2VpcInfo> getVpcsInfoEx( @Nullable List<String> vpcsIds ) throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DescribeVpcsRequest request = DescribeVpcsRequest.builder().build();
		if( vpcsIds != null )
			request = request.toBuilder().vpcIds( vpcsIds ).build();

		DescribeVpcsResponse vpcsInfo = amazonEC2.describeVpcs( request );

		List<AmazonEC2VpcInfo> result = new ArrayList<AmazonEC2VpcInfo>();
		for( Vpc vpc : vpcsInfo.vpcs() )
			result.add( new AmazonEC2VpcInfo( vpc.vpcId(), enumValue( vpc.state() ), vpc.cidrBlock(),
					vpc.dhcpOptionsId(), enumValue( vpc.instanceTenancy() ), getTagsInfo( vpc.tags() )) );

		return result;
	}

	/**
	 * Also used by checkConnection as the first call that really reaches the regional endpoint.
	 */
	public List<AmazonEC2AvailabilityZoneInfo> getAvailabilityZonesInfo() throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DescribeAvailabilityZonesResponse availabilityZonesInfo = amazonEC2.describeAvailabilityZones();

		List<AmazonEC2AvailabilityZoneInfo> result = new ArrayList<AmazonEC2AvailabilityZoneInfo>();
		for( AvailabilityZone availabilityZone : availabilityZonesInfo.availabilityZones() )
			result.add( new AmazonEC2AvailabilityZoneInfo( availabilityZone.zoneName() ) );

		return result;
	}

	/**
	 * Copies key and value pairs one to one, keeping their order.
	 */
	private List<AmazonEC2TagInfo> getTagsInfo( List<Tag> tags )
	{
		List<AmazonEC2TagInfo> result = new ArrayList<AmazonEC2TagInfo>();
		for( Tag tag : tags )
			result.add( new AmazonEC2TagInfo( tag.key(), tag.value() ) );

		return result;
	}

	/**
	 * Reverse of getTagsInfo: the info name becomes the tag key.
	 */
	private List<Tag> getTags( List<AmazonEC2TagInfo> tagsInfo )
	{
		List<Tag> result = new ArrayList<Tag>();
		for( AmazonEC2TagInfo tagInfo : tagsInfo )
			result.add( Tag.builder().key( tagInfo.getName() ).value( tagInfo.getValue() ).build() );

		return result;
	}

	/**
	 * Single-image form of waitForAmisState with the same timeout and error rules.
	 */
	public boolean waitForAmiState( String amiId, AmazonEC2ImageState desiredState, long timeoutMs, boolean interruptIfError )
			throws Exception
	{
		return waitForAmisState( Collections.singletonList( amiId ), desiredState, timeoutMs, interruptIfError );
	}

	/**
	 * Polls describeImages once a second until no listed image is outside desiredState and returns
	 * true. A timeout of zero or less waits with no limit. When the timeout passes, it throws if
	 * interruptIfError is set and returns false otherwise. Describe failures are retried the same
	 * way until the timeout.
	 */
	public boolean waitForAmisState( List<String> amisIds, AmazonEC2ImageState desiredState, long timeoutMs, boolean interruptIfError ) throws Exception
	{
		long startTime = AbsoluteTime.currentTimeMillis();

		// For DEREGISTERED, any image still returned counts as not done, so the wait ends only
		// when describeImages returns none of the ids.
		boolean checkForDeregistration = desiredState == AmazonEC2ImageState.DEREGISTERED;
		while( true )
		{
			List<AmazonEC2AmiInfo> amisInfo;
			try
			{
				amisInfo = getAmisInfo( amisIds, null );
			}
			catch( Exception e )
			{
				//the images may be temporarily unavailable, e.g. right after deregistration, so retry
				if( ( timeoutMs > 0 ) && ( AbsoluteTime.currentTimeMillis() - startTime >= timeoutMs ) )
				{
					if( interruptIfError )
						throw e;
					else
						return false;
				}
				ReadyTools.sleep( THREAD_SLEEP_INTERVAL );
				continue;
			}

			String notDesiredStateIds = "";
			for( AmazonEC2AmiInfo amiInfo : amisInfo )
			{
				if( ( checkForDeregistration ) || ( amiInfo.getState() != desiredState ) )
					notDesiredStateIds += String.format( "{%s} ({%s}), ", amiInfo.getId(), amiInfo.getStateName() );
			}

			// Removes the trailing ", " from the collected list of ids and states.
			if( notDesiredStateIds.length() > 1 )
				notDesiredStateIds = notDesiredStateIds.substring( 0, notDesiredStateIds.length() - 2 );

			if( StringUtils.isNullOrEmpty( notDesiredStateIds ) )
				break;
			else if( ( timeoutMs > 0 ) && ( System.currentTimeMillis() - startTime >= timeoutMs ) )
			{
				if( interruptIfError )
					throw new Exception( getErrorMessage(
							String.format( messages.get( "AmazonEC2Provider.Error.NotAllImagesHaveDesiredState" ),
									desiredState.getName(), notDesiredStateIds ),
							messages.get( "AmazonEC2Provider.Error.TimeoutHasExpired" ) ) );
				else
					return false;
			}

			ReadyTools.sleep( THREAD_SLEEP_INTERVAL );
		}

		return true;
	}

	/**
	 * Matches on platform details first, or on the image location when details are empty, after
	 * lowercasing. The order matters: "win" is tested before "linux", so "SUSE Linux" gives SUSE
	 * instead of LINUX. For example, null details with location "ubuntu/images/..." give UBUNTU,
	 * and two empty inputs give UNKNOWN.
	 */
	private AmazonEC2Platform getAmiPlatform( String platformDetailsValue, String imageLocation )
	{
		String checkedValue = platformDetailsValue;

		if( StringUtils.isNullOrEmpty( checkedValue ) )
		{
			if( StringUtils.isNullOrEmpty( imageLocation ) )
				return AmazonEC2Platform.UNKNOWN;

			checkedValue = imageLocation;
		}

		checkedValue = checkedValue.toLowerCase();

		if( checkedValue.contains( "win" ) )
			return AmazonEC2Platform.WINDOWS;
		else if( checkedValue.contains( "suse" ) )
			return AmazonEC2Platform.SUSE;
		else if( checkedValue.contains( "rhel" ) )
			return AmazonEC2Platform.RHEL;
		else if( checkedValue.contains( "ubuntu" ) )
			return AmazonEC2Platform.UBUNTU;
		else if( checkedValue.contains( "fedora" ) )
			return AmazonEC2Platform.FEDORA;
		else if( checkedValue.contains( "debian" ) )
			return AmazonEC2Platform.DEBIAN;
		else if( checkedValue.contains( "centos" ) )
			return AmazonEC2Platform.CENT_OS;
		else if( checkedValue.contains( "linux" ) )
			return AmazonEC2Platform.LINUX;

		return AmazonEC2Platform.UNKNOWN;
	}

	/**
	 * Creates an image from the instance and then tags it, but only when tags were given and an
	 * image id came back; tagging failures surface after the image already exists.
	 */
	public String createAmi( String instanceId, String name, String description, List<AmazonEC2TagInfo> tagsInfo )
			throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		CreateImageRequest request = CreateImageRequest.builder().instanceId( instanceId ).name( name )
				.description( description ).build();
		String imageId = amazonEC2.createImage( request ).imageId();

		if( ( tagsInfo != null ) && !StringUtils.isNullOrEmpty( imageId ) )
			setAmiTags( Arrays.asList( imageId ), tagsInfo );

		return imageId;
	}

	/**
	 * Copies an image from sourceRegion into the connected region; the returned id belongs to the
	 * new copy, and tags follow the same rule as createAmi.
	 */
	public String copyAmi( String sourceId, String sourceRegion, String name, String description,
			List<AmazonEC2TagInfo> tagsInfo ) throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		CopyImageRequest request = CopyImageRequest.builder().sourceImageId( sourceId )
				.sourceRegion( sourceRegion ).name( name ).description( description ).build();
		String imageId = amazonEC2.copyImage( request ).imageId();

		if( ( tagsInfo != null ) && !StringUtils.isNullOrEmpty( imageId ) )
			setAmiTags( Arrays.asList( imageId ), tagsInfo );

		return imageId;
	}

	/**
	 * Adds or removes launch permissions for user ids and/or user groups. With both lists null or
	 * empty, it either returns silently or throws, depending on interruptIfError. Any failure is
	 * rewrapped in a new Exception whose message is empty, with the cause attached.
	 */
	private void modifyAmiPermissions( String amiId, AmazonEC2AmiModifyPermissionAction action, List<String> userIds,
			List<String> groups, boolean interruptIfError ) throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		try
		{
			if( ( userIds == null || userIds.size() == 0 )
					&& ( groups == null || groups.size() == 0 ) )
			{
				if( interruptIfError )
					throw new Exception( "" );
				else
					return;
			}

			ModifyImageAttributeRequest request = ModifyImageAttributeRequest.builder().imageId( amiId ).attribute( "launchPermission" )
					.operationType( action == AmazonEC2AmiModifyPermissionAction.ADD ? "add" : "remove" ).build();

			if( userIds != null )
				request = request.toBuilder().userIds( userIds ).build();

			if( groups != null )
				request = request.toBuilder().userGroups( groups ).build();

			amazonEC2.modifyImageAttribute( request );
		}
		catch( Exception e )
		{
			throwException( "", e );
		}
	}

	/**
	 * Uses the "all" group with no user ids, so PUBLIC adds launch permission for everyone and any
	 * other value removes it; errors are not raised for empty lists because interruptIfError is
	 * false.
	 */
	public void setAmiVisibility( String amiId, AmazonEC2AmiVisibility visibility ) throws Exception
	{
		modifyAmiPermissions( amiId,
				visibility == AmazonEC2AmiVisibility.PUBLIC ? AmazonEC2AmiModifyPermissionAction.ADD
						: AmazonEC2AmiModifyPermissionAction.REMOVE, null, Collections.singletonList( "all" ), false );
	}

	/**
	 * Matches the service state string against enum names, ignoring case; a null or unrecognised
	 * string gives UNKNOWN.
	 */
	private AmazonEC2ImageState getImageState( String imageState )
	{
		for( AmazonEC2ImageState state : AmazonEC2ImageState.values() )
		{
			if( state.getName().equalsIgnoreCase( imageState ) )
				return state;
		}

		return AmazonEC2ImageState.UNKNOWN;
	}

	/**
	 * Returns null for block devices with no EBS part, such as ephemeral ones; a missing volume
	 * size becomes 0.
	 */
	@Nullable
	private AmazonEC2EbsInfo getEbsInfo( EbsBlockDevice ebs )
	{
		if( null != ebs )
			return new AmazonEC2EbsInfo( ebs.snapshotId(), ebs.volumeSize() != null ? ebs.volumeSize() : 0, ebs.deleteOnTermination() );
		return null;
	}

	/**
	 * Keeps one entry per mapping, with null EBS info for non-EBS devices, which deleteAmi skips.
	 */
	private List<AmazonEC2BlockDeviceInfo> getBlockDevicesInfo( List<BlockDeviceMapping> devices )
	{
		List<AmazonEC2BlockDeviceInfo> result = new ArrayList<AmazonEC2BlockDeviceInfo>();
		for( BlockDeviceMapping bdm : devices )
			result.add( new AmazonEC2BlockDeviceInfo( bdm.deviceName(), bdm.virtualName(), getEbsInfo( bdm.ebs() ) ) );

		return result;
	}

	/**
	 * Optional id and owner filters are combined as in getSubnetsInfoEx. Only images whose type
	 * string equals the AMI type name are returned, so other image types in the response are
	 * dropped. Each AMI carries both the mapped state enum and the raw state string.
	 */
	private List<AmazonEC2AmiInfo> getAmisInfo( @Nullable List<String> amisIds, @Nullable String ownerId )
			throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DescribeImagesRequest request = DescribeImagesRequest.builder().build();
		if( amisIds != null )
			request = request.toBuilder().imageIds( amisIds ).build();
		if( ownerId != null )
			request = request.toBuilder().owners( Collections.singletonList( ownerId ) ).build();

		DescribeImagesResponse result = amazonEC2.describeImages( request );

		List<AmazonEC2AmiInfo> amis = new ArrayList<AmazonEC2AmiInfo>();

		String machineImageType = AmazonEC2ImageType.AMI.getName();
		for( Image image : result.images() )
		{
			if( machineImageType.equals( enumValue( image.imageType() ) ) )
				amis.add( new AmazonEC2AmiInfo( image.imageId(), image.name(), image.description(),
						getAmiPlatform( enumValue( image.platform() ), image.imageLocation() ), enumValue( image.architecture() ),
						getImageState( enumValue( image.state() ) ), enumValue( image.state() ), image.rootDeviceName(),
						getBlockDevicesInfo( image.blockDeviceMappings() ), getTagsInfo( image.tags() ) ) );
		}

		return amis;
	}

	/**
	 * Looks up one image by id; an empty result gives null, or throws when notNull is set.
	 */
	@Nullable
	public AmazonEC2AmiInfo getAmiInfo( @NotNull String amiId, boolean notNull ) throws Exception
	{
		List<AmazonEC2AmiInfo> amisInfo = getAmisInfo( Collections.singletonList( amiId ), null );

		AmazonEC2AmiInfo result = null;
		if( amisInfo.size() == 0 )
		{
			if( notNull )
				throw new Exception( String.format( messages.get( "AmazonEC2Provider.Error.UnableToGetAmiInfo" ),
						amiId ) );
		}
		else
			result = amisInfo.get( 0 );

		return result;
	}

	/**
	 * Throwing form of getAmiInfo for callers that need the image to exist.
	 */
	public AmazonEC2AmiInfo getAmiInfo( @NotNull String amiId ) throws Exception
	{
		return getAmiInfo( amiId, true );
	}

	/**
	 * Lists images owned by the fixed account id from getLoadUINGAccountInfo.
	 */
	public List<AmazonEC2AmiInfo> getLoadUINGAmisInfo() throws Exception
	{
		return getAmisInfo( null, getLoadUINGAccountInfo().getId() );
	}

	/**
	 * Returns the first of the account's own images whose name equals the given one exactly, or
	 * null; getMyAmisInfo can throw when the account has no security groups.
	 */
	@Nullable
	public AmazonEC2AmiInfo getMyAmiInfoByName( String name ) throws Exception
	{
		for( AmazonEC2AmiInfo amiInfo : getMyAmisInfo() )
		{
			if( amiInfo.getName().equals( name ) )
				return amiInfo;
		}

		return null;
	}

	/**
	 * The owner id comes from getAccountInfo, so listing costs an extra describeSecurityGroups
	 * call.
	 */
	public List<AmazonEC2AmiInfo> getMyAmisInfo() throws Exception
	{
		return getAmisInfo( null, getAccountInfo().getId() );
	}

	public void deleteSnapshot( String id ) throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DeleteSnapshotRequest request = DeleteSnapshotRequest.builder().snapshotId( id ).build();
		amazonEC2.deleteSnapshot( request );
	}

	/**
	 * Deregisters the image, then blocks for up to the image-state timeout until describeImages no
	 * longer returns it, throwing if it is still listed when time runs out.
	 */
	public void deregisterAmi( String amiId ) throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		amazonEC2.deregisterImage( DeregisterImageRequest.builder().imageId( amiId ).build() );

		waitForAmiState( amiId, AmazonEC2ImageState.DEREGISTERED, WAIT_FOR_AMIS_STATE_TIMEOUT, true );
	}

	/**
	 * Image info is read before deregistering because afterwards the image can no longer be
	 * described, and its block device list is needed to find the snapshots. The root device
	 * snapshot is always deleted; other EBS snapshots are deleted only when alsoDeleteEbs is set.
	 */
	public void deleteAmi( String amiId, boolean alsoDeleteEbs ) throws Exception
	{
		AmazonEC2AmiInfo amiInfo = getAmiInfo( amiId );

		deregisterAmi( amiId );

		for( AmazonEC2BlockDeviceInfo blockDeviceInfo : amiInfo.getBlockDevicesInfo() )
		{
			if( ( blockDeviceInfo.getEbsInfo() != null )
					&& ( alsoDeleteEbs || blockDeviceInfo.getDeviceName().equals( amiInfo.getRootDeviceName() ) ) )
				deleteSnapshot( blockDeviceInfo.getEbsInfo().getSnapshotId() );
		}
	}

	private List<String> getSecutiryGroupNames( List<GroupIdentifier> sourceGroups )
	{
		List<String> result = new ArrayList<String>();
		for( GroupIdentifier groupIdentifier : sourceGroups )
			result.add( groupIdentifier.groupName() );

		return result;
	}

	/**
	 * Time elapsed since launch, measured on each call, so repeated listings show a growing value.
	 */
	private long getUsagePeriodMs( Date launchTime )
	{
		return AbsoluteTime.currentTimeMillis() - launchTime.getTime();
	}

	/**
	 * Maps the EC2 numeric state code: 0 pending, 16 running, 32 shutting-down, 48 terminated, 64
	 * stopping and 80 stopped. Any other code gives UNKNOWN.
	 */
	private AmazonEC2InstanceState getInstanceState( InstanceState instanceState )
	{
		switch( instanceState.code() )
		{
		case 0:
			return AmazonEC2InstanceState.PENDING;
		case 16:
			return AmazonEC2InstanceState.RUNNING;
		case 32:
			return AmazonEC2InstanceState.SHUTTING_DOWN;
		case 48:
			return AmazonEC2InstanceState.TERMINATED;
		case 64:
			return AmazonEC2InstanceState.STOPPING;
		case 80:
			return AmazonEC2InstanceState.STOPPED;
		}

		return AmazonEC2InstanceState.UNKNOWN;
	}

	/**
	 * Returns the first instance for the id, or null when the response holds none.
	 */
	@Nullable
	public AmazonEC2InstanceInfo getInstanceInfo( String instanceId ) throws Exception
	{
		List<AmazonEC2InstanceInfo> instancesInfo = getInstancesInfo( Collections.singletonList( instanceId ) );
		AmazonEC2InstanceInfo result = null;
		if( instancesInfo.size() > 0 )
			result = instancesInfo.get( 0 );

		return result;
	}

	/**
	 * Flattens instances from all reservations into one list; a null id list describes every
	 * instance in the region. A missing state reason becomes an empty string, while other optional
	 * fields are passed through as they are.
	 */
	public List<AmazonEC2InstanceInfo> getInstancesInfo( @Nullable List<String> instancesIds ) throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DescribeInstancesRequest request = DescribeInstancesRequest.builder().build();
		if( instancesIds != null )
			request = request.toBuilder().instanceIds( instancesIds ).build();

		DescribeInstancesResponse result = amazonEC2.describeInstances( request );

		List<AmazonEC2InstanceInfo> instances = new ArrayList<AmazonEC2InstanceInfo>();

		for( Reservation reservation : result.reservations() )
		{
			for( Instance instance : reservation.instances() )
				instances
						.add( new AmazonEC2InstanceInfo( instance.instanceId(), instance.imageId(),
								instance.placement().availabilityZone(), enumValue( instance.instanceType() ),
								getSecutiryGroupNames( instance.securityGroups() ), Date.from( instance.launchTime() ),
								getUsagePeriodMs( Date.from( instance.launchTime() ) ), enumValue( instance.architecture() ),
								enumValue( instance.platform() ), instance.publicIpAddress(), instance.privateIpAddress(), instance.publicDnsName(),
								instance.privateDnsName(), instance.vpcId(), instance.subnetId(),
								getInstanceState( instance.state() ), instance.state().nameAsString(),
								instance.stateReason() != null ? instance.stateReason().message() : "",
								instance.stateTransitionReason(), getTagsInfo( instance.tags() ) ) );
		}

		return instances;
	}

	/**
	 * A null image id means no image, so the type list uses the default operating system and
	 * bitness; a given id must exist, or getAmiInfo throws.
	 */
	public List<AmazonEC2InstanceTypeInfo> getInstanceTypesInfoByAmiId( @Nullable String amiId, @Nullable
			String amiType ) throws Exception
	{
		AmazonEC2AmiInfo amiInfo = null;
		if( amiId != null )
			amiInfo = getAmiInfo( amiId );

		return getInstanceTypesInfo( amiInfo, amiType );
	}

	/**
	 * Picks the template with or without clock speed depending on whether the catalog gives one,
	 * so no empty field is printed.
	 */
	private String getInstanceTypeDescription( JsonInstanceType instanceType )
	{
		String result;

		if( StringUtils.isNullOrEmpty( instanceType.getClockSpeed() ) )
			result = String.format( messages.get( "AmazonEC2Provider.Instance.Type.Description.TemplateWithoutClockSpeed" ),
					instanceType.getVCpuCount(), instanceType.getRam(), instanceType.getStorage(), instanceType.getNetworkPerformance() );
		else
			result = String.format( messages.get( "AmazonEC2Provider.Instance.Type.Description.FullTemplate" ),
					instanceType.getVCpuCount(), instanceType.getClockSpeed(), instanceType.getRam(), instanceType.getStorage(),
					instanceType.getNetworkPerformance() );

		return result;
	}

	/**
	 * Architectures containing "386" map to "32", and anything else, including null, maps to "64";
	 * for example "i386" gives "32" and "x86_64" gives "64".
	 */
	private String getAmiBitness( @Nullable String amiArchitecture )
	{
		return ( amiArchitecture != null ) && amiArchitecture.contains( "386" ) ? "32" : DEFAULT_PROCESSOR_ARCHITECTURE;
	}

	/**
	 * Builds the web service query from the image's platform name and bitness, or from the
	 * defaults, plus the current region and amiType, then turns each catalog entry into a name and
	 * description pair.
	 */
	public List<AmazonEC2InstanceTypeInfo> getInstanceTypesInfo( @Nullable AmazonEC2AmiInfo amiInfo,
			@Nullable String amiType ) throws Exception
	{
		String operatingSystem;
		String processorArchitecture;

		if( amiInfo != null )
		{
			operatingSystem = amiInfo.getPlatform().getName();
			processorArchitecture = getAmiBitness( amiInfo.getArchitecture() );
		}
		else
		{
			operatingSystem = DEFAULT_OPERATING_SYSTEM;
			processorArchitecture = DEFAULT_PROCESSOR_ARCHITECTURE;
		}

		JsonInstanceTypes instanceTypes = getAmazonWebService().getInstanceTypes( getCurrentRegionInfo().getName(),
				operatingSystem, processorArchitecture, amiType, null );

		List<AmazonEC2InstanceTypeInfo> result = new ArrayList<AmazonEC2InstanceTypeInfo>();
		for( JsonInstanceType instanceType : instanceTypes.getInstanceTypes() )
			result.add( new AmazonEC2InstanceTypeInfo( instanceType.getName(), getInstanceTypeDescription( instanceType ) ) );

		return result;
	}

	/**
	 * Returns the console output as text decoded from base64 with the default charset, or an empty
	 * string when the service has none yet. The client is used without the connection check.
	 */
	public String getInstanceOutput( String instanceId )
	{
		GetConsoleOutputRequest request = GetConsoleOutputRequest.builder().instanceId( instanceId )
				.build();
		GetConsoleOutputResponse result = amazonEC2.getConsoleOutput( request );
		return StringUtils.hasContent( result.output() ) ? new String( Base64.getDecoder().decode( result.output() ) ) : "";
	}

	/**
	 * Port ranges can be absent in a rule, for example when all protocols are allowed; these
	 * become -1.
	 */
	private int getPort( Integer port )
	{
		return port != null ? port : -1;
	}

	/**
	 * Produces one rule per CIDR range; a permission with no IPv4 ranges still gives one rule,
	 * with an empty source. For example, TCP 22 open to two ranges yields two rules with the same
	 * ports.
	 */
	private List<AmazonEC2SecurityGroupRuleInfo> getSecurityGroupRulesInfo( List<IpPermission> ipPermissions )
	{
		List<AmazonEC2SecurityGroupRuleInfo> result = new ArrayList<AmazonEC2SecurityGroupRuleInfo>();
		for( IpPermission ipPermission : ipPermissions )
		{
			List<String> ranges = ipPermission.ipRanges().stream().map( IpRange::cidrIp ).collect( Collectors.toList() );
			if( ranges.size() == 0 )
				ranges.add( "" );
			for( String range : ranges )
				result.add( new AmazonEC2SecurityGroupRuleInfo( 
						ipPermission.ipProtocol(), 
						getPort( ipPermission.fromPort() ), 
						getPort( ipPermission.toPort() ), range ) );
		}

		return result;
	}

	@Nullable
	public AmazonEC2SecurityGroupInfo getSecurityGroupInfo( String groupName ) throws Exception
	{
		return getSecurityGroupInfo( groupName, null );
	}

	/**
	 * With a VPC id, only a group of that name in that VPC matches. Without one, only groups with
	 * no VPC id match, so a same-named VPC group is skipped. Returns null when nothing matches.
	 */
	@Nullable
	public AmazonEC2SecurityGroupInfo getSecurityGroupInfo( String groupName, @Nullable String vpcId ) throws Exception
	{
		boolean filterByVpcId = !StringUtils.isNullOrEmpty( vpcId );

		for( AmazonEC2SecurityGroupInfo group : getSecurityGroupsInfo() )
		{
			if( group.getName().equals( groupName ) )
			{
				boolean groupRelatedWithVpc = !StringUtils.isNullOrEmpty( group.getVpcId() );
				if( filterByVpcId )
				{
					if( ( groupRelatedWithVpc ) && ( group.getVpcId().equals( vpcId ) ) )
						return group;
					else
						continue;
				}

				if( !groupRelatedWithVpc )
					return group;
			}
		}

		return null;
	}

	/**
	 * Lists every group visible in the region, with inbound and outbound rules converted
	 * separately and a null VPC id stored as an empty string.
	 */
	public List<AmazonEC2SecurityGroupInfo> getSecurityGroupsInfo() throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DescribeSecurityGroupsResponse result = amazonEC2.describeSecurityGroups();

		List<AmazonEC2SecurityGroupInfo> groups = new ArrayList<AmazonEC2SecurityGroupInfo>();

		for( SecurityGroup group : result.securityGroups() )
			groups.add( new AmazonEC2SecurityGroupInfo( group.groupId(), group.groupName(), group.description(),
					getStringValue( group.vpcId() ), getSecurityGroupRulesInfo( group.ipPermissions() ),
					getSecurityGroupRulesInfo( group.ipPermissionsEgress() ) ) );

		return groups;
	}

	/**
	 * Returns the new group's id; a null vpcId leaves the VPC unset in the request.
	 */
	public String createSecurityGroup( String name, String description, String vpcId ) throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		CreateSecurityGroupRequest request = CreateSecurityGroupRequest.builder()
				.groupName( name ).description( description ).vpcId( vpcId ).build();
		return amazonEC2.createSecurityGroup( request ).groupId();
	}

	/**
	 * Deletes by group name, not by id.
	 */
	public void deleteSecurityGroup( String name ) throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		DeleteSecurityGroupRequest request = DeleteSecurityGroupRequest.builder().groupName( name ).build();
		amazonEC2.deleteSecurityGroup( request );
	}

	/**
	 * Each rule becomes its own permission with exactly one CIDR range taken from the rule's
	 * source.
	 */
	private List<IpPermission> getIpPermissions( List<AmazonEC2SecurityGroupRuleInfo> ipRulesInfo )
	{
		List<IpPermission> result = new ArrayList<IpPermission>();
		for( AmazonEC2SecurityGroupRuleInfo rule : ipRulesInfo )
		{
			IpPermission permission;

			permission = IpPermission.builder().ipProtocol( rule.getProtocol() ).fromPort( rule.getFromPort() ).toPort( rule.getToPort() ).ipRanges( IpRange.builder().cidrIp( rule.getSource() ).build() ).build();

			result.add( permission );
		}

		return result;
	}

	/**
	 * Sends all rules in one request and ignores the service error code for an already existing
	 * permission, so adding rules that are already there does not fail. Any other service error is
	 * rethrown.
	 */
	public void addInboundSecurityGroupRules( String groupId, List<AmazonEC2SecurityGroupRuleInfo> ipRulesInfo )
			throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		AuthorizeSecurityGroupIngressRequest ingressRequest = AuthorizeSecurityGroupIngressRequest.builder()
				.groupId( groupId ).ipPermissions( getIpPermissions( ipRulesInfo ) ).build();

		try
		{
			amazonEC2.authorizeSecurityGroupIngress( ingressRequest );
		}
		catch( AwsServiceException e )
		{
			if( !e.awsErrorDetails().errorCode().equals( "InvalidPermission.Duplicate" ) )
				throw e;
		}
	}

	/**
	 * Unlike the add method, every service error is passed to the caller.
	 */
	public void deleteInboundSecurityGroupRules( String groupId, List<AmazonEC2SecurityGroupRuleInfo> ipRulesInfo )
			throws NotYetConnectedException
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		RevokeSecurityGroupIngressRequest revokeRequest = RevokeSecurityGroupIngressRequest.builder()
				.groupId( groupId ).ipPermissions( getIpPermissions( ipRulesInfo ) ).build();
		amazonEC2.revokeSecurityGroupIngress( revokeRequest );
	}

	/**
	 * Drops repeated strings while keeping the order of first appearance.
	 */
	private List<String> removeDuplicates( List<String> source )
	{
		return new ArrayList<String>( new LinkedHashSet<String>( source ) );
	}

	/**
	 * Rejects the whole list before tagging anything when any id lacks the instance prefix "i-".
	 * The start time is taken first, so the check counts toward the tag timeout.
	 */
	private void setInstanceTags( List<String> instancesIds, List<AmazonEC2TagInfo> tagsInfo ) throws Exception
	{
		long startTime = AbsoluteTime.currentTimeMillis();

		for( String resourceId : instancesIds )
		{
			if( !resourceId.startsWith( "i-" ) )
				throw new Exception( messages.get( "AmazonEC2Provider.Error.UnableToSetTagsForAnyResourcesExceptForInstances" ) );
		}

		createTagsWithoutChecks( instancesIds, tagsInfo, startTime );
	}

	/**
	 * No prefix check, so image ids are accepted; the timeout starts now.
	 */
	private void setAmiTags( List<String> amisIds, List<AmazonEC2TagInfo> tagsInfo ) throws Exception
	{
		createTagsWithoutChecks( amisIds, tagsInfo, AbsoluteTime.currentTimeMillis() );
	}

	/**
	 * Tags each resource with its own request and retries the ones that failed once a second until
	 * all succeed or the tag timeout passes. checkedResourcesIds and errors are parallel lists,
	 * where errors holds the last failure message for each remaining id. On timeout, a single
	 * distinct error produces one message listing all ids; otherwise each remaining id gets its
	 * own wrapped message.
	 */
	private void createTagsWithoutChecks( List<String> resourcesIds, List<AmazonEC2TagInfo> tagsInfo, long startTime ) throws Exception
	{
		if( amazonEC2 == null )
			throw new NotYetConnectedException();

		List<String> checkedResourcesIds = new ArrayList<String>( resourcesIds );

		// The placeholder resource is replaced before every send; only the tag list stays fixed.
		CreateTagsRequest request = CreateTagsRequest.builder().resources( Collections.singletonList( "" ) )
				.tags( getTags( tagsInfo ) ).build();

		List<String> errors = new ArrayList<String>( Collections.nCopies( resourcesIds.size(), "" ) );
		while( true )
		{
			// Walking backwards lets remove(i) drop a finished id without shifting the entries
			// still to be visited. For example, with [a, b, c], if b succeeds the lists become [a,
			// c] and [errA, errC].
			for( int i = checkedResourcesIds.size() - 1; i >= 0; i-- )
			{
				request = request.toBuilder().resources( checkedResourcesIds.get( i ) ).build();
				try
				{
					amazonEC2.createTags( request );
					checkedResourcesIds.remove( i );
					errors.remove( i );
				}
				catch( Exception e )
				{
					errors.set( i, e.getMessage() );
				}
			}

			if( checkedResourcesIds.isEmpty() )
				break;
			else if( AbsoluteTime.currentTimeMillis() - startTime > SETTING_TAGS_TIMEOUT )
			{
				List<String> uniqueErrors = removeDuplicates( errors );
				String errorMessage;
				if( uniqueErrors.size() != 1 )
				{
					for( int i = 0; i < errors.size(); i++ )
						errors.set( i, getErrorMessage(
								String.format( messages.get( "AmazonEC2Provider.Error.UnableToSetTagsForInstance" ),
										checkedResourcesIds.get( i ) ), errors.get( i ) ) );

					errorMessage = errors.toString();
				}
				else
					errorMessage = getErrorMessage(
							String.format( messages.get( "AmazonEC2Provider.Error.UnableToSetTagsForInstances" ),
									checkedResourcesIds.toString().replace( "\n", ", " ) ), uniqueErrors.get( 0 ) );

				throw new Exception( errorMessage );
			}

			Thread.sleep( THREAD_SLEEP_INTERVAL );
		}
	}

	/**
	 * Drops the client and the current region, so later client-backed calls throw
	 * NotYetConnectedException and getCurrentRegionInfo throws until doConnect runs again.
	 */
	@Override
	protected void doDisconnect()
	{
		currentRegionInfo = null;
		amazonEC2 = null;
	}

	/**
	 * Null-safe conversion of SDK enums to their string form, used wherever an optional SDK enum
	 * may be absent.
	 */
	private String enumValue( Enum<?> value )
	{
		return null != value ? value.toString() : null;
	}
}
