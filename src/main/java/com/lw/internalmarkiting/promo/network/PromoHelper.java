/*
 * Declares an empty public class with no fields or methods.
 */
package com.lw.internalmarkiting.promo.network;

public class PromoHelper {

}
