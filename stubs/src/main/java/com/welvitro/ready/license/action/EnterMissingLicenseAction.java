// Stand-in for the host application's "enter a licence" action: no licence can be entered in this build;
// the user is told so and the action reports that no licence is present.
package com.welvitro.ready.license.action;

import com.eviware.soapui.support.UISupport;

public class EnterMissingLicenseAction
{
	private static final String NO_LICENSE = "No licence is present for this feature.";

	public static boolean promptForLicenseIfNotPresent( Object module )
	{
		UISupport.showErrorMessage( NO_LICENSE );
		return false;
	}

	public static boolean perform()
	{
		UISupport.showErrorMessage( NO_LICENSE );
		return false;
	}
}
