package com.eviware.loadui.util.cloud.common;

/**
 * What a cloud provider needs to connect (e.g. the region); each provider has its own kind.
 */
public interface CloudConnectionParams
{
}
