// Stand-in for owo-lib's ParentComponent: a component holding children.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.base.BaseComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In owo-lib ParentComponent is an interface, not a class.
 */
public abstract class ParentComponent extends BaseComponent {
    protected final List<BaseComponent> children = new ArrayList<>();

    protected void addChild(BaseComponent child) {
        child.setParent(this);
        children.add(child);
    }

    @Override
    public List<BaseComponent> children() { return Collections.unmodifiableList(children); }
}
