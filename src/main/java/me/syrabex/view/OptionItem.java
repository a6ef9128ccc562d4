/*
 * Simple bean for one option: a text label, an int count and an enabled flag. Each is read and
 * written through its own getter and setter, with no checks.
 */
package me.syrabex.view;

public class OptionItem {
    private String label;
    private int count;
    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
