// Stand-in for owo-lib's CursorStyle: the pointer shape over a component (kept, not shown).
package io.wispforest.owo.ui.core;

public enum CursorStyle { POINTER, HAND }
