package com.eviware.loadui.util.cloud.common;

/**
 * Which instances a cloud provider is to stop; each provider has its own kind.
 */
public interface CloudStopInstancesParams
{
}
