/*
 * Holds an id, a name and a value, with a no-argument constructor and one that sets all three. The
 * fields are package-private, so code in this package can also read and write them directly.
 */
package me.syrabex.view.business;

public class ItemInfo {

    public ItemInfo() {
        super();
    }
    public ItemInfo(long id, String name, String value) {
        super();
        this.id = id;
        this.name = name;
        this.value = value;
    }
    long id;
    String name;
    String value;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
