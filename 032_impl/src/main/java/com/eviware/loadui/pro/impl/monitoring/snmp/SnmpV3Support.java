/*
 * Supplies the SNMPv3 pieces the base class asks for: addUser stores credentials in a user
 * security model that is created once and registered with the global SecurityModels, and the first
 * user added becomes the one used for requests. getTarget lazily builds one UserTarget and, on
 * each request, sets its security level and name from the current user's passphrases. createPDU
 * gives each thread a ScopedPDU, and getBulk sets the repetition fields on that thread's PDU
 * before the base get sends it. addUser must run before any request, or getTarget throws.
 */
package com.eviware.loadui.pro.impl.monitoring.snmp;

import java.io.IOException;
import java.util.LinkedHashMap;

import javax.annotation.Nonnull;

import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

/**
 * SNMP support for SNMPV3, using a USM user target and scoped PDUs.
 */
public class SnmpV3Support extends SnmpSupportBase
{
	private static final String ERROR_NO_USER = "Please specify a login and password for SNMPV3.";
	public static final String NO_SUCH_USER = "No such user ";

	private UserTarget userTarget;
	private USM usm;
	private UsmUser currentUser;
	private OctetString securityName;
	private OID authProtocol;
	private OctetString authPassword;
	private OID privProtocol;
	private OctetString privPassword;

	public enum SnmpAuth
	{
		MD5, SHA
	}

	public enum SnmpPriv
	{
		DES( "DES" ), _3DES( "3DES" ), AES128( "AES128" ), AES192( "AES192" ), AES256( "AES256" );

		private String value;

		SnmpPriv( final String value )
		{
			this.value = value;
		}

		public String getValue()
		{
			return value;
		}
	}

	public SnmpV3Support( final @Nonnull SnmpProtocol protocol, final @Nonnull String host, final int port )
	{
		super( protocol, host, port );
	}

	public SnmpV3Support( final @Nonnull String host, final int port )
	{
		super( host, port );
	}

	public void addUser( final @Nonnull String login, final SnmpAuth auth, final String authPassword,
			final SnmpPriv priv, final String privPassword )
	{

		securityName = new OctetString( login );
		// Authentication is set only when both a protocol and a password are given; otherwise both
		// fields are cleared and the user has no authentication.
		if( authPassword != null && auth != null )
		{
			this.authPassword = new OctetString( authPassword );
			switch( auth )
			{
			case MD5 :
				authProtocol = AuthMD5.ID;
				break;
			case SHA :
				authProtocol = AuthSHA.ID;
				break;
			}
		}
		else
		{
			this.authPassword = null;
			authProtocol = null;
		}

		// Privacy is checked against this.authPassword as just set, so it is dropped whenever
		// authentication is absent; for example AES128 with a privacy password but no auth
		// password yields a user with neither.
		if( this.authPassword != null && privPassword != null && priv != null )
		{
			this.privPassword = new OctetString( privPassword );
			switch( priv )
			{
			case DES :
				privProtocol = PrivDES.ID;
				break;
			case _3DES :
				privProtocol = Priv3DES.ID;
				break;
			case AES128 :
				privProtocol = PrivAES128.ID;
				break;
			case AES192 :
				privProtocol = PrivAES192.ID;
				break;
			case AES256 :
				privProtocol = PrivAES256.ID;
				break;
			default :
				break;

			}
		}
		else
		{
			this.privPassword = null;
			privProtocol = null;
		}

		// The model gets a fresh local engine ID and is registered once; later calls add users to
		// it, and after clearUsers the next call builds and registers a new one.
		if( this.usm == null )
		{
			usm = new USM(
					SecurityProtocols.getInstance(),
					new OctetString( MPv3.createLocalEngineID() ),
					0 );

			SecurityModels.getInstance().addSecurityModel( usm );
		}

		final UsmUser user = new UsmUser( securityName, authProtocol, this.authPassword, privProtocol,
				this.privPassword );
		// Users are stored under their security name, so adding the same login again puts the new
		// UsmUser under that name.
		usm.addUser( user.getSecurityName(), user );

		// Only the first user added becomes current; later users are used only after
		// setCurrentUser.
		if( currentUser == null )
		{
			currentUser = user;
		}
	}

	/**
	 * Clears the current user and the user security model.
	 */
	public void clearUsers()
	{
		currentUser = null;
		usm = null;
	}

	/**
	 * Sets a new current user on the agent.
	 * 
	 * @param user
	 */
	public void setCurrentUser( final String user )
	{
		// The lookup uses the model's own local engine ID and needs a prior addUser, since it
		// reads usm.
		if( usm.getUser( usm.getLocalEngineID(), new OctetString( user ) ) == null )
		{
			throw new IllegalArgumentException( NO_SUCH_USER + user );
		}

		currentUser = usm.getUser( usm.getLocalEngineID(), new OctetString( user ) ).getUsmUser();
	}

	@Override
	protected PDU createPDU()
	{
		// A new ScopedPDU is returned on every call, so every thread's getPDU() yields its own
		// object.
		return new ScopedPDU();
	}

	@Override
	protected Target getTarget()
	{
		// The same UserTarget is reused across calls, so its level and name always reflect the
		// latest current user.
		if( userTarget == null )
		{
			userTarget = new UserTarget();
			userTarget.setSecurityModel( SecurityModel.SECURITY_MODEL_USM );
			userTarget.setVersion( SnmpConstants.version3 );
		}

		if( currentUser == null )
		{
			throw new RuntimeException( ERROR_NO_USER );
		}

		int secLevel;

		final OctetString authpass = currentUser.getAuthenticationPassphrase();
		final OctetString privpass = currentUser.getPrivacyPassphrase();

		// Levels follow the passphrases: auth only gives AUTH_NOPRIV, both give AUTH_PRIV, and
		// anything else gives NOAUTH_NOPRIV.
		if( authpass != null && privpass == null )
		{
			secLevel = SecurityLevel.AUTH_NOPRIV;
		}
		else if( authpass != null && privpass != null )
		{
			secLevel = SecurityLevel.AUTH_PRIV;
		}
		else
		{
			secLevel = SecurityLevel.NOAUTH_NOPRIV;
		}

		userTarget.setSecurityLevel( secLevel );
		userTarget.setSecurityName( currentUser.getSecurityName() );

		return userTarget;
	}


	@Override
	public LinkedHashMap<String, SnmpValue> getBulk( final int nonRepeaters, final int maxRepetitions,
			final String... oidList ) throws IOException
	{
		// The values go on the calling thread's own PDU, the one the base get then fills and
		// sends, so concurrent bulk requests do not share them.
		getPDU().setMaxRepetitions( maxRepetitions );
		getPDU().setNonRepeaters( nonRepeaters );

		return get( PDU.GETBULK, oidList );
	}
}
