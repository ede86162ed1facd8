/*
 * Exposes a chart's XML fragment as typed Java accessors: one optional nested attributes element
 * holding a property list, and one optional statisticHolder string attribute. Every accessor locks
 * the document-wide monitor, rejects use after the object has been detached from its document, and
 * then reads or edits the XMLBeans store directly, so no value is cached in a field. Getters
 * report absence as null, setters create the node on first use, and unset removes the attribute
 * again.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.PropertyListConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XMLBeans implementation of ChartConfig.
 * <p/>
 * This is a complex type.
 */
public class ChartConfigImpl extends XmlComplexContentImpl implements ChartConfig {
    private static final long serialVersionUID = 1L;

    public ChartConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The attributes element is qualified with the loadui config namespace, while statisticHolder
     * on the next line uses the empty namespace because it is an unqualified XML attribute.
     */
    private static final QName ATTRIBUTES$0 = new QName("http://eviware.com/loadui/config", "attributes");
    private static final QName STATISTICHOLDER$2 = new QName("", "statisticHolder");

    /**
     * Gets the "attributes" element
     */
    public PropertyListConfig getAttributes() {
        // Locking the monitor shared by the whole XMLBeans document keeps the find-then-read
        // sequence atomic against other threads editing the same tree.
        synchronized (monitor()) {
            // Throws if this object has been removed from its document, so a stale reference fails
            // instead of reading detached data.
            check_orphaned();
            PropertyListConfig target = null;
            // Index 0 selects the first attributes element; the store yields null when there is
            // none, and that null is what the caller receives.
            target = (PropertyListConfig) get_store().find_element_user(ATTRIBUTES$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "attributes" element
     */
    public void setAttributes(PropertyListConfig attributes) {
        synchronized (monitor()) {
            check_orphaned();
            PropertyListConfig target = null;
            // Looks up the existing element first and appends one only when it is absent, so
            // repeated calls overwrite a single element rather than adding siblings.
            target = (PropertyListConfig) get_store().find_element_user(ATTRIBUTES$0, 0);
            if (target == null) {
                target = (PropertyListConfig) get_store().add_element_user(ATTRIBUTES$0);
            }
            // Copies the argument's content into the stored element instead of attaching the
            // argument object itself.
            target.set(attributes);
        }
    }

    /**
     * Appends and returns a new empty "attributes" element
     */
    public PropertyListConfig addNewAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            PropertyListConfig target = null;
            // Appends without checking, so if an attributes element already exists a second one
            // follows it, and getAttributes keeps returning the first.
            target = (PropertyListConfig) get_store().add_element_user(ATTRIBUTES$0);
            return target;
        }
    }

    /**
     * Gets the "statisticHolder" attribute
     */
    public String getStatisticHolder() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent attribute gives null here, so getStatisticHolder returns null rather than
            // an empty string.
            target = (SimpleValue) get_store().find_attribute_user(STATISTICHOLDER$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "statisticHolder" attribute
     */
    public XmlString xgetStatisticHolder() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live attribute node, or null when the attribute is absent; edits made
            // through it change the document.
            target = (XmlString) get_store().find_attribute_user(STATISTICHOLDER$2);
            return target;
        }
    }

    /**
     * True if has "statisticHolder" attribute
     */
    public boolean isSetStatisticHolder() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only; an attribute that exists with an empty value still counts as
            // set.
            return get_store().find_attribute_user(STATISTICHOLDER$2) != null;
        }
    }

    /**
     * Sets the "statisticHolder" attribute
     */
    public void setStatisticHolder(String statisticHolder) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATISTICHOLDER$2);
            if (target == null) {
                // The first call creates the attribute and later calls reuse it.
                target = (SimpleValue) get_store().add_attribute_user(STATISTICHOLDER$2);
            }
            target.setStringValue(statisticHolder);
        }
    }

    /**
     * Sets (as xml) the "statisticHolder" attribute
     */
    public void xsetStatisticHolder(XmlString statisticHolder) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATISTICHOLDER$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(STATISTICHOLDER$2);
            }
            target.set(statisticHolder);
        }
    }

    /**
     * Unsets the "statisticHolder" attribute
     */
    public void unsetStatisticHolder() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getStatisticHolder and xgetStatisticHolder return null and
            // isSetStatisticHolder returns false.
            get_store().remove_attribute(STATISTICHOLDER$2);
        }
    }
}
