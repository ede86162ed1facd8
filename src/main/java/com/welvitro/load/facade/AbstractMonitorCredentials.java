package com.welvitro.load.facade;

/**
 * The settings a monitor of one type needs to reach its server (ports, users, passwords...), and
 * the monitor's name. Editors write the fields; the controller copies them onto the monitor.
 */
public abstract class AbstractMonitorCredentials implements Cloneable {

	public String name;

	public abstract MonitorType getServiceType();

	/**
	 * New credentials with default values for the monitor type.
	 */
	public static AbstractMonitorCredentials createCredentials( MonitorType type ) {
		switch( type ) {
		case Windows:
			return new WindowsCredentials();
		case Unix:
			return new UnixCredentials();
		case Apache:
			return new ApacheCredentials();
		case IIS:
			return new IISCredentials();
		case MSSQL:
			// One class serves both SQL Server types; the type passed in keeps them apart.
			return new MsSqlCredentials( MonitorType.MSSQL );
		case MSSQL2017:
			return new MsSqlCredentials( MonitorType.MSSQL2017 );
		case MySQL:
			return new MySqlCredentials();
		case Oracle:
			return new OracleCredentials();
		case JBoss:
			return new JBossCredentials();
		case Tomcat:
			return new TomcatCredentials();
		case JVM:
			return new JVMCredentials();
		case MongoDB:
			return new MongoDBCredentials();
		case AppDynamics:
			return new AppDynamicsCredentials();
		default:
			// A new MonitorType needs a case here. A null type throws NullPointerException at the
			// switch instead.
			throw new IllegalArgumentException( "Unknown monitor type: " + type );
		}
	}

	/**
	 * A field-by-field copy; all fields are values or strings, so the copy is independent.
	 */
	@Override
	public AbstractMonitorCredentials clone() {
		try {
			// The class is Cloneable, so super.clone does not throw; the catch only satisfies the
			// compiler.
			return ( AbstractMonitorCredentials )super.clone();
		}
		catch( CloneNotSupportedException e ) {
			throw new IllegalStateException( e );
		}
	}
}
