/*
 * Declares nothing; it exposes every UV1 constant plus UV2's redeclared balance path under one
 * name.
 */
package com.alvatix.xxgj.bean.constants;

public interface NU extends UV2 {
}
