package com.eviware.loadui.util.cloud.amazon;

import com.amazonaws.auth.AWSCredentials;

import software.amazon.awssdk.auth.credentials.AwsCredentials;

/**
 * An access key and its secret, usable with both AWS SDK generations (the v2 provider, the v1
 * client wrapper).
 */
public class AmazonEC2Credentials implements AwsCredentials, AWSCredentials
{
	/**
	 * The same two values back the getters of both interfaces, so v1 and v2 clients see identical
	 * keys.
	 */
	private final String accessKeyId;
	/**
	 * There is no toString override, so printing this object shows Object's default, not the
	 * secret.
	 */
	private final String secretAccessKey;

	public AmazonEC2Credentials( String accessKeyId, String secretAccessKey )
	{
		this.accessKeyId = accessKeyId;
		this.secretAccessKey = secretAccessKey;
	}

	@Override
	public String accessKeyId()
	{
		return accessKeyId;
	}

	@Override
	public String secretAccessKey()
	{
		return secretAccessKey;
	}

	@Override
	public String getAWSAccessKeyId()
	{
		return accessKeyId;
	}

	@Override
	public String getAWSSecretKey()
	{
		return secretAccessKey;
	}
}
