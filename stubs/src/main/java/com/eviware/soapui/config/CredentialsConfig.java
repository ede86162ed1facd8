// Stand-in for the host application's saved request credentials: the kinds of authorisation a request
// may use, each with its text form (AuthType.Enum.forString reads it back).
package com.eviware.soapui.config;

public class CredentialsConfig
{
	public static class AuthType
	{
		public static final Enum NO_AUTHORIZATION = new Enum( "No Authorization" );
		public static final Enum GLOBAL_HTTP_SETTINGS = new Enum( "Global HTTP Settings" );
		public static final Enum PREEMPTIVE = new Enum( "Preemptive" );
		public static final Enum NTLM = new Enum( "NTLM" );
		public static final Enum SPNEGO_KERBEROS = new Enum( "SPNEGO/Kerberos" );
		public static final Enum AWS_SIGNATURE = new Enum( "AWS Signature" );

		private static final Enum[] ALL = { NO_AUTHORIZATION, GLOBAL_HTTP_SETTINGS, PREEMPTIVE, NTLM, SPNEGO_KERBEROS,
				AWS_SIGNATURE };

		public static final class Enum
		{
			private final String text;

			private Enum( String text )
			{
				this.text = text;
			}

			/** The kind with this text form; null when none has it. */
			public static Enum forString( String text )
			{
				for( Enum e : ALL )
					if( e.text.equals( text ) )
						return e;
				return null;
			}

			@Override
			public String toString()
			{
				return text;
			}
		}
	}
}
