package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.CanvasItemConfig;
import com.eviware.loadui.config.ComponentItemConfig;
import com.eviware.loadui.config.ConnectionConfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * XMLBeans implementation of CanvasItemConfig.
 * <p/>
 * This is a complex type.
 */
public class CanvasItemConfigImpl extends ModelItemConfigImpl implements CanvasItemConfig {
    /**
     * Serialization version stays 1 as long as the stored form is unchanged; raise it only when
     * the serialized shape changes.
     */
    private static final long serialVersionUID = 1L;

    public CanvasItemConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Child elements live in the loadui config namespace; a QName with another namespace would
     * match nothing in the store.
     */
    private static final QName COMPONENT$0 = new QName("http://eviware.com/loadui/config", "component");
    private static final QName CONNECTION$2 = new QName("http://eviware.com/loadui/config", "connection");

    /**
     * Gets array of all "component" elements
     */
    public ComponentItemConfig[] getComponentArray() {
        // Every accessor locks the shared monitor so reads and edits of the backing store do not
        // interleave across threads.
        synchronized (monitor()) {
            // Checked before touching the store so a detached object fails at once instead of
            // reading stale content.
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(COMPONENT$0, targetList);
            // The array is sized from the list just filled, so an element with no component
            // children yields an empty array, not null.
            ComponentItemConfig[] result = new ComponentItemConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "component" element
     */
    public ComponentItemConfig getComponentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ComponentItemConfig target = null;
            target = (ComponentItemConfig) get_store().find_element_user(COMPONENT$0, i);
            // The store returns null for an index past the end, which is turned into an exception
            // rather than a null result.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "component" element
     */
    public int sizeOfComponentArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(COMPONENT$0);
        }
    }

    /**
     * Sets array of all "component" element
     */
    public void setComponentArray(ComponentItemConfig[] componentArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces every existing component element with the given array, so passing an empty
            // array removes them all.
            arraySetterHelper(componentArray, COMPONENT$0);
        }
    }

    /**
     * Sets ith "component" element
     */
    public void setComponentArray(int i, ComponentItemConfig component) {
        synchronized (monitor()) {
            check_orphaned();
            ComponentItemConfig target = null;
            target = (ComponentItemConfig) get_store().find_element_user(COMPONENT$0, i);
            // Setting an index requires an element already at that position; it never appends, so
            // use addNewComponent to grow the list.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given content into the existing element, keeping its position among the
            // component elements.
            target.set(component);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "component" element
     */
    public ComponentItemConfig insertNewComponent(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ComponentItemConfig target = null;
            // Inserts before the current ith element, shifting later components up by one; i equal
            // to the size appends.
            target = (ComponentItemConfig) get_store().insert_element_user(COMPONENT$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "component" element
     */
    public ComponentItemConfig addNewComponent() {
        synchronized (monitor()) {
            check_orphaned();
            ComponentItemConfig target = null;
            target = (ComponentItemConfig) get_store().add_element_user(COMPONENT$0);
            return target;
        }
    }

    /**
     * Removes the ith "component" element
     */
    public void removeComponent(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later components shift down by one, so an index held across this call may now point
            // to a different element.
            get_store().remove_element(COMPONENT$0, i);
        }
    }

    /**
     * Gets array of all "connection" elements
     */
    public ConnectionConfig[] getConnectionArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Same lookup as for components but keyed on the connection name, so the two lists
            // never mix.
            get_store().find_all_element_users(CONNECTION$2, targetList);
            ConnectionConfig[] result = new ConnectionConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "connection" element
     */
    public ConnectionConfig getConnectionArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ConnectionConfig target = null;
            target = (ConnectionConfig) get_store().find_element_user(CONNECTION$2, i);
            // An index past the last connection throws instead of returning null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "connection" element
     */
    public int sizeOfConnectionArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONNECTION$2);
        }
    }

    /**
     * Sets array of all "connection" element
     */
    public void setConnectionArray(ConnectionConfig[] connectionArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole set of connection elements with the given array.
            arraySetterHelper(connectionArray, CONNECTION$2);
        }
    }

    /**
     * Sets ith "connection" element
     */
    public void setConnectionArray(int i, ConnectionConfig connection) {
        synchronized (monitor()) {
            check_orphaned();
            ConnectionConfig target = null;
            target = (ConnectionConfig) get_store().find_element_user(CONNECTION$2, i);
            if (target == null) {
                // Only an existing connection can be overwritten this way; the method never adds
                // one.
                throw new IndexOutOfBoundsException();
            }
            target.set(connection);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "connection" element
     */
    public ConnectionConfig insertNewConnection(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ConnectionConfig target = null;
            // Later connections shift up by one to make room at position i.
            target = (ConnectionConfig) get_store().insert_element_user(CONNECTION$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "connection" element
     */
    public ConnectionConfig addNewConnection() {
        synchronized (monitor()) {
            check_orphaned();
            ConnectionConfig target = null;
            target = (ConnectionConfig) get_store().add_element_user(CONNECTION$2);
            return target;
        }
    }

    /**
     * Removes the ith "connection" element
     */
    public void removeConnection(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later connections shift down by one after removal.
            get_store().remove_element(CONNECTION$2, i);
        }
    }
}
