/*
 * Wraps an EC2 client to launch, stop and terminate instances, build, copy, share and delete
 * machine images, tag instances, manage security group rules, and describe regions, subnets, VPCs,
 * zones and security groups, turning SDK model objects into the program's own info objects. Most
 * methods go through the client that doConnect builds from the stored credentials and points at
 * the chosen region's endpoint. doDisconnect clears that client and the current region, so the two
 * fields hold all connection state. Long operations poll describe calls once a second against
 * fixed timeouts and put the ids still in the wrong state into the error text. Many failures are
 * rethrown as plain Exceptions whose message is a resource-bundle template filled with the service
 * message, trimmed of its trailing service details.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.ec2.AmazonEC2;
import com.amazonaws.services.ec2.model.AuthorizeSecurityGroupIngressRequest;
import com.amazonaws.services.ec2.model.AvailabilityZone;
import com.amazonaws.services.ec2.model.BlockDeviceMapping;
import com.amazonaws.services.ec2.model.CopyImageRequest;
import com.amazonaws.services.ec2.model.CopyImageResult;
import com.amazonaws.services.ec2.model.CreateImageRequest;
import com.amazonaws.services.ec2.model.CreateImageResult;
import com.amazonaws.services.ec2.model.CreateSecurityGroupRequest;
import com.amazonaws.services.ec2.model.CreateSecurityGroupResult;
import com.amazonaws.services.ec2.model.CreateTagsRequest;
import com.amazonaws.services.ec2.model.DeleteSecurityGroupRequest;
import com.amazonaws.services.ec2.model.DeleteSnapshotRequest;
import com.amazonaws.services.ec2.model.DeregisterImageRequest;
import com.amazonaws.services.ec2.model.DescribeAvailabilityZonesResult;
import com.amazonaws.services.ec2.model.DescribeImagesRequest;
import com.amazonaws.services.ec2.model.DescribeImagesResult;
import com.amazonaws.services.ec2.model.DescribeInstancesRequest;
import com.amazonaws.services.ec2.model.DescribeInstancesResult;
import com.amazonaws.services.ec2.model.DescribeRegionsResult;
import com.amazonaws.services.ec2.model.DescribeSecurityGroupsResult;
import com.amazonaws.services.ec2.model.DescribeSubnetsRequest;
import com.amazonaws.services.ec2.model.DescribeSubnetsResult;
import com.amazonaws.services.ec2.model.DescribeVpcsRequest;
import com.amazonaws.services.ec2.model.DescribeVpcsResult;
import com.amazonaws.services.ec2.model.EbsBlockDevice;
import com.amazonaws.services.ec2.model.Filter;
import com.amazonaws.services.ec2.model.GroupIdentifier;
import com.amazonaws.services.ec2.model.Image;
import com.amazonaws.services.ec2.model.Instance;
import com.amazonaws.services.ec2.model.InstanceState;
import com.amazonaws.services.ec2.model.IpPermission;
import com.amazonaws.services.ec2.model.ModifyImageAttributeRequest;
import com.amazonaws.services.ec2.model.Placement;
import com.amazonaws.services.ec2.model.Region;
import com.amazonaws.services.ec2.model.Reservation;
import com.amazonaws.services.ec2.model.RevokeSecurityGroupIngressRequest;
import com.amazonaws.services.ec2.model.RunInstancesRequest;
import com.amazonaws.services.ec2.model.RunInstancesResult;
import com.amazonaws.services.ec2.model.SecurityGroup;
import com.amazonaws.services.ec2.model.StopInstancesRequest;
import com.amazonaws.services.ec2.model.Subnet;
import com.amazonaws.services.ec2.model.Tag;
import com.amazonaws.services.ec2.model.TerminateInstancesRequest;
import com.amazonaws.services.ec2.model.Vpc;
import com.amazonaws.util.Base64;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.util.LoadUIUtils;
import com.eviware.loadui.util.cloud.common.CloudConnectionParams;
import com.eviware.loadui.util.cloud.common.CloudLaunchInstancesParams;
import com.eviware.loadui.util.cloud.common.CloudProviderBase;
import com.eviware.loadui.util.cloud.common.CloudStopInstancesParams;
import com.eviware.loadui.util.cloud.common.CloudTerminateInstancesParams;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

/**
 *
 * AmazonEC2 cloud provider.
 *
 */
public class AmazonEC2Provider extends CloudProviderBase {
	/**
	 * Resource bundle lookup for every user-facing message and region display name; format strings
	 * fetched here are filled in with String.format.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( AmazonEC2Provider.class );

	/**
	 * All timeouts and the poll interval are in milliseconds and are compared against the time
	 * elapsed since the start of each wait loop.
	 */
	private static final long SETTING_TAGS_TIMEOUT = 180 * 1000; // 3 min
	/**
	 * Pause between polls in every wait loop, so a ten-minute wait makes at most about six hundred
	 * describe calls.
	 */
	private static final long THREAD_SLEEP_INTERVAL = 1 * 1000; // 1 sec
	private static final long WAIT_FOR_INSTANCES_STATE_TIMEOUT = 600 * 1000; // 10 min
	private static final long WAIT_FOR_AMIS_STATE_TIMEOUT = 600 * 1000; // 10 min
	/**
	 * Start of the detail suffix that the SDK appends to service error messages;
	 * prepareErrorMessage cuts the message just before it.
	 */
	private static final String ERROR_EXTRA_DETAILS_MARKER = " (Service: AmazonEC2";

	/**
	 * Kept so that each doConnect can build a fresh client from the same credentials.
	 */
	private AmazonEC2Credentials credentials;
	/**
	 * Null until doConnect runs and again after doDisconnect; every method that talks to EC2 goes
	 * through it, so calling one while disconnected fails with a NullPointerException.
	 */
	private AmazonEC2 amazonEC2;
	/**
	 * Region chosen by the last doConnect; getCurrentRegionInfo and getInstanceTypesInfo read it.
	 */
	private AmazonEC2RegionInfo currentRegionInfo;

	/*******************************************************************************************************************
	 * 
	 * Service
	 * 
	 ******************************************************************************************************************/

	public AmazonEC2Provider( AmazonEC2Credentials credentials ) {
		// Only stores the credentials; no client exists until doConnect runs.
		this.credentials = credentials;
	}

	/*******************************************************************************************************************
	 * 
	 * Helper methods
	 * 
	 ******************************************************************************************************************/

	private String getStringValue( String value ) {
		// Maps null to an empty string; security group VPC ids pass through here so
		// getSecurityGroupInfo can treat a missing VPC id and an empty one alike.
		return value == null ? "" : value;
	}

	/**
	 * Adds a newline only when the existing text is non-empty, so a message built up from an empty
	 * string gets no leading blank line: appending "b" to "" gives "b", and appending it to "a"
	 * gives "a", a newline, then "b".
	 */
	private String appendMessage( String message, String messageStringToAppend ) {
		String s = message;
		if( !s.isEmpty() )
			s += "\n";
		return s + messageStringToAppend;
	}

	/**
	 * Cuts the message at the character just before the marker. For "Bad id. (Service: AmazonEC2;
	 * ...)" the marker's space is at 7, index becomes 6 and the result is "Bad id", so the period
	 * goes too. A missing marker gives -2, and a marker at position 0 or 1 gives an index of 0 or
	 * less, which leaves the text whole.
	 */
	private String prepareErrorMessage( String awsMessage ) {
		String s = awsMessage;
		int index = s.indexOf( ERROR_EXTRA_DETAILS_MARKER ) - 1;
		if( index > 0 )
			s = s.substring( 0, index );
		return s;
	}

	/**
	 * Fills the details template with the caller's text first and the trimmed service message
	 * second.
	 */
	private String getErrorMessage( String messageText, String errorDetails ) {
		return String.format( messages.get( "AmazonEC2Provider.Error.ErrorDetailsTemplate" ), messageText,
				prepareErrorMessage( errorDetails ) );
	}

	/**
	 * Always throws; the AWS exception is kept as the cause so its stack trace and error code stay
	 * reachable.
	 */
	private void throwException( String messageText, Exception awsException ) throws Exception {
		throw new Exception( messageText, awsException );
	}

	/**
	 * Same as the overload above, but first merges the details into the message through
	 * getErrorMessage.
	 */
	private void throwException( String messageText, String errorDetails, Exception awsException ) throws Exception {
		throwException( getErrorMessage( messageText, errorDetails ), awsException );
	}

	/**
	 * A null name falls back to the built-in default region without a service call. Any other name
	 * is compared exactly against the display names of the live region list, so this needs a
	 * working client and throws when nothing matches.
	 */
	private AmazonEC2RegionInfo getRegionInfoByDisplayName( String displayName ) throws Exception {
		if( displayName == null )
			return getDefaultRegionInfo();

		for( AmazonEC2RegionInfo item : getRegionsInfo() )
			if( item.getDisplayName().equals( displayName ) )
				return item;

		throw new Exception( String.format( messages.get( "AmazonEC2Provider.Error.UnableToGetRegionInfo" ),
				displayName ) );
	}

	/*******************************************************************************************************************
	 * 
	 * Connection
	 * 
	 ******************************************************************************************************************/

	@Override
	protected void doConnect( @Nullable CloudConnectionParams params ) throws Exception {
		// Null params connect to the default region's display name, which is then still matched
		// against the live region list. The client must be assigned before the region lookup,
		// because getRegionInfoByDisplayName lists regions through it, and only after that is the
		// endpoint switched to the chosen region. Params of another subclass fail the cast with a
		// ClassCastException.
		AmazonEC2ConnectionParams connectionParams = null;
		if( params != null )
			connectionParams = ( AmazonEC2ConnectionParams )params;
		else
			connectionParams = new AmazonEC2ConnectionParams( getDefaultRegionInfo().getDisplayName() );

		amazonEC2 = new AmazonEC2ClientWrapper( credentials );

		currentRegionInfo = getRegionInfoByDisplayName( connectionParams.getRegionDisplayName() );
		amazonEC2.setEndpoint( currentRegionInfo.getEndpoint() );
	}

	/**
	 * Uses a region listing as a round trip to the service; any credential or network failure
	 * propagates to the caller.
	 */
	@Override
	public void checkConnection() throws Exception {
		getRegionsInfo();
	}

	/*******************************************************************************************************************
	 * 
	 * Instances
	 * 
	 ******************************************************************************************************************/

	private void waitForInstancesState( List<String> instanceIds, AmazonEC2InstanceState state, long timeoutMs )
			throws Exception {
		// Polls getInstancesInfo until every instance is in the target state or the timeout
		// passes, then throws if anything is left over. An instance that is already TERMINATED
		// while another state is wanted never keeps the loop running, but it still lands in the
		// wrong-state list. So a wait for RUNNING stops at once and throws when an instance has
		// died.
		boolean completed = false;
		boolean timeoutHasExpired = false;
		String totalErrorMessage = "";
		String errorMessage = "";
		String instancesWithWrongState = "";
		long startTimeMs = AbsoluteTime.currentTimeMillis();
		while( !completed && !timeoutHasExpired ) {
			errorMessage = "";
			instancesWithWrongState = "";
			// We should wait while all instances change state
			completed = true;
			try {
				// Get current instances state
				List<AmazonEC2InstanceInfo> instancesInfo = getInstancesInfo( instanceIds );
				for( AmazonEC2InstanceInfo item : instancesInfo ) {
					if( item.getState() != state ) {
						instancesWithWrongState += String.format( "%s (%s), ", item.getId(), item.getStateName() );
						// We should wait while all instances become terminated
						if( item.getState() != AmazonEC2InstanceState.TERMINATED )
							completed = false;
					}
				}
				// Success leaves here with no message and skips the timeout check.
				if( completed && instancesWithWrongState.isEmpty() )
					break;
				// Trims the trailing separator: "i-1 (pending), " becomes "i-1 (pending)".
				if( instancesWithWrongState.length() > 1 )
					instancesWithWrongState = instancesWithWrongState.substring( 0, instancesWithWrongState.length() - 2 );
			} catch( Exception e ) {
				// A failed describe call counts as not completed and is retried; only the error
				// from the last attempt survives, since both messages are reset at the top of each
				// pass.
				errorMessage = prepareErrorMessage( e.getMessage() );
				completed = false;
			}
			// The timeout is checked only after a pass, so the loop always makes at least one
			// describe call, even with a zero timeout.
			timeoutHasExpired = ( ( AbsoluteTime.currentTimeMillis() - startTimeMs ) > timeoutMs );
			if( completed || timeoutHasExpired )
				break;
			Thread.sleep( THREAD_SLEEP_INTERVAL );
		}
		// The final message can combine up to three parts joined by newlines: the wrong-state
		// list, the last describe error and the timeout note. Any one of them makes the method
		// throw.
		if( !instancesWithWrongState.isEmpty() )
			totalErrorMessage = String.format(
					messages.get( "AmazonEC2Provider.Error.NotAllInstancesHaveDesiredState" ), state.getName(),
					instancesWithWrongState );
		if( !StringUtils.isNullOrEmpty( errorMessage ) )
			totalErrorMessage = appendMessage( totalErrorMessage, errorMessage );
		if( timeoutHasExpired )
			totalErrorMessage = appendMessage( totalErrorMessage,
					messages.get( "AmazonEC2Provider.Error.TimeoutHasExpired" ) );
		if( !totalErrorMessage.isEmpty() )
			throw new Exception( totalErrorMessage );
	}

	/**
	 * Starts instances from a single request, optionally waits for RUNNING, then tags them. Tags
	 * are applied even when block is false, and tagging retries each instance for up to three
	 * minutes, so this call can take that long even without blocking.
	 */
	@Override
	public List<String> launchInstances( CloudLaunchInstancesParams params, boolean block ) throws Exception {
		List<String> instanceIds = new ArrayList<String>();
		String errorMessage = "";
		try {
			AmazonEC2LaunchInstancesParams launchParams = ( AmazonEC2LaunchInstancesParams )params;

			RunInstancesRequest request = new RunInstancesRequest();
			request.setImageId( launchParams.getImageId() );
			// Min and max are both set to the requested count; the size check below still guards
			// the result.
			request.setMaxCount( launchParams.getCount() );
			request.setMinCount( launchParams.getCount() );
			request.setInstanceType( launchParams.getInstancesType() );
			request.setSecurityGroupIds( launchParams.getSecurityGroupIds() );
			request.setMonitoring( launchParams.getCloudWatchMonitoring() );
			request.setPlacement( new Placement().withAvailabilityZone( launchParams.getAvailabilityZone() ) );
			request.setSubnetId( launchParams.getSubnetId() );
			// User data is sent Base64 encoded, taken from the string's bytes in the platform
			// default charset.
			request.setUserData( Base64.encodeAsString( launchParams.getUserData().getBytes() ) );

			RunInstancesResult result = amazonEC2.runInstances( request );
			// Ids are recorded before any further check so that the catch block can terminate
			// whatever did start.
			List<Instance> instances = result.getReservation().getInstances();
			for( Instance item : instances )
				instanceIds.add( item.getInstanceId() );

			// A shortfall is treated as a failure; the catch block then terminates the instances
			// already recorded.
			if( instances.size() != launchParams.getCount() )
				throw new Exception( String.format(
						messages.get( "AmazonEC2Provider.Error.UnableToLaunchRequestedNumberOfInstances" ),
						launchParams.getCount(), instances.size() ) );

			// With block, waits up to ten minutes for every instance to be RUNNING before tagging;
			// a timeout or a dead instance ends in the catch block.
			if( block )
				waitForInstancesState( instanceIds, AmazonEC2InstanceState.RUNNING, WAIT_FOR_INSTANCES_STATE_TIMEOUT );

			setInstanceTags( instanceIds, launchParams.getTags() );
		} catch( Exception e ) {
			// Cleanup terminates every recorded id and waits for TERMINATED; with no recorded ids
			// terminateInstances returns at once. A cleanup failure is appended below the launch
			// error instead of replacing it, and the original exception stays the cause.
			String extraErrorMessage = "";
			try {
				terminateInstances( new AmazonEC2TerminateInstancesParams( instanceIds ), true );
			} catch( Exception e2 ) {
				extraErrorMessage = e2.getMessage();
			}
			errorMessage = getErrorMessage(
					messages.get( "AmazonEC2Provider.Error.UnableToLaunchInstances" ), e.getMessage() );
			if( !StringUtils.isNullOrEmpty( extraErrorMessage ) )
				errorMessage = appendMessage( errorMessage, extraErrorMessage );
			throwException( errorMessage, e );
		}
		return instanceIds;
	}

	@Override
	public void stopInstances( CloudStopInstancesParams params, boolean block ) throws Exception {
		try {
			// Params must be the EC2 subclass, or the cast throws and is reported as a stop
			// failure.
			AmazonEC2StopInstancesParams stopInstancesParams = ( AmazonEC2StopInstancesParams )params;
			// An empty id list returns without calling the service or waiting.
			if( stopInstancesParams.getInstanceIds().size() == 0 )
				return;

			amazonEC2.stopInstances( new StopInstancesRequest( stopInstancesParams.getInstanceIds() ) );

			// With block, waits up to ten minutes for STOPPED; instances that end up TERMINATED
			// instead make the wait throw, which is reported as a stop failure.
			if( block )
				waitForInstancesState( stopInstancesParams.getInstanceIds(), AmazonEC2InstanceState.STOPPED,
						WAIT_FOR_INSTANCES_STATE_TIMEOUT );
		} catch( Exception e ) {
			throwException( messages.get( "AmazonEC2Provider.Error.UnableToStopInstances" ), e.getMessage(), e );
		}
	}

	@Override
	public void terminateInstances( CloudTerminateInstancesParams params, boolean block ) throws Exception {
		try {
			AmazonEC2TerminateInstancesParams terminateInstancesParams = ( AmazonEC2TerminateInstancesParams )params;
			// An empty id list is a no-op; launchInstances depends on this when it cleans up after
			// a launch that recorded no ids.
			if( terminateInstancesParams.getInstanceIds().size() == 0 )
				return;

			amazonEC2.terminateInstances( new TerminateInstancesRequest( terminateInstancesParams.getInstanceIds() ) );

			// Waiting for TERMINATED ends early only on success, because any instance not yet
			// terminated keeps the poll loop going.
			if( block )
				waitForInstancesState( terminateInstancesParams.getInstanceIds(),
						AmazonEC2InstanceState.TERMINATED, WAIT_FOR_INSTANCES_STATE_TIMEOUT );
		} catch( Exception e ) {
			throwException( messages.get( "AmazonEC2Provider.Error.UnableToTerminateInstances" ), e.getMessage(), e );
		}
	}

	/*******************************************************************************************************************
	 * 
	 * Account
	 * 
	 ******************************************************************************************************************/

	public AmazonEC2AccountInfo getLoadUINGAccountInfo() {
		// Builds account info from a fixed literal id without a service call; getLoadUINGAmisInfo
		// uses that id as the image owner filter.
		return new AmazonEC2AccountInfo( "AWS_ACCOUNT_ID" );
	}

	/**
	 * Takes the owner id of the first security group the account can see; an account with no
	 * security groups at all makes this throw.
	 */
	public AmazonEC2AccountInfo getAccountInfo() throws Exception {
		DescribeSecurityGroupsResult result = amazonEC2.describeSecurityGroups();
		List<SecurityGroup> securityGroups = result.getSecurityGroups();
		if( securityGroups.size() > 0 )
			return new AmazonEC2AccountInfo( securityGroups.get( 0 ).getOwnerId() );

		throw new Exception( messages.get( "AmazonEC2Provider.Error.UnableToGetAccountInfo" ) );
	}

	/*******************************************************************************************************************
	 * 
	 * Region, subnets, VPCs and zones
	 * 
	 ******************************************************************************************************************/

	private String getRegionDisplayName( String regionName ) {
		// Maps a region code to its localized display name; any other code is returned unchanged
		// and serves as its own display name.
		String s = regionName;
		switch( s ) {
		case "eu-west-1":
			return messages.get( "AmazonEC2Provider.Region.EUWestIreland.DisplayName" ); // EU (Ireland)
		case "eu-west-2":
			return messages.get( "AmazonEC2Provider.Region.EUWestLondon.DisplayName" ); // EU (London)
		case "eu-central-1":
			return messages.get( "AmazonEC2Provider.Region.EUCentralFrankfurt.DisplayName" ); // EU (Frankfurt)
		case "us-east-1":
			return messages.get( "AmazonEC2Provider.Region.USEastNVirginia.DisplayName" ); // US East (N. Virginia)
		case "us-east-2":
			return messages.get( "AmazonEC2Provider.Region.USEastOhio.DisplayName" ); // US East (Ohio)
		case "ap-south-1":
			return messages.get( "AmazonEC2Provider.Region.AsiaPacificMumbai.DisplayName" ); // Asia Pacific (Mumbai)
		case "ap-southeast-1":
			return messages.get( "AmazonEC2Provider.Region.AsiaPacificSingapore.DisplayName" ); // Asia Pacific (Singapore)
		case "ap-southeast-2":
			return messages.get( "AmazonEC2Provider.Region.AsiaPacificSydney.DisplayName" ); // Asia Pacific (Sydney)
		case "ap-northeast-1":
			return messages.get( "AmazonEC2Provider.Region.AsiaPacificTokyo.DisplayName" ); // Asia Pacific (Tokyo)
		case "ap-northeast-2":
			return messages.get( "AmazonEC2Provider.Region.AsiaPacificSeoul.DisplayName" ); // Asia Pacific (Seoul)
		case "us-west-1":
			return messages.get( "AmazonEC2Provider.Region.USWestNCalifornia.DisplayName" ); // US West (N. California)
		case "us-west-2":
			return messages.get( "AmazonEC2Provider.Region.USWestOregon.DisplayName" ); // US West (Oregon)
		case "sa-east-1":
			return messages.get( "AmazonEC2Provider.Region.SouthAmericaSaoPaulo.DisplayName" ); // South America (Sao Paulo)
		case "ca-central-1":
			return messages.get( "AmazonEC2Provider.Region.CACentralCanada.DisplayName" ); // Canada (Central)
		}
		return regionName;
	}

	/**
	 * The default branch sits among the classic cases, and those cases fall through into it. So
	 * the listed classic regions and any unlisted region all return true, and only the six listed
	 * VPC-only regions return false.
	 */
	private boolean getRegionSupportsEC2Classic( String regionName ) {
		String s = regionName;
		switch( s ) {
		// EC2-Classic regions
		case "eu-west-1": // EU (Ireland)
		case "us-east-1": // US East (N. Virginia)
		case "ap-northeast-1": // Asia Pacific (Tokyo)
		case "ap-southeast-1": // Asia Pacific (Singapore)
		case "ap-southeast-2": // Asia Pacific (Sydney)
		case "us-west-1": // US West (N. California)
		case "us-west-2": // US West (Oregon)
		case "sa-east-1": // South America (Sao Paulo)
			// Or any AWS regions, not known yet
		default:
			return true;
		// EC2-VPC regions
		case "eu-west-2": // EU (London)
		case "eu-central-1": // EU (Frankfurt)
		case "us-east-2": // US East (Ohio)
		case "ap-south-1": // Asia Pacific (Mumbai)
		case "ap-northeast-2": // Asia Pacific (Seoul)
		case "ca-central-1": // Canada (Central)
			return false;
		}
	}

	/**
	 * Built locally with a fixed code, endpoint and classic flag, so it needs no connection.
	 * doConnect takes its display name when given no params, and getRegionInfoByDisplayName
	 * returns it for a null name.
	 */
	public AmazonEC2RegionInfo getDefaultRegionInfo() {
		return new AmazonEC2RegionInfo( "us-east-1",
				messages.get( "AmazonEC2Provider.Region.USEastNVirginia.DisplayName" ), "ec2.us-east-1.amazonaws.com",
				true );
	}

	/**
	 * Throws a formatted no-connection error instead of returning null whenever currentRegionInfo
	 * is null, as it is before doConnect and after doDisconnect.
	 */
	public AmazonEC2RegionInfo getCurrentRegionInfo() throws Exception {
		if( currentRegionInfo == null )
			throw new Exception( getErrorMessage(
					messages.get( "AmazonEC2Provider.Error.UnableToGetCurrentRegionInfo" ),
					messages.get( "AmazonEC2Provider.Error.ThereIsNoConnectionToAmazonEC2" ) ) );
		return currentRegionInfo;
	}

	/**
	 * Sorts the given list in place by display name, ignoring case, and returns the same list;
	 * null entries or null names sort first and compare equal to each other.
	 */
	private static List<AmazonEC2RegionInfo> sortRegionsInfo( List<AmazonEC2RegionInfo> regionsInfo ) {
		Collections.sort( regionsInfo, new Comparator<AmazonEC2RegionInfo>() {
			@Override
			public int compare( AmazonEC2RegionInfo o1, AmazonEC2RegionInfo o2 ) {
				if( o1 == null || o1.getDisplayName() == null )
					if( o2 == null || o2.getDisplayName() == null )
						return 0;
					else
						return -1;
				else if( o2 == null || o2.getDisplayName() == null )
					return 1;

				return o1.getDisplayName().compareToIgnoreCase( o2.getDisplayName() );
			}
		} );
		return regionsInfo;
	}

	/**
	 * One describe call; each region gets its display name and classic flag from the local switch
	 * tables, and the list is sorted by display name.
	 */
	public List<AmazonEC2RegionInfo> getRegionsInfo() {
		DescribeRegionsResult result = amazonEC2.describeRegions();
		ArrayList<AmazonEC2RegionInfo> regionsInfo = new ArrayList<AmazonEC2RegionInfo>();
		for( Region item : result.getRegions() )
			regionsInfo.add( new AmazonEC2RegionInfo( item.getRegionName(),
					getRegionDisplayName( item.getRegionName() ), item.getEndpoint(),
					getRegionSupportsEC2Classic( item.getRegionName() ) ) );
		return sortRegionsInfo( regionsInfo );
	}

	/**
	 * Both arguments null means no id list and no VPC filter, so this lists every subnet the
	 * current region returns.
	 */
	public List<AmazonEC2SubnetInfo> getSubnetsInfo() {
		return getSubnetsInfoEx( null, null );
	}

	/**
	 * Subnet ids restrict the request directly, while VPC ids go in as a vpc-id filter; either may
	 * be null to skip that restriction.
	 */
	public List<AmazonEC2SubnetInfo> getSubnetsInfoEx( @Nullable List<String> subnetIds,
			@Nullable List<String> vpcIds ) {
		DescribeSubnetsRequest request = new DescribeSubnetsRequest();
		if( subnetIds != null )
			request.setSubnetIds( subnetIds );
		if( vpcIds != null )
			request.getFilters().add( new Filter( "vpc-id", vpcIds ) );

		DescribeSubnetsResult result = amazonEC2.describeSubnets( request );
		List<AmazonEC2SubnetInfo> subnetsInfo = new ArrayList<AmazonEC2SubnetInfo>();
		for( Subnet item : result.getSubnets() )
			subnetsInfo.add( new AmazonEC2SubnetInfo( item.getSubnetId(), item.getState(), item
					.getAvailabilityZone(), item.getAvailableIpAddressCount(), item.getCidrBlock(), item.getVpcId(),
					getTagsInfo( item.getTags() ) ) );
		return subnetsInfo;
	}

	/**
	 * Looks up one subnet by id and returns its VPC id; an empty result throws a formatted
	 * SubnetNotFound error.
	 */
	public String getSubnetVpcId( String subnetId ) throws Exception {
		List<AmazonEC2SubnetInfo> subnetsInfo = getSubnetsInfoEx( Collections.singletonList( subnetId ), null );
		if( subnetsInfo.size() < 1 )
			throw new Exception( String.format( messages.get( "AmazonEC2Provider.Error.SubnetNotFound" ), subnetId ) );
		return subnetsInfo.get( 0 ).getVpcId();
	}

	/**
	 * Lists every VPC in the current region through the unfiltered variant.
	 */
	public List<AmazonEC2VpcInfo> getVpcsInfo() {
		return getVpcsInfoEx( null );
	}

	/**
	 * A null list describes all VPCs; each result keeps its tags, converted to tag info objects.
	 */
	public List<AmazonEC2VpcInfo> getVpcsInfoEx( @Nullable List<String> vpcIds ) {
		DescribeVpcsRequest request = new DescribeVpcsRequest();
		if( vpcIds != null )
			request.setVpcIds( vpcIds );

		DescribeVpcsResult result = amazonEC2.describeVpcs( request );
		List<AmazonEC2VpcInfo> vpcsInfo = new ArrayList<AmazonEC2VpcInfo>();
		for( Vpc item : result.getVpcs() )
			vpcsInfo.add( new AmazonEC2VpcInfo( item.getVpcId(), item.getState(), item.getCidrBlock(), item
					.getDhcpOptionsId(), item.getInstanceTenancy(), getTagsInfo( item.getTags() ) ) );
		return vpcsInfo;
	}

	/**
	 * Keeps only the zone names from the describe result, in the order returned.
	 */
	public List<AmazonEC2AvailabilityZoneInfo> getAvailabilityZonesInfo() {
		DescribeAvailabilityZonesResult result = amazonEC2.describeAvailabilityZones();
		List<AmazonEC2AvailabilityZoneInfo> availabilityZonesInfo = new ArrayList<AmazonEC2AvailabilityZoneInfo>();
		for( AvailabilityZone item : result.getAvailabilityZones() )
			availabilityZonesInfo.add( new AmazonEC2AvailabilityZoneInfo( item.getZoneName() ) );
		return availabilityZonesInfo;
	}

	/*******************************************************************************************************************
	 * 
	 * Tags
	 * 
	 ******************************************************************************************************************/

	private List<AmazonEC2TagInfo> getTagsInfo( List<Tag> tags ) {
		// Converts SDK tags to the program's key/value info objects, keeping their order; getTags
		// does the reverse.
		List<AmazonEC2TagInfo> tagsInfo = new ArrayList<AmazonEC2TagInfo>();
		for( Tag item : tags )
			tagsInfo.add( new AmazonEC2TagInfo( item.getKey(), item.getValue() ) );
		return tagsInfo;
	}

	/**
	 * Builds SDK tags from info objects for CreateTagsRequest; the info name becomes the tag key.
	 */
	private List<Tag> getTags( List<AmazonEC2TagInfo> tagsInfo ) {
		List<Tag> tags = new ArrayList<Tag>();
		for( AmazonEC2TagInfo item : tagsInfo )
			tags.add( new Tag( item.getName(), item.getValue() ) );
		return tags;
	}

	/*******************************************************************************************************************
	 * 
	 * Amazon machine images
	 * 
	 ******************************************************************************************************************/

	public boolean waitForAmiState( String amiId, AmazonEC2ImageState state, long timeoutMs,
			boolean throwExceptionOnTimeout ) throws Exception {
		// Single-id form of waitForAmisState, with the same timeout and return rules.
		return waitForAmisState( Collections.singletonList( amiId ), state, timeoutMs, throwExceptionOnTimeout );
	}

	/**
	 * Polls once a second until all images reach the state. If timeoutMs is 0 or less, it waits
	 * without limit. A failed describe call sleeps and retries until the timeout passes.
	 */
	public boolean waitForAmisState( List<String> amiIds, AmazonEC2ImageState state, long timeoutMs,
			boolean throwExceptionOnTimeout ) throws Exception {
		// For DEREGISTERED, every returned image counts as not ready whatever its state, so
		// success means the describe call returned no matching images at all. For other states
		// each returned image must match. Ids the call does not return are never checked.
		long startTimeMs = AbsoluteTime.currentTimeMillis();
		boolean checkForMissingState = state == AmazonEC2ImageState.DEREGISTERED;
		while( true ) {
			List<AmazonEC2AmiInfo> amis = null;
			try {
				amis = getAmisInfo( amiIds, null );
			} catch( Exception ex ) {
				// The same timeout rule applies when the describe call itself fails; the exception
				// becomes the cause of the timeout error.
				if( timeoutMs > 0 && ( System.currentTimeMillis() - startTimeMs ) >= timeoutMs ) {
					if( throwExceptionOnTimeout )
						throwException( messages.get( "AmazonEC2Provider.Error.TimeoutHasExpired" ), ex );
					return false;
				}
				LoadUIUtils.sleep( THREAD_SLEEP_INTERVAL );
				continue;
			}

			String errorMessage = "";
			for( AmazonEC2AmiInfo item : amis )
				if( checkForMissingState || item.getState() != state )
					errorMessage += String.format( "{%s} ({%s}), ", item.getId(), item.getStateName() );
			// Drops the trailing comma and space left by the loop.
			if( errorMessage.length() > 1 )
				errorMessage = errorMessage.substring( 0, errorMessage.length() - 2 );

			// An empty message means every returned image passed; with throwExceptionOnTimeout
			// false, a timeout returns false instead of throwing.
			if( StringUtils.isNullOrEmpty( errorMessage ) )
				return true;
			else if( timeoutMs > 0 && ( System.currentTimeMillis() - startTimeMs ) >= timeoutMs ) {
				if( throwExceptionOnTimeout )
					throw new Exception( getErrorMessage(
							String.format( messages.get( "AmazonEC2Provider.Error.NotAllImagesHaveDesiredState" ),
									state.getName(), errorMessage ),
							messages.get( "AmazonEC2Provider.Error.TimeoutHasExpired" ) ) );
				else
					return false;
			}

			LoadUIUtils.sleep( THREAD_SLEEP_INTERVAL );
		}
	}

	/**
	 * Uses the platform field when set, otherwise the image location, lowercased. Checks run in
	 * order and the first hit wins: text containing "win" gives WINDOWS before anything else is
	 * tried, and a location mentioning both "ubuntu" and "linux" gives UBUNTU. Text that matches
	 * none, empty text included, gives UNKNOWN.
	 */
	private AmazonEC2Platform getAmiPlatform( String platformName, String imageLocation ) {
		String s = StringUtils.isNullOrEmpty( platformName ) ? StringUtils.isNullOrEmpty( imageLocation ) ? ""
				: imageLocation : platformName;
		s = s.toLowerCase();
		if( s.contains( "win" ) ) {
			return AmazonEC2Platform.WINDOWS;
		} else if( s.contains( "ubuntu" ) ) {
			return AmazonEC2Platform.UBUNTU;
		} else if( s.contains( "fedora" ) ) {
			return AmazonEC2Platform.FEDORA;
		} else if( s.contains( "debian" ) ) {
			return AmazonEC2Platform.DEBIAN;
		} else if( s.contains( "centos" ) ) {
			return AmazonEC2Platform.CENT_OS;
		} else if( s.contains( "linux" ) ) {
			return AmazonEC2Platform.OTHER_LINUX;
		} else
			return AmazonEC2Platform.UNKNOWN;
	}

	/**
	 * Starts image creation from an instance and returns the new image id at once without waiting;
	 * waitForAmiState can follow to wait for a given state.
	 */
	public String createAmi( String instanceId, String name, String description ) {
		CreateImageRequest request = new CreateImageRequest( instanceId, name );
		request.setDescription( description );

		CreateImageResult result = amazonEC2.createImage( request );
		return result.getImageId();
	}

	/**
	 * Requests a copy of an image from the given source region into the region the client points
	 * at, and returns the new id without waiting for the copy to finish.
	 */
	public String copyAmi( String sourceImageId, String sourceRegion, String name, String description )
			throws Exception {
		CopyImageRequest request = new CopyImageRequest();
		request.setSourceImageId( sourceImageId );
		request.setSourceRegion( sourceRegion );
		request.setName( name );
		request.setDescription( description );

		CopyImageResult result = amazonEC2.copyImage( request );
		return result.getImageId();
	}

	/**
	 * Adds or removes launch permission for the given users and groups. When both lists are null
	 * or empty it returns quietly, unless checkUsersAndGroups is set, in which case it throws.
	 * Every failure, that one included, is rethrown wrapped with an empty message and the original
	 * as cause.
	 */
	private void modifyAmiPermissions( String imageId, AmazonEC2AmiModifyPermissionAction operationType,
			List<String> userIds, List<String> userGroups, boolean checkUsersAndGroups ) throws Exception {
		try {
			if( userIds == null || userIds.size() == 0 )
				if( userGroups == null || userGroups.size() == 0 )
					if( checkUsersAndGroups )
						throw new Exception( "" );
					else
						return;

			ModifyImageAttributeRequest request = new ModifyImageAttributeRequest();
			request.setImageId( imageId );
			request.setAttribute( "launchPermission" );
			// ADD gives the "add" operation and any other action gives "remove".
			request.setOperationType( operationType == AmazonEC2AmiModifyPermissionAction.ADD ? "add" : "remove" );
			if( userIds != null )
				request.setUserIds( userIds );
			if( userGroups != null )
				request.setUserGroups( userGroups );

			amazonEC2.modifyImageAttribute( request );
		} catch( Exception e ) {
			throwException( "", e );
		}
	}

	/**
	 * Public visibility adds the "all" group to launch permissions and private removes it; the
	 * group list is never empty here, so the empty-list check cannot trigger.
	 */
	public void setAmiVisibility( String imageId, AmazonEC2AmiVisibility visibility ) throws Exception {
		modifyAmiPermissions( imageId, ( visibility == AmazonEC2AmiVisibility.PUBLIC ) ? AmazonEC2AmiModifyPermissionAction.ADD
				: AmazonEC2AmiModifyPermissionAction.REMOVE, null, Collections.singletonList( "all" ), false );
	}

	/**
	 * Case-insensitive match of the service state string against the enum names; a null or
	 * unmatched value gives UNKNOWN.
	 */
	private AmazonEC2ImageState getImageState( String value ) {
		for( AmazonEC2ImageState item : AmazonEC2ImageState.values() )
			if( item.getName().equalsIgnoreCase( value ) )
				return item;
		return AmazonEC2ImageState.UNKNOWN;
	}

	/**
	 * Returns null for devices without an EBS part; a missing volume size is reported as 0.
	 */
	@Nullable
	private AmazonEC2EbsInfo getEbsInfo( EbsBlockDevice ebs ) {
		if( ebs != null )
			return new AmazonEC2EbsInfo( ebs.getSnapshotId(), ( ebs.getVolumeSize() != null ) ? ebs.getVolumeSize()
					.intValue() : 0, ebs.getDeleteOnTermination() );
		return null;
	}

	/**
	 * One info object per mapping, in order; non-EBS devices carry null EBS info, and deleteAmi
	 * skips them.
	 */
	private List<AmazonEC2BlockDeviceInfo> getBlockDevicesInfo( List<BlockDeviceMapping> blockDevices ) {
		List<AmazonEC2BlockDeviceInfo> blockDevicesInfo = new ArrayList<AmazonEC2BlockDeviceInfo>();
		for( BlockDeviceMapping item : blockDevices )
			blockDevicesInfo.add( new AmazonEC2BlockDeviceInfo( item.getDeviceName(), item.getVirtualName(),
					getEbsInfo( item.getEbs() ) ) );
		return blockDevicesInfo;
	}

	/**
	 * Either filter may be null: image ids restrict the lookup, and an owner restricts it to
	 * images owned by that one account. Results whose image type differs from the AMI type name
	 * are dropped, so the list can be shorter than the ids asked for.
	 */
	private List<AmazonEC2AmiInfo> getAmisInfo( @Nullable List<String> amiIds, @Nullable String owner ) {
		DescribeImagesRequest request = new DescribeImagesRequest();
		if( amiIds != null )
			request.setImageIds( amiIds );
		if( owner != null )
			request.setOwners( Collections.singletonList( owner ) );
		DescribeImagesResult result = amazonEC2.describeImages( request );

		List<AmazonEC2AmiInfo> amisInfo = new ArrayList<AmazonEC2AmiInfo>();
		String amiImageLoadAmiOption = AmazonEC2ImageType.AMI.getName();
		for( Image item : result.getImages() )
			if( item.getImageType().equals( amiImageLoadAmiOption ) )
				amisInfo.add( new AmazonEC2AmiInfo( item.getImageId(), item.getName(), item.getDescription(), getAmiPlatform(
						item.getPlatform(), item.getImageLocation() ), item.getArchitecture(),
						getImageState( item.getState() ), item.getState(), item.getRootDeviceName(),
						getBlockDevicesInfo( item.getBlockDeviceMappings() ), getTagsInfo( item.getTags() ) ) );
		return amisInfo;
	}

	/**
	 * Returns the first matching image; when none comes back it throws if checkThatExist is set
	 * and returns null otherwise.
	 */
	@Nullable
	public AmazonEC2AmiInfo getAmiInfo( @NotNull String amiId, boolean checkThatExist ) throws Exception {
		List<AmazonEC2AmiInfo> amisInfo = getAmisInfo( Collections.singletonList( amiId ), null );
		if( amisInfo.size() == 0 ) {
			if( checkThatExist )
				throw new Exception( String.format(
						messages.get( "AmazonEC2Provider.Error.UnableToGetAmiInfo" ), amiId ) );
			else
				return null;
		}
		return amisInfo.get( 0 );
	}

	/**
	 * Throwing form, so a missing image is an error and never null.
	 */
	public AmazonEC2AmiInfo getAmiInfo( @NotNull String amiId ) throws Exception {
		return getAmiInfo( amiId, true );
	}

	/**
	 * Images owned by the account id from getLoadUINGAccountInfo.
	 */
	public List<AmazonEC2AmiInfo> getLoadUINGAmisInfo() throws Exception {
		return getAmisInfo( null, getLoadUINGAccountInfo().getId() );
	}

	/**
	 * Linear search over the current account's images for an exact, case-sensitive name; returns
	 * the first hit or null.
	 */
	@Nullable
	public AmazonEC2AmiInfo getMyAmiInfoByName( String name ) throws Exception {
		for( AmazonEC2AmiInfo item : getMyAmisInfo() )
			if( item.getName().equals( name ) )
				return item;
		return null;
	}

	/**
	 * Costs two calls: getAccountInfo lists security groups to find the owner id, then images are
	 * filtered by that owner.
	 */
	public List<AmazonEC2AmiInfo> getMyAmisInfo() throws Exception {
		return getAmisInfo( null, getAccountInfo().getId() );
	}

	/**
	 * Deletes one snapshot; service errors propagate unchanged.
	 */
	public void deleteSnapshot( String snapshotId ) {
		amazonEC2.deleteSnapshot( new DeleteSnapshotRequest( snapshotId ) );
	}

	/**
	 * Deregisters and then blocks for up to ten minutes until the image stops being returned,
	 * throwing on timeout.
	 */
	public void deregisterAmi( String imageId ) throws Exception {
		amazonEC2.deregisterImage( new DeregisterImageRequest( imageId ) );
		waitForAmiState( imageId, AmazonEC2ImageState.DEREGISTERED, WAIT_FOR_AMIS_STATE_TIMEOUT, true );
	}

	/**
	 * Image details are read before deregistering, because once deregisterAmi returns, the image
	 * is no longer described. The root device's snapshot is always deleted, and with
	 * deleteAllSnapshots every EBS snapshot is. Devices without EBS info are skipped, and a
	 * failure partway leaves the earlier deletions done.
	 */
	public void deleteAmi( String imageId, boolean deleteAllSnapshots ) throws Exception {
		AmazonEC2AmiInfo amiInfo = getAmiInfo( imageId );
		deregisterAmi( imageId );
		for( AmazonEC2BlockDeviceInfo item : amiInfo.getBlockDevicesInfo() )
			if( item.getEbsInfo() != null )
				if( deleteAllSnapshots || item.getDeviceName().equals( amiInfo.getRootDeviceName() ) )
					deleteSnapshot( item.getEbsInfo().getSnapshotId() );
	}

	/*******************************************************************************************************************
	 * 
	 * Instances
	 * 
	 ******************************************************************************************************************/

	private List<String> getSecutiryGroupNames( List<GroupIdentifier> groups ) {
		// Collects group names only, in order, for the instance info.
		List<String> names = new ArrayList<String>();
		for( GroupIdentifier item : groups )
			names.add( item.getGroupName() );
		return names;
	}

	/**
	 * Elapsed milliseconds since launch: an instance launched 90 seconds ago gives 90000.
	 */
	private long getUsagePeriodMs( Date launchTime ) {
		return ( AbsoluteTime.currentTimeMillis() - launchTime.getTime() );
	}

	/**
	 * Maps the numeric state code to the enum; any code not listed gives UNKNOWN.
	 */
	private AmazonEC2InstanceState getInstanceState( InstanceState state ) {
		switch( state.getCode() ) {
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
		default:
			return AmazonEC2InstanceState.UNKNOWN;
		}
	}

	/**
	 * First instance returned for the id, or null when the call returns none.
	 */
	@Nullable
	public AmazonEC2InstanceInfo getInstanceInfo( String instanceId ) {
		List<AmazonEC2InstanceInfo> instancesInfo = getInstancesInfo( Collections
				.singletonList( instanceId ) );
		return ( instancesInfo.size() > 0 ) ? instancesInfo.get( 0 ) : null;
	}

	/**
	 * A null list describes all instances. Results from every reservation are flattened into one
	 * list, a missing state reason becomes an empty string, and usage time is measured at the
	 * moment of this call.
	 */
	public List<AmazonEC2InstanceInfo> getInstancesInfo( @Nullable List<String> instanceIds ) {
		DescribeInstancesRequest request = new DescribeInstancesRequest();
		if( instanceIds != null )
			request.setInstanceIds( instanceIds );

		DescribeInstancesResult result = amazonEC2.describeInstances( request );

		List<AmazonEC2InstanceInfo> instancesInfo = new ArrayList<AmazonEC2InstanceInfo>();
		for( Reservation reservation : result.getReservations() )
			for( com.amazonaws.services.ec2.model.Instance item : reservation.getInstances() )
				instancesInfo.add( new AmazonEC2InstanceInfo( item.getInstanceId(), item.getImageId(), item
						.getPlacement().getAvailabilityZone(), item.getInstanceType(), getSecutiryGroupNames( item
							.getSecurityGroups() ), item.getLaunchTime(), getUsagePeriodMs( item.getLaunchTime() ),
						item.getArchitecture(), item.getPlatform(), item.getPublicIpAddress(), item
								.getPrivateIpAddress(), item.getPublicDnsName(), item.getPrivateDnsName(),
						item.getVpcId(), item.getSubnetId(), getInstanceState( item.getState() ), item
								.getState().getName(), ( item.getStateReason() != null ) ? item.getStateReason()
								.getMessage() : "", item.getStateTransitionReason(), getTagsInfo( item.getTags() ) ) );

		return instancesInfo;
	}

	/*******************************************************************************************************************
	 * 
	 * Instance types
	 * 
	 ******************************************************************************************************************/

	public List<AmazonEC2InstanceTypeInfo> getInstanceTypesInfo( @Nullable String amiId, @Nullable String vpcId )
			throws Exception {
		// A null amiId means no image constraints; otherwise the image must exist or getAmiInfo
		// throws.
		AmazonEC2AmiInfo amiInfo = null;
		if( amiId != null )
			amiInfo = getAmiInfo( amiId );

		return getInstanceTypesInfo( amiInfo, vpcId );
	}

	/**
	 * Builds the list of instance types offered for the connected region, network and image, in a
	 * fixed order. getCurrentRegionInfo throws when not connected. A null image allows both the
	 * Windows and x86_64 branches, while an image that is neither Windows nor x86_64 gets at most
	 * C3_LARGE, because every other type sits under those flags.
	 */
	public List<AmazonEC2InstanceTypeInfo> getInstanceTypesInfo( @Nullable AmazonEC2AmiInfo amiInfo,
			@Nullable String vpcId ) throws Exception {
		AmazonEC2Region currentRegion = getCurrentRegionInfo().getRegion();
		boolean isVPC = AmazonEC2Utils.isVpcNetwork( vpcId );

		boolean doWindowsAMI = ( amiInfo == null ) || ( amiInfo.getPlatform() == AmazonEC2Platform.WINDOWS );
		boolean doX8664 = ( amiInfo == null ) || ( amiInfo.getArchitecture().equals( "x86_64" ) );

		// Four regions count as lacking Windows licensing here. C3 support also excludes Ohio and
		// G2 support also excludes Sao Paulo, so neither is offered in any of the four.
		boolean windowsLicenseSupported = ( currentRegion != AmazonEC2Region.ASIA_PACIFIC_SEOUL
				&& currentRegion != AmazonEC2Region.ASIA_PACIFIC_MUMBAI
				&& currentRegion != AmazonEC2Region.CA_CENTRAL_CANADA && currentRegion != AmazonEC2Region.EU_WEST_LONDON );
		boolean C3Supported = ( windowsLicenseSupported && currentRegion != AmazonEC2Region.US_EAST_OHIO );
		boolean G2Supported = ( windowsLicenseSupported && currentRegion != AmazonEC2Region.SOUTH_AMERICA_SAO_PAULO );

		List<AmazonEC2InstanceTypeInfo> instanceTypesInfo = new ArrayList<AmazonEC2InstanceTypeInfo>();

		// The T2 types need a VPC plus either a Windows image or an x86_64 one.
		if( isVPC && ( doWindowsAMI || doX8664 ) ) {
			instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.T2_NANO ) );
			instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.T2_MICRO ) );
			instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.T2_SMALL ) );
			instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.T2_MEDIUM ) );
		}

		if( C3Supported )
			instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C3_LARGE ) );

		if( doX8664 ) {
			if( isVPC ) {
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.T2_LARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M4_LARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M4_XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M4_2XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M4_4XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M4_10XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C4_LARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C4_XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C4_2XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C4_4XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C4_8XLARGE ) );
				// Among these VPC types, X1_16XLARGE is added only for these three regions.
				if( currentRegion == AmazonEC2Region.US_EAST_OHIO
						|| currentRegion == AmazonEC2Region.CA_CENTRAL_CANADA
						|| currentRegion == AmazonEC2Region.EU_WEST_LONDON )
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.X1_16XLARGE ) );
			}

			if( C3Supported ) {
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M3_MEDIUM ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M3_LARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M3_XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.M3_2XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C3_XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C3_2XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C3_4XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.C3_8XLARGE ) );
				if( G2Supported ) {
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.G2_2XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.G2_8XLARGE ) );
				}
			}

			// Worked case, Ohio with a VPC and an x86_64 image: T2 nano to medium, then T2_LARGE,
			// M4, C4 and X1_16XLARGE; no C3, M3 or G2, since C3Supported is false; P2 is skipped
			// by the inner exclusion, but X1_32XLARGE is added; then all R3 and I2 types and the
			// D2 types.
			if( currentRegion != AmazonEC2Region.ASIA_PACIFIC_SEOUL
					&& currentRegion != AmazonEC2Region.ASIA_PACIFIC_MUMBAI
					&& currentRegion != AmazonEC2Region.SOUTH_AMERICA_SAO_PAULO
					&& currentRegion != AmazonEC2Region.US_WEST_N_CALIFORNIA ) {
				if( currentRegion != AmazonEC2Region.EU_CENTRAL_FRANKFURT
						&& currentRegion != AmazonEC2Region.ASIA_PACIFIC_TOKYO
						&& currentRegion != AmazonEC2Region.ASIA_PACIFIC_SINGAPORE
						&& currentRegion != AmazonEC2Region.ASIA_PACIFIC_SYDNEY
						&& currentRegion != AmazonEC2Region.US_EAST_OHIO
						&& currentRegion != AmazonEC2Region.CA_CENTRAL_CANADA
						&& currentRegion != AmazonEC2Region.EU_WEST_LONDON ) {
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.P2_XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.P2_8XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.P2_16XLARGE ) );
				}
				if( isVPC ) {
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.X1_32XLARGE ) );
				}
			}

			if( currentRegion != AmazonEC2Region.CA_CENTRAL_CANADA
					&& currentRegion != AmazonEC2Region.EU_WEST_LONDON ) {
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.R3_4XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.R3_8XLARGE ) );
				if( currentRegion != AmazonEC2Region.SOUTH_AMERICA_SAO_PAULO ) {
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.R3_LARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.R3_XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.R3_2XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.I2_XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.I2_2XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.I2_4XLARGE ) );
					instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.I2_8XLARGE ) );
				}
			}

			if( currentRegion != AmazonEC2Region.CA_CENTRAL_CANADA
					&& currentRegion != AmazonEC2Region.SOUTH_AMERICA_SAO_PAULO ) {
				// Dense storage
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.D2_XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.D2_2XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.D2_4XLARGE ) );
				instanceTypesInfo.add( new AmazonEC2InstanceTypeInfo( AmazonEC2InstanceType.D2_8XLARGE ) );
			}
		}

		return instanceTypesInfo;
	}

	/*******************************************************************************************************************
	 * 
	 * Security groups
	 * 
	 ******************************************************************************************************************/

	private int getPort( Integer port ) {
		// Null ports become -1 so the rule info can hold a plain int.
		return ( port != null ) ? port.intValue() : -1;
	}

	/**
	 * Flattens permissions into one rule per IP range, so tcp 80 to 80 with two ranges gives two
	 * rules. A permission with no ranges still yields one rule with an empty source, so it does
	 * not vanish from the list.
	 */
	private List<AmazonEC2SecurityGroupRuleInfo> getSecurityGroupRulesInfo( List<IpPermission> ipPermissions ) {
		List<AmazonEC2SecurityGroupRuleInfo> rulesInfo = new ArrayList<AmazonEC2SecurityGroupRuleInfo>();
		for( IpPermission permission : ipPermissions ) {
			List<String> ipRanges = permission.getIpRanges();
			if( ipRanges == null )
				ipRanges = new ArrayList<String>();
			if( ipRanges.size() == 0 )
				ipRanges.add( "" );

			for( String ipRange : ipRanges )
				rulesInfo.add( new AmazonEC2SecurityGroupRuleInfo( permission.getIpProtocol(), getPort( permission
						.getFromPort() ), getPort( permission.getToPort() ), ipRange ) );
		}
		return rulesInfo;
	}

	/**
	 * Looks for the group with that name that has no VPC id.
	 */
	@Nullable
	public AmazonEC2SecurityGroupInfo getSecurityGroupInfo( String name ) {
		return getSecurityGroupInfo( name, null );
	}

	/**
	 * Matches on exact name, then on network. With a vpcId, only a group in that same VPC matches;
	 * without one, only a group with no VPC id matches. This relies on getSecurityGroupsInfo
	 * turning a null VPC id into an empty string. Returns the first match or null.
	 */
	@Nullable
	public AmazonEC2SecurityGroupInfo getSecurityGroupInfo( String name, @Nullable String vpcId ) {
		boolean isVpcIdSpecified = !StringUtils.isNullOrEmpty( vpcId );
		for( AmazonEC2SecurityGroupInfo item : getSecurityGroupsInfo() )
			if( item.getName().equals( name ) ) {
				boolean isVpcIdPresent = !StringUtils.isNullOrEmpty( item.getVpcId() );
				if( isVpcIdSpecified
						? ( isVpcIdPresent ? item.getVpcId().equals( vpcId ) : false ) : !isVpcIdPresent )
					return item;
			}
		return null;
	}

	/**
	 * Lists all groups the account sees in the current region, converting inbound and outbound
	 * permissions separately.
	 */
	public List<AmazonEC2SecurityGroupInfo> getSecurityGroupsInfo() {
		DescribeSecurityGroupsResult result = amazonEC2.describeSecurityGroups();
		List<AmazonEC2SecurityGroupInfo> groupsInfo = new ArrayList<AmazonEC2SecurityGroupInfo>();
		for( SecurityGroup item : result.getSecurityGroups() )
			groupsInfo.add( new AmazonEC2SecurityGroupInfo( item.getGroupId(), item.getGroupName(), item
					.getDescription(), getStringValue( item.getVpcId() ), getSecurityGroupRulesInfo( item
					.getIpPermissions() ), getSecurityGroupRulesInfo( item.getIpPermissionsEgress() ) ) );
		return groupsInfo;
	}

	/**
	 * Creates the group in the given VPC and returns its id; vpcId is passed through as given.
	 */
	public String createSecurityGroup( String name, String description, String vpcId ) {
		CreateSecurityGroupRequest request = new CreateSecurityGroupRequest( name, description );
		request.setVpcId( vpcId );
		CreateSecurityGroupResult result = amazonEC2.createSecurityGroup( request );
		return result.getGroupId();
	}

	/**
	 * Deletes by group id; service errors propagate.
	 */
	public void deleteSecurityGroup( String groupId ) {
		amazonEC2.deleteSecurityGroup( new DeleteSecurityGroupRequest( groupId ) );
	}

	/**
	 * Inverse of getSecurityGroupRulesInfo: each rule becomes one permission with a single IP
	 * range, so rules are never merged.
	 */
	private List<IpPermission> getIpPermissions( List<AmazonEC2SecurityGroupRuleInfo> rules ) {
		List<IpPermission> ipPermissions = new ArrayList<IpPermission>();
		for( AmazonEC2SecurityGroupRuleInfo item : rules ) {
			IpPermission ip = new IpPermission();
			ip.setIpProtocol( item.getProtocol() );
			ip.setFromPort( item.getFromPort() );
			ip.setToPort( item.getToPort() );
			ip.setIpRanges( Collections.singletonList( item.getSource() ) );
			ipPermissions.add( ip );
		}
		return ipPermissions;
	}

	/**
	 * Authorizes all rules in one request. A duplicate-permission error code is swallowed, so
	 * re-adding existing rules does not fail; any other service error is rethrown.
	 */
	public void addInboundSecurityGroupRules( String groupId, List<AmazonEC2SecurityGroupRuleInfo> rules ) {
		AuthorizeSecurityGroupIngressRequest request = new AuthorizeSecurityGroupIngressRequest();
		request.setGroupId( groupId );
		request.setIpPermissions( getIpPermissions( rules ) );
		try {
			amazonEC2.authorizeSecurityGroupIngress( request );
		} catch( AmazonServiceException ase ) {
			if( !ase.getErrorCode().equals( "InvalidPermission.Duplicate" ) )
				throw ase;
		}
	}

	/**
	 * Revokes all rules in one request; unlike the add path, no error code is ignored.
	 */
	public void deleteInboundSecurityGroupRules( String groupId, List<AmazonEC2SecurityGroupRuleInfo> rules ) {
		RevokeSecurityGroupIngressRequest request = new RevokeSecurityGroupIngressRequest();
		request.setGroupId( groupId );
		request.setIpPermissions( getIpPermissions( rules ) );
		amazonEC2.revokeSecurityGroupIngress( request );
	}

	/*******************************************************************************************************************
	 * 
	 * Tags
	 * 
	 ******************************************************************************************************************/

	private List<String> removeDuplicates( List<String> list ) {
		// Drops repeats while keeping first-seen order: [a, b, a] becomes [a, b].
		return new ArrayList<String>( new LinkedHashSet<String>( list ) );
	}

	/**
	 * Accepts only instance ids, those starting with "i-"; one bad id rejects the whole call
	 * before any tagging. Each pending instance is tagged in its own request, retried once a
	 * second until all succeed or three minutes pass.
	 */
	private void setInstanceTags( List<String> instanceIds, List<AmazonEC2TagInfo> tagsInfo ) throws Exception {
		long startTimeMs = AbsoluteTime.currentTimeMillis();
		for( String item : instanceIds )
			if( !item.startsWith( "i-" ) )
				throw new Exception( messages
						.get( "AmazonEC2Provider.Error.UnableToSetTagsForAnyResourcesExceptForInstances" ) );

		List<String> waitingInstanceIds = new ArrayList<String>( instanceIds );
		CreateTagsRequest request = new CreateTagsRequest();
		// A one-slot resource list that each attempt overwrites, so the same request object serves
		// every instance.
		request.setResources( Collections.singletonList( "" ) );
		request.setTags( getTags( tagsInfo ) );

		// Holds the latest error for each pending instance, index-aligned with waitingInstanceIds:
		// both lose the same index on success.
		List<String> errorMessages = new ArrayList<String>( Collections.nCopies( instanceIds.size(), "" ) );

		while( true ) {
			// Create tags for instances, which still are not handled
			for( int i = waitingInstanceIds.size() - 1; i >= 0; i-- ) {
				// Walking backwards lets index i be removed without shifting the entries not yet
				// visited.
				request.getResources().set( 0, waitingInstanceIds.get( i ) );
				try {
					amazonEC2.createTags( request );
					// Remove successfully handled instances from waiting list
					waitingInstanceIds.remove( i );
					errorMessages.remove( i );
				} catch( Exception e ) {
					errorMessages.set( i, e.getMessage() );
				}
			}

			if( waitingInstanceIds.isEmpty() )
				break;

			// On timeout, if all pending instances failed with one identical message, a single
			// error lists their ids. Otherwise each id gets its own formatted message and the text
			// form of that list is thrown.
			if( ( AbsoluteTime.currentTimeMillis() - startTimeMs ) > SETTING_TAGS_TIMEOUT ) {
				String errorMsg = "";
				List<String> distinctErrorMessages = removeDuplicates( errorMessages );
				if( distinctErrorMessages.size() != 1 ) {
					for( int i = 0; i < errorMessages.size(); i++ )
						errorMessages.set( i, getErrorMessage(
								String.format(
										messages.get( "AmazonEC2Provider.Error.UnableToSetTagsForInstance" ),
										waitingInstanceIds.get( i ) ), errorMessages.get( i ) ) );
					errorMsg = errorMessages.toString();
				} else
					errorMsg = getErrorMessage(
							String.format(
									messages.get( "AmazonEC2Provider.Error.UnableToSetTagsForInstances" ),
									waitingInstanceIds.toString().replace( "\n", ", " ) ), distinctErrorMessages.get( 0 ) );
				throw new Exception( errorMsg );
			}

			Thread.sleep( THREAD_SLEEP_INTERVAL );
		}
	}

	/*******************************************************************************************************************
	 * 
	 * Service
	 * 
	 ******************************************************************************************************************/

	@Override
	protected void doDisconnect() throws Exception {
		// Drops the client and region so that a later doConnect starts fresh; until then
		// getCurrentRegionInfo throws and service calls hit a null client.
		currentRegionInfo = null;
		amazonEC2 = null;
	}
}
