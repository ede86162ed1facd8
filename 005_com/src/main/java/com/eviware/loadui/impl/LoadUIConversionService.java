/*
 * Wraps a Spring ConversionService whose converters are built on a background thread, and shares
 * it as a singleton. Each ConversionService method first calls ensureConvertersInitialized, which
 * blocks until that build finishes, then delegates. The class also keeps a map of registered
 * projects keyed by project id. The same map object is handed to StringToWsdlTestCaseConverter, so
 * projects added through updateProject become visible to that converter. A separate table holds
 * test case configs stored under caller-chosen keys.
 */
package com.eviware.loadui.impl;

import com.eviware.loadui.api.LoadUI;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.dispatch.ExecutorManager;
import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.impl.conversion.ComponentItemImplToStringConverter;
import com.eviware.loadui.impl.conversion.FileToReferenceConverter;
import com.eviware.loadui.impl.conversion.HashToProjectEntry;
import com.eviware.loadui.impl.conversion.ReferenceToFileConverter;
import com.eviware.loadui.impl.conversion.SceneItemImplToStringConverter;
import com.eviware.loadui.impl.conversion.StringToComponentItemConverter;
import com.eviware.loadui.impl.conversion.StringToSceneItemConverter;
import com.eviware.loadui.impl.conversion.StringToWsdlTestCaseConverter;
import com.eviware.loadui.impl.conversion.WsdlTestCaseToStringConverter;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.ThreadPools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import org.springframework.context.support.ConversionServiceFactoryBean;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.Converter;

@Singleton
public class LoadUIConversionService implements ConversionService {
    /**
     * Stays null until initConverters completes on the pool thread. It remains null if that task
     * throws, because ensureConvertersInitialized only logs the failure.
     */
    private ConversionService delegate;
    /**
     * Hashtable synchronizes each single call. The shown code writes to it only through
     * registerTestCase.
     */
    private Hashtable<String, TestCaseConfig> testCaseHashtable = new Hashtable<String, TestCaseConfig>();
    /**
     * Keys are project ids, as put by updateProject. The lookups below scan values by project id
     * instead of using the key.
     */
    private Map<String, HashToProjectEntry> projectList = new  HashMap<String, HashToProjectEntry>();
    private Future<Void> initConvertersTask;

    /**
     * The constructor returns at once. The submitted task captures all four arguments, so they
     * must stay usable until initConverters has run.
     */
    @Inject
    public LoadUIConversionService(final AddressableRegistry addressableRegistry, final BroadcastMessageEndpoint broadcastMessageEndpoint, final ExecutorManager executorManager, final @Named( "loadui-scheduled-executor-service" ) ScheduledExecutorService scheduledExecutorService ) {
        // Converters are built in the background; ensureConvertersInitialized() waits for them.
        initConvertersTask = ThreadPools.getThreadPool().submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                initConverters(addressableRegistry, broadcastMessageEndpoint, executorManager, scheduledExecutorService);
                return null;
            }
        });
    }

    /**
     * ConversionServiceFactoryBean.afterPropertiesSet creates the Spring conversion service and
     * registers the given converters, and getObject returns that service. The Set removes
     * duplicates only by converter equality.
     */
    private void initConverters(final AddressableRegistry addressableRegistry, final BroadcastMessageEndpoint broadcastMessageEndpoint, final ExecutorManager executorManager, ScheduledExecutorService scheduledExecutorService) {
        ConversionServiceFactoryBean conversionServiceFactory = new ConversionServiceFactoryBean();
        Set<Converter> converters = new HashSet<Converter>(Arrays.asList(
                new SceneItemImplToStringConverter(),
                new StringToSceneItemConverter(),
                new ComponentItemImplToStringConverter(),
                new StringToComponentItemConverter( addressableRegistry ),
                new WsdlTestCaseToStringConverter(),
                new StringToWsdlTestCaseConverter(projectList)));
        // Only a controller gets the file-to-reference and reference-to-file converters. On any
        // other node, canConvert reports false for those type pairs.
        if (LoadUI.isController()) {
            converters.add(new FileToReferenceConverter(broadcastMessageEndpoint, executorManager));
            converters.add(new ReferenceToFileConverter(addressableRegistry, scheduledExecutorService));
        }
        conversionServiceFactory.setConverters(converters);
        conversionServiceFactory.afterPropertiesSet();
        delegate = conversionServiceFactory.getObject();
    }

    /**
     * Drops the first entry whose project has the same id, then stores a fresh entry under
     * project.getId(). The loop breaks right after remove because continuing to iterate a HashMap
     * after removing from it would throw ConcurrentModificationException.
     */
    public void updateProject( com.eviware.soapui.impl.wsdl.WsdlProject project )
    {
        for (Map.Entry<String, HashToProjectEntry> projectMapItem : projectList.entrySet()) {
            WsdlProject wsdlProject = projectMapItem.getValue().getWsdlProject();
            if (wsdlProject.getId().equals( project.getId() )) {
                projectList.remove( projectMapItem.getKey() );
                System.out.println( "Removed : " + projectMapItem.getValue().getWsdlProject() );
                break;
            }
        }
        // The entry records the project version read at this moment. isProjectModifiedByAgent
        // later checks that entry through isHashCodeValid.
        projectList.put( project.getId(), new HashToProjectEntry( ((ProjectConfig)project.getConfig()).getProjectVersion(), project ) );
    }

    /**
     * Compares against each stored project's current config version, not the version recorded in
     * its entry. Returns the first match in HashMap iteration order, or null if none matches.
     */
    public WsdlProject getWsdlProjectByVersion( String controllerProjectVersion )
    {
        for (Map.Entry<String, HashToProjectEntry> projectEntry : projectList.entrySet()) {
            if( ( (ProjectConfig)projectEntry.getValue().getWsdlProject().getConfig() ).getProjectVersion().equals( controllerProjectVersion ) )
                return projectEntry.getValue().getWsdlProject();
        }
        return null;
    }

    /**
     * A linear scan over all entries by project id, returning null when nothing matches.
     */
    public WsdlProject getWsdlProject( String projectId )
    {
        for ( HashToProjectEntry projectEntry : projectList.values() ) {
            WsdlProject wsdlProject = projectEntry.getWsdlProject();
            if( wsdlProject.getId().equals( projectId ) )
                return wsdlProject;
        }
        return null;
    }

    /**
     * In effect, key ends up mapped to testCaseConfig, and any config registered earlier under the
     * same key is replaced.
     */
    public void registerTestCase( String key, TestCaseConfig testCaseConfig ) {
        if( testCaseHashtable.get( key ) != null ) { // Checking if test case actually is already registered
            testCaseHashtable.remove( key );
        }
        testCaseHashtable.put( key, testCaseConfig );
    }

    @Override
    public boolean canConvert(Class<?> sourceType, Class<?> targetType) {
         // Blocks on the first calls until the background build is done. After that, delegate is
         // non-null and the wait is skipped.
         ensureConvertersInitialized();
         return delegate.canConvert(sourceType, targetType);
    }

    @Override
    public boolean canConvert(TypeDescriptor sourceType, TypeDescriptor targetType) {
         ensureConvertersInitialized();
         return delegate.canConvert(sourceType, targetType);
    }

    @Override
    public <T> T convert(Object source, Class<T> targetType) {
         ensureConvertersInitialized();
         return delegate.convert(source, targetType);
    }

    @Override
    public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
         ensureConvertersInitialized();
         return delegate.convert(source, sourceType, targetType);
    }

    /**
     * Future.get waits for initConverters. Any failure, including an exception thrown in the task
     * or an interrupt, is logged and swallowed, so callers carry on with whatever delegate holds.
     */
    private void ensureConvertersInitialized() {
        if (delegate == null) {
            try {
                initConvertersTask.get();
            } catch (Throwable e) {
                Logging.logError(e);
            }
        }
    }

    /**
     * True exactly when getWsdlProject finds an entry with this id.
     */
    public boolean isProjectRegistered( String projectId )
    {
        if ( getWsdlProject( projectId ) != null )
            return true;
        else
            return false;
    }

    /**
     * Returns true for a null project and for a project that is not registered. Otherwise it
     * returns the negation of isHashCodeValid from the first entry with a matching id. For
     * example, a registered project whose entry reports a valid hash gives false.
     */
    public boolean isProjectModifiedByAgent( WsdlProject wsdlProject )
    {
        if ( wsdlProject != null ) {
            String wsdlProjectId = wsdlProject.getId();
            for (Map.Entry<String, HashToProjectEntry> section : projectList.entrySet()) {
                if ( section.getValue().getWsdlProject().getId().equals( wsdlProjectId ) )
                    return !section.getValue().isHashCodeValid();
            }
        }
        return true;
    }

}
