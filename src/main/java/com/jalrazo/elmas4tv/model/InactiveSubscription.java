/*
 * Has no fields or methods of its own, so an instance holds no state.
 */
package com.jalrazo.elmas4tv.model;

public class InactiveSubscription {

}
