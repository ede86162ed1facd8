/*
 * Adds SNMPv3 access to the shared SNMP base by keeping a user-based security model (USM) filled
 * by addUser, and building each request target from the current user. addUser must run first:
 * getTarget throws when there is no current user, and setCurrentUser reads the USM that addUser
 * creates. The USM is created on the first addUser after construction or clearUsers and is
 * registered with the global SecurityModels instance.
 */
package com.eviware.loadui.pro.impl.monitoring.snmp;

import com.eviware.soapui.support.MessageSupport;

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

public class SnmpV3Support extends SnmpSupportBase
{
	private static final MessageSupport messages = MessageSupport.getMessages( SnmpV3Support.class );
	public static final String NO_SUCH_USER = "No such user ";

	public static enum SnmpAuth
	{
		MD5, SHA
	}

	
	/**
	 * Each privacy constant carries a display string, which 3DES needs because a Java identifier
	 * cannot start with a digit.
	 */
	public static enum SnmpPriv
	{
		DES( "DES" ), _3DES( "3DES" ), AES128( "AES128" ),
		AES192( "AES192" ), AES256( "AES256" );

		private String value;

		SnmpPriv( String value )
		{
			this.value = value;
		}

		public String getValue()
		{
			return this.value;
		}
	}


	private UserTarget userTarget;
	private USM usm;
	/**
	 * User whose name and security level getTarget applies; it is set to the first user added and
	 * changed only by setCurrentUser or clearUsers.
	 */
	private UsmUser currentUser;

	/**
	 * Settings of the most recently added user; each addUser call overwrites them before building
	 * its UsmUser.
	 */
	private OctetString securityName;
	private OID authProtocol;
	private OctetString authPassword;
	private OID privProtocol;
	private OctetString privPassword;


	public SnmpV3Support( @Nonnull SnmpProtocol protocol, @Nonnull String host, int port )
	{
		super( protocol, host, port );
	}


	public SnmpV3Support( @Nonnull String host, int port )
	{
		super( host, port );
	}


	/**
	 * Authentication is kept only when both its protocol and password are given, and privacy only
	 * when authentication was kept and both privacy values are given, so no user has privacy
	 * without authentication. For example, MD5 with a password plus AES128 with no password gives
	 * an auth-only user.
	 */
	public void addUser( @Nonnull String user, SnmpAuth authProtocol, String authPassword,
			SnmpPriv privProtocol, String privPassword )
	{
		this.securityName = new OctetString( user );
		if( authPassword == null || authProtocol == null )
		{
			this.authPassword = null;
			this.authProtocol = null;
		}
		else
		{
			this.authPassword = new OctetString( authPassword );
			switch( authProtocol )
			{
			case MD5:
				this.authProtocol = AuthMD5.ID;
				break;
			case SHA:
				this.authProtocol = AuthSHA.ID;
				break;
			}
		}

		if( this.authPassword == null || privPassword == null || privProtocol == null )
		{
			this.privPassword = null;
			this.privProtocol = null;
		}
		else
		{
			this.privPassword = new OctetString( privPassword );
			switch( privProtocol )
			{
			case DES:
				this.privProtocol = PrivDES.ID;
				break;
			case _3DES:
				this.privProtocol = Priv3DES.ID;
				break;
			case AES128:
				this.privProtocol = PrivAES128.ID;
				break;
			case AES192:
				this.privProtocol = PrivAES192.ID;
				break;
			case AES256:
				this.privProtocol = PrivAES256.ID;
				break;
			}
		}

		// The USM is built once per clearUsers cycle, with a freshly generated local engine ID.
		if( this.usm == null )
		{
			this.usm = new USM( SecurityProtocols.getInstance(), new OctetString( MPv3.createLocalEngineID() ),
					0 );
			SecurityModels.getInstance().addSecurityModel( this.usm );
		}
		UsmUser u = new UsmUser( this.securityName, this.authProtocol, this.authPassword, this.privProtocol, this.privPassword );
		this.usm.addUser( u.getSecurityName(), u );
		// Only the first user becomes current automatically; later users need setCurrentUser.
		if( currentUser == null )
			currentUser = u;
	}


	public void clearUsers()
	{
		currentUser = null;
		usm = null;
	}


	public void setCurrentUser( String userName )
	{
		// Looks the name up under the USM's local engine ID, so addUser must have run since
		// construction or the last clearUsers, or usm is null.
		if( usm.getUser( usm.getLocalEngineID(), new OctetString( userName ) ) == null )
			throw new IllegalArgumentException( NO_SUCH_USER + userName );
		currentUser = usm.getUser( usm.getLocalEngineID(), new OctetString( userName ) ).getUsmUser();
	}


	@Override
	protected PDU createPDU()
	{
		// A new PDU is returned on every call, so each thread's getPDU() yields its own.
		return new ScopedPDU();
	}


	@Override
	protected Target getTarget()
	{
		// The target is created once and reused; each call only updates its security level and
		// name.
		if( userTarget == null )
		{
			userTarget = new UserTarget();
			userTarget.setSecurityModel( SecurityModel.SECURITY_MODEL_USM );
			userTarget.setVersion( SnmpConstants.version3 );
		}
		if( currentUser == null )
			throw new RuntimeException( messages.get( "snmp.error.nouser" ) );
				
		// Both passphrases give AUTH_PRIV, auth alone gives AUTH_NOPRIV, and anything else gives
		// NOAUTH_NOPRIV.
		int level;
		OctetString authPassphrase = currentUser.getAuthenticationPassphrase();
		OctetString privPassphrase = currentUser.getPrivacyPassphrase();
		if( authPassphrase != null && privPassphrase == null )
			level = SecurityLevel.AUTH_NOPRIV;
		else if( authPassphrase != null && privPassphrase != null )
			level = SecurityLevel.AUTH_PRIV;
		else
			level = SecurityLevel.NOAUTH_NOPRIV;
		
		userTarget.setSecurityLevel( level );
		userTarget.setSecurityName( currentUser.getSecurityName() );
		return userTarget;
	}


	@Override
	public LinkedHashMap<String, SnmpValue> getBulk( int nonRepeaters, int maxRepetitions, String... OIDstoRequest )
			throws IOException
	{
		// The repetition settings are placed on the PDU before get issues the GETBULK request.
		getPDU().setMaxRepetitions( maxRepetitions );
		getPDU().setNonRepeaters( nonRepeaters );
		return get( PDU.GETBULK, OIDstoRequest );
	}
}
