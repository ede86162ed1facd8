package com.welvitro.load.facade;

/**
 * SNMP settings of a Unix monitor. Login, passwords and privacy type are used with SNMP version 3;
 * the community string with versions 1 and 2c.
 */
public class UnixCredentials extends AbstractMonitorCredentials {

	/** In the order of the monitor's own SNMP version choices. */
	public enum SnmpVersion {
		V1, V2C, V3
	}

	public enum PrivType {
		/**
		 * _3DES is so named because a Java name cannot start with a digit; getValue gives "3DES".
		 */
		DES( "DES" ), _3DES( "3DES" ), AES128( "AES128" ), AES192( "AES192" ), AES256( "AES256" );

		private final String value;

		private PrivType( String value ) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public int port = 161;
	/**
	 * V2C is the default, so login, both passwords and privacy type go unused until the version is
	 * set to V3.
	 */
	public SnmpVersion version = SnmpVersion.V2C;
	/**
	 * "public" is the common default SNMP community. It is used only with V1 and V2C.
	 */
	public String communityString = "public";
	public String login = "";
	public String authPassword = "";
	public String privPassword = "";
	public PrivType privType = PrivType.AES128;

	@Override
	public MonitorType getServiceType() {
		return MonitorType.Unix;
	}

	public int getPort() {
		return port;
	}

	public SnmpVersion getVersion() {
		return version;
	}

	public String getCommunityString() {
		return communityString;
	}

	public String getLogin() {
		return login;
	}

	public String getAuthPassword() {
		return authPassword;
	}

	public String getPrivPassword() {
		return privPassword;
	}

	public PrivType getPrivType() {
		return privType;
	}
}
