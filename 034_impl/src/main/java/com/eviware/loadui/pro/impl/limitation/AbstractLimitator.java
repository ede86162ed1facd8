/*
 * Base for license limit checks. Subclasses say whether a limit applies, whether a usage value
 * fits it and what messages to show, and this class combines those answers into wouldViolate and
 * notifyUser. When running headless, notification goes to the log and can be followed by a process
 * exit; otherwise it goes to the test event manager as a modal message. Bus handlers for test
 * start and stop track the scene item of the running test in a volatile field that subclasses read
 * from other threads. When the license service gives no LoadUI license info, NoLicense is used
 * instead, with fixed limits.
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
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.license.LicenseService;
import com.welvitro.ready.license.LicenseType;
import com.welvitro.ready.license.ModuleLicenseInfo;
import com.welvitro.ready.license.api.LicenseProvider;
import com.welvitro.ready.license.loadui.LoadUILicenseInfo;
import com.welvitro.ready.license.protection.LicensedModule;

import java.util.Date;

import javax.annotation.Nonnull;

import net.engio.mbassy.listener.Handler;

import org.slf4j.Logger;

public abstract class AbstractLimitator implements Limitator
{
	/**
	 * One shared object, returned whenever the license service gives no LoadUI license info.
	 */
	public final static LoadUILicenseInfo NO_LICENSE = new NoLicense();

	protected final Logger log;
	protected final TestEventManager testEventManager;

	/**
	 * Volatile because bus handlers write it while other threads read it; null means no scene test
	 * is being tracked.
	 */
	protected volatile CanvasItem canvasItem;

	protected AbstractLimitator( Logger log, TestEventManager testEventManager )
	{
		this.log = log;
		this.testEventManager = testEventManager;
	}

	@Nonnull
	protected LoadUILicenseInfo getLicenseInfo()
	{
		ModuleLicenseInfo info = (( LicenseService )LicenseManagerServiceFactory.getInstance())
				.getLicenseManager( LicensedModule.LoadUI ).getLicenseInfo();
		// Never returns null: a null result and any other info type both fall back to NO_LICENSE.
		return ( info instanceof LoadUILicenseInfo ) ? ( LoadUILicenseInfo )info : NO_LICENSE;
	}

	abstract public boolean isLicenseLimited();

	abstract public boolean isWithinLimit( Number usage );

	abstract public boolean headlessViolationShouldCauseSystemExit();

	abstract public String headlessViolationMessage( Number distanceInBreach );

	abstract public String uiViolationMessage( Number distanceInBreach );

	/**
	 * Determines if the provided usage would break the license limit.
	 */
	@Override
	public final boolean wouldViolate( Number usage )
	{
		// A violation needs both a limited license and a usage outside the limit, so an unlimited
		// license never violates.
		if( !isLicenseLimited() || isWithinLimit( usage ) )
			return false;
		return true;
	}

	@Override
	public void notifyUser( Number usage )
	{
		// The one-argument form passes a null id down to the message.
		notifyUser( usage, null );
	}

	@Override
	public final void notifyUser( Number usage, String someUniqueId )
	{
		// Headless runs only log the message and may end the process; UI runs go through
		// notifyUserByUI, which subclasses can override.
		if( LoadUI.isHeadless() )
		{
			log.warn( headlessViolationMessage( usage ) );

			if( headlessViolationShouldCauseSystemExit() )
				exit();
		}
		else
		{
			notifyUserByUI( usage, someUniqueId );
		}
	}

	@Override
	public String getViolationMessage( Number usage )
	{
		return uiViolationMessage( usage );
	}

	protected void notifyUserByUI( Number usage, String someUniqueId )
	{
		final String message = uiViolationMessage( usage );
		TestEventMessage event = new TestEventMessage( message, someUniqueId );
		// Logged at MODAL level, with the id passed along, which can be null.
		testEventManager.logMessage( MessageLevel.MODAL, event );
	}

	private void exit()
	{
		try
		{
			// Waits one second and then exits with status 1; an interrupt only cuts the wait
			// short.
			Thread.sleep( 1000 );
		}
		catch( InterruptedException ie )
		{
			// we're terminating; no problem if this is interrupted
		}
		System.exit( 1 );
	}

	@Handler
	public void handleTestStarted( TestStartedNotification notification )
	{
		// We're only interested in SceneItems
		if( notification.getCanvasItem() instanceof SceneItem )
		{
			// Only scene items are kept; any other item's start leaves the tracked item unchanged.
			this.canvasItem = notification.getCanvasItem();
		}
	}

	@Handler
	public void handleTestStopped( TestStoppedNotification notification )
	{
		// The item is cleared only when the stopping item's id matches the tracked one, so other
		// items stopping leave it set.
		if( canvasItem != null && StringUtils.sameString( notification.getSourceItemId(), canvasItem.getId() ) )
		{
			canvasItem = null;
		}
	}

	/**
	 * Fixed answers for when no LoadUI license is found: a VU limit of 10, a raw data limit of 20,
	 * a time limit of -1, not trial, not expired, and null for every descriptive field.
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
		public String getEmail()
		{
			return null;
		}

		@Override
		public LicenseType getType()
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
		public String getLicenseId()
		{
			return null;
		}

		@Override
		public String getModuleName()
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
		public long getTimeLimit()
		{
			return -1;
		}

		@Override
		public long getVuLimit()
		{
			// Because this is 10 and not -1, VirtualUserLimitator treats the lack of a license as
			// a limit of 10 users.
			return 10;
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

		@Override
		public boolean isFixed()
		{
			return true;
		}

		@Override
		public int getLicenseTimeout()
		{
			return 0;
		}

		@Override
		public String getProperty( String key, String defaultValue )
		{
			return null;
		}

		@Override
		public LicenseProvider getProvider()
		{
			return LicenseProvider.JPROD;
		}
	}
}
