/*
 * Announces that a cloud credential profile in a project was edited. Both ids are final and set
 * only by the constructor, so the notification cannot change after it is built.
 */
package com.eviware.loadui.api.events.notify.cloudAgents;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class CloudCredentialProfileEditedNotification implements LoadUINotification
{
	private final String projectId;
	private final String credentialProfileId;

	/*
	 * Constructor
	 */
	public CloudCredentialProfileEditedNotification( String projectId, String credentialProfileId )
	{
		this.projectId = projectId;
		this.credentialProfileId = credentialProfileId;
	}

	/*
	 * Getters
	 */
	public String getProjectId()
	{
		return projectId;
	}

	public String getCredentialProfileId()
	{
		return credentialProfileId;
	}
}
