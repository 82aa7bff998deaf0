/*
 * Empty class with no fields or methods.
 */
package com.alsatia.ncee.model;

public class GsonObj {
}
