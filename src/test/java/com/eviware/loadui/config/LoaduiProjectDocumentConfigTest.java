package com.eviware.loadui.config;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoaduiProjectDocumentConfigTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savesAProjectAndParsesItBack() throws Exception
	{
		LoaduiProjectDocumentConfig doc = LoaduiProjectDocumentConfig.Factory.newInstance();
		ProjectItemConfig project = doc.addNewLoaduiProject();
		project.setId( "project-1" );
		project.addNewStatistics().addNewPage().setTitle( "Statistics" );
		SceneItemConfig scene = project.addNewScene();
		scene.setLabel( "Scenario 1" );
		ComponentItemConfig component = scene.addNewComponent();
		component.setId( "component-1" );
		component.setType( "com.example.Generator" );
		ConnectionConfig connection = scene.addNewConnection();
		connection.setOutputTerminalId( "component-1/out" );
		connection.setInputTerminalId( "component-2/in" );

		File file = folder.newFile( "project.xml" );
		doc.save( file );
		ProjectItemConfig read = LoaduiProjectDocumentConfig.Factory.parse( file ).getLoaduiProject();

		assertEquals( "project-1", read.getId() );
		assertEquals( "Statistics", read.getStatistics().getPageArray( 0 ).getTitle() );
		SceneItemConfig readScene = read.getSceneArray( 0 );
		assertEquals( "Scenario 1", readScene.getLabel() );
		assertEquals( "component-1", readScene.getComponentArray( 0 ).getId() );
		assertEquals( "com.example.Generator", readScene.getComponentArray( 0 ).getType() );
		assertEquals( "component-1/out", readScene.getConnectionArray( 0 ).getOutputTerminalId() );
		assertEquals( "component-2/in", readScene.getConnectionArray( 0 ).getInputTerminalId() );
	}

	@Test
	public void readsTheAgentsAndGroupTypesThatTheNewerCallersUse() throws Exception
	{
		ProjectItemConfig project = LoaduiProjectDocumentConfig.Factory.parse(
				"<con:loadui-project xmlns:con='http://eviware.com/loadui/config'><con:statistics><con:page>"
						+ "<con:chartGroup groupType='Monitors'/><con:chartGroup/></con:page></con:statistics>"
						+ "<con:agent id='agent-1'/></con:loadui-project>" ).getLoaduiProject();

		assertEquals( "agent-1", project.getAgentList().get( 0 ).getId() );
		ChartGroupConfig[] groups = project.getStatistics().getPageArray( 0 ).getChartGroupArray();
		assertEquals( "Monitors", groups[0].getGroupType() );
		assertEquals( "", groups[1].getGroupType() );
	}
}
