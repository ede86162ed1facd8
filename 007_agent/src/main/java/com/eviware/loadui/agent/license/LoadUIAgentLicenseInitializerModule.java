/*
 * Guice configuration that supplies the agent's single ProductInfo object to any code that injects
 * ProductInfo.
 */
package com.eviware.loadui.agent.license;

import com.eviware.loadui.agent.LoadUIAgentModule;
import com.google.inject.AbstractModule;
import com.welvitro.analytics.api.ProductInfo;

public class LoadUIAgentLicenseInitializerModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		// Every injection point gets this same existing instance, not one built by Guice.
		bind( ProductInfo.class ).toInstance( LoadUIAgentModule.LoadUIAgentProductInfo.getInstance() );
	}
}
