// Stand-in for JBuilder's XYLayout, which no registry serves: places each component at its
// XYConstraints inside the container's insets; the layout's own size is set with setWidth and
// setHeight.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

public class XYLayout implements LayoutManager2 {
  int width;
  int height;
  Hashtable<Component, XYConstraints> constraints = new Hashtable<>();

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void addLayoutComponent(Component component, Object constraint) {
    constraints.put(component, (XYConstraints) constraint);
  }

  public void addLayoutComponent(String name, Component component) {
  }

  public void removeLayoutComponent(Component component) {
    constraints.remove(component);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    for (Component component : parent.getComponents()) {
      XYConstraints c = constraints.get(component);
      if (c == null) continue;
      Dimension preferred = component.getPreferredSize();
      component.setBounds(insets.left + c.x, insets.top + c.y,
          c.width < 0 ? preferred.width : c.width, c.height < 0 ? preferred.height : c.height);
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
