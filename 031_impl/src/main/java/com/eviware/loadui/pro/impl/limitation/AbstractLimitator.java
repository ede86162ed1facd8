/*
 * Base for license limit checks. Subclasses say whether the license sets a limit, whether a value
 * fits it and how to word a violation. This class combines those into wouldViolate and routes
 * notifyUser in one of two ways: in headless mode it writes a log warning and may exit the
 * process, and in the UI it logs a modal test-event message. It also tracks the scene under test
 * through the test start and stop handlers, keeping it in the volatile canvasItem field so
 * subclasses can read it from timer or event threads. License details are rebuilt from the shared
 * license state on every getLicenseInfo call.
 */
package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.LoadUI;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.limitation.Limitator;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.util.testevents.TestEventMessage;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.license.LicenseType;
import com.welvitro.ready.license.LicensedModule;
import com.welvitro.ready.license.slm.DefaultSlmLoadUILicenseInfo;
import com.welvitro.ready.license.slm.LoadUILicenseInfo;
import com.welvitro.ready.license.state.LicenseState;

import java.util.Date;

import javax.annotation.Nonnull;

import net.engio.mbassy.listener.Handler;

import org.slf4j.Logger;

public abstract class AbstractLimitator implements Limitator
{
	protected final Logger log;
	protected final TestEventManager testEventManager;
	/**
	 * Set only for scene items when a test starts, and cleared when the matching test stops; null
	 * means no scene test is running.
	 */
	protected volatile CanvasItem canvasItem;
	protected final LicenseState licenseState;

	protected AbstractLimitator( Logger log, TestEventManager testEventManager, LicenseState licenseState )
	{
		this.log = log;
		this.testEventManager = testEventManager;
		this.licenseState = licenseState;
	}

	@Nonnull
	protected LoadUILicenseInfo getLicenseInfo()
	{
		// A new info object is built on each call, so limits follow the current license state.
		return new DefaultSlmLoadUILicenseInfo( licenseState.getLicense( LicensedModule.LoadUI, false ),
				LicensedModule.LoadUI, licenseState );
	}

	/**
	 * Fixed placeholder info. Every text and date getter returns null, and the time and VU limits
	 * report -1, which the subclasses treat as no limit. The raw-data limit is 20.
	 */
	private static class NoLicense implements LoadUILicenseInfo
	{

		@Override
		public String getName()
		{
			return null;
		}

		@Override
		public String getOrganization()
		{
			return null;
		}

		@Override
		public Date getLicenseStartDate()
		{
			return null;
		}

		@Override
		public Date getExpirationDate()
		{
			return null;
		}

		@Override
		public LicenseType getType()
		{
			return null;
		}

		@Override
		public String getLicenseId()
		{
			return null;
		}

		@Override
		public String getMaxVUs()
		{
			return null;
		}

		@Override
		public String getModuleName()
		{
			return null;
		}

		@Override
		public String getEmail()
		{
			return null;
		}

		@Override
		public LicensedModule getLicensedModule()
		{
			return null;
		}

		@Override
		public String getSalesForceId()
		{
			return null;
		}

		@Override
		public boolean isExpired()
		{
			return false;
		}

		@Override
		public boolean isTrial()
		{
			return false;
		}

		@Override
		public boolean isProfessional()
		{
			return false;
		}

		@Override
		public boolean isFixed()
		{
			return true;
		}

		@Override
		public boolean isFloating()
		{
			return false;
		}

		@Override
		public int getLicenseTimeout()
		{
			return 0;
		}

		@Override
		public String getProperty( String name, String defaultValue )
		{
			return null;
		}

		@Override
		public long getTimeLimit()
		{
			return -1;
		}

		@Override
		public long getVuLimit()
		{
			return -1;
		}

		@Override
		public long getRawDataLimit()
		{
			return 20;
		}

		@Override
		public String getRawDataLimitMessage()
		{
			return null;
		}
	}
	public static final LoadUILicenseInfo NO_LICENSE = new NoLicense();

	public abstract boolean isLicenseLimited();

	public abstract boolean isWithinLimit( Number value );

	public abstract boolean headlessViolationShouldCauseSystemExit();

	public abstract String headlessViolationMessage( Number violationValue );

	public abstract String uiViolationMessage( Number violationValue );

	public final boolean wouldViolate( Number value )
	{
		// True only when a limit applies and the value falls outside it; with no license limit,
		// nothing ever violates.
		return isLicenseLimited() && !isWithinLimit( value );
	}

	@Override
	public void notifyUser( Number violationValue )
	{
		notifyUser( violationValue, null );
	}

	@Override
	public final void notifyUser( Number violationValue, String priority )
	{
		// Headless runs have no UI for a dialog, so the violation goes to the log, and the
		// subclass decides whether the process ends.
		if( LoadUI.isHeadless() )
		{
			log.warn( headlessViolationMessage( violationValue ) );

			if( headlessViolationShouldCauseSystemExit() )
			{
				exit();
			}
		}
		else
		{
			notifyUserByUI( violationValue, priority );
		}
	}

	@Override
	public String getViolationMessage( Number violationValue )
	{
		return uiViolationMessage( violationValue );
	}

	protected void notifyUserByUI( Number violationValue, String priority )
	{
		String message = uiViolationMessage( violationValue );
		TestEventMessage notification = new TestEventMessage( message, priority );
		testEventManager.logMessage( MessageLevel.MODAL, notification );
	}

	private void exit()
	{
		// Wait a second to free up I/O
		try
		{
			// Interruption is ignored, so the process still exits with status 1 after the pause.
			Thread.sleep( 1000L );
		}
		catch( InterruptedException ex )
		{
			// Do not care
		}
		System.exit( 1 );
	}

	@Handler
	public void handleTestStarted( TestStartedNotification notification )
	{
		// Only scene starts are tracked; starts of other canvas items leave the current value
		// untouched.
		if( notification.getCanvasItem() instanceof SceneItem )
		{
			canvasItem = notification.getCanvasItem();
		}
	}

	@Handler
	public void handleTestStopped( TestStoppedNotification notification )
	{
		// Cleared only when the stopped item's ID matches the tracked one, so a stop from another
		// item keeps the current scene.
		if( canvasItem != null && StringUtils.sameString( notification.getSourceItemId(), canvasItem.getId() ) )
		{
			canvasItem = null;
		}
	}
}
