/*
 * Enforces a license time limit on test runs, passing the logger, test event manager and license
 * state to AbstractLimitator. The limit comes from the license info, where -1 turns checking off.
 * isViolated feeds the canvas item's "Time" limit to the inherited wouldViolate check.
 */
package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.license.LicenseStateManager;

import org.slf4j.LoggerFactory;

@Singleton
@ReadyApiEventHandler
public class TimeLimitator extends AbstractLimitator
{
	@Inject
	public TimeLimitator( TestEventManager testEventManager, LicenseStateManager licenseManager )
	{
		super( LoggerFactory.getLogger( TimeLimitator.class ), testEventManager, licenseManager.getLicenseState() );
	}

	@Override
	public boolean isLicenseLimited()
	{
		// A time limit of -1 means the license has no time limit
		return getLicenseInfo().getTimeLimit() != -1L;
	}


	@Override
	public boolean isWithinLimit( Number value )
	{
		long count = value.longValue();

		if( isLicenseLimited() )
		{
			// The bounds are inclusive at the top and exclude zero: with a limit of 3600, a count
			// of 3600 passes, while 0 or 3601 fail.
			return 0 < count && count <= getLicenseInfo().getTimeLimit();
		}

		return true;
	}

	@Override
	public boolean headlessViolationShouldCauseSystemExit()
	{
		// A violation in a run without a UI ends the process rather than only logging.
		return true;
	}

	@Override
	public String headlessViolationMessage( Number value )
	{
		return String
				.format( "\n*************************************************************\n"
								+ "%s\n"
								+ "Use the argument \"-L %d:0:0\" to set the limit to the maximum allowed. \n" +
								"*************************************************************",
						getTimeLimitMessage(), getLicenseInfo().getTimeLimit() );
	}

	@Override
	public String uiViolationMessage( Number value )
	{
		return getTimeLimitMessage();
	}

	public Number getLimit()
	{
		return getLicenseInfo().getTimeLimit();
	}

	public boolean isViolated()
	{
		// Without a canvas item there is nothing to check, so the result is false.
		if( canvasItem != null )
		{
			if( wouldViolate( canvasItem.getLimit( "Time" ) ) )
			{
				return true;
			}
		}

		return false;
	}

	private String getTimeLimitMessage()
	{
		// Integer division truncates: 3600 gives 60 minutes, 90 gives 1. A null license info
		// prints 0.
		return new StringBuilder().append( "Because of your " ).append( ModuleType.LOADUI_NG )
				.append( " license, your test run is limited to " )
				.append( getLicenseInfo() == null ? 0 : getLicenseInfo().getTimeLimit() / 60 ).append( " minutes.\n" )
				.append( "Please purchase " ).append( ModuleType.LOADUI_NG ).append( " Pro to get unlimited test runs." ).toString();
	}
}
