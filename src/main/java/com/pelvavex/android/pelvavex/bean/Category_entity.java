/*
 * Empty class with no fields and no methods, so its instances carry no data.
 */
package com.pelvavex.android.pelvavex.bean;

public class Category_entity {
}
