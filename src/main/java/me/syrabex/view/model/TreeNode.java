/*
 * Plain tree node holding a name, an integer id and a level, with a mutable list of child nodes
 * that starts empty.
 */
package me.syrabex.view.model;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private String name;//名称
    private int id;
    private int level;
    private List<TreeNode> children = new ArrayList<TreeNode>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getChildren.
     */
    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

}
