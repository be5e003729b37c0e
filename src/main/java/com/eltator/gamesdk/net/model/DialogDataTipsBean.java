/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.eltator.gamesdk.net.model;

public class DialogDataTipsBean {
}
