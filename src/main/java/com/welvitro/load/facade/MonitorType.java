package com.welvitro.load.facade;

/**
 * The kinds of server monitor. The name is what is shown and what a saved monitor stores as its
 * type.
 */
public enum MonitorType {
	/**
	 * The MSSQL2017 name holds a space. getMonitorType matches names exactly, so a saved type must
	 * be "MSSQL 2017".
	 */
	Windows( "Windows" ), Unix( "Unix" ), Apache( "Apache" ), IIS( "IIS" ), MSSQL( "MSSQL" ), MSSQL2017(
			"MSSQL 2017" ), MySQL( "MySQL" ), Oracle( "Oracle" ), JBoss( "JBoss" ), Tomcat( "Tomcat" ), JVM( "JVM" ), MongoDB(
			"MongoDB" ), AppDynamics( "AppDynamics" );

	private final String name;

	private MonitorType( String name ) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The type with this name, or null when there is none (or the name is null).
	 */
	public static MonitorType getMonitorType( String name ) {
		// Compares the display name, case-sensitive, and not the constant name.
		for( MonitorType type : values() )
			if( type.name.equals( name ) )
				return type;
		return null;
	}

	@Override
	public String toString() {
		return name;
	}
}
