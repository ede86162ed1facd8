/*
 * Stands in for the AWS EC2 service (which cannot be had here): a small HTTP server on this
 * machine's loopback address that speaks the EC2 Query calls the program's EC2 provider makes
 * (zones, VPCs, subnets, security groups, images, run / describe / tag / stop / terminate
 * instances). Instances go pending -> running, stopping -> stopped, shutting-down -> terminated
 * on the next describe after the change; their address is the loopback address. Requests must be
 * signed with the access key the server was made with. Point the provider at it with a catalog
 * (system property loadui.amazonwebservice.catalog) whose region endpoints are getEndpoint();
 * catalogJson() gives the program's regions so, main() writes it and prints its path.
 */
package replacements.ec2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LocalEc2Server
{
	public static final String REGION = "local-1";
	public static final String ZONE = "local-1a";
	public static final String OWNER = "000000000000";
	private static final String PROGRAM_CATALOG = "/com/eviware/loadui/util/cloud/amazon/amazonwebservice/catalog.json";

	private final String accessKeyId;
	private final HttpServer server;
	private final AtomicInteger ids = new AtomicInteger( 1 );
	private final Map<String, Image> images = new LinkedHashMap<String, Image>();
	private final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	private final Map<String, Instance> instances = new LinkedHashMap<String, Instance>();

	static class Image
	{
		String id, name, owner, description;
	}

	static class Group
	{
		String id, name, description, vpcId;
		List<String> rules = new ArrayList<String>();
	}

	static class Instance
	{
		String id, imageId, type, groupId;
		String state = "pending";
		boolean changed = true;
		Instant launched = Instant.now();
		Map<String, String> tags = new LinkedHashMap<String, String>();
	}

	public LocalEc2Server( int port, String accessKeyId ) throws IOException
	{
		this.accessKeyId = accessKeyId;
		server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
		// like every account's network, the one network has its default security group
		addGroup( "default", "default VPC security group", "vpc-1" );
		server.createContext( "/", this::handle );
		server.start();
	}

	private Group addGroup( String name, String description, String vpcId )
	{
		Group group = new Group();
		group.id = "sg-" + ids.getAndIncrement();
		group.name = name;
		group.description = description;
		group.vpcId = vpcId;
		groups.put( group.id, group );
		return group;
	}

	public String getEndpoint()
	{
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop( 0 );
	}

	/**
	 * Registers a machine image owned by the account.
	 */
	public synchronized String addImage( String name, String owner, String description )
	{
		Image image = new Image();
		image.id = "ami-" + ids.getAndIncrement();
		image.name = name;
		image.owner = owner;
		image.description = description;
		images.put( image.id, image );
		return image.id;
	}

	/**
	 * The program's catalog (its regions, the default one among them, and instance types) with this
	 * server as the endpoint of every region, plus a region of its own named "Local EC2".
	 */
	public String catalogJson() throws IOException
	{
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode catalog;
		try( InputStream in = LocalEc2Server.class.getResourceAsStream( PROGRAM_CATALOG ) )
		{
			catalog = ( ObjectNode )mapper.readTree( in );
		}
		ArrayNode regions = ( ArrayNode )catalog.get( "regions" );
		regions.insertObject( 0 ).put( "name", REGION ).put( "displayName", "Local EC2" ).put( "supportsEC2Classic", false );
		for( JsonNode region : regions )
			( ( ObjectNode )region ).put( "endpoint", getEndpoint() );
		return mapper.writeValueAsString( catalog );
	}

	private void handle( HttpExchange exchange ) throws IOException
	{
		String status = "200";
		String body;
		try
		{
			String authorization = exchange.getRequestHeaders().getFirst( "Authorization" );
			Map<String, String> params = parse( read( exchange.getRequestBody() ) );
			if( authorization == null || !authorization.contains( "Credential=" + accessKeyId + "/" ) )
			{
				status = "401";
				body = error( "AuthFailure", "AWS was not able to validate the provided access credentials" );
			}
			else
			{
				String action = params.get( "Action" );
				body = "<" + action + "Response xmlns=\"http://ec2.amazonaws.com/doc/2016-11-15/\"><requestId>"
						+ UUID.randomUUID() + "</requestId>" + answer( action, params ) + "</" + action + "Response>";
			}
		}
		catch( IllegalArgumentException e )
		{
			status = "400";
			body = error( e.getMessage().split( ":" )[0], e.getMessage() );
		}
		byte[] bytes = body.getBytes( StandardCharsets.UTF_8 );
		exchange.getResponseHeaders().set( "Content-Type", "text/xml;charset=UTF-8" );
		exchange.sendResponseHeaders( Integer.parseInt( status ), bytes.length );
		try( OutputStream out = exchange.getResponseBody() )
		{
			out.write( bytes );
		}
	}

	private static String error( String code, String message )
	{
		return "<Response><Errors><Error><Code>" + code + "</Code><Message>" + escape( message )
				+ "</Message></Error></Errors><RequestID>" + UUID.randomUUID() + "</RequestID></Response>";
	}

	private synchronized String answer( String action, Map<String, String> p )
	{
		StringBuilder out = new StringBuilder();
		switch( action == null ? "" : action )
		{
		case "DescribeAvailabilityZones" :
			return "<availabilityZoneInfo><item><zoneName>" + ZONE + "</zoneName><zoneState>available</zoneState><regionName>"
					+ REGION + "</regionName></item></availabilityZoneInfo>";
		case "DescribeVpcs" :
			return "<vpcSet><item><vpcId>vpc-1</vpcId><state>available</state><cidrBlock>10.0.0.0/16</cidrBlock>"
					+ "<dhcpOptionsId>default</dhcpOptionsId><instanceTenancy>default</instanceTenancy><isDefault>true</isDefault>"
					+ "<tagSet/></item></vpcSet>";
		case "DescribeSubnets" :
			return "<subnetSet><item><subnetId>subnet-1</subnetId><state>available</state><vpcId>vpc-1</vpcId>"
					+ "<cidrBlock>10.0.0.0/24</cidrBlock><availableIpAddressCount>250</availableIpAddressCount>"
					+ "<availabilityZone>" + ZONE + "</availabilityZone><tagSet/></item></subnetSet>";
		case "DescribeSecurityGroups" :
			out.append( "<securityGroupInfo>" );
			for( Group group : groups.values() )
			{
				out.append( "<item><ownerId>" ).append( OWNER ).append( "</ownerId><groupId>" ).append( group.id )
						.append( "</groupId><groupName>" ).append( escape( group.name ) ).append( "</groupName><groupDescription>" )
						.append( escape( group.description ) ).append( "</groupDescription><vpcId>" ).append( group.vpcId )
						.append( "</vpcId><ipPermissions>" );
				for( String rule : group.rules )
					out.append( rule );
				out.append( "</ipPermissions><ipPermissionsEgress/></item>" );
			}
			return out.append( "</securityGroupInfo>" ).toString();
		case "CreateSecurityGroup" :
			return "<return>true</return><groupId>" + addGroup( p.get( "GroupName" ), p.get( "GroupDescription" ), p
					.containsKey( "VpcId" ) ? p.get( "VpcId" ) : "vpc-1" ).id + "</groupId>";
		case "AuthorizeSecurityGroupIngress" :
			Group target = groups.get( p.get( "GroupId" ) );
			if( target == null )
				throw new IllegalArgumentException( "InvalidGroup.NotFound: " + p.get( "GroupId" ) );
			for( int i = 1; p.containsKey( "IpPermissions." + i + ".IpProtocol" ); i++ )
			{
				String k = "IpPermissions." + i + ".";
				target.rules.add( "<item><ipProtocol>" + p.get( k + "IpProtocol" ) + "</ipProtocol><fromPort>"
						+ p.get( k + "FromPort" ) + "</fromPort><toPort>" + p.get( k + "ToPort" ) + "</toPort><ipRanges><item><cidrIp>"
						+ p.get( k + "IpRanges.1.CidrIp" ) + "</cidrIp></item></ipRanges></item>" );
			}
			return "<return>true</return>";
		case "DescribeImages" :
			List<String> wantedImages = list( p, "ImageId." );
			List<String> owners = list( p, "Owner." );
			out.append( "<imagesSet>" );
			for( Image image : images.values() )
				if( ( wantedImages.isEmpty() || wantedImages.contains( image.id ) )
						&& ( owners.isEmpty() || owners.contains( image.owner ) ) )
					out.append( "<item><imageId>" ).append( image.id ).append( "</imageId><imageLocation>" ).append( image.owner )
							.append( "/" ).append( escape( image.name ) ).append( "</imageLocation><imageState>available</imageState><imageOwnerId>" )
							.append( image.owner ).append( "</imageOwnerId><isPublic>true</isPublic><architecture>x86_64</architecture>"
									+ "<imageType>machine</imageType><name>" ).append( escape( image.name ) )
							.append( "</name><description>" ).append( escape( image.description ) )
							.append( "</description><rootDeviceName>/dev/sda1</rootDeviceName><blockDeviceMapping/><tagSet/></item>" );
			return out.append( "</imagesSet>" ).toString();
		case "RunInstances" :
			if( !images.containsKey( p.get( "ImageId" ) ) )
				throw new IllegalArgumentException( "InvalidAMIID.NotFound: " + p.get( "ImageId" ) );
			int count = Integer.parseInt( p.get( "MaxCount" ) );
			out.append( "<reservationId>r-" ).append( ids.getAndIncrement() ).append( "</reservationId><ownerId>" )
					.append( OWNER ).append( "</ownerId><instancesSet>" );
			for( int i = 0; i < count; i++ )
			{
				Instance instance = new Instance();
				instance.id = "i-" + ids.getAndIncrement();
				instance.imageId = p.get( "ImageId" );
				instance.type = p.get( "InstanceType" );
				instance.groupId = p.get( "SecurityGroupId.1" );
				instances.put( instance.id, instance );
				out.append( instanceXml( instance ) );
			}
			return out.append( "</instancesSet>" ).toString();
		case "DescribeInstances" :
			List<String> wanted = list( p, "InstanceId." );
			out.append( "<reservationSet><item><reservationId>r-0</reservationId><ownerId>" ).append( OWNER )
					.append( "</ownerId><instancesSet>" );
			for( Instance instance : instances.values() )
			{
				if( !wanted.isEmpty() && !wanted.contains( instance.id ) )
					continue;
				advance( instance );
				out.append( instanceXml( instance ) );
			}
			for( String id : wanted )
				if( !instances.containsKey( id ) )
					throw new IllegalArgumentException( "InvalidInstanceID.NotFound: " + id );
			return out.append( "</instancesSet></item></reservationSet>" ).toString();
		case "CreateTags" :
			for( String id : list( p, "ResourceId." ) )
			{
				Instance instance = instances.get( id );
				if( instance == null )
					throw new IllegalArgumentException( "InvalidID: " + id );
				for( int i = 1; p.containsKey( "Tag." + i + ".Key" ); i++ )
					instance.tags.put( p.get( "Tag." + i + ".Key" ), p.get( "Tag." + i + ".Value" ) );
			}
			return "<return>true</return>";
		case "StopInstances" :
			return change( list( p, "InstanceId." ), "stopping" );
		case "TerminateInstances" :
			return change( list( p, "InstanceId." ), "shutting-down" );
		default :
			throw new IllegalArgumentException( "InvalidAction: " + action + " is not served by the local EC2" );
		}
	}

	private String change( List<String> ids, String newState )
	{
		StringBuilder out = new StringBuilder( "<instancesSet>" );
		for( String id : ids )
		{
			Instance instance = instances.get( id );
			if( instance == null )
				throw new IllegalArgumentException( "InvalidInstanceID.NotFound: " + id );
			String previous = instance.state;
			if( !instance.state.equals( "terminated" ) )
			{
				instance.state = newState;
				instance.changed = true;
			}
			out.append( "<item><instanceId>" ).append( id ).append( "</instanceId><currentState>" )
					.append( stateXml( instance.state ) ).append( "</currentState><previousState>" ).append( stateXml( previous ) )
					.append( "</previousState></item>" );
		}
		return out.append( "</instancesSet>" ).toString();
	}

	/**
	 * A changed instance keeps its transient state for one describe, then settles.
	 */
	private static void advance( Instance instance )
	{
		if( instance.changed )
		{
			instance.changed = false;
			return;
		}
		if( instance.state.equals( "pending" ) )
			instance.state = "running";
		else if( instance.state.equals( "stopping" ) )
			instance.state = "stopped";
		else if( instance.state.equals( "shutting-down" ) )
			instance.state = "terminated";
	}

	private static String stateXml( String state )
	{
		int code = state.equals( "pending" ) ? 0 : state.equals( "running" ) ? 16 : state.equals( "shutting-down" ) ? 32
				: state.equals( "terminated" ) ? 48 : state.equals( "stopping" ) ? 64 : 80;
		return "<code>" + code + "</code><name>" + state + "</name>";
	}

	private static String instanceXml( Instance instance )
	{
		StringBuilder out = new StringBuilder( "<item><instanceId>" ).append( instance.id ).append( "</instanceId><imageId>" )
				.append( instance.imageId ).append( "</imageId><instanceState>" ).append( stateXml( instance.state ) )
				.append( "</instanceState><instanceType>" ).append( instance.type ).append( "</instanceType><launchTime>" )
				.append( instance.launched ).append( "</launchTime><placement><availabilityZone>" ).append( ZONE )
				.append( "</availabilityZone></placement><groupSet><item><groupId>" ).append( instance.groupId )
				.append( "</groupId></item></groupSet><vpcId>vpc-1</vpcId><subnetId>subnet-1</subnetId>"
						+ "<architecture>x86_64</architecture><tagSet>" );
		for( Map.Entry<String, String> tag : instance.tags.entrySet() )
			out.append( "<item><key>" ).append( escape( tag.getKey() ) ).append( "</key><value>" ).append( escape( tag.getValue() ) )
					.append( "</value></item>" );
		out.append( "</tagSet>" );
		if( instance.state.equals( "running" ) )
			out.append( "<ipAddress>127.0.0.1</ipAddress><privateIpAddress>127.0.0.1</privateIpAddress>" );
		return out.append( "</item>" ).toString();
	}

	private static List<String> list( Map<String, String> params, String prefix )
	{
		List<String> values = new ArrayList<String>();
		for( int i = 1; params.containsKey( prefix + i ); i++ )
			values.add( params.get( prefix + i ) );
		return values;
	}

	private static String read( InputStream in ) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo( bytes );
		return bytes.toString( StandardCharsets.UTF_8 );
	}

	private static Map<String, String> parse( String form )
	{
		Map<String, String> params = new LinkedHashMap<String, String>();
		for( String pair : form.split( "&" ) )
		{
			int eq = pair.indexOf( '=' );
			if( eq > 0 )
				params.put( URLDecoder.decode( pair.substring( 0, eq ), StandardCharsets.UTF_8 ),
						URLDecoder.decode( pair.substring( eq + 1 ), StandardCharsets.UTF_8 ) );
		}
		return params;
	}

	private static String escape( String text )
	{
		return text == null ? "" : text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
	}

	/**
	 * Starts the server: arguments [port [access key id]]; writes the catalog next to the working
	 * directory and prints how to point the program at it.
	 */
	public static void main( String[] args ) throws Exception
	{
		LocalEc2Server server = new LocalEc2Server( args.length > 0 ? Integer.parseInt( args[0] ) : 0,
				args.length > 1 ? args[1] : "LOCALKEY" );
		// the program's public agent image (owner and description as the program looks for them)
		server.addImage( "loadui-agent", "123456789012", "Type=LoadUI Agent;Agent version=74" );
		File catalog = new File( "local-ec2-catalog.json" );
		Files.write( catalog.toPath(), server.catalogJson().getBytes( StandardCharsets.UTF_8 ) );
		System.out.println( "Local EC2 at " + server.getEndpoint() + "; start the program with -Dloadui.amazonwebservice.catalog="
				+ catalog.getAbsolutePath() + " (every region of the program is served here)" );
	}
}
