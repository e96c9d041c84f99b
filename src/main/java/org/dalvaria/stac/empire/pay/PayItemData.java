/*
 * Declares a class with no fields or methods in the pay package.
 */
package org.dalvaria.stac.empire.pay;

public class PayItemData {
}
