package com.eviware.loadui.impl.factory;

import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.load.impl.LoadUITestImpl;
import com.welvitro.load.impl.controller.LoadUITestController;

/**
 * Makes the load-test model objects: a load test of a host project, its facade, scenarios and agents,
 * the engine project it runs, and the controller that keeps the engine in step with the facade.
 */
public interface LoadUIModelItemFactory
{
	/**
	 * Makes the load test of one of the host project's load tests.
	 */
	LoadUITestImpl createLoadUITest( WsdlProject wsdlProject, LoadTestModelItem loadTestModelItem );

	/**
	 * Makes the facade joining a host load test and project with the load-test project item.
	 */
	LoadTestFacade createLoadTestFacade( LoadTestModelItem loadTestModelItem, WsdlProject wsdlProject,
			ProjectItem loadUIProject );

	LoadScenario createLoadScenario( SceneItem scene, LoadTestFacade loadTestFacade );

	LoadLocalAgent createLoadAgent( AgentItem agent, LoadTestFacade loadTestFacade );

	/**
	 * Makes the project item from the host project and its stored config.
	 */
	ProjectItem createProjectItem( WsdlProject wsdlProject, ProjectItemConfig loadUIProjectItemConfig );

	/**
	 * Makes the controller of the given load test.
	 */
	LoadUITestController createTestController( LoadUITest loadUITest );
}
