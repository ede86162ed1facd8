package com.eviware.loadui.util.cloud.common;

/**
 * Which instances a cloud provider is to terminate; each provider has its own kind.
 */
public interface CloudTerminateInstancesParams
{
}
