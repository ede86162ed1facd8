package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.limitation.Limitator;
import com.eviware.loadui.api.limitation.LimitatorProvider;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Gives the limitators of runs: the virtual-user limitator (started here, as the injector does not
 * call its @PostConstruct method) and the time limitator.
 */
@Singleton
public class LimitatorProviderImpl implements LimitatorProvider
{
	private final VirtualUserLimitator virtualUserLimitator;
	private final TimeLimitator timeLimitator;

	@Inject
	public LimitatorProviderImpl( VirtualUserLimitator virtualUserLimitator, TimeLimitator timeLimitator )
	{
		this.virtualUserLimitator = virtualUserLimitator;
		this.timeLimitator = timeLimitator;
		// Started here, once per provider; the provider is a singleton, so this runs once per
		// injector.
		virtualUserLimitator.initialize();
	}

	@Override
	public Limitator getVirtualUserLimitator()
	{
		return virtualUserLimitator;
	}

	@Override
	public Limitator getTimeLimitator()
	{
		return timeLimitator;
	}
}
