/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package com.wellatra.itgirlhoc.bean;

public class Placeholder {
}
