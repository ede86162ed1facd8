package com.welvitro.loadui.view.test.add.creators.base;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;

/**
 * One way of creating a load test (a page of the new-test dialog): it builds its page, says whether
 * it is ready ("armed", a bound property that listeners hear) and creates the load test, or only the
 * test case the test will run.
 */
public abstract class LoadUITestCreatorFacade
{
	public static final String ARMED_PROPERTY = "armed";

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport( this );
	private final Map<String, Object> properties = new HashMap<>();
	/**
	 * A creator starts unarmed. Its page arms it through setArmed.
	 */
	private boolean armed = false;
	private JComponent ui;

	/** The page of this creator; built once by buildUI. */
	protected JComponent build()
	{
		return new JPanel();
	}

	/**
	 * The page is built on the first call and cached. Later calls return the same component and
	 * never call build again.
	 */
	public JComponent buildUI()
	{
		if( ui == null )
			ui = build();
		return ui;
	}

	public abstract String getLabel();

	public abstract String getCreatorName();

	public abstract LoadTestModelItem createLoadUITest();

	public abstract WsdlTestCase createTestCaseFromRequest();

	public abstract Boolean isLicenseOk();

	public abstract String getTestName();

	/** Whether the dialog creates the load test when this creator is confirmed. */
	public boolean mustCreateTest()
	{
		return true;
	}

	/** Runs after the dialog closed (e.g. opens a follow-up dialog). */
	public void doPosMortem()
	{
	}

	public boolean getArmed()
	{
		return armed;
	}

	public void setArmed( boolean armed )
	{
		boolean old = this.armed;
		this.armed = armed;
		// PropertyChangeSupport fires nothing when the old and new values are equal, so setting
		// the current state again notifies no one.
		changeSupport.firePropertyChange( ARMED_PROPERTY, old, armed );
	}

	public void setProperty( String name, Object value )
	{
		// These changes reach the same listeners as armed. An equal non-null value fires nothing,
		// but null old and new values do fire.
		Object old = properties.put( name, value );
		changeSupport.firePropertyChange( name, old, value );
	}

	public Object getProperty( String name )
	{
		return properties.get( name );
	}

	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
		changeSupport.addPropertyChangeListener( listener );
	}

	/**
	 * A listener added for a name hears only that property, e.g. ARMED_PROPERTY.
	 */
	public void addPropertyChangeListener( String property, PropertyChangeListener listener )
	{
		changeSupport.addPropertyChangeListener( property, listener );
	}

	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
		changeSupport.removePropertyChangeListener( listener );
	}

	public void removePropertyChangeListener( String property, PropertyChangeListener listener )
	{
		changeSupport.removePropertyChangeListener( property, listener );
	}
}
