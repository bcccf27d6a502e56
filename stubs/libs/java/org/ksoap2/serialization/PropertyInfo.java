// Stand-in for ksoap2-android's PropertyInfo (ksoap2 is not served by the registries here): one named child of a SoapObject.
package org.ksoap2.serialization;

public class PropertyInfo {
    private String namespace;
    private String name;
    private Object value;

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Accepted for the callers and not kept: values are written with String.valueOf and no xsi:type. */
    public void setType(Object type) {
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
