/*
 * Declares a class with no fields and no methods of its own.
 */
package com.quanoza.tv.vootkids.data.model;

public class Empty {
}
