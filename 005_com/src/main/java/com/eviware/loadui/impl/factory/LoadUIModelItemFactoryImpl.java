/*
 * Creates load-test model objects: tests, facades, scenarios, agents, project items and test
 * controllers. Each is built by pairing call-specific arguments with services that Guice injects
 * into this factory's fields. createLoadUITest and createLoadTestFacade also hand the factory
 * itself to the new object. The injected services are shared by every object the factory creates,
 * while LoadUITestUtils is pulled from its provider per creation. No method caches or tracks the
 * objects it returns.
 */
package com.eviware.loadui.impl.factory;

import com.eviware.loadui.api.counter.CounterSynchronizer;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ProjectBuilder;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.property.PropertySynchronizer;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.LoadScenarioImpl;
import com.welvitro.load.facade.impl.LoadTestFacadeImpl;
import com.welvitro.load.facade.impl.LoadUIProfileRegistry;
import com.welvitro.load.impl.LoadUITestImpl;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.load.impl.controller.LoadUITestController;
import com.welvitro.load.impl.conversion.LoadUISceneExporter;
import com.welvitro.load.impl.facade.agent.LoadLocalAgentImpl;
import com.welvitro.load.support.ExecutionsHelper;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.db.DashboardRepositoryRegistry;

import org.springframework.core.convert.ConversionService;

public class LoadUIModelItemFactoryImpl implements LoadUIModelItemFactory {
    @Inject
	DashboardRepositoryRegistry dashboardRepositoryRegistry;
	@Inject
	ExecutionsHelper executionsHelper;
	@Inject
	LoadUIProfileRegistry loadUIProfileRegistry;
	/**
	 * Shared by both createLoadScenario and createTestController.
	 */
	@Inject
	LoadUISceneExporter facadeConverter;
    @Inject
    ConversionService conversionService;
    @Inject
    PropertySynchronizer propertySynchronizer;
    @Inject
    CounterSynchronizer counterSynchronizer;
    /**
     * get() is called inside createProjectItem and createTestController, once per created object
     * rather than once for the factory.
     */
    @Inject
    Provider<LoadUITestUtils> loadUITestUtilsProvider;
    @Inject
    ProjectBuilder projectBuilder;

    @Override
	public LoadUITestImpl createLoadUITest(WsdlProject wsdlProject, LoadTestModelItem loadTestModelItem) {
		// The factory passes itself in; none of its injected fields are handed over directly here.
		return new LoadUITestImpl(wsdlProject, loadTestModelItem, this);
	}

	@Override
	public LoadTestFacadeImpl createLoadTestFacade(LoadTestModelItem loadTestModelItem, WsdlProject wsdlProject, ProjectItem loadUIProject) {
		return new LoadTestFacadeImpl(this, executionsHelper, dashboardRepositoryRegistry, loadTestModelItem, wsdlProject, loadUIProject);
	}

	@Override
	public LoadScenarioImpl createLoadScenario(SceneItem scene, LoadTestFacade loadTestFacade) {
		return new LoadScenarioImpl(loadUIProfileRegistry, facadeConverter, scene, loadTestFacade);
	}

	@Override
	public LoadLocalAgentImpl createLoadAgent(AgentItem agent, LoadTestFacade loadTestFacade) {
		// Only the agent and facade are passed; no injected service is used.
		return new LoadLocalAgentImpl(agent, loadTestFacade);
	}

    @Override
    public ProjectItemImpl createProjectItem(WsdlProject wsdlProject, ProjectItemConfig loadUIProjectItemConfig) {
        // The event bus comes from a static accessor rather than injection, so each project item
        // receives whatever EventBus.getEventBus() returns at creation time.
        return new ProjectItemImpl(EventBus.getEventBus(),loadUITestUtilsProvider.get(),conversionService, propertySynchronizer, counterSynchronizer, wsdlProject, loadUIProjectItemConfig);
    }

    @Override
    public LoadUITestController createTestController(LoadUITest loadUITest) {
        return new LoadUITestController(projectBuilder,facadeConverter,loadUITestUtilsProvider.get(),loadUITest );
    }
}
