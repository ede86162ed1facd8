/*
 * Keeps one LoadUITest per load-test model item in a cache, building it on first request through
 * the injected factory from the item's project. It also maps between scenario model items and the
 * facade's LoadScenario objects by comparing the scenario id in the item's config with the scene
 * item's id. Event handlers for load-test and project removal evict cached tests and release them.
 * The removal methods post deletion messages on the shared EventBus and then update the project
 * and desktop.
 */
package com.welvitro.load.impl;

import com.eviware.loadui.api.events.command.scenario.LoadScenarioDeleteCommand;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.soapui.ProjectRemovedMessage;
import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.impl.support.loadsave.CompositeProjects;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.UISupport;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.event.LoadTestRemovedEvent;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ModelItemDeletionMessage;
import com.welvitro.ready.core.event.ReadyApiEventHandler;

import java.util.Iterator;

import javax.annotation.Nullable;

import net.engio.mbassy.listener.Handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ReadyApiEventHandler
@Singleton
public class LoadUITestUtils {
    private static final Logger log = LoggerFactory.getLogger(LoadUITestUtils.class);
    private static final String UNABLE_TO_FIND_TEMPORARY_PROJECT_FILE = "Unable to create a temporary copy of project file.";
    private static final String FAILED_TO_EXTRACT_PROJECT_DEFINITION = "Failed to extract the project definition.";

    private final LoadUIModelItemFactory loadUIModelItemFactory;

    /**
     * The cache has no size limit or expiry, so an entry stays until releaseLoadTest invalidates
     * it. Keys are the model items themselves.
     */
    private final LoadingCache<LoadTestModelItem, LoadUITest> cache = CacheBuilder.newBuilder()
            .build(new CacheLoader<LoadTestModelItem, LoadUITest>() {
                @Override
                public LoadUITest load(LoadTestModelItem modelItem) throws Exception {
                    // The cast assumes the owning project is a WsdlProject. Any exception thrown
                    // here reaches callers of cache.get wrapped by the cache.
                    WsdlProject project = (WsdlProject) ModelSupport.getModelItemProject(modelItem);
                    return loadUIModelItemFactory.createLoadUITest(project, modelItem);
                }
            });

    @Inject
    protected LoadUITestUtils(final LoadUIModelItemFactory loadUIModelItemFactory) {
        this.loadUIModelItemFactory = loadUIModelItemFactory;
    }

    /**
     * Returns null when no test has been built yet and never triggers creation, unlike
     * asLoadUITest.
     */
    public LoadUITest getCachedLoadUITest(LoadTestModelItem modelItem) {
        return cache.getIfPresent(modelItem);
    }

    @Nullable
    public LoadUITest asLoadUITest(LoadTestModelItem modelItem) {
        // Null is returned for a missing item, a missing project, or a closed or disabled project,
        // so no test is built or cached for these.
        if ((modelItem == null) || (modelItem.getProject() == null) || (!modelItem.getProject().isOpen()) || (modelItem.getProject().isDisabled())) {
            return null;
        }

        try {
            return cache.get(modelItem);
        } catch (Exception e) {
            // Failures from the loader arrive wrapped by the cache and are rethrown unchecked, so
            // callers need not declare exceptions.
            throw new RuntimeException(e);
        }
    }

    public LoadScenario scenarioByModelItem(LoadTestScenarioModelItem modelItem) {
        // The scenario item's parent must be the load-test item. Its test is built here if it was
        // not cached.
        LoadTestFacade loadTestFacade = asLoadUITest((LoadTestModelItem)modelItem.getParent()).getLoadTestFacade();
        if (loadTestFacade != null) {
            for (LoadScenario loadScenario : loadTestFacade.getScenarios()) {
                // Compares the config's scenario id with the scene item's id, so the result is the
                // first facade scenario with that id. The result is null when none matches or the
                // facade is null.
                if (loadScenario.getSceneItem().getId().equals(((LoadUITestScenarioConfig) modelItem.getConfig()).getScenarioId())) {
                    return loadScenario;
                }
            }
        }
        return null;
    }

    public LoadTestScenarioModelItem modelItemByScenario(LoadTestFacade loadTestFacade, LoadScenario scenario) {
        for (ModelItem modelItem : loadTestFacade.getLoadTestModelItem().getChildren()) {
            // Every child of the load-test item is cast to a scenario item. The first child whose
            // config id matches the scene item's id is returned, and null if none matches.
            LoadTestScenarioModelItem loadTestScenarioModelItem = (LoadTestScenarioModelItem) modelItem;
            if (((LoadUITestScenarioConfig)loadTestScenarioModelItem.getConfig())
                    .getScenarioId()
                    .equals(scenario.getSceneItem()
                            .getId())) {
                return loadTestScenarioModelItem;
            }
        }
        return null;
    }

    @Handler
    public void handleLoadTestRemoved(LoadTestRemovedEvent event) {
        releaseLoadTest(event.getLoadTest());
    }

    @Handler
    public void handleProjectRemovedMessage(ProjectRemovedMessage projectRemovedMessage) {
        // Every load test in the removed project is released, so none of its tests stays cached.
        Project project = projectRemovedMessage.getProject();
        for (LoadTestModelItem loadTest : project.getLoadUITestList()) {
            releaseLoadTest(loadTest);
        }
    }

    private void releaseLoadTest(LoadTestModelItem loadTest) {
        try {
            LoadUITest test = cache.getIfPresent(loadTest);
            if (test != null) {
                // Invalidating before release means a later asLoadUITest call builds a fresh test
                // instead of getting the released one.
                cache.invalidate(loadTest);
                test.release();
            }
        } catch (Exception ignored) {
        }
    }

    public boolean removeScenario(LoadTestFacade loadTestFacade, String scenarioId) {
        LoadScenario loadScenario = loadTestFacade.getScenarioById(scenarioId);

        // An unknown id returns false and posts nothing.
        if (loadScenario != null){
            LoadTestScenarioModelItem scenarioModelItem
                    = modelItemByScenario(loadTestFacade, loadScenario);

            // The model-item deletion message is posted before the command that deletes the
            // scenario by project item id and scenario id.
            EventBus.getEventBus().post(new ModelItemDeletionMessage(scenarioModelItem));
            EventBus.getEventBus().post(new LoadScenarioDeleteCommand(loadTestFacade.getProjectItem().getId(), scenarioId));
            return true;
        }

        return false;
    }

    public void removeLoadTest(LoadTestModelItem loadTest){
        // Deletion is announced first. The item's file is then deleted, the test is removed from
        // its project and its desktop panel is closed. Selection finally moves to the parent item.
        EventBus.getEventBus().post(new ModelItemDeletionMessage(loadTest));
        
        CompositeProjects.deleteModelItemFile(loadTest);

        loadTest.getProject().removeLoadUITest(loadTest);
        ApplicationEnvironment.getDesktop().closeDesktopPanel(loadTest);

        UISupport.select(loadTest.getParent());
    }
}
