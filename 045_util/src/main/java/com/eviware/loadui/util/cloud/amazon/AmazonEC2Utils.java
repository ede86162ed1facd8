/*
 * Static helpers for tags, network types and image lookup, shared by the info classes. Tag lookup
 * is a linear scan where the first exact key match wins, and a resource's name is the value of its
 * Name tag. The network type is decided by comparing a display name with a localized EC2-Classic
 * label.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.soapui.support.MessageSupport;

import java.util.List;

import javax.annotation.Nullable;

/**
 *
 * Amazon EC2 util class
 */
public class AmazonEC2Utils
{
	private static final MessageSupport messages = MessageSupport.getMessages( AmazonEC2Utils.class );

	public static final String TAG_NAME = "Name";

	/**
	 * Case-sensitive key match: returns the value of the first tag whose name equals tagKey, or an
	 * empty string when none does or the list is empty.
	 */
	public static String getTagValue( String tagKey, List<AmazonEC2TagInfo> tags )
	{
		for( AmazonEC2TagInfo tagInfo : tags )
		{
			if( tagInfo.getName().equals( tagKey ) )
				return tagInfo.getValue();
		}

		return "";
	}

	/**
	 * A hash code that agrees with String.equalsIgnoreCase: strings that differ only in case get
	 * the same one.
	 */
	public static int hashCodeIgnoreCase( String text )
	{
		int hash = 0;
		for( int i = 0; i < text.length(); i++ )
			hash = 31 * hash + Character.toLowerCase( Character.toUpperCase( text.charAt( i ) ) );
		return hash;
	}

	public static String getResourceName( List<AmazonEC2TagInfo> tags )
	{
		return getTagValue( AmazonEC2Utils.TAG_NAME, tags );
	}

	public static String getDefaultSecurityGroupName()
	{
		return messages.get( "AmazonEC2Utils.SecurityGroup.Default.Name" );
	}

	public static String getEC2ClassicNetworkName()
	{
		return messages.get( "AmazonEC2Utils.Network.EC2Classic.Name" );
	}

	public static boolean isEC2ClassicNetwork( String networkDisplayName )
	{
		return getNetworkType( networkDisplayName ) == AmazonEC2NetworkType.EC2Classic;
	}

	public static boolean isVpcNetwork( String networkDisplayName )
	{
		return getNetworkType( networkDisplayName ) == AmazonEC2NetworkType.VPC;
	}

	public static AmazonEC2NetworkType getNetworkType( String networkDisplayName )
	{
		// Trims the input and compares it with the localized EC2-Classic label, ignoring case. Any
		// other value, including an empty one, counts as VPC, so isVpcNetwork is always the
		// negation of isEC2ClassicNetwork.
		return networkDisplayName.trim().toLowerCase().equals( getEC2ClassicNetworkName().toLowerCase() ) ? AmazonEC2NetworkType.EC2Classic
				: AmazonEC2NetworkType.VPC;
	}

	@Nullable
	public static AmazonEC2AmiInfo getAmiInfoByName( String amiName, List<AmazonEC2AmiInfo> ami2AmiInfoList )
	{
		for( AmazonEC2AmiInfo amiInfo : ami2AmiInfoList )
		{
			// Exact, case-sensitive name match: the first image with that name wins, and null
			// comes back when none matches.
			if( amiInfo.getName().equals( amiName ) )
				return amiInfo;
		}

		return null;
	}
}
