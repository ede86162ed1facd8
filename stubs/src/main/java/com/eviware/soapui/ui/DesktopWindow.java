// Stand-in for the host application's desktop window, reduced to what the load test module needs:
// it builds the injector with the host's core and dashboard modules and the module (LoadUIUIModule),
// starts the runner components the module exposes, shows the module's tool bar made from its
// action group, a Quick Create button for the module's quick-start action, the load tests of the
// workspace, the module's overview of each project, and the editor of the selected load test in the
// desktop area. Projects opened have their older load tests converted; Clone copies the selected load
// test, Import makes a load test from an older project file.
// Start: java ... com.eviware.soapui.ui.DesktopWindow [project file]
package com.eviware.soapui.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.impl.LoadUINGTestCloner;
import com.eviware.loadui.ui.LoadUIContentProvider;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.loadui.ui.actions.loaduitest.ShowLoadTestDesktopPanelAction;
import com.eviware.loadui.ui.actions.project.NewLoadUITestAction;
import com.eviware.loadui.ui.actions.toolbar.LoadUIModuleToolbarActionGroup;
import com.eviware.loadui.ui.view.overview.LoadOverviewPanel;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.plugins.ActionGroup;
import com.eviware.soapui.plugins.ActionMapping;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.welvitro.load.converter.LoadTestConverter;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;
import com.welvitro.ready.ui.actions.file.QuickCreateLoadTestAction;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;
import com.welvitro.ready.ui.toolbar.ToolbarItem;

public class DesktopWindow
{
	private final JFrame frame = new JFrame( "Load Tests" );
	private final JTabbedPane desktop = new JTabbedPane();
	private final DefaultListModel<LoadTestModelItem> loadTests = new DefaultListModel<>();
	private final JList<LoadTestModelItem> loadTestList = new JList<>( loadTests );
	private final List<AbstractToolBarAction<?>> toolbarActions = new ArrayList<>();
	private final Map<LoadTestModelItem, Component> openPanels = new HashMap<>();
	private final LoadUIModuleToolbarActionGroup actionGroup = new LoadUIModuleToolbarActionGroup();
	private final Injector injector;

	public DesktopWindow( Injector injector )
	{
		this.injector = injector;
		UISupport.setMainFrame( frame );
		UISupport.setLegacyActiveModuleId( LoadUIUIModule.ID );
		UISupport.setDesktopPanelHandler( item -> SwingUtilities.invokeLater( () -> showPanel( item ) ) );

		JToolBar toolbar = buildToolbar();
		loadTestList.setCellRenderer( new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean selected, boolean focus )
			{
				LoadTestModelItem item = ( LoadTestModelItem )value;
				return super.getListCellRendererComponent( list, item.getProject().getName() + " / " + item.getName(), index,
						selected, focus );
			}
		} );
		// a test picked in the list is shown here and now (showPanel selects it in the list in turn)
		loadTestList.addListSelectionListener( e -> {
			if( !e.getValueIsAdjusting() && loadTestList.getSelectedValue() != null )
				showPanel( loadTestList.getSelectedValue() );
		} );
		JSplitPane split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, new JScrollPane( loadTestList ), desktop );
		split.setDividerLocation( 200 );
		frame.getContentPane().add( toolbar, BorderLayout.NORTH );
		frame.getContentPane().add( split, BorderLayout.CENTER );
		frame.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );
		frame.setSize( new Dimension( 1280, 800 ) );
		new Timer( 1000, e -> refreshLoadTests() ).start();
		refreshLoadTests();
	}

	/** The module's tool bar: one button per tool bar action of its action group, then Quick Create. */
	private JToolBar buildToolbar()
	{
		JToolBar toolbar = new JToolBar( actionGroup.getToolbarGroupId() );
		toolbar.setFloatable( false );
		ActionGroup group = LoadUIModuleToolbarActionGroup.class.getAnnotation( ActionGroup.class );
		int order = 0;
		for( ActionMapping mapping : group.actions() )
		{
			if( !mapping.isToolbarAction() )
				continue;
			final Action action = ( Action )injector.getInstance( mapping.actionClass() );
			if( action instanceof AbstractToolBarAction )
				toolbarActions.add( ( AbstractToolBarAction<?> )action );
			final JButton button = new JButton( mapping.name() );
			button.addActionListener( action );
			button.setEnabled( action.isEnabled() );
			// the button follows the action's name and state (Run/Stop); its icon is the mapping's
			action.addPropertyChangeListener( e -> {
				if( Action.NAME.equals( e.getPropertyName() ) && e.getNewValue() != null )
					button.setText( e.getNewValue().toString() );
				else if( "enabled".equals( e.getPropertyName() ) )
					button.setEnabled( action.isEnabled() );
			} );
			button.setToolTipText( mapping.description() );
			if( !mapping.iconPath().isEmpty() )
				button.setIcon( UISupport.createImageIcon( mapping.iconPath() ) );
			toolbar.add( button );
			final int itemOrder = order++;
			actionGroup.addToolbarItem( new ToolbarItem()
			{
				@Override
				public String getId()
				{
					return mapping.name();
				}

				@Override
				public int getOrder()
				{
					return itemOrder;
				}
			} );
		}
		toolbar.addSeparator();
		QuickCreateLoadTestAction quickCreate = new QuickCreateLoadTestAction();
		JButton quickButton = new JButton( quickCreate );
		quickButton.setText( "Quick Create" );
		toolbar.add( quickButton );
		JButton cloneButton = new JButton( "Clone" );
		cloneButton.setToolTipText( "Clone the selected load test" );
		cloneButton.addActionListener( e -> cloneSelected() );
		toolbar.add( cloneButton );
		JButton importButton = new JButton( "Import" );
		importButton.setToolTipText( "Import an older project file as a new load test" );
		importButton.addActionListener( e -> importProjectFile() );
		toolbar.add( importButton );
		return toolbar;
	}

	/** The host's clone action: a copy of the selected load test, under the name the user gives. */
	private void cloneSelected()
	{
		LoadTestModelItem source = loadTestList.getSelectedValue();
		if( source == null )
			return;
		String name = UISupport.prompt( "Name of the clone", "Clone Load Test", "Copy of " + source.getName() );
		if( name != null )
			UISupport.showDesktopPanel( LoadUINGTestCloner.CloneLoadTest( source.getProject(), source, name ) );
	}

	/** The host's import action: an older project file becomes a new load test of the selected test's project. */
	private void importProjectFile()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle( "Import an older project file" );
		if( chooser.showOpenDialog( frame ) != JFileChooser.APPROVE_OPTION )
			return;
		LoadTestModelItem selected = loadTestList.getSelectedValue();
		WsdlProject project = selected != null ? selected.getProject() : ApplicationEnvironment.getWorkspace()
				.getProjectList().get( 0 );
		LoadTestModelItem loadTest = project.addNewLoadUITest( chooser.getSelectedFile().getName(), null );
		try
		{
			injector.getInstance( LoadUITestUtils.class ).asLoadUITest( loadTest )
					.importLoadUIProject( project, chooser.getSelectedFile() );
		}
		catch( IOException e )
		{
			project.removeLoadUITest( loadTest );
			UISupport.showErrorMessage( "Cannot import " + chooser.getSelectedFile() + ": " + e.getMessage() );
			return;
		}
		UISupport.showDesktopPanel( loadTest );
	}

	private void refreshLoadTests()
	{
		List<LoadTestModelItem> now = new ArrayList<>();
		for( WsdlProject project : ApplicationEnvironment.getWorkspace().getProjectList() )
			now.addAll( project.getLoadUITestList() );
		List<LoadTestModelItem> shown = new ArrayList<>();
		for( int i = 0; i < loadTests.size(); i++ )
			shown.add( loadTests.get( i ) );
		if( shown.equals( now ) )
			return;
		LoadTestModelItem selected = loadTestList.getSelectedValue();
		loadTests.clear();
		for( LoadTestModelItem item : now )
			loadTests.addElement( item );
		if( selected != null && now.contains( selected ) )
			loadTestList.setSelectedValue( selected, true );
	}

	/** Opens (or brings to front) the desktop panel of a load test. */
	public void showPanel( Object item )
	{
		if( !( item instanceof LoadTestModelItem ) )
			return;
		LoadTestModelItem loadTest = ( LoadTestModelItem )item;
		for( AbstractToolBarAction<?> action : toolbarActions )
			action.setSelectedModelItem( ( ModelItem )loadTest );
		Component panel = openPanels.get( loadTest );
		if( panel == null )
		{
			JComponent editor = BeanInjector.getBean( LoadUIContentProvider.class ).getLoadTestEditor( loadTest );
			panel = editor != null ? editor : new JLabel( "The project of " + loadTest.getName() + " is closed" );
			openPanels.put( loadTest, panel );
			desktop.addTab( loadTest.getName(), panel );
		}
		desktop.setSelectedComponent( panel );
		refreshLoadTests();
		loadTestList.setSelectedValue( loadTest, true );
	}

	public static DesktopWindow open( String projectFile ) throws SoapUIException
	{
		WorkspaceImpl workspace = ApplicationEnvironment.getWorkspace();
		Injector injector = Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		injector.getInstance( SoapUIComponentActivator.class ).start();
		workspace.setLoadTestConverter( injector.getInstance( LoadTestConverter.class ) );
		if( projectFile != null )
			workspace.importProject( projectFile );
		else
			workspace.addProject( new WsdlProjectPro( "Project 1" ) );
		DesktopWindow window = new DesktopWindow( injector );
		for( WsdlProject project : workspace.getProjectList() )
			window.desktop.addTab( project.getName() + " Overview", new LoadOverviewPanel( ( WsdlProjectPro )project, injector
					.getInstance( LoadUITestUtils.class ), new ShowLoadTestDesktopPanelAction(), new NewLoadUITestAction(), null ) );
		window.frame.setVisible( true );
		for( WsdlProject project : workspace.getProjectList() )
			if( !project.getLoadUITestList().isEmpty() )
			{
				UISupport.showDesktopPanel( project.getLoadUITestList().get( 0 ) );
				break;
			}
		return window;
	}

	public static void main( String[] args ) throws Exception
	{
		String projectFile = args.length > 0 ? args[0] : null;
		SwingUtilities.invokeAndWait( () -> {
			try
			{
				open( projectFile );
			}
			catch( SoapUIException e )
			{
				System.err.println( "Cannot open the project " + projectFile + ": " + e.getMessage() );
				System.exit( 1 );
			}
		} );
	}
}
