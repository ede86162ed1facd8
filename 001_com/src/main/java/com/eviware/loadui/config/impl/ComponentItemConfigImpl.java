/*
 * Adds component-specific data on top of the model item configuration: two unqualified string
 * attributes, type and category, read and written directly in the XMLBeans store. Each accessor
 * locks the document-wide monitor and checks that the object is still attached before touching the
 * store. Getters return null when the attribute is missing, and setters create it on first use.
 * Only category can be tested for presence and removed; type has no isSet or unset method here.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ComponentItemConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * XMLBeans implementation of ComponentItemConfig.
 * <p/>
 * This is a complex type.
 */
public class ComponentItemConfigImpl extends ModelItemConfigImpl implements ComponentItemConfig {
    private static final long serialVersionUID = 1L;

    public ComponentItemConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Both names use the empty namespace because they are plain attributes of the component
     * element.
     */
    private static final QName TYPE$0 = new QName("", "type");
    private static final QName CATEGORY$2 = new QName("", "category");

    /**
     * Gets the "type" attribute
     */
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent type gives null; there is no schema default lookup here, so an unset type
            // always reads as null.
            target = (SimpleValue) get_store().find_attribute_user(TYPE$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "type" attribute
     */
    public XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live attribute node, so changes made through it go into the document;
            // null when the attribute is absent.
            target = (XmlString) get_store().find_attribute_user(TYPE$0);
            return target;
        }
    }

    /**
     * Sets the "type" attribute
     */
    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE$0);
            // The first set creates the attribute; later sets overwrite the same one.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE$0);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TYPE$0);
            }
            // Copies the XmlString's value into the attribute node rather than attaching the
            // argument.
            target.set(type);
        }
    }

    /**
     * Gets the "category" attribute
     */
    public String getCategory() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing category reads as null, while a present but empty one reads as an empty
            // string; isSetCategory tells the two apart.
            target = (SimpleValue) get_store().find_attribute_user(CATEGORY$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "category" attribute
     */
    public XmlString xgetCategory() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CATEGORY$2);
            return target;
        }
    }

    /**
     * True if has "category" attribute
     */
    public boolean isSetCategory() {
        synchronized (monitor()) {
            check_orphaned();
            // True only when the attribute exists in the document, whatever its value.
            return get_store().find_attribute_user(CATEGORY$2) != null;
        }
    }

    /**
     * Sets the "category" attribute
     */
    public void setCategory(String category) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CATEGORY$2);
            if (target == null) {
                // Created on first use, so the element carries at most one category.
                target = (SimpleValue) get_store().add_attribute_user(CATEGORY$2);
            }
            target.setStringValue(category);
        }
    }

    /**
     * Sets (as xml) the "category" attribute
     */
    public void xsetCategory(XmlString category) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CATEGORY$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CATEGORY$2);
            }
            target.set(category);
        }
    }

    /**
     * Unsets the "category" attribute
     */
    public void unsetCategory() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getCategory returns null and isSetCategory returns false.
            get_store().remove_attribute(CATEGORY$2);
        }
    }
}
