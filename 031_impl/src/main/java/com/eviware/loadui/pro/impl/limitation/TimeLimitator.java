/*
 * Enforces the license's test-run time limit in seconds, read from the license info on each call;
 * a limit of -1 means unlimited. isViolated checks the running scene's "Time" limit against it,
 * and a headless violation ends the process.
 */
package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.license.state.LicenseState;

import org.slf4j.LoggerFactory;

@Singleton
@ReadyApiEventHandler
public class TimeLimitator extends AbstractLimitator
{
	@Inject
	public TimeLimitator( final TestEventManager testEventManager, final LicenseState licenseState )
	{
		super( LoggerFactory.getLogger( TimeLimitator.class ), testEventManager, licenseState );
	}

	@Override
	public boolean isLicenseLimited()
	{
		return getLicenseInfo().getTimeLimit() != -1L;
	}

	@Override
	public boolean isWithinLimit( Number value )
	{
		long timeInSeconds = value.longValue();
		// && binds tighter than ||, so this reads as: unlimited, or strictly above zero and at
		// most the maximum. With a 1800-second limit, 1800 passes while 0 and 1801 fail.
		return !isLicenseLimited() || minimumAllowedTimeInSeconds() < timeInSeconds
				&& timeInSeconds <= maximumAllowedTimeInSeconds();
	}

	@Override
	public boolean headlessViolationShouldCauseSystemExit()
	{
		return true;
	}

	@Override
	public String headlessViolationMessage( Number violationValue )
	{
		return String
				.format(
						"\n*************************************************************\n%s\nUse the argument \"-L %d:0:0\" to set the limit to the maximum allowed. \n*************************************************************",
						getTimeLimitMessage(), maximumAllowedTimeInSeconds() );
	}

	@Override
	public String uiViolationMessage( Number violationValue )
	{
		return getTimeLimitMessage();
	}

	@Override
	public Number getLimit()
	{
		return maximumAllowedTimeInSeconds();
	}

	@Override
	public boolean isViolated()
	{
		// Copied to a local once, so a concurrent test stop that clears the field cannot null it
		// between the check and the call.
		final CanvasItem item = this.canvasItem;
		if( item != null )
		{
			return wouldViolate( item.getLimit( "Time" ) );
		}
		return false;
	}

	private long minimumAllowedTimeInSeconds()
	{
		return 0;
	}

	private long maximumAllowedTimeInSeconds()
	{
		return getLicenseInfo().getTimeLimit();
	}

	private String getTimeLimitMessage()
	{
		// Seconds are shown as whole minutes by integer division; 1800 gives 30 and 1799 gives 29.
		return "Because of your " + ModuleType.LOADUI_NG + " license, your test run is limited to "
				+ ( getLicenseInfo() == null ? 0 : maximumAllowedTimeInSeconds() / 60 ) + " minutes.\n"
				+ "Please purchase " + ModuleType.LOADUI_NG + " Pro to get unlimited test runs.";
	}
}
