/*
 * Common Serializable parent so every domain DTO can be serialized.
 */
package com.garvatec.nurse.base;

import java.io.Serializable;

/**
 * 所有DTO的对象父类.
 */
public class BaseDTO implements Serializable {
	private static final long serialVersionUID = 1L;
}
