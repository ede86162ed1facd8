package com.eviware.loadui.util.cloud.amazon.amazonwebservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonInstanceType;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonInstanceTypes;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonRegion;
import com.eviware.loadui.util.cloud.amazon.amazonwebservice.model.JsonRegions;
import com.eviware.soapui.support.MessageSupport;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The catalog of EC2 regions (with their endpoints) and instance types (with their prices): a
 * JSON document { "regions": [...], "instanceTypes": [...] }. It is read from the file or URL
 * named by the system property {@value #CATALOG_PROPERTY}, else from the catalog that ships next
 * to this class. A region display name given as a message key ("AmazonEC2Provider.Region....")
 * is looked up in the provider's messages.
 */
public class AmazonWebService
{
	public static final String CATALOG_PROPERTY = "loadui.amazonwebservice.catalog";

	private static final String MESSAGE_KEY_PREFIX = "AmazonEC2Provider.";
	private static final MessageSupport messages = MessageSupport.getMessages( AmazonEC2Provider.class );

	/**
	 * Loaded once on first use and never reloaded, so setting the property after that has no
	 * effect.
	 */
	private Catalog catalog;

	static class Catalog
	{
		public List<JsonRegion> regions = new ArrayList<JsonRegion>();
		public List<JsonInstanceType> instanceTypes = new ArrayList<JsonInstanceType>();
	}

	/**
	 * Synchronized so concurrent first calls read the catalog only once. A failed load leaves
	 * catalog null, so the next call tries again.
	 */
	private synchronized Catalog getCatalog() throws Exception
	{
		if( catalog == null )
		{
			// Unknown fields are ignored, so a catalog with extra fields still loads.
			ObjectMapper mapper = new ObjectMapper().configure( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false );
			String location = System.getProperty( CATALOG_PROPERTY );
			try( InputStream in = location == null ? AmazonWebService.class.getResourceAsStream( "catalog.json" )
					: location.contains( "://" ) ? new URL( location ).openStream() : new FileInputStream(
							new File( location ) ) )
			{
				// Only the bundled resource can come back null; a missing file or URL throws on
				// opening instead.
				if( in == null )
					throw new Exception( "The EC2 catalog is missing." );
				Catalog read = mapper.readValue( in, Catalog.class );
				// Message keys are translated once at load, so every later lookup gets the
				// translated name.
				for( JsonRegion region : read.regions )
					if( region.getDisplayName() != null && region.getDisplayName().startsWith( MESSAGE_KEY_PREFIX ) )
						region.setDisplayName( messages.get( region.getDisplayName() ) );
				catalog = read;
			}
		}
		return catalog;
	}

	public JsonRegions getRegions() throws Exception
	{
		JsonRegions regions = new JsonRegions();
		// This is the cached list itself, so changes to it change the catalog for all later calls.
		regions.setRegions( getCatalog().regions );
		return regions;
	}

	/**
	 * The instance types offered in the region for the operating system and processor bits; an
	 * instance type name narrows it to that type. The AMI type (EBS- or instance-store-backed)
	 * does not narrow the list: the catalog does not tell it.
	 */
	public JsonInstanceTypes getInstanceTypes( String region, String operatingSystem, String processorArchitecture,
			String amiType, String instanceTypeName ) throws Exception
	{
		JsonInstanceTypes result = new JsonInstanceTypes();
		for( JsonInstanceType type : getCatalog().instanceTypes )
		{
			// Matching ignores case for region, system and architecture. A null criterion, or a
			// type with no list, matches anything. The type name must match exactly.
			if( matches( type.getRegions(), region ) && matches( type.getOperatingSystems(), operatingSystem )
					&& matches( type.getArchitectures(), processorArchitecture )
					&& ( instanceTypeName == null || instanceTypeName.equals( type.getName() ) ) )
				result.getInstanceTypes().add( type );
		}
		return result;
	}

	private static boolean matches( List<String> allowed, String value )
	{
		if( allowed == null || allowed.isEmpty() || value == null )
			return true;
		for( String item : allowed )
			if( item.equalsIgnoreCase( value ) )
				return true;
		return false;
	}

	/**
	 * What running the instances costs for the period: the hourly price of the type in the region
	 * for the platform, times the hours, times the instances.
	 */
	public double getRunPrice( String region, String instanceType, String platform, long usagePeriodMs,
			long instancesCount ) throws Exception
	{
		for( JsonInstanceType type : getCatalog().instanceTypes )
		{
			// Type names match exactly. A later type with the same name is tried if this one has
			// no price.
			if( !type.getName().equals( instanceType ) )
				continue;
			// The region key must match exactly, while the platform comparison below ignores case;
			// if several keys differ only in case, the last one wins.
			Map<String, Double> prices = type.getHourlyPrices().get( region );
			Double hourly = null;
			if( prices != null )
				for( Map.Entry<String, Double> price : prices.entrySet() )
					if( price.getKey().equalsIgnoreCase( platform ) )
						hourly = price.getValue();
			// 0.10 per hour for 5400000 ms (1.5 h) on 4 instances gives 0.10 * 1.5 * 4 = 0.60. The
			// maths is in double, so large periods do not overflow.
			if( hourly != null )
				return hourly * usagePeriodMs / 3600000.0 * instancesCount;
		}
		// Also thrown when no type has the given name.
		throw new Exception( String.format( "No price for %s instances on %s in %s.", instanceType, platform, region ) );
	}
}
